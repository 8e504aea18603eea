/*
 * Runs the native game loop and the two background transfers it asks for. StartListening starts a
 * thread that executes run(): each pass calls the native frame through run_jni and reads back a
 * bit mask. The mask can ask to start or stop a raw TCP session, start or stop a resumable HTTP
 * download of the main expansion file, or post a dialog or billing call to the UI thread. The TCP
 * thread moves bytes between a socket and native code through the bufferRead and bufferWrite
 * fields. The download thread writes ranged HTTP content into a ".tmp" file and renames it once it
 * reaches the expected length. Every call made through run_jni is serialised by TheLock, and each
 * worker reports its result with HDX_NETWORKCONNECTION_ENDED before clearing its running flag.
 */
package com.talnetix.exzeus2;

import android.os.Looper;

import com.talnetix.NativeCalls;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

/**
 * Its run() is the frame loop; master is the ExZeus2 object used for file locations, download
 * URLs, dialogs and billing.
 */
public class ExZeus2Helper implements Runnable
{
    /**
     * Stores the owner whose methods the download thread and the UI-thread runnables call back
     * into.
     */
    public ExZeus2Helper(ExZeus2 exzeus2)
    {
        master = exzeus2;
    }
    /**
     * Each call resets both flags and creates and starts a new loop thread, so pair it with a
     * StopListening.
     */
    public void StartListening()
    {
        stopThread = false;
        threadStopped = false;
        myThread = new Thread(this);
        myThread.start();
    }
    /**
     * Only raises the flag and does not wait: the loop finishes its current pass, skips the
     * trailing 100 ms pause and then sets threadStopped.
     */
    public void StopListening()
    {
        stopThread = true;
    }
    /**
     * Runs on the frame thread when the mask carries HDX_NETWORKSTART. networkRunning is set here,
     * before the worker starts, so a repeated request in the next frame is ignored while a session
     * is alive.
     */
    public void StartNetwork()
    {
        networkThread = null;
        if (!networkRunning) {
            networkMustExit = false;
            networkRunning = true;
            networkThread = new Thread(new Runnable() {
                @Override
                public void run()
                {
                    // Number of received bytes in bufferRead that native code has not consumed
                    // yet.
                    int TotalRead = 0;
                    Socket socket = null;
                    OutputStream os = null;
                    InputStream is = null;
                    int state = 0;
                    // Stays 1 unless native code reports a normal end; it becomes the result
                    // passed to HDX_NETWORKCONNECTION_ENDED.
                    int failure = 1;
                    boolean finished = false;
                    // These are fields rather than locals because run_jni hands the fields
                    // themselves to native code; they hold 262144 and 65536 bytes and are released
                    // when the session ends.
                    bufferRead = new byte[HDXNetworkReadBufferSize];
                    bufferWrite = new byte[HDXNetworkWriteBufferSize];
                    // Native code fills this 512-byte array with a zero-terminated host name
                    // through HDX_ADRESS.
                    ipAdress = new byte[256*2];
                    // State 0 connects, 1 pumps data, 2 frees the native connection; the loop ends
                    // only when finished is set.
                    while (!finished)
                    {
                        try {
                            // A 1 ms pause per pass keeps the polling loop from spinning a core
                            // while no data arrives.
                            Thread.sleep(1);
                        } catch (Exception e1) {
                        }
                        switch(state) {
                            case 0:
                                // Fills ipAdress under TheLock before the host name is read.
                                run_jni(HDX_ADRESS, 0, 0, 0); //ip_adress
                                int adress_length = 0;
                                while (ipAdress[adress_length] != 0)
                                {
                                    adress_length++;
                                }
                                byte [] adressString = new byte[adress_length];
                                for (int i = 0; i < adress_length; i++)
                                {
                                    adressString[i] = ipAdress[i];
                                }
                                // Decodes the bytes with the platform's default charset.
                                String connectionName = new String(adressString);
                                try {
                                    // Resolves the name and connects on port 8080, blocking this
                                    // worker. On an exception, socket or the streams stay null,
                                    // which the check below tests.
                                    socket = new Socket(connectionName, NETWORK_PORT);
                                    os = socket.getOutputStream();
                                    is = socket.getInputStream();
                                } catch (UnknownHostException e)  {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // The native connection is initialised only once all three objects
                                // exist. HDX_INITCONNECTION always precedes any
                                // HDX_PROCESSCONNECTION and the HDX_ENDCONNECTION in state 2.
                                if (socket != null && os != null && is != null) {
                                    run_jni(HDX_INITCONNECTION, 0, 0, 0);
                                    TotalRead = 0;
                                    state = 1;
                                } else {
                                    // Connection failed: leave without freeing a connection that was never initialised
                                    finished = true;
                                }
                                // A failed connect reaches the cleanup below with failure still 1,
                                // so native code is told the session failed.
                                break;
                            case 1:
                                // The exit flag and the socket state are rechecked on every pass.
                                // A stop request therefore routes through state 2, so the native
                                // connection is freed.
                                if (!networkMustExit && !socket.isClosed() && socket.isConnected()) {
                                    int nb = 0;
                                    try {
                                        // available() does not block, and reading at most that
                                        // many bytes keeps the loop returning here to see
                                        // networkMustExit.
                                        nb = is.available();
                                    } catch (IOException e) {
                                        state = 2;
                                        e.printStackTrace();
                                        break;
                                    }
                                    // With nothing pending, nothing buffered and the socket gone,
                                    // there is nothing left to hand to native code.
                                    if (nb == 0 && TotalRead == 0 && (socket.isClosed() || !socket.isConnected())) {
                                        state = 2;
                                    } else {
                                        //Socket Read
                                        if (TotalRead < HDXNetworkReadBufferSize && nb > 0) {
                                            // Clamps the read to the free space: with TotalRead
                                            // 250000 and nb 20000, only 262144 - 250000 = 12144
                                            // bytes are requested.
                                            if (nb > (HDXNetworkReadBufferSize - TotalRead)) {
                                                nb = HDXNetworkReadBufferSize - TotalRead;
                                            }
                                            try {
                                                is.read(bufferRead, TotalRead, nb);
                                                TotalRead += nb;
                                            } catch (IOException e) {
                                                state = 2;
                                                e.printStackTrace();
                                                break;
                                            }
                                        }
                                        // Native code receives the buffered count and the write
                                        // capacity of 65536. Its return value is subtracted from
                                        // TotalRead, so it counts as the number of bytes it
                                        // consumed.
                                        TotalRead -= run_jni(HDX_PROCESSCONNECTION, TotalRead, HDXNetworkWriteBufferSize, 0);
                                        // Native code reports how many reply bytes it has placed
                                        // at the start of bufferWrite; they are sent in a single
                                        // write.
                                        int nb_written = run_jni(HDX_PROCESSCONNECTION_NEWRITE, 0, 0, 0);
                                        if (nb_written > 0) {
                                            try {
                                                os.write(bufferWrite, 0, nb_written);
                                            } catch (IOException e) {
                                                state = 2;
                                                e.printStackTrace();
                                                break;
                                            }
                                        }
                                        // A normal end clears failure. An error flag ends the
                                        // session with failure still 1, and with neither flag set
                                        // the loop stays in state 1.
                                        if (run_jni(HDX_PROCESSCONNECTION_ENDED, 0, 0, 0) == 1) {
                                            failure = 0;
                                            state = 2;
                                        } else {
                                            if (run_jni(HDX_PROCESSCONNECTION_ERROR, 0, 0, 0) == 1) {
                                                state = 2;
                                            }
                                        }
                                    }
                                } else {
                                    state = 2;
                                }
                                break;
                            case 2:
                                // Reached only from state 1, so the native connection being freed
                                // was always initialised.
                                run_jni(HDX_ENDCONNECTION, 0, 0, 0);
                                finished = true;
                                break;
                            default:
                                break;
                        }
                    }
                    // Cleanup runs on every exit path. A failed connect can leave a socket open
                    // without its streams, so each object is checked separately.
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Buffers are dropped only after the last HDX_PROCESSCONNECTION call, since
                    // native code receives these fields.
                    bufferWrite = null;
                    bufferRead = null;
                    ipAdress = null;
                    // Tells native code the outcome: 0 after a normal end, 1 for a failed connect,
                    // an I/O error, a native error or a stop request.
                    run_jni(HDX_NETWORKCONNECTION_ENDED, failure, 0, 0);
                    // Cleared last, so StopNetwork's polling and StartNetwork's guard see the
                    // session as running until the result has been reported.
                    networkRunning = false;
                }
            });
            // A daemon thread does not keep the process alive if the session is still running at
            // shutdown.
            networkThread.setDaemon(true);
            networkThread.start();
        }
    }
    /**
     * Waits up to about three seconds for the thread to finish by itself before interrupting it.
     */
    public void StopNetwork()
    {
        if (networkRunning) {
            // The worker sees this at its next pass through state 1, which is at most a few
            // milliseconds away unless it is still blocked in the Socket constructor.
            networkMustExit = true;
            // Called from the frame loop, which blocks here. The loop polls once per second, so a
            // worker that ends after 1.5 s is seen at the second poll and the wait lasts 2 s.
            int waittime = 3;
            while (waittime > 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (networkRunning)
                    --waittime;
                else
                    waittime = 0;
            }
            if (networkThread != null) {
                // Only interrupts a wait: the thread leaves on networkMustExit and never dies in
                // the middle of a native call while it holds TheLock.
                networkThread.interrupt();
            }
        }
        // The reference is dropped even if the worker is still alive; its own networkRunning reset
        // decides when a new StartNetwork can succeed.
        networkThread = null;
    }


//Download Service//
    public void StartDownload()
    {
        // Same guard pattern as StartNetwork: downloadRunning is set on the calling thread, so
        // repeated HDX_NETWORKSTART_DOWNLOADSERVICE bits are ignored while a download runs.
        downloadThread = null;
        if (!downloadRunning) {
            downloadMustExit = false;
            downloadRunning = true;
            downloadThread = new Thread(new Runnable() {
                @Override
                public void run()
                {
                    int state = 0;
                    int failure = 1;
                    boolean finished = false;
                    // Downloaded chunks of up to 262144 bytes land in the bufferRead field.
                    bufferRead = new byte[HDXNetworkReadBufferSize];
                    ipAdress = new byte[256*2];

                    // These four values keep consecutive passes of the loop at least 100 ms apart.
                    long lastTime = 0;
                    long currentTime = 0;
                    long deltaMin = 100;
                    long deltaTime = 0;

                    String urlString = "";
                    // Byte offset of the next byte to download, which equals the number of bytes
                    // already in the temp file.
                    long DownloadRange = 0;
                    int DownloadedSize = 0;
                    int DownloadTimeout = 0;
                    int MasterRetry = 0;
                    File saveToFile = null;
                    // Replaced by the real expected length in state 0 before it is compared.
                    long file_length = 999999999L;
                    int failure_http = 1;
                    URL url = null;
                    URLConnection urlConnection = null;
                    InputStream in = null;
                    RandomAccessFile saveToFileWriter = null;

                    // If master already reports the main expansion file as delivered, the loop
                    // never runs and success is reported at once.
                    if (master.mainExpansionFileDelivered())
                    {
                        finished = true;
                        failure = 0;
                    }
                    while (!finished)
                    {
                        currentTime = System.currentTimeMillis();
                        deltaTime = currentTime - lastTime;

                        if (deltaTime < deltaMin)
                        {
                            try {
                                Thread.sleep(deltaMin - deltaTime);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // lastTime is taken before the sleep, so a pass that itself took 100 ms or
                        // more is not delayed further.
                        lastTime = currentTime;

                        switch(state)
                        {
                            case 0:
                                urlString = master.GetMainObbFileDownloadUrl();
                                DownloadRange = master.GetTmpMainObbCurrentFileSize();
                                file_length = master.GetMainObbFileLength();
                                // A temp file that is already full length goes straight to the
                                // rename in state 2 without any network access.
                                if (file_length == DownloadRange)
                                {
                                    state = 2;
                                }
                                else {
                                    try {
                                        url = new URL(urlString);
                                    } catch (MalformedURLException e1) {
                                        e1.printStackTrace();
                                    }
                                    if (url != null) {
                                        try {
                                            urlConnection = url.openConnection();
                                            // A read that stalls for 10 s throws instead of
                                            // blocking forever, which the timeout counting in
                                            // state 1 relies on.
                                            urlConnection.setReadTimeout(10000);
                                            urlConnection.setDoInput(true);
                                            // Asks only for the missing tail, e.g. with 1048576
                                            // bytes on disk the header is "bytes=1048576-".
                                            urlConnection.setRequestProperty("Range", "bytes=" + DownloadRange + "-");
                                            urlConnection.connect();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            urlConnection = null;
                                        }
                                    }
                                    if (urlConnection != null) {
                                        try {
                                            in = urlConnection.getInputStream();
                                            // Published in a field so that StopDownload, on the
                                            // frame thread, can close it to unblock a pending
                                            // read.
                                            downloadInputStream = in;
                                            // A server that ignores the Range sends the whole
                                            // file, which is then written from the start.
                                            if (urlConnection instanceof HttpURLConnection && ((HttpURLConnection) urlConnection).getResponseCode() == HttpURLConnection.HTTP_OK)
                                                DownloadRange = 0;
                                            // Set only once a stream exists; the timeout count
                                            // restarts for each new connection.
                                            failure_http = 0;
                                            DownloadTimeout = 0;
                                        } catch (MalformedURLException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The target is the expansion file location plus ".tmp". "rws"
                                    // mode writes content and metadata to storage synchronously on
                                    // each write.
                                    if (failure_http == 0) {
                                        try {
                                            String fileString = master.GetMainObbFileLocation();
                                            if (fileString != null && fileString != "")
                                                fileString += ".tmp";
                                            saveToFile = new File(fileString);
                                            saveToFileWriter = new RandomAccessFile(saveToFile, "rws");

                                            // Resume after the part already on disk
                                            if (DownloadRange != 0)
                                                saveToFileWriter.seek(DownloadRange);
                                        } catch (Exception e) {
                                            failure_http = 1;

                                            e.printStackTrace();
                                        }
                                    }
                                    // No retry exists at this stage: a failed first connect ends
                                    // the thread with failure 1 without passing through state 2.
                                    if (failure_http == 0) {
                                        state = 1;
                                    } else {
                                        finished = true;
                                    }
                                }
                                break;
                            case 1:
                                // StopDownload sets this flag; the pass that sees it goes to state
                                // 2, which closes the writer and attempts the rename.
                                if (!downloadMustExit)
                                {
                                    //DownLoad DataUpdate
                                    int nb;
                                    // Reset every pass, so it always equals this pass's nb.
                                    DownloadedSize = 0;

                                    try {
                                        // A read that times out after 10 s throws and counts as
                                        // one timeout, as does the end of the stream; three in a
                                        // row trigger a reconnect.
                                        nb = in.read(bufferRead, 0, bufferRead.length);
                                        // Any data clears both counters, so MasterRetry counts
                                        // only reconnects that produced nothing. A read of zero
                                        // bytes changes neither counter.
                                        if (nb > 0)
                                        {
                                            DownloadTimeout = 0;
                                            MasterRetry = 0;
                                        }
                                        else if (nb < 0)
                                            DownloadTimeout++;
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // A failed read is treated like end of stream, so nothing
                                        // is written this pass.
                                        nb = -1;
                                        DownloadTimeout++;
                                    }
                                    boolean writeError = false;
                                    if (nb > 0)
                                    {
                                        DownloadedSize += nb;
                                        DownloadRange += nb;

                                        try {
                                            // Writes the chunk at the current file position and
                                            // forces it to storage, then passes the new total to
                                            // native1977. An exception from any of the three ends
                                            // the download.
                                            saveToFileWriter.write(bufferRead, 0, DownloadedSize);
                                            saveToFileWriter.getFD().sync();
                                            NativeCalls.native1977(DownloadRange);
                                        } catch (Exception e) {
                                            writeError = true;
                                            e.printStackTrace();
                                        }
                                    }

                                    // Only an exact match ends it: with file_length 1000, reaching
                                    // DownloadRange 1000 goes to state 2.
                                    if (DownloadRange == file_length)
                                    {
                                        state = 2;
                                    }
                                    else
                                    {
                                        // DownloadTimeout reaches 3 after three failed or ended
                                        // reads in a row. Each time it does, MasterRetry rises;
                                        // values 1 to 3 reconnect via state 3, and the fourth
                                        // gives up through state 2.
                                        if (DownloadTimeout > 2)
                                        {
                                            ++MasterRetry;
                                            if (MasterRetry < 4)
                                                state = 3;
                                            else
                                                state = 2;
                                        }
                                        else
                                        {
                                            // A write error ends the download only when no
                                            // reconnect is due this pass.
                                            if (writeError)
                                            {
                                                state = 2;
                                            }
                                        }
                                    }
                                } else {
                                    state = 2;
                                }
                                break;
                            case 2:

                                // The writer is closed before the temp file's length is measured.
                                if (saveToFileWriter != null) {
                                    try {
                                        saveToFileWriter.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    saveToFileWriter = null;

                                }

                                String tmpFileString = master.GetMainObbFileLocation();
                                if (tmpFileString != null && tmpFileString != "" )
                                    tmpFileString += ".tmp";
                                File tmpToCheck = new File(tmpFileString);

                                // Only a temp file of exactly the expected length replaces the
                                // final file. The old file is deleted first, and the temp file is
                                // renamed onto that path.
                                if (tmpToCheck.length() == file_length) {
                                    //Rename file
                                    String fileString = master.GetMainObbFileLocation();
                                    File fileToDelete = new File(fileString);
                                    if (fileToDelete.exists()) {
                                        fileToDelete.delete();
                                    }
                                    if (fileString != null && fileString != "")
                                        fileString += ".tmp";
                                    File tmpFile = new File(fileString);
                                    tmpFile.renameTo(fileToDelete);

                                    failure = 0;
                                }

                                // Set on every pass through state 2, whether the file was
                                // completed or not.
                                ExZeus2.ObbWasInstalled = 1;

                                finished = true;
                                break;
                            // Reconnect: the old stream and writer are closed, and the resume
                            // offset is read again from master so it follows what is actually on
                            // disk.
                            case 3:
                                if (in != null) {
                                    try {
                                        in.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (saveToFileWriter != null) {
                                    try {
                                        saveToFileWriter.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    saveToFileWriter = null;
                                }
                                in = null;
                                saveToFile = null;
                                url = null;
                                failure_http = 1;

                                //download Again
                                urlString = master.GetMainObbFileDownloadUrl();
                                DownloadRange = master.GetTmpMainObbCurrentFileSize();
                                file_length = master.GetMainObbFileLength();
                                try {
                                    url = new URL(urlString);
                                } catch (MalformedURLException e1) {
                                    e1.printStackTrace();
                                }
                                if (url != null) {
                                    try {
                                        urlConnection = url.openConnection();
                                        urlConnection.setReadTimeout(10000);
                                        urlConnection.setDoInput(true);
                                        urlConnection.setRequestProperty("Range", "bytes=" + DownloadRange + "-");
                                        urlConnection.connect();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        urlConnection = null;
                                    }
                                }
                                if (urlConnection != null) {
                                    try {
                                        in = urlConnection.getInputStream();
                                        downloadInputStream = in;
                                        // As in state 0, a full response (HTTP 200) rather than a
                                        // ranged one restarts writing at offset 0.
                                        if (urlConnection instanceof HttpURLConnection && ((HttpURLConnection) urlConnection).getResponseCode() == HttpURLConnection.HTTP_OK)
                                            DownloadRange = 0;
                                        failure_http = 0;
                                        DownloadTimeout = 0;
                                    } catch (MalformedURLException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (failure_http == 0) {
                                    try {
                                        String fileString = master.GetMainObbFileLocation();
                                        if (fileString != null && fileString != "")
                                            fileString += ".tmp";
                                        saveToFile = new File(fileString);
                                        saveToFileWriter = new RandomAccessFile(saveToFile, "rws");

                                        if (DownloadRange != 0)
                                            saveToFileWriter.seek(DownloadRange);
                                    } catch (Exception e) {
                                        failure_http = 1;

                                        e.printStackTrace();
                                    }
                                }

                                if (failure_http == 0) {
                                    state = 1;
                                } else {
                                    // A failed reconnect goes to state 2 rather than ending at
                                    // once, so the rename check and ObbWasInstalled still run.
                                    state = 2;
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    // State 2 already closed and cleared the writer, so on a normal end only the
                    // input stream is still open here.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (saveToFileWriter != null) {
                        try {
                            saveToFileWriter.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    bufferRead = null;

                    ipAdress = null;

                    // Reports 0 only when the file was already delivered or the temp file reached
                    // file_length; every other exit reports 1.
                    run_jni(HDX_NETWORKCONNECTION_ENDED, failure, 0, 0);

                    // Cleared last, as in the network thread, so StopDownload waits until the
                    // result has been reported.
                    downloadRunning = false;
                }
            });
            downloadThread.setDaemon(true);
            downloadThread.start();
        }
    }
    /**
     * Closes downloadInputStream, the download thread's current stream, to unblock a pending read.
     */
    public void StopDownload()
    {
        if (downloadRunning) {
            if (downloadInputStream != null) {
                try {
                    // Closing the stream from this thread makes the worker's blocked read throw
                    // instead of waiting up to 10 s.
                    downloadInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            downloadMustExit = true;
            // Blocks the frame loop for up to about three seconds, polling once per second as
            // StopNetwork does.
            int waittime = 3;
            while (waittime > 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (downloadRunning)
                    --waittime;
                else
                    waittime = 0;
            }
            if (downloadThread != null) {
                // Interrupting cuts short the worker's throttle sleep, if it is sleeping.
                downloadThread.interrupt();
            }
        }
        downloadThread = null;
    }
//Download Service//

    public int run_jni(int switchpoint, int p1, int p2, int p3)
    {
        int ret = 0;
        try {
            // If interrupted here the wait starts again, so the call never goes ahead without
            // holding the lock.
            TheLock.lock();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            return run_jni(switchpoint, p1, p2, p3);
        }
        // The switchpoint selects one native entry point. Only HDX_RUNJNI and the four processing
        // queries produce a return value; every other case returns 0.
        switch(switchpoint) {
            case HDX_RUNJNI:
                // p1 carries the frame's elapsed milliseconds; the result is the request bit mask
                // that run() reads.
                ret = NativeCalls.nativeRender(0, 0, 0, 0, 0, false, false, p1);
                break;
            case HDX_PROCESSCONNECTION:
                // Passes the shared buffers, with p1 as the count of received bytes and p2 as the
                // write capacity.
                ret = NativeCalls.nativeProcessConnection(bufferRead, bufferWrite, p1, p2);
                break;
            case HDX_PROCESSCONNECTION_NEWRITE:
                ret = NativeCalls.nativeProcessNeedWrite();
                break;
            case HDX_PROCESSCONNECTION_ENDED:
                ret = NativeCalls.nativeProcessNetwork();
                break;
            case HDX_PROCESSCONNECTION_ERROR:
                ret = NativeCalls.nativeErrorConnection();
                break;
            case HDX_INITCONNECTION:
                NativeCalls.nativeInitConnection();
                break;
            case HDX_ENDCONNECTION:
                NativeCalls.nativeFreeConnection();
                break;
            case HDX_NETWORKCONNECTION_ENDED:
                NativeCalls.nativeSetNetworkTaskResult(p1);
                break;
            case HDX_ADRESS:
                NativeCalls.nativeGetIpAdress(ipAdress);
                break;
            case HDX_ADRESS_DOWNLOADSERVICE:
                NativeCalls.nativeGetIpAdressDownload(ipAdress);
                break;
            case HDX_PROCESSCONNECTION_DOWNLOADSERVICE:
                NativeCalls.nativeProcessConnectionDownload(bufferRead, p1);
                break;
            default:
                break;
        }
        // Released after the native call returns, waking one thread waiting in lock().
        TheLock.unlock();
        return ret;
    }

    /**
     * Dispatches exactly like run_jni but without TheLock, so callers must make sure no other
     * native call is running at the same time.
     */
    public int run_jni_nsync(int switchpoint, int p1, int p2, int p3)
    {
        int ret = 0;

        switch(switchpoint) {
            case HDX_RUNJNI:
                ret = NativeCalls.nativeRender(0, 0, 0, 0, 0, false, false, p1);
                break;
            case HDX_PROCESSCONNECTION:
                ret = NativeCalls.nativeProcessConnection(bufferRead, bufferWrite, p1, p2);
                break;
            case HDX_PROCESSCONNECTION_NEWRITE:
                ret = NativeCalls.nativeProcessNeedWrite();
                break;
            case HDX_PROCESSCONNECTION_ENDED:
                ret = NativeCalls.nativeProcessNetwork();
                break;
            case HDX_PROCESSCONNECTION_ERROR:
                ret = NativeCalls.nativeErrorConnection();
                break;
            case HDX_INITCONNECTION:
                NativeCalls.nativeInitConnection();
                break;
            case HDX_ENDCONNECTION:
                NativeCalls.nativeFreeConnection();
                break;
            case HDX_NETWORKCONNECTION_ENDED:
                NativeCalls.nativeSetNetworkTaskResult(p1);
                break;
            case HDX_ADRESS:
                NativeCalls.nativeGetIpAdress(ipAdress);
                break;
            case HDX_ADRESS_DOWNLOADSERVICE:
                NativeCalls.nativeGetIpAdressDownload(ipAdress);
                break;
            case HDX_PROCESSCONNECTION_DOWNLOADSERVICE:
                NativeCalls.nativeProcessConnectionDownload(bufferRead, p1);
                break;
            default:
                break;
        }
        return ret;
    }
    @Override
    public void run()
    {
        // Gives this thread a message queue, so code running on it can create Handlers.
        Looper.prepare();
        while(!stopThread)
        {
            long frameStart = System.nanoTime();

            // Measured from previousTimer, which is set just before the native frame. The interval
            // therefore includes the frame and the 100 ms pause at the end of the loop, and the
            // clamp below normally yields 33 ms.
            long deltaTime = frameStart - previousTimer;
            long deltaTimeMilli = deltaTime / 1_000_000;

            // The native frame receives the unclamped milliseconds since the previous frame
            // started.
            int deltatime = (int) deltaTimeMilli;
            long wait = deltaTimeMilli;
            if (wait < 1)
                wait = 0;
            if (wait > 33)
                wait = 33;
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
            previousTimer = System.nanoTime();
            // The native frame returns a bit mask of pending requests
            int requests = run_jni(HDX_RUNJNI, deltatime, 0, 0);
            // Stop is handled before start, so a mask with both bits ends the old session first.
            // If the old session is still running after the 3 s wait, the start is ignored by
            // StartNetwork's guard.
            if ((requests & HDX_NETWORKSTOP) != 0)
            {
                StopNetwork();
            }
            if ((requests & HDX_NETWORKSTART) != 0)
            {
                StartNetwork();
            }

            if ((requests & HDX_NETWORKSTOP_DOWNLOADSERVICE) != 0)
            {
                StopDownload();
            }
            if ((requests & HDX_NETWORKSTART_DOWNLOADSERVICE) != 0)
            {
                StartDownload();
            }
            if ((requests & HDX_DIALOG) != 0)
            {
                // The dialog number is read from native code when the UI thread runs this
                // runnable, not when the request bit was seen.
                Runnable r = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        master.ShowDialog(NativeCalls.GetNumeroDialog());
                    }
                };

                master.appActivity.runOnUiThread(r);

            }
            if ((requests & HDX_STARTANDROIDBILLING) != 0)
            {
                Runnable r = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Calls master.pp_et_mami2 on the UI thread.
                        master.pp_et_mami2();
                    }
                };

                master.appActivity.runOnUiThread(r);

            }

            // The trailing pause is skipped once a stop is requested, so the loop exits sooner.
            if (!stopThread)
            {
                try {
                    Thread.sleep(100);
                } catch (Exception var) {
                }
            }
        }
        // Set only after the loop exits, so it becomes true after the last native frame call.
        threadStopped = true;
    }

    /**
     * Receive buffer size: 262144 bytes for both the socket and the HTTP download.
     */
    private static final int HDXNetworkReadBufferSize = 256*1024;
    /**
     * Send buffer size: 65536 bytes, also the capacity passed to HDX_PROCESSCONNECTION.
     */
    private static final int HDXNetworkWriteBufferSize = 64*1024;

//Thread
    private Thread myThread = null;
    private boolean threadStopped = false;
    private boolean stopThread = false;
    /**
     * Start time of the previous native frame, in System.nanoTime units.
     */
    private long previousTimer = 0;

    private Thread networkThread = null;
    private Thread downloadThread = null;
    /**
     * Volatile because the worker threads write these flags and the frame thread reads them, and
     * the reverse for the exit flags.
     */
    private volatile boolean networkRunning = false;
    private volatile boolean networkMustExit = false;
    private volatile boolean downloadRunning = false;
    private volatile boolean downloadMustExit = false;

    /**
     * Allocated and released by the worker threads and read by run_jni, which passes them to
     * native code.
     */
    private byte [] bufferRead;
    private byte [] bufferWrite;
    private byte [] ipAdress;

    /**
     * Written by the download thread and closed by StopDownload from the frame thread.
     */
    private InputStream downloadInputStream = null;

//HDX Const
    private static final int HDX_INITCONNECTION = 4;
    private static final int HDX_ENDCONNECTION = 5;
    private static final int HDX_PROCESSCONNECTION = 6;
    private static final int HDX_PROCESSCONNECTION_NEWRITE = 7;
    private static final int HDX_PROCESSCONNECTION_ENDED = 8;
    private static final int HDX_PROCESSCONNECTION_ERROR = 9;
    private static final int HDX_NETWORKCONNECTION_ENDED = 10;
    private static final int HDX_ADRESS = 11;
//DownloadService
    private static final int HDX_ADRESS_DOWNLOADSERVICE = 14;
    private static final int HDX_PROCESSCONNECTION_DOWNLOADSERVICE = 15;
//HDX Const
    private static final int HDX_NETWORKSTART = 0x02;
    private static final int HDX_NETWORKSTOP = 0x01;
//DownloadService
    private static final int HDX_NETWORKSTART_DOWNLOADSERVICE = 0x020;
    private static final int HDX_NETWORKSTOP_DOWNLOADSERVICE = 0x010;
//DIALOG
    private static final int HDX_DIALOG = 0x040;
    private static final int HDX_STARTANDROIDBILLING = 0x080;
//JNI
    private static final int HDX_RUNJNI = 0;
    /**
     * Shared by every run_jni call on the frame, network and download threads.
     */
    private Lock TheLock = new Lock();
    private ExZeus2 master = null;
    /**
     * A non-reentrant mutex built on the object's monitor: a thread that calls lock() twice
     * without unlock() waits on itself forever.
     */
    class Lock
    {
        private boolean isLocked = false;

        public synchronized void lock() throws InterruptedException{
            // The loop rechecks the flag after each wakeup, because another thread may take the
            // lock first or the wakeup may be spurious.
            while(isLocked){
                wait();
            }
            isLocked = true;
        }

        public synchronized void unlock(){
            isLocked = false;
            // Wakes a single waiter, which then rechecks isLocked.
            notify();
        }
    }


    /**
     * TCP port used for the socket session.
     */
    private static final int NETWORK_PORT = 8080;
}
