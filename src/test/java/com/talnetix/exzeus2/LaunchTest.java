/*
 * Tests a first launch and a second launch of the activity. A first launch shows the EULA, creates
 * the obb and talnetix/exzeus2 storage directories, and initialises the engine with the package
 * name, the OBB file name and an unaccepted EULA, with one view in the content frame. A second
 * launch after quit still shows the refusal dialog, and its quit button finishes the activity.
 */
package com.talnetix.exzeus2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.ViewGroup;

import org.junit.Test;

import java.io.File;

import stubs.ShadowNativeCalls;

public class LaunchTest extends GameTestSupport
{
    @Test
    public void firstLaunchShowsTheEulaPreparesStorageAndBootsTheEngine() throws Exception
    {
        launch();

        awaitDialog(DisplayStrings.GetEULA_TITLE());
        File storage = Environment.getExternalStorageDirectory();
        assertTrue(new File(storage, "Android/obb/com.talnetix.exzeus2").isDirectory());
        assertTrue(new File(storage, "talnetix/exzeus2").isDirectory());
        assertEquals("com.talnetix.exzeus2", ShadowNativeCalls.initPackageName());
        assertEquals("main.1.com.talnetix.exzeus2.obb", ShadowNativeCalls.initObbFileName());
        assertEquals(0, ShadowNativeCalls.initEulaAccepted());
        // The content frame holds exactly one child view.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void aRecreatedActivityShowsTheDialogsAndFinishes() throws Exception
    {
        launchPastEula();
        quit();
        launch();

        // dontAllow(0) reports a refused licence check, which raises the cannot-run dialog.
        game().dontAllow(0);

        press(awaitDialog(DisplayStrings.GetGOOGLE_TITLE()), DisplayStrings.GetGOOGLE_QUIT_BUTTON());
        assertTrue(activity.isFinishing());
    }
}
