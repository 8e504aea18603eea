/*
 * Tests the download side of the game. The alarm receiver starts the downloader service only while
 * the main OBB is absent, and the started service schedules a retry alarm and then stops itself.
 * The game's OBB path, URL and size queries follow the files on disk, and download state and
 * progress callbacks are passed on to the native side, whose calls ShadowNativeCalls records.
 */
package com.talnetix.exzeus2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.licensing.APKExpansionPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

import stubs.ShadowNativeCalls;

public class DownloaderClientTest extends GameTestSupport
{
    private static final String URL = "http://localhost:1/main.obb";

    @Test
    public void alarmReceiverStartsTheServiceOnlyWhileTheMainObbIsMissing() throws Exception
    {
        // With no OBB on disk, onReceive must start HDXDownloaderService; shadowOf(app) records
        // the started service instead of running it.
        new HDXAlarmReceiver().onReceive(app, new Intent());
        assertEquals(HDXDownloaderService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Once this main file exists, the same receiver starts nothing; four bytes are enough
        // because only the file's presence is checked here.
        write(new File(Environment.getExternalStorageDirectory(),
                "Android/obb/com.talnetix.exzeus2/main.1.com.talnetix.exzeus2.obb"), new byte[4]);
        new HDXAlarmReceiver().onReceive(app, new Intent());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void startedServiceSetsAnAlarmForTheReceiverAndStops() throws Exception
    {
        // startCommand(0, 1) delivers flags 0 and start id 1 to the service's onStartCommand.
        ServiceController<HDXDownloaderService> service =
                Robolectric.buildService(HDXDownloaderService.class).create().startCommand(0, 1);

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The alarm holds a PendingIntent, so two shadow steps are needed to reach the Intent it
        // would fire.
        Intent retry = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(HDXAlarmReceiver.class.getName(), retry.getComponent().getClassName());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void obbQueriesFollowTheFilesOnDisk() throws Exception
    {
        launchPastEula();
        // Records a main entry of 10 bytes, so delivery below is judged against 10.
        allowWithMainFile(URL, 10);
        File obb = new File(Environment.getExternalStorageDirectory(),
                "Android/obb/com.talnetix.exzeus2/main.1.com.talnetix.exzeus2.obb");

        assertEquals(obb.getPath(), game().GetMainObbFileLocation());
        assertEquals(URL, game().GetMainObbFileDownloadUrl());
        // A partial download sits beside the final file with a .tmp suffix, and its size is
        // reported separately from the final file's.
        write(new File(obb.getPath() + ".tmp"), new byte[4]);
        assertEquals(4, game().GetTmpMainObbCurrentFileSize());
        // 9 of the expected 10 bytes is not delivered; the exact 10 bytes written next is.
        write(obb, new byte[9]);
        assertFalse(game().mainExpansionFileDelivered());
        write(obb, new byte[10]);
        assertTrue(game().mainExpansionFileDelivered());
    }

    @Test
    public void downloadCallbacksReachTheEngine() throws Exception
    {
        launchPastEula();
        APKExpansionPolicy policy = new APKExpansionPolicy(app, new Base64Obfuscator());
        // A patch entry of 200 bytes is stored before the main entry of 100, so completion can
        // report both.
        policy.setExpansionEntry(APKExpansionPolicy.PATCH_FILE_URL_INDEX, URL, "patch.obb", 200);
        allowWithMainFile(URL, 100);

        game().onDownloadStateChanged(IDownloaderClient.STATE_DOWNLOADING);
        // The task result reads -1 while downloading, 1 after a failure and 0 after completion.
        assertEquals(-1, ShadowNativeCalls.taskResult());
        game().onDownloadStateChanged(IDownloaderClient.STATE_FAILED);
        assertEquals(1, ShadowNativeCalls.taskResult());
        DownloadProgressInfo progress = new DownloadProgressInfo();
        progress.mOverallProgress = 42;
        game().onDownloadProgress(progress);
        assertEquals(42, ShadowNativeCalls.progress());

        game().onDownloadStateChanged(IDownloaderClient.STATE_COMPLETED);

        assertEquals("patch.obb", ShadowNativeCalls.dataFileName());
        assertEquals("patch.obb", ExZeus2.fileDatFileName);
        // After completion the engine gets the patch file's name and a progress of 300, the main
        // size 100 plus the patch size 200.
        assertEquals(300, ShadowNativeCalls.progress());
        assertEquals(0, ShadowNativeCalls.taskResult());
    }
}
