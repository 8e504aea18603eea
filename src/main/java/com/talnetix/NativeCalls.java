/*
 * Declares the Java side of a native library: every member is a static native method with no Java
 * body, so this class holds no state of its own. Each name, parameter list and return type forms
 * the JNI signature the library must provide, and a mismatch surfaces at call time as
 * UnsatisfiedLinkError.
 */
package com.talnetix;

public class NativeCalls
{

// --- INSTALLER ---
static public native void checkfile(String fileName);
static public native void InstallerReply(int answer);

// --- MISC CALLS ---
static public native void native1966();
static public native void native1977(long downloadedBytes);
static public native void native1977b(String fileName);
static public native void native1977c();
static public native void native1987();


static public native int GetNumeroDialog();
static public native void nativeAcceptEula();
static public native int nativeErrorConnection();



static public native void nativeBootS(String ipadress, String Xres, String Port, String DX9, String DeviceID, String ProductName, String LoadFirst, String mysmart);

static public native void nativeFreeConnection();


static public native void nativeGetIpAdress(byte[] adress);
static public native void nativeGetIpAdressDownload(byte[] adress);
static public native void nativeRuaKillerApp(String element1, String element2);

static public native int nativePreBoot();
static public native void nativeInitConnection();
static public native void nativeSetNetworkTaskResult(int result);
static public native int nativeProcessNetwork();
static public native void nativeProcessConnectionDownload(byte[] data, int length);
static public native int nativeProcessConnection(byte[] data, byte[] data1 ,int length1, int length2);

static public native int nativeProcessNeedWrite();
static public native int nativeRender(float v1, float v2, float v3, int v4, int v5, boolean v6, boolean v7, int v8);


static public native int nativeLoadObbSize();
static public native void nativeSaveObbSize(int x);


static public native int nativeInit1(String externalStoragePath, String packageName, int useObb, String obbFileName, String deviceId, int sdCardFound, String apkPath, String libPath, int eulaAccepted, int sdkVersion, byte[] table1, byte[] table2, int uid, String brand, String manufacturer, String model, String product, int rooted, int tablet);
static public native void deleteGameData();
static public native void saveGameData();


static public native void nativeA(byte[] tableinput, byte[] tableoutput, int nbr);
static public native int nativeB(byte[] tableinput, byte[] tableoutput);
static public native void nativeF(byte[] tableinput, int setting);

}
