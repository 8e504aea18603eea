package stubs;

import com.talnetix.NativeCalls;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.zip.CRC32;

/**
 * Stand-in for the game's native engine (libExZeus2.so, not part of this project), as a Robolectric
 * shadow of NativeCalls. It plays the installer's side: it asks for dialogs, downloads, server
 * sessions and licence re-checks through nativeRender's bits, keeps the launch values, the game
 * data file and the data encoding behind Base64Obfuscator. The frame loop, the session thread and
 * the UI thread all call it, so every method holds the class lock.
 */
@Implements(NativeCalls.class)
public class ShadowNativeCalls
{
    /** The setting that names the game server's host. */
    public static final String SERVER_HOST_PROPERTY = "exzeus2.server.host";

    private static final int NETWORK_START = 0x02;
    private static final int DOWNLOAD_START = 0x20;
    private static final int DIALOG = 0x40;
    private static final int LICENCE_CHECK = 0x80;

    private static final int TASK_NONE = 0;
    private static final int TASK_DOWNLOAD = 1;
    private static final int TASK_SESSION = 2;

    private static final String GAME_DATA_FILE = "talnetix/exzeus2/gamedata.dat";

    private static String dataDir;
    private static String packageName;
    private static String obbFileName;
    private static String deviceId;
    private static int eulaAcceptedAtLaunch;
    private static boolean eulaAccepted;

    private static int pendingBits;
    private static int dialog;
    private static boolean downloadNeeded;
    private static int task;
    private static int taskResult = -1;
    private static boolean installed;

    private static long progress;
    private static String dataFileName;
    private static String licenceData;
    private static int obbSize;

    private static byte[] request;
    private static int placed;
    private static boolean sessionEnded;
    private static boolean sessionError;

    @Resetter
    public static synchronized void reset()
    {
        dataDir = null;
        packageName = null;
        obbFileName = null;
        deviceId = null;
        eulaAcceptedAtLaunch = 0;
        eulaAccepted = false;
        pendingBits = 0;
        dialog = 0;
        downloadNeeded = false;
        task = TASK_NONE;
        taskResult = -1;
        installed = false;
        progress = 0;
        dataFileName = null;
        licenceData = null;
        obbSize = 0;
        nativeFreeConnection();
    }

    // --- launch ---

    @Implementation
    protected static synchronized int nativePreBoot()
    {
        reset();
        return 0;
    }

    @Implementation
    protected static synchronized int nativeInit1(String src1, String src2, int lsrc1, String src3, String src4, int lsrc2,
            String src5, String src6, int lsrc3, int int1, byte[] table1, byte[] table2, int int2, String str1, String str2,
            String str3, String str4, int int3, int int4)
    {
        dataDir = src1;
        packageName = src2;
        obbFileName = src3;
        deviceId = src4;
        eulaAcceptedAtLaunch = lsrc3;
        eulaAccepted = lsrc3 == 1;
        obbSize = readObbSize();
        if (lsrc2 == 0)
            requestDialog(4);
        return 0;
    }

    @Implementation
    protected static synchronized void nativeAcceptEula()
    {
        eulaAccepted = true;
    }

    // --- frame ---

    /** Nothing is asked before the EULA is accepted; then each pending request is handed out once. */
    @Implementation
    protected static synchronized int nativeRender(float v1, float v2, float v3, int v4, int v5, boolean v6, boolean v7, int v8)
    {
        if (!eulaAccepted)
            return 0;
        int bits = pendingBits;
        pendingBits = 0;
        return bits;
    }

    @Implementation
    protected static synchronized int GetNumeroDialog()
    {
        return dialog;
    }

    private static void requestDialog(int number)
    {
        dialog = number;
        pendingBits |= DIALOG;
    }

    // --- licence and installer ---

    @Implementation
    protected static synchronized void native1987()
    {
        requestDialog(2);
    }

    @Implementation
    protected static synchronized void native1977c()
    {
        downloadNeeded = true;
    }

    @Implementation
    protected static synchronized void native1966()
    {
        requestDialog(0);
    }

    @Implementation
    protected static synchronized void InstallerReply(int answer)
    {
        switch (dialog)
        {
            case 0:
                if (answer == 1 && downloadNeeded)
                {
                    task = TASK_DOWNLOAD;
                    pendingBits |= DOWNLOAD_START;
                }
                else if (answer == 1)
                {
                    task = TASK_SESSION;
                    pendingBits |= NETWORK_START;
                }
                else if (answer == 2)
                    requestDialog(1);
                break;
            case 1:
            case 4:
            case 5:
            case 6:
            case 7:
                if (answer == 1)
                    requestDialog(0);
                break;
            case 2:
                if (answer == 1)
                    pendingBits |= LICENCE_CHECK;
                break;
            default:
                break;
        }
    }

    /** Ends the task last started: 0 is success, anything else a failure. */
    @Implementation
    protected static synchronized void nativeSetNetworkTaskResult(int result)
    {
        taskResult = result;
        if (task == TASK_DOWNLOAD)
        {
            if (result == 0)
            {
                downloadNeeded = false;
                requestDialog(0);
            }
            else
                requestDialog(7);
        }
        else if (task == TASK_SESSION)
        {
            if (result == 0)
            {
                installed = true;
                saveGameData();
            }
            else
                requestDialog(6);
        }
        task = TASK_NONE;
    }

    @Implementation
    protected static synchronized void native1977(long seed)
    {
        progress = seed;
    }

    @Implementation
    protected static synchronized void native1977b(String nouvions)
    {
        dataFileName = nouvions;
    }

    @Implementation
    protected static synchronized void nativeRuaKillerApp(String element1, String element2)
    {
        licenceData = element1;
    }

    // --- game data ---

    @Implementation
    protected static synchronized void nativeSaveObbSize(int x)
    {
        obbSize = x;
        saveGameData();
    }

    @Implementation
    protected static synchronized int nativeLoadObbSize()
    {
        return obbSize;
    }

    /** The OBB size that the game data file holds, 0 without one. */
    private static int readObbSize()
    {
        Properties data = new Properties();
        try (FileInputStream in = new FileInputStream(gameDataFile())) {
            data.load(in);
        } catch (IOException e) {
            return 0;
        }
        return Integer.parseInt(data.getProperty("obbSize", "0"));
    }

    @Implementation
    protected static synchronized void saveGameData()
    {
        Properties data = new Properties();
        data.setProperty("obbSize", Integer.toString(obbSize));
        data.setProperty("installed", Boolean.toString(installed));
        File file = gameDataFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            data.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Implementation
    protected static synchronized void deleteGameData()
    {
        obbSize = 0;
        gameDataFile().delete();
    }

    public static synchronized File gameDataFile()
    {
        return new File(dataDir, GAME_DATA_FILE);
    }

    // --- server session ---

    @Implementation
    protected static synchronized void nativeGetIpAdress(byte[] adress)
    {
        writeServerHost(adress);
    }

    @Implementation
    protected static synchronized void nativeGetIpAdressDownload(byte[] adress)
    {
        writeServerHost(adress);
    }

    private static void writeServerHost(byte[] adress)
    {
        byte[] host = System.getProperty(SERVER_HOST_PROPERTY, "localhost").getBytes(StandardCharsets.US_ASCII);
        int length = Math.min(host.length, adress.length - 1);
        System.arraycopy(host, 0, adress, 0, length);
        adress[length] = 0;
    }

    @Implementation
    protected static synchronized void nativeInitConnection()
    {
        request = (deviceId + " " + packageName + "\n").getBytes(StandardCharsets.US_ASCII);
        placed = 0;
        sessionEnded = false;
        sessionError = false;
    }

    /**
     * Places the request in data1 on the first pass, then consumes every whole reply line at the
     * start of data, moving what is left to the front; returns the bytes consumed.
     */
    @Implementation
    protected static synchronized int nativeProcessConnection(byte[] data, byte[] data1, int length1, int length2)
    {
        if (request != null)
        {
            placed = Math.min(request.length, length2);
            System.arraycopy(request, 0, data1, 0, placed);
            request = null;
        }
        int consumed = 0;
        for (int i = 0; i < length1; i++)
        {
            if (data[i] == '\n')
            {
                String line = new String(data, consumed, i - consumed, StandardCharsets.US_ASCII).trim();
                if (line.equals("OK"))
                    sessionEnded = true;
                else
                    sessionError = true;
                consumed = i + 1;
            }
        }
        System.arraycopy(data, consumed, data, 0, length1 - consumed);
        return consumed;
    }

    @Implementation
    protected static synchronized int nativeProcessNeedWrite()
    {
        int count = placed;
        placed = 0;
        return count;
    }

    @Implementation
    protected static synchronized int nativeProcessNetwork()
    {
        return sessionEnded ? 1 : 0;
    }

    @Implementation
    protected static synchronized int nativeErrorConnection()
    {
        return sessionError ? 1 : 0;
    }

    @Implementation
    protected static synchronized void nativeFreeConnection()
    {
        request = null;
        placed = 0;
        sessionEnded = false;
        sessionError = false;
    }

    // --- data encoding ---

    /**
     * Writes 8 hex digits of the real length nbr, 8 of a CRC32 over the padded input, then the
     * padded input itself in hex: twice its size plus 16.
     */
    @Implementation
    protected static synchronized void nativeA(byte[] tableinput, byte[] tableoutput, int nbr)
    {
        int size = Math.min(tableinput.length, (tableoutput.length - 16) / 2);
        CRC32 crc = new CRC32();
        crc.update(tableinput, 0, size);
        StringBuilder out = new StringBuilder(String.format("%08x%08x", nbr, crc.getValue()));
        for (int i = 0; i < size; i++)
            out.append(String.format("%02x", tableinput[i] & 0xff));
        byte[] encoded = out.toString().getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(encoded, 0, tableoutput, 0, encoded.length);
    }

    /** Writes the padded bytes back and returns the real length, or 0 when the data does not check. */
    @Implementation
    protected static synchronized int nativeB(byte[] tableinput, byte[] tableoutput)
    {
        try {
            String text = new String(tableinput, StandardCharsets.US_ASCII);
            int length = Integer.parseInt(text.substring(0, 8), 16);
            long checksum = Long.parseLong(text.substring(8, 16), 16);
            int size = Math.min((text.length() - 16) / 2, tableoutput.length);
            for (int i = 0; i < size; i++)
                tableoutput[i] = (byte) Integer.parseInt(text.substring(16 + 2 * i, 18 + 2 * i), 16);
            CRC32 crc = new CRC32();
            crc.update(tableoutput, 0, size);
            if (crc.getValue() != checksum || length < 1 || length > size)
                return 0;
            return length;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The engine's own hidden strings are not served: an empty string. */
    @Implementation
    protected static synchronized void nativeF(byte[] tableinput, int setting)
    {
        tableinput[0] = 0;
    }

    // --- what the engine holds, for its callers to look at ---

    public static synchronized String initPackageName()
    {
        return packageName;
    }

    public static synchronized String initObbFileName()
    {
        return obbFileName;
    }

    public static synchronized int initEulaAccepted()
    {
        return eulaAcceptedAtLaunch;
    }

    public static synchronized boolean eulaAccepted()
    {
        return eulaAccepted;
    }

    public static synchronized boolean downloadNeeded()
    {
        return downloadNeeded;
    }

    public static synchronized int taskResult()
    {
        return taskResult;
    }

    public static synchronized boolean installed()
    {
        return installed;
    }

    public static synchronized long progress()
    {
        return progress;
    }

    public static synchronized String dataFileName()
    {
        return dataFileName;
    }

    public static synchronized int pendingBits()
    {
        return pendingBits;
    }
}
