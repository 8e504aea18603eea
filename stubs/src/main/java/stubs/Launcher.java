package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;

import com.talnetix.exzeus2.HDXUnityActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone and its user: mounts the shared storage, grants the manifest's
 * permissions, starts the game server stand-in and launches HDXUnityActivity under Robolectric.
 * Each new dialog is printed; the line typed names the button to press. It ends when the activity
 * finishes or the input ends.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
    private static final int[] BUTTONS = {
            DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE };

    public static void main(String[] args)
    {
        boolean ok = JUnitCore.runClasses(Launcher.class).wasSuccessful();
        // Robolectric leaves a non-daemon thread behind.
        System.exit(ok ? 0 : 1);
    }

    /** Mounts the shared storage, with its Android folder, and grants the manifest's permissions. */
    public static void preparePhone(Application phone) throws PackageManager.NameNotFoundException
    {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStorageDirectory(), "Android").mkdirs();
        shadowOf(phone).grantPermissions(phone.getPackageManager()
                .getPackageInfo(phone.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @Test
    public void play() throws Exception
    {
        preparePhone(RuntimeEnvironment.getApplication());
        BufferedReader user = new BufferedReader(new InputStreamReader(System.in));

        try (GameServer server = new GameServer()) {
            ActivityController<HDXUnityActivity> controller =
                    Robolectric.buildActivity(HDXUnityActivity.class).create().start().resume();
            HDXUnityActivity activity = controller.get();
            AlertDialog shown = null;
            while (!activity.isFinishing())
            {
                shadowOf(Looper.getMainLooper()).idle();
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                if (dialog == null || dialog == shown || !dialog.isShowing())
                {
                    Thread.sleep(50);
                    continue;
                }
                shown = dialog;
                System.out.println("== " + shadowOf(dialog).getTitle() + " ==");
                System.out.println(shadowOf(dialog).getMessage());
                List<Button> buttons = new ArrayList<>();
                StringBuilder labels = new StringBuilder("Buttons:");
                for (int which : BUTTONS)
                {
                    Button button = dialog.getButton(which);
                    if (button != null && button.getVisibility() == Button.VISIBLE)
                    {
                        buttons.add(button);
                        labels.append(" [").append(button.getText()).append("]");
                    }
                }
                Button pressed = null;
                while (pressed == null)
                {
                    System.out.println(labels);
                    String line = user.readLine();
                    if (line == null)
                        break;
                    for (Button button : buttons)
                        if (button.getText().toString().equalsIgnoreCase(line.trim()))
                            pressed = button;
                }
                if (pressed == null)
                    break;
                pressed.performClick();
            }
            controller.pause().stop().destroy();
        }
        System.out.println("The game has ended.");
    }
}
