/*
 * Tests the dialogs that ShowDialog raises for numbers 0 to 7. The FAQ dialog's OK leads back to
 * the installer, and each dialog shows its own title, message and button labels in English and in
 * Japanese. The final quit button finishes the activity. Another test calls native1966 after quit
 * and checks the recorded pending bits, tying the destroy step to the frame loop stopping.
 */
package com.talnetix.exzeus2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Button;

import com.talnetix.NativeCalls;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubs.ShadowNativeCalls;

public class InstallerDialogsTest extends GameTestSupport
{
    @Test
    public void faqLeadsToDialogOneAndItsOkBackToTheInstaller() throws Exception
    {
        launchPastEula();
        // A URL and a 10-byte size with no file on disk, so the installer dialog is shown.
        allowWithMainFile("http://localhost:1/main.obb", 10);

        press(awaitDialog(DisplayStrings.GetINSTALLER_TITLE()), DisplayStrings.GetINSTALLER_FAQ_BUTTON());
        press(awaitDialog(DisplayStrings.GetFAQ_TITLE()), DisplayStrings.GetFAQ_BUTTON_OK());

        awaitDialog(DisplayStrings.GetINSTALLER_TITLE());
    }

    @Test
    public void destroyStopsTheFrameLoop() throws Exception
    {
        launchPastEula();

        quit();
        // After quit, a call to native1966 and 400 ms of waiting must leave the pending bits at
        // 0x40.
        NativeCalls.native1966();
        sleep(400);

        assertEquals(0x40, ShadowNativeCalls.pendingBits());
    }

    @Test
    public void everyDialogShowsItsTextsInEnglishAndInJapanese() throws Exception
    {
        launchPastEula();
        List<String> english = showAll(Locale.ENGLISH);
        List<String> japanese = showAll(Locale.JAPAN);

        // Each title at index i must differ between the two languages; messages and buttons are
        // checked inside showAll against each language's own strings.
        for (int i = 0; i < english.size(); i++)
            assertNotEquals(english.get(i), japanese.get(i));
        // The last dialog shown is number 7, the package dialog, and its quit button must finish
        // the activity.
        press(ShadowAlertDialog.getLatestAlertDialog(), DisplayStrings.GetFAQ_QUIT_BUTTON());
        assertTrue(activity.isFinishing());
    }

    /** Shows dialogs 0 to 7 and checks each against its strings; returns the titles seen. */
    private List<String> showAll(Locale locale) throws Exception
    {
        // Setting the default locale and then clearing the cached language makes every
        // DisplayStrings call below answer in that locale.
        Locale.setDefault(locale);
        lookUpLanguageAgain();
        String quit = DisplayStrings.GetFAQ_QUIT_BUTTON();
        String ok = DisplayStrings.GetFAQ_BUTTON_OK();
        // Row n belongs to ShowDialog(n): its title, its message, then its visible button labels
        // in the order positive, negative, neutral.
        String[][] expected = {
                { DisplayStrings.GetINSTALLER_TITLE(), DisplayStrings.GetINSTALLER_BODY1(),
                        DisplayStrings.GetINSTALLER_INSTALL_BUTTON1(), DisplayStrings.GetINSTALLER_QUIT_BUTTON(),
                        DisplayStrings.GetINSTALLER_FAQ_BUTTON() },
                { DisplayStrings.GetFAQ_TITLE(), DisplayStrings.GetFAQ_BODY(), ok, quit },
                { DisplayStrings.GetGOOGLE_TITLE(), DisplayStrings.GetGOOGLE_BODY(), DisplayStrings.GetGOOGLE_BUY_BUTTON(),
                        DisplayStrings.GetGOOGLE_QUIT_BUTTON(), DisplayStrings.GetGOOGLE_RETRY_BUTTON() },
                { DisplayStrings.GetBADHARD_TITLE(), DisplayStrings.GetBADHARD_BODY(), quit },
                { DisplayStrings.GetSDCARD_TITLE(), DisplayStrings.GetSDCARD_BODY(), ok, quit },
                { DisplayStrings.GetUPDATE_TITLE(), DisplayStrings.GetUPDATE_BODY(), ok, quit },
                { DisplayStrings.GetCONNECTION_TITLE(), DisplayStrings.GetCONNECTION_BODY(), ok, quit },
                { DisplayStrings.GetPACKAGE_TITLE(), DisplayStrings.GetPACKAGE_BODY(), ok, quit } };
        List<String> titles = new ArrayList<>();
        for (int n = 0; n < expected.length; n++)
        {
            game().ShowDialog(n);
            AlertDialog dialog = awaitDialog(expected[n][0]);
            assertEquals(expected[n][1], shadowOf(dialog).getMessage().toString());
            List<String> buttons = new ArrayList<>();
            // Counts from -1 down to -3, which is positive, negative and neutral, the same order
            // as the rows.
            for (int which = -1; which >= -3; which--)
            {
                Button button = dialog.getButton(which);
                // Hidden buttons are left out, so rows with only two or three labels still match.
                if (button.getVisibility() == Button.VISIBLE)
                    buttons.add(button.getText().toString());
            }
            // The expected labels start at index 2, after the title and the message.
            assertEquals(List.of(expected[n]).subList(2, expected[n].length), buttons);
            titles.add(expected[n][0]);
        }
        return titles;
    }
}
