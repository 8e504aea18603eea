package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;

import java.io.File;

/**
 * Stand-in for Google Play's expansion-file downloader library: starts the download service when
 * the main expansion file of the installed version is missing.
 */
public class DownloaderClientMarshaller
{
    /** Returns whether the service was started. */
    public static boolean startDownloadServiceIfRequired(Context context, Intent intent, Class<?> serviceClass)
            throws NameNotFoundException
    {
        int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        String mainFile = Helpers.getExpansionAPKFileName(context, true, versionCode);
        if (new File(Helpers.generateSaveFileName(context, mainFile)).exists())
            return false;
        // The passed intent is ignored; the library forwards it.
        context.startService(new Intent(context, serviceClass));
        return true;
    }
}
