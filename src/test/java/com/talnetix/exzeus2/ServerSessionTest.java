/*
 * Tests the install session with the game server. With the OBB in place and the licence allowed,
 * the installer's second install button starts the session. Against GameServer the session
 * installs the game, sets a result of 0 and writes the game data file. With no server, or with a
 * server that answers BUSY, the connection error dialog is shown and the result is 1.
 */
package com.talnetix.exzeus2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import stubs.GameServer;
import stubs.ShadowNativeCalls;

public class ServerSessionTest extends GameTestSupport
{
    @Test
    public void aSessionWithTheServerInstallsTheGame() throws Exception
    {
        try (GameServer server = new GameServer()) {
            confirmInstall();
            // Polls up to 250 times at 20 ms each, about five seconds; the server is only closed
            // after this loop ends.
            for (int i = 0; i < 250 && !ShadowNativeCalls.installed(); i++)
                sleep(20);
        }

        assertTrue(ShadowNativeCalls.installed());
        assertEquals(0, ShadowNativeCalls.taskResult());
        assertTrue(ShadowNativeCalls.gameDataFile().exists());
    }

    @Test
    public void noServerOrARefusalShowsTheConnectionError() throws Exception
    {
        confirmInstall();
        press(awaitDialog(DisplayStrings.GetCONNECTION_TITLE()), DisplayStrings.GetFAQ_BUTTON_OK());
        assertEquals(1, ShadowNativeCalls.taskResult());

        // The test listens on GameServer.PORT itself so it can answer the session with a refusal
        // line.
        try (ServerSocket refusing = new ServerSocket(GameServer.PORT, 1, InetAddress.getLoopbackAddress())) {
            press(awaitDialog(DisplayStrings.GetINSTALLER_TITLE()), DisplayStrings.GetINSTALLER_INSTALL_BUTTON2());
            try (Socket client = refusing.accept()) {
                // Reading the request first makes the reply arrive after the session has spoken.
                client.getInputStream().read(new byte[256]);
                OutputStream out = client.getOutputStream();
                out.write("BUSY\n".getBytes());
                out.flush();
                awaitDialog(DisplayStrings.GetCONNECTION_TITLE());
            }
        }
        assertEquals(1, ShadowNativeCalls.taskResult());
    }

    /** Behind the licence with the OBB in place, the installer's OK starts the session. */
    private void confirmInstall() throws Exception
    {
        launchPastEula();
        // A 10-byte file matches the size given next, so the OBB counts as delivered and the
        // installer offers the session instead of a download.
        write(obbFile(), new byte[10]);
        allowWithMainFile("http://localhost:1/main.obb", 10);
        press(awaitDialog(DisplayStrings.GetINSTALLER_TITLE()), DisplayStrings.GetINSTALLER_INSTALL_BUTTON2());
    }
}
