/*
 * Packs the given files into one zip archive at zipFileName, with each file copied through a 6 KiB
 * buffer into an entry named by the last part of its path.
 */
package ru.dortavo.synnaps.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@Deprecated
public class ZipManager
{

    private static int BUFFER_SIZE = 6 * 1024;

    public static void zip(String[] _files, String zipFileName) throws IOException
    {
        ZipOutputStream out = null;

        try
        {
            out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFileName)));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // If the archive cannot be opened, the error is printed and nothing is thrown.
            return;
        }

        try
        {
            byte[] data = new byte[BUFFER_SIZE];

            for (int i = 0; i < _files.length; i++)
            {
                FileInputStream fi = new FileInputStream(_files[i]);
                BufferedInputStream origin = new BufferedInputStream(fi, BUFFER_SIZE);

                try
                {
                    // Entries are flat, so "a/b/c.txt" becomes "c.txt"; two files with the same
                    // base name make putNextEntry throw, which ends the loop.
                    ZipEntry entry = new ZipEntry(_files[i].substring(_files[i].lastIndexOf("/") + 1));
                    out.putNextEntry(entry);
                    int count;
                    while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1)
                    {
                        out.write(data, 0, count);
                    }
                }
                finally
                {
                    origin.close();
                }
            }
        }
        catch (Exception ex)
        {
            // A failure on one file stops the remaining files, but the archive is still closed
            // with the entries written so far.
            ex.printStackTrace();
        }
        finally
        {
            out.close();
        }
    }
}
