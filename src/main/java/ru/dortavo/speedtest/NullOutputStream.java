/*
 * Output stream that discards every byte written; DownloadTest drains downloaded data into it.
 */
package ru.dortavo.speedtest;

import java.io.IOException;
import java.io.OutputStream;

public class NullOutputStream extends OutputStream {
    @Override
    public void write(int oneByte) throws IOException {
        // do nothing
    }
}
