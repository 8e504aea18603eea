/*
 * Configures the expansion downloader library's service. It returns the public key string and the
 * SALT array the base class asks for, and names HDXAlarmReceiver as the receiver the library's
 * alarms target.
 */
package com.talnetix.exzeus2;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

////XAPK DOWNLOAD SERVICE//////
public class HDXDownloaderService extends DownloaderService
{
    private static final byte[] SALT = new byte[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};



    @Override
    public String getPublicKey() {
        return "YOUR_BASE64_PUBLIC_KEY";
    }

    @Override
    public byte[] getSALT()
    {
        return SALT;
    }

    @Override
    public String getAlarmReceiverClassName()
    {
        return HDXAlarmReceiver.class.getName();
    }
}
