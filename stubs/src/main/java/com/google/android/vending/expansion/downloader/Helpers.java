package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Stand-in for Google Play's expansion-file downloader library: names and locates the expansion
 * (OBB) files under the shared storage's Android/obb/&lt;package&gt; folder.
 */
public class Helpers
{
    public static String getExpansionAPKFileName(Context c, boolean mainFile, int versionCode)
    {
        return (mainFile ? "main." : "patch.") + versionCode + "." + c.getPackageName() + ".obb";
    }

    public static String generateSaveFileName(Context c, String fileName)
    {
        return Environment.getExternalStorageDirectory().getPath() + "/Android/obb/" + c.getPackageName()
                + File.separator + fileName;
    }

    /** True when the file exists with exactly that size; a file of another size may be deleted. */
    public static boolean doesFileExist(Context c, String fileName, long fileSize, boolean deleteFileOnMismatch)
    {
        File file = new File(generateSaveFileName(c, fileName));
        if (file.exists())
        {
            if (file.length() == fileSize)
                return true;
            if (deleteFileOnMismatch)
                file.delete();
        }
        return false;
    }
}
