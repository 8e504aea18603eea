/*
 * Tests the OBB download against a real HTTP server on loopback that honours Range offsets. Paths
 * are provided for a full download with a rename from .tmp, for resuming from an existing .tmp,
 * for resuming after a response that ends early, for stopping a download blocked on a silent
 * socket, and for a URL the server does not serve. The served content is 300000 seeded random
 * bytes, so every run compares against the same data.
 */
package com.talnetix.exzeus2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import stubs.ShadowNativeCalls;

public class ExpansionDownloadTest extends GameTestSupport
{
    private final byte[] content = new byte[300000];
    private HttpServer http;
    private String base;
    /**
     * volatile because the server's handler thread writes it and the test thread reads it.
     */
    private volatile String lastRange;

    /** An HTTP server on loopback that serves the OBB, from the offset a Range asks for. */
    @Before
    public void startHttpServer() throws Exception
    {
        // The fixed seed 7 makes the content identical on every run.
        new Random(7).nextBytes(content);
        // Port 0 lets the system choose a free port; the real port is read back once the server
        // has started.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        serve("/main.obb", content.length);
        // /short.obb sends at most 100000 bytes per request, so the 300000 bytes take three
        // requests, from offsets 0, 100000 and 200000.
        serve("/short.obb", 100000);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Serves the OBB from the Range offset, at most perRequest bytes per request. */
    private void serve(String path, int perRequest)
    {
        http.createContext(path, exchange -> {
            lastRange = exchange.getRequestHeaders().getFirst("Range");
            // Removes every non-digit from a header such as "bytes=1000-", leaving 1000; only an
            // open-ended range with a single number parses this way.
            int from = lastRange == null ? 0 : Integer.parseInt(lastRange.replaceAll("\\D", ""));
            int length = Math.min(perRequest, content.length - from);
            // Answers 200 for a request from the start and 206 for a resumed one, declaring
            // exactly the number of bytes then written.
            exchange.sendResponseHeaders(from == 0 ? 200 : 206, length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content, from, length);
            }
        });
    }

    @After
    public void stopHttpServer() throws Exception
    {
        http.stop(0);
    }

    @Test
    public void installDownloadsTheObbAndRenamesIt() throws Exception
    {
        installFrom(base + "/main.obb");

        assertEquals(DisplayStrings.GetINSTALLER_BODY2(),
                shadowOf(awaitDialog(DisplayStrings.GetINSTALLER_TITLE())).getMessage().toString());
        // The whole content must be in the final file with no .tmp left, which shows the partial
        // file was completed and renamed.
        assertArrayEquals(content, Files.readAllBytes(obbFile().toPath()));
        assertFalse(new File(obbFile().getPath() + ".tmp").exists());
        assertEquals(1, game().GetObbWasJustInstalled());
        assertEquals(content.length, ShadowNativeCalls.progress());
    }

    @Test
    public void aPartialDownloadIsResumedWithRange() throws Exception
    {
        launchPastEula();
        // A .tmp holding the first 1000 bytes, so the download must ask for "bytes=1000-" and
        // append only the rest.
        write(new File(obbFile().getPath() + ".tmp"), Arrays.copyOf(content, 1000));

        installFrom(base + "/main.obb");

        awaitDialog(DisplayStrings.GetINSTALLER_TITLE());
        assertEquals("bytes=1000-", lastRange);
        assertArrayEquals(content, Files.readAllBytes(obbFile().toPath()));
    }

    @Test
    public void aStreamThatEndsEarlyIsResumedUntilComplete() throws Exception
    {
        installFrom(base + "/short.obb");

        awaitDialog(DisplayStrings.GetINSTALLER_TITLE());
        assertArrayEquals(content, Files.readAllBytes(obbFile().toPath()));
    }

    @Test
    public void aStoppedDownloadStillEndsAndReportsItsResult() throws Exception
    {
        // A socket that accepts but never answers keeps the download blocked waiting for its
        // response.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            installFrom("http://127.0.0.1:" + silent.getLocalPort() + "/main.obb");
            try (Socket client = silent.accept()) {
                // Reading the request first makes sure the download has connected before
                // StopDownload is called.
                client.getInputStream().read(new byte[256]);
                ((ExZeus2Helper) get(game(), "exzeus2Helper")).StopDownload();

                awaitDialog(DisplayStrings.GetPACKAGE_TITLE());
            }
        }
        assertEquals(1, ShadowNativeCalls.taskResult());
    }

    @Test
    public void aFailingUrlEndsInThePackageNotFoundDialog() throws Exception
    {
        // No context is registered for /missing.obb, so the request fails, and no OBB file may be
        // left behind.
        installFrom(base + "/missing.obb");

        awaitDialog(DisplayStrings.GetPACKAGE_TITLE());
        assertFalse(obbFile().exists());
    }

    private void installFrom(String url) throws Exception
    {
        // A test that has already launched, such as the resume test after writing its .tmp, keeps
        // that launch.
        if (controller == null)
            launchPastEula();
        // Every URL is given the full 300000 bytes as its size, including /short.obb.
        allowWithMainFile(url, content.length);
        press(awaitDialog(DisplayStrings.GetINSTALLER_TITLE()), DisplayStrings.GetINSTALLER_INSTALL_BUTTON1());
    }
}
