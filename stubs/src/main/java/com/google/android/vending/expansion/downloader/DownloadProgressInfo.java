package com.google.android.vending.expansion.downloader;

/**
 * Stand-in for Google Play's expansion-file downloader library: progress of a download.
 */
public class DownloadProgressInfo
{
    /** Bytes downloaded so far. */
    public long mOverallProgress;
}
