package ru.dortavo.synnaps.utils;

import android.content.Context;
import android.os.Process;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Collects this app's log from the system logcat into a zip file in the cache folder, to be
 * attached to a support e-mail.
 */
public class LogCat {

    private static final String LOG_ENTRY_NAME = "log.txt";
    private static final String ZIP_FILE_NAME = "log.zip";

    /**
     * The instance made by getInstance; null until then.
     */
    public static LogCat instance;

    private final Context context;

    private LogCat(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LogCat getInstance(Context context) {
        if (instance == null) {
            instance = new LogCat(context);
        }
        return instance;
    }

    /**
     * Dumps the current log of this process and zips it into the cache folder, replacing the
     * previous file. The app carries no public key, so a request for an encrypted file fails with
     * IllegalStateException rather than handing out the log in plain form.
     */
    public File getZippedLogFile(boolean encryptByPubKey) throws IOException {
        if (encryptByPubKey) {
            throw new IllegalStateException("no public key to encrypt the log with");
        }
        File zipFile = new File(context.getCacheDir(), ZIP_FILE_NAME);
        java.lang.Process logcat = Runtime.getRuntime().exec(new String[]{
                "logcat", "-d", "-v", "time", "--pid=" + Process.myPid()
        });
        try (InputStream log = logcat.getInputStream();
             ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile))) {
            zip.putNextEntry(new ZipEntry(LOG_ENTRY_NAME));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = log.read(buffer)) != -1) {
                zip.write(buffer, 0, read);
            }
            zip.closeEntry();
        } finally {
            logcat.destroy();
        }
        return zipFile;
    }
}
