package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

/**
 * Stand-in for Google Play's expansion-file downloader library: the download service as its
 * client sees it.
 */
public interface IDownloaderService
{
    /**
     * This is the only request declared here; the library's interface also has pause, continue,
     * abort and status requests.
     */
    void onClientUpdated(Messenger clientMessenger);
}
