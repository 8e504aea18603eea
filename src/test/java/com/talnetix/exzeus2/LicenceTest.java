/*
 * Tests how the game handles licence-check results. A refusal or an application error shows the
 * cannot-run dialog with buy, quit and retry buttons. Buy opens the store page and finishes the
 * activity, and retry checks again with a fresh policy. An allowed response with a main-file URL
 * and no file asks for the download and reports the size. An allowed response with no URL cannot
 * run. A later response without a size reuses the size saved earlier.
 */
package com.talnetix.exzeus2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.vending.licensing.APKExpansionPolicy;
import com.talnetix.NativeCalls;

import org.junit.Test;

import stubs.ShadowNativeCalls;

public class LicenceTest extends GameTestSupport
{
    private static final String URL = "http://localhost:1/main.obb";

    @Test
    public void launchIsRefusedAndRetryChecksAgainWithAFreshPolicy() throws Exception
    {
        // launchPastEula returns the cannot-run dialog that is shown while no allowing response
        // has arrived.
        AlertDialog cannotRun = launchPastEula();
        assertEquals(DisplayStrings.GetGOOGLE_BODY(), shadowOf(cannotRun).getMessage().toString());
        assertEquals(DisplayStrings.GetGOOGLE_BUY_BUTTON(), cannotRun.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals(DisplayStrings.GetGOOGLE_QUIT_BUTTON(), cannotRun.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertEquals(DisplayStrings.GetGOOGLE_RETRY_BUTTON(), cannotRun.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        // This entry is written before Retry; a count of 0 afterwards shows that Retry replaced
        // the stored policy with a fresh one.
        APKExpansionPolicy cached = new APKExpansionPolicy(app, new Base64Obfuscator());
        cached.setExpansionEntry(APKExpansionPolicy.MAIN_FILE_URL_INDEX, URL, "main.obb", 10);

        press(cannotRun, DisplayStrings.GetGOOGLE_RETRY_BUTTON());

        awaitDialog(DisplayStrings.GetGOOGLE_TITLE());
        assertEquals(0, cached.getExpansionURLCount());
    }

    @Test
    public void applicationErrorActsAsARefusal() throws Exception
    {
        launchPastEula();

        // An application error leads to the same cannot-run dialog as a refusal.
        game().applicationError(3);

        awaitDialog(DisplayStrings.GetGOOGLE_TITLE());
    }

    @Test
    public void buyOpensTheStorePageAndFinishes() throws Exception
    {
        press(launchPastEula(), DisplayStrings.GetGOOGLE_BUY_BUTTON());

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is addressed by the package id.
        assertEquals("http://market.android.com/details?id=com.talnetix.exzeus2", store.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void allowedWithAnUrlAndNoFileAsksForTheDownload() throws Exception
    {
        launchPastEula();

        // The 1234 bytes must reach both the game's length and the native side.
        allowWithMainFile(URL, 1234);

        AlertDialog installer = awaitDialog(DisplayStrings.GetINSTALLER_TITLE());
        assertEquals(DisplayStrings.GetINSTALLER_BODY1(), shadowOf(installer).getMessage().toString());
        assertTrue(ShadowNativeCalls.downloadNeeded());
        assertEquals(1234, game().GetMainObbFileLength());
        assertEquals(1234, NativeCalls.nativeLoadObbSize());
    }

    @Test
    public void allowedWithNoUrlAndNoFileCannotRun() throws Exception
    {
        launchPastEula();

        // Allowing without any stored entry leaves no URL, so nothing can be downloaded and the
        // game cannot run.
        game().allow(0, "licence-data", "signature");

        awaitDialog(DisplayStrings.GetGOOGLE_TITLE());
        assertFalse(ShadowNativeCalls.downloadNeeded());
    }

    @Test
    public void aResponseWithoutASizeReusesTheSizeSavedByAnEarlierLaunch() throws Exception
    {
        launchPastEula();
        allowWithMainFile(URL, 777);
        quit();
        newProcess();
        launch();
        // A new process shows the cannot-run dialog until a response arrives; jnativeC then writes
        // the game data file.
        awaitDialog(DisplayStrings.GetGOOGLE_TITLE());
        game().jnativeC();

        // A size of 0 counts as no size, so the length must stay at the 777 saved by the earlier
        // launch.
        allowWithMainFile(URL, 0);

        assertEquals(777, game().GetMainObbFileLength());
    }
}
