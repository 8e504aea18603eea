package com.google.android.vending.expansion.downloader;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * Stand-in for Google Play's expansion-file downloader library: wraps the download service's
 * Messenger so calls reach the service as messages.
 */
public class DownloaderServiceMarshaller
{
    public static IDownloaderService CreateProxy(final Messenger msg)
    {
        return new IDownloaderService()
        {
            public void onClientUpdated(Messenger clientMessenger)
            {
                // Unlike the library's proxy, this message sets no request code and carries the
                // messenger in replyTo rather than in a Bundle.
                Message m = Message.obtain();
                m.replyTo = clientMessenger;
                try {
                    msg.send(m);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }
}
