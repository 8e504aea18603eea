package com.google.android.vending.expansion.downloader.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Google Play's expansion-file downloader library: without a licence it can fetch
 * nothing, so once started it sets an alarm for the app's alarm receiver to try again later and
 * stops itself.
 */
public abstract class DownloaderService extends Service
{
    /** How long until the alarm receiver tries again. */
    private static final long RETRY_DELAY_MS = 60 * 1000;

    public abstract String getPublicKey();

    public abstract byte[] getSALT();

    public abstract String getAlarmReceiverClassName();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Intent retry = new Intent().setClassName(this, getAlarmReceiverClassName());
        PendingIntent pending = PendingIntent.getBroadcast(this, 0, retry,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + RETRY_DELAY_MS, pending);
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // A client cannot bind to this stub, unlike the library's service, which returns its
        // messenger's binder.
        return null;
    }
}
