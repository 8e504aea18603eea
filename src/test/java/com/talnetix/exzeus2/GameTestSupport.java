/*
 * Base class of every test, run under Robolectric. Before each test it resets the static state
 * that a new process would not have, and it drives HDXUnityActivity through launch and quit. The
 * dialog helpers poll the main looper for a newly shown AlertDialog by title and press buttons by
 * their labels, so tests are written in the words the user sees. Reflection reaches private and
 * static fields. game() only has an instance after a launch.
 */
package com.talnetix.exzeus2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.widget.Button;

import com.google.android.vending.licensing.APKExpansionPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Locale;

import stubs.Launcher;

/** Plays the phone for the tests: each test is one process, one launch of the game at a time. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport
{
    protected Application app;
    protected ActivityController<HDXUnityActivity> controller;
    protected HDXUnityActivity activity;
    private ExZeus2Helper frameLoop;
    private AlertDialog lastSeen;
    /**
     * The default locale, captured when the object is built and restored after each test, because
     * some tests change it.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUpPhone() throws Exception
    {
        app = RuntimeEnvironment.getApplication();
        Launcher.preparePhone(app);
        newProcess();
    }

    @After
    public void tearDownPhone() throws Exception
    {
        quit();
        Locale.setDefault(locale);
    }

    /** What a new process starts from: no ExZeus2 yet, the language not yet looked up. */
    protected void newProcess() throws Exception
    {
        // Clearing the singleton makes the next launch create a fresh ExZeus2; ObbWasInstalled is
        // static as well and would otherwise carry over.
        setStatic(ExZeus2.class, "singleton", null);
        ExZeus2.ObbWasInstalled = 0;
        lookUpLanguageAgain();
    }

    protected void lookUpLanguageAgain() throws Exception
    {
        // -1 makes the next DisplayStrings call pick the language again from the current default
        // locale.
        setStatic(DisplayStrings.class, "userLanguage", -1);
    }

    protected HDXUnityActivity launch() throws Exception
    {
        controller = Robolectric.buildActivity(HDXUnityActivity.class).create().start().resume();
        activity = controller.get();
        // The frame-loop helper is kept so that quit can wait on it after the activity is gone.
        frameLoop = (ExZeus2Helper) get(game(), "exzeus2Helper");
        return activity;
    }

    /** Destroys the activity and waits for its frame loop to end. */
    protected void quit() throws Exception
    {
        if (controller == null)
            return;
        // Runs the lifecycle backwards to destroy; a null controller then marks that nothing is
        // launched, which quit and installFrom both check.
        controller.pause().stop().destroy();
        controller = null;
        // Polls up to 100 times at 20 ms each, about two seconds, for threadStopped, and goes on
        // silently if it never becomes true.
        for (int i = 0; i < 100 && !(Boolean) get(frameLoop, "threadStopped"); i++)
            Thread.sleep(20);
    }

    protected ExZeus2 game()
    {
        return ExZeus2.GetInstance();
    }

    /** Launches, accepts the EULA and waits for the licence stand-in's refusal. */
    protected AlertDialog launchPastEula() throws Exception
    {
        launch();
        press(awaitDialog(DisplayStrings.GetEULA_TITLE()), DisplayStrings.GetEULA_ACCEPT());
        return awaitDialog(DisplayStrings.GetGOOGLE_TITLE());
    }

    /** Stands behind the licence check: records the response's main entry and allows. */
    protected void allowWithMainFile(String url, long size)
    {
        new APKExpansionPolicy(app, new Base64Obfuscator())
                .setExpansionEntry(APKExpansionPolicy.MAIN_FILE_URL_INDEX, url, "main.obb", size);
        game().allow(0, "licence-data", "signature");
    }

    /** Waits for a dialog not seen before, with this title, to show. */
    protected AlertDialog awaitDialog(String title)
    {
        // Up to 500 rounds of 20 ms, about ten seconds; each round first runs pending main-looper
        // tasks so that posted dialogs can appear.
        for (int i = 0; i < 500; i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Skipping lastSeen means two dialogs with the same title in a row are each waited for
            // separately, rather than the first being returned twice.
            if (dialog != null && dialog != lastSeen && dialog.isShowing()
                    && title.equals(shadowOf(dialog).getTitle().toString()))
            {
                lastSeen = dialog;
                return dialog;
            }
            sleep(20);
        }
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // fail throws, so the return below it is never reached.
        fail("no new dialog '" + title + "'; latest: " + (latest == null ? null : shadowOf(latest).getTitle()));
        return null;
    }

    protected void press(AlertDialog dialog, String label)
    {
        // -3, -2 and -1 are the neutral, negative and positive buttons; hidden or absent buttons
        // are passed over.
        for (int which = -3; which <= -1; which++)
        {
            Button button = dialog.getButton(which);
            if (button != null && button.getVisibility() == Button.VISIBLE && label.equals(button.getText().toString()))
            {
                button.performClick();
                // Idling after the click lets work posted by the button's listener run before the
                // test goes on.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no button " + label);
    }

    protected File obbFile()
    {
        return new File(game().GetMainObbFileLocation());
    }

    protected static void write(File file, byte[] data) throws IOException
    {
        // Creates missing parent directories, such as the package's obb directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    protected static void sleep(long millis)
    {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static Object get(Object target, String name) throws Exception
    {
        // getDeclaredField only finds fields declared on the object's exact class, not inherited
        // ones.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception
    {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
