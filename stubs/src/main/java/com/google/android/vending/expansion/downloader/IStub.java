package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Messenger;

/**
 * Stand-in for Google Play's expansion-file downloader library: the client's end of its link to
 * the download service.
 */
public interface IStub
{
    Messenger getMessenger();

    void connect(Context c);

    void disconnect(Context c);
}
