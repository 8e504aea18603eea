/*
 * Tests the first-launch licence agreement. Accepting is stored and reported to the native side,
 * so a later process starts with the agreement flagged and shows no EULA dialog. Refusing finishes
 * the activity without recording acceptance.
 */
package com.talnetix.exzeus2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.ShadowNativeCalls;

public class EulaTest extends GameTestSupport
{
    @Test
    public void acceptIsRememberedSoTheNextLaunchSkipsTheEula() throws Exception
    {
        launch();
        press(awaitDialog(DisplayStrings.GetEULA_TITLE()), DisplayStrings.GetEULA_ACCEPT());
        assertTrue(ShadowNativeCalls.eulaAccepted());

        quit();
        // newProcess clears the static singleton and the language, so only the stored preference
        // can carry the acceptance across.
        newProcess();
        launch();

        assertEquals(1, ShadowNativeCalls.initEulaAccepted());
        awaitDialog(DisplayStrings.GetGOOGLE_TITLE());
        // getShownDialogs covers the whole test, so a count of exactly one EULA dialog proves the
        // second launch showed none.
        int eulas = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (DisplayStrings.GetEULA_TITLE().equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle())))
                eulas++;
        assertEquals(1, eulas);
    }

    @Test
    public void refuseFinishesTheActivity() throws Exception
    {
        launch();
        press(awaitDialog(DisplayStrings.GetEULA_TITLE()), DisplayStrings.GetEULA_REFUSE());

        assertTrue(activity.isFinishing());
        assertFalse(ShadowNativeCalls.eulaAccepted());
    }
}
