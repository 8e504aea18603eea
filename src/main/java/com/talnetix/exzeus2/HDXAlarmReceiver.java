/*
 * When an alarm broadcast arrives, asks the expansion downloader library to start
 * HDXDownloaderService if the intent shows a download is still needed. Any exception from that
 * call is only logged.
 */
package com.talnetix.exzeus2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

public class HDXAlarmReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        try {
            DownloaderClientMarshaller.startDownloadServiceIfRequired(context, intent, HDXDownloaderService.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
