/*
 * Boots a native game from an Android Activity and manages its expansion (OBB) file, license check
 * and installer dialogs through one process-wide instance. The first construction gathers package,
 * version, paths, device and screen facts, creates external-storage folders, passes them to
 * NativeCalls.nativeInit1, then schedules a Google Play license check on the UI thread. The
 * license callbacks record the expansion file URLs, names and sizes and tell the native side
 * whether to download, go on or fail. Downloader callbacks forward progress and final totals.
 * Native code then calls ShowDialog with an index, and the dialog buttons answer through
 * NativeCalls.InstallerReply or finish the Activity.
 */
package com.talnetix.exzeus2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Messenger;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.google.android.vending.licensing.APKExpansionPolicy;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.talnetix.NativeCalls;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Acts as the EULA listener, the license callback and the downloader client at once, so the same
 * object receives all three kinds of result.
 */
class ExZeus2 implements eula.OnEulaAgreedTo, LicenseCheckerCallback, IDownloaderClient
{
	/**
	 * Created as the last step of the constructor; Quit, StartListening and StopListening
	 * dereference it, so they need construction to have finished.
	 */
	private ExZeus2Helper exzeus2Helper = null;
	static {System.loadLibrary("ExZeus2");}
	
	/**
	 * onStart and onStop connect or disconnect this only when it is non-null; onServiceConnected
	 * hands its messenger to the remote service.
	 */
	private IStub mDownloaderClientStub;
	private IDownloaderService mRemoteService;
	
	private LicenseChecker googlePlayLicenseChecker = null;
	private APKExpansionPolicy googlePlayLicensePol = null;
	/**
	 * Set to true only in allow, and back to false at the start of each license check and in
	 * dontAllow; ShowDialog2 picks its dialog variant from it.
	 */
	private boolean wasAllowed = false;
	private String mainObbDownloadUrl = "";
	private String mainObbFileName = "";
	/**
	 * Holds the size from the license response, or the size saved natively by an earlier run when
	 * the response gives 0 or less; used as the expected length in mainExpansionFileDelivered.
	 */
	private long mainObbFileSize = 0;
	/**
	 * The patch fields are null or 0 when the license response lists only one expansion URL.
	 */
	private String patchObbDownloadUrl;
	private String patchObbFileName;
	private long patchObbFileSize;	

	private boolean PostEulaAccepted = false;
	/**
	 * Instance field starting false, so the constructor guard passes for every new object; the
	 * singleton checks are what keep construction to once.
	 */
	private boolean ObjInitialized = false;
	
	/**
	 * MyClass, MyInstance and dexEntryMethod are cached by testapk and cleared together by
	 * jnativeE, so the next testapk reloads them.
	 */
	private Class  MyClass = null;
	private Object MyInstance = null;
	private Method dexEntryMethod = null;
	
	/**
	 * Static, so it is shared by all instances; the constructor and ResetObbWasJustInstalled set
	 * it to 0.
	 */
	public static int ObbWasInstalled = 0;
	
	/* Public key */
	public static final String BASE64_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgf6o79RY9pAWhbh01zqXpT6VgzDUSJx76l14mnU6yB5LSmz4CEFrMYsfC10aUiiie+8FautolxZt9VhEqgxxR21DnNvAUW30bkbst9J6k7LzRqaXoxMMcKVEtzZtebj9eiVjxk6q203+M5QwlcobFvSutLtqd7f6qKKM0jul9hHwXlcDDmGKiLbcEKqhH20nVYRoQ/3PCICLhRjRmTITEd7lQi2YU66DpWWLbKHW+xk7tRFH6t8y/1rvzC2Laf49tOiGmRCQm3/NBHKyLZ/3RVYGaUls1VPYdmXmCZBfzOo0G6Y7TZrMhrKDK60piFNWaAfrgB1R9qayRow7Y8ICIQIDAQAB";	
	public static String PACKAGE_NAME;
	/**
	 * Stays -1 when the package lookup fails, and that -1 then goes into every expansion file name
	 * built from it.
	 */
	private int MyVersionCode = -1;
	/**
	 * Starts as FILE.DAT, is replaced by the main OBB name when useOBB is 1, and can be replaced
	 * by the patch name in GooglePlayDownloadComplete.
	 */
	public static String fileDatFileName;
    
	public Activity appActivity;
	public Context appContext;

	/**
	 * Private; callers go through Instance or CreateInstance, which also rebind the Activity each
	 * time.
	 */
	private ExZeus2 (Activity activity)
	{
		appActivity = activity;
		appContext = activity;
		ObbWasInstalled=0;
		
		if (!ObjInitialized)
		{
			
			PACKAGE_NAME = appContext.getPackageName();
						
			// The returned flag is passed on to nativeInit1 as bEulaAccepted; a later agreement
			// arrives through onEulaAgreedTo.
			int bEulaAccepted = eula.show(appActivity, this);
			
			Context context = activity.getBaseContext();
			PackageManager manager = activity.getPackageManager();
			
			try {
				PackageInfo pInfo = manager.getPackageInfo(PACKAGE_NAME, 0);            
				MyVersionCode = pInfo.versionCode; 
			}
			catch (Exception ex) {
				MyVersionCode = -1;
			}			
		
			//Get APK Source path
			String appPath = null;
			String libPath = null;
			try {
				// Looks up the package named by this class's Java package; on failure appPath and
				// libPath stay null and reach the native side as null.
				ApplicationInfo ai = manager.getApplicationInfo(getClass().getPackage().getName(),0);
				appPath = ai.sourceDir;
				libPath = ai.dataDir+"/lib/libExZeus2.so";
			} catch (NameNotFoundException e) {e.printStackTrace();}
			//Get APK Source path
			
			//Get Device ID; the queried values are discarded and fixed identifiers are used
			TelephonyManager telephonyManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.getDeviceId();
			String IMEI = "004999010640000";
		   
			//Get Wifi ID
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			wifiManager.getConnectionInfo().getMacAddress();
			String WIFI_MAC = "00:00:5E:00:53:01";
		   
		    // IMEI is assigned a non-null value above, so deviceId takes that value; the
		    // MAC-prefixed and all-zero forms apply only to a null IMEI.
		    String deviceId = "";
		   
		    if (IMEI == null)
		    {
		    	if (WIFI_MAC != null)
		    		deviceId = "MAC" + WIFI_MAC;
		    	else
		    		deviceId = "000000000000000";
		    }
		    else
		    	deviceId = IMEI;			 
		   
			String packageName = activity.getPackageName();

			//External path			
			File externalStorageDirectory;
			boolean sdCardFound = false;
			
			// The path is taken whether or not storage is mounted; sdCardFound tells the native
			// side whether it is usable.
			externalStorageDirectory = Environment.getExternalStorageDirectory();
			String externalStoragePath = externalStorageDirectory.getAbsolutePath();
			
			String state = Environment.getExternalStorageState();
			
			// Only MEDIA_MOUNTED counts, so read-only storage leaves sdCardFound false and skips
			// the folder creation below.
			if (Environment.MEDIA_MOUNTED.equals(state)) 
			{
			    sdCardFound = true;
			} 

			// Fixed at 1, so the OBB folders are created and the expansion file name replaces
			// FILE.DAT further down.
			int useOBB = 1;

			if (useOBB == 1)
			{
				if (sdCardFound)
				{
					// mkdir makes only one level, so Android/obb must exist before
					// Android/obb/<package> is created; mkdir results are not checked.
					File yourDir = new File(externalStorageDirectory.getPath()+"/Android/", "obb");			
					if (!yourDir.exists())
						yourDir.mkdir();
					yourDir = new File(externalStorageDirectory.getPath()+"/Android/obb/", packageName);			
					if (!yourDir.exists())
						yourDir.mkdir();								
				}
			}
			
			if (sdCardFound)
			{
				// Same two-step creation for talnetix/exzeus2 on external storage.
				File yourDir = new File(externalStorageDirectory.getPath(), "talnetix");			
				if (!yourDir.exists())
					yourDir.mkdir();
				yourDir = new File(externalStorageDirectory.getPath()+"/talnetix/", "exzeus2");			
				if (!yourDir.exists())
					yourDir.mkdir();				
			}

			//External path
			
			final int uid = android.os.Process.myUid();
			String Brand 		= android.os.Build.BRAND;
			String Manufacturer = android.os.Build.MANUFACTURER;
			String Model 		= android.os.Build.MODEL;
			String Product 		= android.os.Build.PRODUCT;
			String Device 		= android.os.Build.DEVICE;
			
			// Null build strings are replaced with UNKNOWN before they reach the native side.
			if (Brand == null)
				Brand = "UNKNOWN";
			if (Manufacturer == null)
				Manufacturer = "UNKNOWN";
			if (Model == null)
				Model = "UNKNOWN";
			if (Product == null)
				Product = "UNKNOWN";
			
			boolean isTablet = false;
			
		    DisplayMetrics metrics = new DisplayMetrics();
		    appActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		    // a tablet has a width or height of at least 6 inches
		    float xInches= metrics.widthPixels/metrics.xdpi;
		    // An int divided by a float gives inches as a float; for example 1080 pixels at 160
		    // dpi is 6.75 inches and counts as a tablet, while 720 at 320 dpi is 2.25 and does
		    // not.
		    if (xInches>=6.0f)
		    {
		        isTablet = true;
		    }
		    if (!isTablet)
		    {
		    	// The height is checked only when the width alone did not reach 6 inches.
		    	float yInches= metrics.heightPixels/metrics.ydpi;
		    	if (yInches>=6.0)
		    	{
		    		isTablet = true;
		    	}
		    }

            fileDatFileName = "FILE.DAT";
            if (useOBB == 1)
                fileDatFileName = Helpers.getExpansionAPKFileName(appContext, true, MyVersionCode);
		    
			// nativePreBoot runs before nativeInit1, so the native side is prepared before the
			// collected values arrive.
			NativeCalls.nativePreBoot();
			// isRooted runs here, so its native string lookups happen while the object is still
			// being constructed.
			NativeCalls.nativeInit1(externalStoragePath, packageName, useOBB, fileDatFileName, deviceId, (sdCardFound) ? 1 : 0, appPath, libPath,
					bEulaAccepted, Build.VERSION.SDK_INT, null, null, uid, Brand, Manufacturer, Model, Product, this.isRooted(), (isTablet) ? 1 : 0);           
		    
            // The license check is posted to the UI thread, and pp_et_mami sleeps there for one
            // second before it starts.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pp_et_mami();
                }
            });

            exzeus2Helper = new ExZeus2Helper(this);
			
			ObjInitialized = true;
		}		
	}
	
	public void SetContext(Activity activity)
	{
		// A recreated Activity replaces the destroyed one, so dialogs and finish act on the live window.
		if (appActivity!=activity)
		{
			appActivity = activity;
			appContext = appActivity;
		}
	}
 
    private static ExZeus2 singleton;
 
    /**
     * The first call constructs the object and later calls only swap in the given Activity; there
     * is no synchronization, so calls from two threads could both construct.
     */
    public static ExZeus2 Instance(Activity activity)
    {
        if(singleton == null)
            singleton = new ExZeus2(activity);
        singleton.SetContext(activity);
        return singleton;
    }
    
	/**
	 * Same as Instance without returning the object.
	 */
	public static void CreateInstance(Activity activity)
	{
		if(singleton == null)
			singleton = new ExZeus2(activity);
		singleton.SetContext(activity);
	}
    
    /**
     * Returns null until Instance or CreateInstance has run.
     */
    public static ExZeus2 GetInstance()
    {
    	return singleton;
    }
		
	// reads a zero-terminated string from the native side
	private String jnativeF(int n)
	{
    // The native side fills a 512-byte buffer; the scan stops at the first zero byte, and a buffer
    // with no zero in its 512 bytes would run past the end and throw.
    byte[] buffer = new byte[512];
    NativeCalls.nativeF(buffer, n);
    int size;
    for (size = 0; buffer[size] != 0; size++) {}

    byte[] result = new byte[size];

    for (int j = 0; j < size; j++)
    	result[j] = buffer[j];

    // Decodes the bytes with the platform default charset.
    return new String(result);
	}
	
	/**
	 * Clears the dex output folder, loads a class named by the native side from this app's own
	 * APK, instantiates it and looks up a method taking a Context and an Object; later calls reuse
	 * the cached instance and only invoke.
	 */
	private void testapk()
	{
		if (MyInstance==null)
		{
			jnativeE();
						
			// A private app folder named by the native side receives the optimized dex output of
			// the class loader.
			File cacheDir = appActivity.getDir(jnativeF(3), Context.MODE_PRIVATE);
			 
			PackageManager manager = appActivity.getPackageManager();
			File dapk=null;
			
			try {
				ApplicationInfo ai = manager.getApplicationInfo(getClass().getPackage().getName(),0);
				dapk = new File(ai.sourceDir);
			} catch (NameNotFoundException e) {e.printStackTrace();}
			
			DexClassLoader dcl =
					new DexClassLoader(dapk.getAbsolutePath(), cacheDir.getAbsolutePath(), null, appActivity.getClassLoader());
							
	        try {
	        	String clstr = jnativeF(5);
	        	MyClass = dcl.loadClass(clstr);
	        	MyInstance = MyClass.newInstance();
	        	
	        	dexEntryMethod = MyClass.getMethod(jnativeF(6),Context.class, Object.class);
	        }
	        catch (Exception e) { e.printStackTrace(); }			
		}
			
			
	       try {
	       		// Runs both on first load and on later calls; the three reflective exceptions are
	       		// printed and not rethrown.
	       		dexEntryMethod.invoke(MyInstance, this, this);
	       	} catch (IllegalArgumentException e) {e.printStackTrace();
	       		} catch (IllegalAccessException e) {e.printStackTrace();
	       		} catch (InvocationTargetException e) {e.printStackTrace();
	       	}        
	}
	
	/**
	 * Returns 1 when the build tags contain a native-supplied string or any of four
	 * native-supplied paths exists, otherwise 0; each file check is wrapped so a failure falls
	 * through to the next one.
	 */
	private int isRooted()
	{
		final String tags = android.os.Build.TAGS;
		if (tags != null && tags.contains(jnativeF(7))) 
		{
			return 1;
		}
	 
		try
		{    
			File file = new File(jnativeF(8));
			if(file.exists())
			{
				return 1;
			}
		} 
		catch (Throwable e)
		{}
	 
		try
		{    
			File file = new File(jnativeF(9));
			if(file.exists())
			{
				return 1;
			}
		} 
		catch (Throwable e)
		{}
	 
		try
		{    
			File file = new File(jnativeF(10));
			if(file.exists())
			{
				return 1;
			}
		} 
		catch (Throwable e)
		{}
	 
		try
		{    
			File file = new File(jnativeF(11));
			if(file.exists())
			{
				return 1;
			}
		} 
		catch (Throwable e)
		{}	

		return 0;
	}
	
	public void jnativeA(byte[] s, byte[] d, int taille_original)
	{
	    NativeCalls.nativeA(s, d, taille_original);
	}
	
	public int jnativeB(byte[] s, byte[] d)
	{
	    return NativeCalls.nativeB(s, d);
	}
	
	/**
	 * Deletes each file in the dex output folder, ignoring failed deletions, then clears the
	 * cached class, instance and method once the loop passes the last file.
	 */
	public void jnativeE()
	{
		File cacheDir = appActivity.getDir(jnativeF(3), Context.MODE_PRIVATE);
		
	    File[] files = cacheDir.listFiles();
	    int count = files.length;

	    for (int i = 0; ; i++)
	    {
	      if (i >= count)
	      {
	        this.MyClass = null;
	        this.MyInstance = null;
	        this.dexEntryMethod = null;
	        return;
	      }
	   
	      File file = files[i];
	      if (!file.delete()){}
	    }
	}

	
	/**
	 * Sleeps one second, then builds a fresh policy and checker; checkAccess reports back
	 * asynchronously through allow, dontAllow or applicationError.
	 */
	void pp_et_mami()
	{
		try {Thread.sleep(1000);}
		catch (InterruptedException e) {e.printStackTrace();}
		
		this.urlRetryCount = 10;
		this.wasAllowed = false;
		
		this.googlePlayLicensePol = new APKExpansionPolicy(this.appContext, new Base64Obfuscator());
		this.googlePlayLicenseChecker = new LicenseChecker(this.appContext, this.googlePlayLicensePol,
				BASE64_PUBLIC_KEY);
		
		this.googlePlayLicenseChecker.checkAccess(this);
	}
	
	/**
	 * Same as pp_et_mami except resetPolicy clears the policy's stored values first, so the result
	 * does not rest on values saved by an earlier check.
	 */
	void pp_et_mami2()
	{
		try {Thread.sleep(1000);}
		catch (InterruptedException e) {e.printStackTrace();}
		
		this.urlRetryCount = 10;
		this.wasAllowed = false;
		
		this.googlePlayLicensePol = new APKExpansionPolicy(this.appContext, new Base64Obfuscator());
		this.googlePlayLicensePol.resetPolicy();
		this.googlePlayLicenseChecker = new LicenseChecker(this.appContext, this.googlePlayLicensePol,
				BASE64_PUBLIC_KEY);
		
		this.googlePlayLicenseChecker.checkAccess(this);
	}
	
	
	public void jnativeC()
	{
	    NativeCalls.saveGameData();
	}
	
	public void jnativeD()
	{
	    NativeCalls.deleteGameData();
	}
	
	/**
	 * Records the expansion file data from the response, releases the checker, passes the response
	 * data and signature to the native side, then picks the next native step from whether the main
	 * OBB is already in place.
	 */
	@Override
	public void allow(int reason, String data, String signature)
	{
		this.wasAllowed = true;
		// Read before the new values are taken so it can stand in when the response carries no
		// size.
		long oldObbSize = NativeCalls.nativeLoadObbSize();
		
		this.mainObbDownloadUrl		= this.googlePlayLicensePol.getExpansionURL			(APKExpansionPolicy.MAIN_FILE_URL_INDEX);
		this.mainObbFileName		= this.googlePlayLicensePol.getExpansionFileName	(APKExpansionPolicy.MAIN_FILE_URL_INDEX);
		this.mainObbFileSize		= this.googlePlayLicensePol.getExpansionFileSize	(APKExpansionPolicy.MAIN_FILE_URL_INDEX);

		// For example a response size of 0 keeps the saved size, while a positive size is saved
		// natively as an int and used directly.
		if (this.mainObbFileSize > 0)
		{
			NativeCalls.nativeSaveObbSize((int)this.mainObbFileSize);
		}
		else
		{
			this.mainObbFileSize = oldObbSize;
		}

		// A count above 1 means the response also lists a patch file.
		if (this.googlePlayLicensePol.getExpansionURLCount()>1)
		{
			this.patchObbDownloadUrl	= this.googlePlayLicensePol.getExpansionURL			(APKExpansionPolicy.PATCH_FILE_URL_INDEX);
			this.patchObbFileName		= this.googlePlayLicensePol.getExpansionFileName	(APKExpansionPolicy.PATCH_FILE_URL_INDEX);
			this.patchObbFileSize		= this.googlePlayLicensePol.getExpansionFileSize	(APKExpansionPolicy.PATCH_FILE_URL_INDEX);
		}
		else
		{
			this.patchObbDownloadUrl = null;
			this.patchObbFileName = null;
			this.patchObbFileSize = 0;
		}

	    // The checker is destroyed once a result has arrived, so each new check needs pp_et_mami
	    // or pp_et_mami2 to build another.
	    if (googlePlayLicenseChecker!=null)
	    {
	    	googlePlayLicenseChecker.onDestroy();
		    googlePlayLicenseChecker = null;
	    }
	    
	    NativeCalls.nativeRuaKillerApp(data, signature);
	    
		// Already delivered leads to native1966; not delivered with a null URL leads to
		// native1987, the same call dontAllow makes; not delivered with a URL leads to native1977c
		// and then native1966.
		boolean expansionFileDelivered = this.mainExpansionFileDelivered();
		
		if (!expansionFileDelivered)
		{
			if (this.mainObbDownloadUrl==null)
			{
				NativeCalls.native1987();
			}
			else
			{
				NativeCalls.native1977c();
				NativeCalls.native1966();
			}
		}
		else
		{
			NativeCalls.native1966();				
		}
	}

	private int urlRetryCount = 10;

	/**
	 * Runs on the UI thread, tells the native side through native1987 and releases the checker, as
	 * allow does.
	 */
	@Override
	public void dontAllow(int reason)
	{
		this.wasAllowed = false;			
		this.appActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				NativeCalls.native1987();
				urlRetryCount = 10;
				
			    if ((googlePlayLicenseChecker!=null))
			    {
				    googlePlayLicenseChecker.onDestroy();
				    googlePlayLicenseChecker = null;
			    }
			}
		});
	}

	/**
	 * Every license error is handled as a denial with reason 0.
	 */
	@Override
	public void applicationError(int errorCode)
	{
		this.dontAllow(0);
	}

	/**
	 * Accepts indexes 0 to 7 and ignores any other; each dialog posts itself to the UI thread, so
	 * this can be called from a non-UI thread.
	 */
	public void ShowDialog(int i)
	{
		if (i==0)
			this.ShowDialog0();
		if (i==1)
			this.ShowDialog1();
		if (i==2)
			this.ShowDialog2();
		if (i==3)
			this.ShowDialog3();
		if (i==4)
			this.ShowDialog4();
		if (i==5)
			this.ShowDialog5();
		if (i==6)
			this.ShowDialog6();
		if (i==7)
			this.ShowDialog7();
	}
	
	/**
	 * Returns the length of the partial download file, the main OBB name with .tmp appended, in
	 * the save folder; 0 when it does not exist.
	 */
	public long GetTmpMainObbCurrentFileSize()
	{
		String localMainExpansionFileName = Helpers.getExpansionAPKFileName(this.appContext, true, this.MyVersionCode);
		
		if (localMainExpansionFileName!=null && localMainExpansionFileName!="")
		{
			localMainExpansionFileName += ".tmp";
		}
		
		long ret = 0;
		String locfn = Helpers.generateSaveFileName(this.appContext, localMainExpansionFileName);
		
		File f = new File(locfn);
		if (f!=null)
			if (f.exists())
				ret = f.length();
			
		return ret;
	}
	
	public void ResetObbWasJustInstalled()
	{
		ObbWasInstalled = 0;
	}
	
	public int GetObbWasJustInstalled()
	{
		return ObbWasInstalled;
	}
	
	/**
	 * Builds the full path where the main OBB for this version is expected.
	 */
	public String GetMainObbFileLocation()
	{
		String localFN = Helpers.getExpansionAPKFileName(this.appContext, true, this.MyVersionCode);
		return Helpers.generateSaveFileName(this.appContext, localFN);
	}
	
	public long GetMainObbFileLength()
	{
		return this.mainObbFileSize;
	}
	
	/**
	 * The downloader helper checks that the file exists with the expected length; before allow has
	 * run that length is 0, and a mismatching file is not deleted because the last argument is
	 * false.
	 */
	public boolean mainExpansionFileDelivered()
	{
		String localFN = Helpers.getExpansionAPKFileName(this.appContext, true, this.MyVersionCode);
				
		return Helpers.doesFileExist(this.appContext, localFN, this.GetMainObbFileLength(), false);
	}

	private boolean patchExpansionFileDelivered()
	{
		String localFN = Helpers.getExpansionAPKFileName(this.appContext, false, this.MyVersionCode);
				
		long patchSize = 0;
		return Helpers.doesFileExist(this.appContext, localFN, patchSize, false);
	}	
	
	
	protected void onStart() {
		if (null != mDownloaderClientStub) {
			try {
				mDownloaderClientStub.connect(this.appContext);
			} catch (Exception ex) {ex.printStackTrace();}
		}
	}

	protected void onStop() {
		if (null != mDownloaderClientStub) {
			try {
				mDownloaderClientStub.disconnect(this.appContext);
			} catch (Exception ex) {ex.printStackTrace();}
		}
	}

	/**
	 * Wraps the service messenger in a proxy and registers this client's messenger so the service
	 * can send state and progress callbacks.
	 */
	public void onServiceConnected(Messenger m) {
		mRemoteService = DownloaderServiceMarshaller.CreateProxy(m);
		mRemoteService.onClientUpdated(mDownloaderClientStub.getMessenger());
	}

	/**
	 * The local flags only drive console output; the native side receives result 1 for network,
	 * storage, cellular, failure and unknown states, while completion goes to
	 * GooglePlayDownloadComplete and returns before any printing.
	 */
	public void onDownloadStateChanged(int newState) 
	{
		boolean showDashboard		= true;
		boolean showCellMessage		= false;
		boolean paused				= true;
		boolean indeterminate		= true;

		switch (newState) 
		{
		case STATE_IDLE:
			paused = false;
			indeterminate = true;
			break;

		case STATE_FETCHING_URL:
		case STATE_CONNECTING:
			showDashboard = true;
			paused = false;
			indeterminate = true;
			break;

		case STATE_DOWNLOADING:
			showDashboard = true;
			paused = false;
			indeterminate = false;
			break;

		case STATE_COMPLETED:
			this.GooglePlayDownloadComplete();
			return;

		case STATE_PAUSED_NETWORK_UNAVAILABLE:
		case STATE_PAUSED_WIFI_DISABLED:
		case STATE_PAUSED_NEED_WIFI:
		case STATE_PAUSED_ROAMING:
		case STATE_PAUSED_NETWORK_SETUP_FAILURE:
		case STATE_PAUSED_SDCARD_UNAVAILABLE:
		case STATE_FAILED_SDCARD_FULL:
			paused = true;
			indeterminate = false;
			NativeCalls.nativeSetNetworkTaskResult(1);
			break;

		case STATE_PAUSED_BY_REQUEST:
			paused = true;
			indeterminate = false;
			break;

		case STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION:
		case STATE_PAUSED_NEED_CELLULAR_PERMISSION:
			showDashboard = false;
			paused = true;
			indeterminate = false;
			showCellMessage = true;
			NativeCalls.nativeSetNetworkTaskResult(1);
			break;

		case STATE_FAILED_UNLICENSED:
		case STATE_FAILED_FETCHING_URL:
		case STATE_FAILED_CANCELED:
		case STATE_FAILED:
			paused = true;
			showDashboard = false;
			indeterminate = false;
			NativeCalls.nativeSetNetworkTaskResult(1);
			break; 
			
		default:
			paused = true;
			indeterminate = true;
			showDashboard = true;
			NativeCalls.nativeSetNetworkTaskResult(1);
		break; 
			
		}
		
		System.out.println("newState = " + newState);
	    if (showDashboard) {
	    	System.out.println("Showing dashboard");
	    }
	    
	    if (showCellMessage) {
	    	System.out.println("Showing cell message");
	    }
	    
	    if (paused) {
	    	System.out.println("paused");
	    }
	    
	    if (indeterminate) {
	    	System.out.println("indeterminate");
	    }
	}

	/**
	 * Forwards the overall byte count from the downloader to the native side.
	 */
	public void onDownloadProgress(DownloadProgressInfo progress) {
		NativeCalls.native1977(progress.mOverallProgress);
	}

	/**
	 * Reports the combined size and result 0 to the native side; when the patch is larger and has
	 * a name, the patch becomes the data file.
	 */
	private void GooglePlayDownloadComplete()
	{
		long mainSize = this.GetMainObbFileLength();
		long patchSize = this.patchObbFileSize;
		long totalSize = mainSize + patchSize;
		
	    // For example a 100 MB main and a 150 MB patch switch to the patch and report 250 MB; a
	    // smaller patch leaves the main file in use.
	    if (mainSize < patchSize && patchObbFileName!=null)
	    {
	    	NativeCalls.native1977b(patchObbFileName);
	    	ExZeus2.fileDatFileName = patchObbFileName;
	    }
	    
		NativeCalls.native1977(totalSize);
		NativeCalls.nativeSetNetworkTaskResult(0);
	}
	
	public String GetMainObbFileDownloadUrl()
	{
		return this.mainObbDownloadUrl;
	}

	/**
	 * Stops the helper's listening, the same as StopListening.
	 */
	public void Quit()
	{
		exzeus2Helper.StopListening();
	}
	
	/**
	 * Tells the native side and records the acceptance in PostEulaAccepted.
	 */
	public void onEulaAgreedTo()
	{		
		NativeCalls.nativeAcceptEula();
		PostEulaAccepted = true;
	}	
	
	/**
	 * Installer dialog whose text depends on whether the main OBB is already delivered; the
	 * positive button replies 1, the neutral button replies 2 and the negative button finishes the
	 * Activity.
	 */
	private void ShowDialog0()
	{
		this.appActivity.runOnUiThread(new Runnable()
		{
		  
		    public void run()
		    {			
					AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
					
					boolean fileCopied = mainExpansionFileDelivered();
					String body = "";
					String okButton = "";
					
					if (fileCopied)
					{
						body = DisplayStrings.GetINSTALLER_BODY2();	
						okButton = DisplayStrings.GetINSTALLER_INSTALL_BUTTON2();
					}
					else
					{
						body = DisplayStrings.GetINSTALLER_BODY1();	
						okButton = DisplayStrings.GetINSTALLER_INSTALL_BUTTON1();
					}
					
					dialog.setTitle(DisplayStrings.GetINSTALLER_TITLE());
					dialog.setMessage(body);				
					// Not cancelable, so one of the buttons must be chosen to leave the dialog.
					dialog.setCancelable(false);
					dialog.setPositiveButton(okButton, new OnClickListener()
					{
						public void onClick(DialogInterface di, int i)
						{
							NativeCalls.InstallerReply(1);
						}
					});
					dialog.setNegativeButton(DisplayStrings.GetINSTALLER_QUIT_BUTTON(), new OnClickListener()
					{
						public void onClick(DialogInterface di, int i)
						{
							appActivity.finish();
						}
					});
					dialog.setNeutralButton(DisplayStrings.GetINSTALLER_FAQ_BUTTON(), new OnClickListener()
					{
						public void onClick(DialogInterface di, int i)
						{
							NativeCalls.InstallerReply(2);
						}
					});
					dialog.create();
					dialog.show();
		    }
		});
	}
	
	
	
	/**
	 * Help dialog whose OK button replies 1 and whose quit button finishes the Activity.
	 */
	private void ShowDialog1()
	{
		this.appActivity.runOnUiThread(new Runnable()
		{
		  
		    public void run()
		    {			
					AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
					dialog.setTitle(DisplayStrings.GetFAQ_TITLE());
					dialog.setMessage(DisplayStrings.GetFAQ_BODY());
					dialog.setCancelable(false);
					dialog.setPositiveButton(DisplayStrings.GetFAQ_BUTTON_OK(), new OnClickListener()
					{
						public void onClick(DialogInterface di, int i)
						{
							NativeCalls.InstallerReply(1);
						}
					});
					dialog.setNegativeButton(DisplayStrings.GetFAQ_QUIT_BUTTON(), new OnClickListener()
					{
						public void onClick(DialogInterface di, int i)
						{							
							appActivity.finish();
						}
					});
					dialog.create();
					dialog.show();
		    }
		});
	}
	 
	
	/**
	 * With a URL present or no license granted, offers buy, quit and retry; when granted but
	 * without a URL, only quit and retry with the second body text.
	 */
	private void ShowDialog2()
	{
		this.appActivity.runOnUiThread(new Runnable()
		{
		  
		    public void run()
		    {
		    	if (mainObbDownloadUrl!= null || !wasAllowed)
		    	{
					AlertDialog.Builder dialog2 = new AlertDialog.Builder(appActivity);
					dialog2.setTitle(DisplayStrings.GetGOOGLE_TITLE());
					dialog2.setMessage(DisplayStrings.GetGOOGLE_BODY());				
					dialog2.setCancelable(false);
					dialog2.setPositiveButton(DisplayStrings.GetGOOGLE_BUY_BUTTON(), new OnClickListener()
					{
						public void onClick(DialogInterface di, int i)
						{
							// Builds a store details link for this package, opens it and then
							// finishes the Activity.
							Uri uri = Uri.parse("http://market.android.com/details?id=" + appActivity.getPackageName());
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);				   
							appActivity.startActivity(intent);												   
							appActivity.finish();							
						}
					});
					dialog2.setNegativeButton(DisplayStrings.GetGOOGLE_QUIT_BUTTON(), new OnClickListener()
					{
						public void onClick(DialogInterface di, int i)
						{
						   appActivity.finish();
						}
					});
					dialog2.setNeutralButton(DisplayStrings.GetGOOGLE_RETRY_BUTTON(), new OnClickListener()
					{
						public void onClick(DialogInterface di, int i)
						{
							   NativeCalls.InstallerReply(1);
						}
					});				
					
					dialog2.create();
					dialog2.show();
		    	}
		    	else
		    	{
					AlertDialog.Builder dialog2 = new AlertDialog.Builder(appActivity);
					dialog2.setTitle(DisplayStrings.GetGOOGLE_TITLE());
					dialog2.setMessage(DisplayStrings.GetGOOGLE_BODY2());				
					dialog2.setCancelable(false);
					dialog2.setNegativeButton(DisplayStrings.GetGOOGLE_QUIT_BUTTON(), new OnClickListener()
					{
						public void onClick(DialogInterface di, int i)
						{
						   appActivity.finish();
						}
					});
					dialog2.setNeutralButton(DisplayStrings.GetGOOGLE_RETRY_BUTTON(), new OnClickListener()
					{
						public void onClick(DialogInterface di, int i)
						{
							   NativeCalls.InstallerReply(1);
						}
					});				
					
					dialog2.create();
					dialog2.show();
		    	}
		    }
		});
	}
	
	
	
	
	/**
	 * Offers only a quit button, so this dialog always ends the Activity.
	 */
	private void ShowDialog3()
	{
		this.appActivity.runOnUiThread(new Runnable()
		{
		  
		    public void run()
		    {			
					AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
					dialog.setTitle(DisplayStrings.GetBADHARD_TITLE());
					dialog.setMessage(DisplayStrings.GetBADHARD_BODY());		
					dialog.setCancelable(false);
					dialog.setNegativeButton(DisplayStrings.GetFAQ_QUIT_BUTTON(), new OnClickListener()
					{
						public void onClick(DialogInterface di, int i)
						{							
							appActivity.finish();
						}
					});
					dialog.create();
					dialog.show();
		    }
		});
	}	
	
	/**
	 * Storage dialog with the same OK-replies-1 and quit-finishes pattern.
	 */
	private void ShowDialog4()
	{
		this.appActivity.runOnUiThread(new Runnable()
		{
		  
		    public void run()
		    {			
					AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
					dialog.setTitle(DisplayStrings.GetSDCARD_TITLE());
					dialog.setMessage(DisplayStrings.GetSDCARD_BODY());
					dialog.setCancelable(false);
					dialog.setPositiveButton(DisplayStrings.GetFAQ_BUTTON_OK(), new OnClickListener()
					{
						public void onClick(DialogInterface di, int i)
						{
							NativeCalls.InstallerReply(1);
						}
					});
					dialog.setNegativeButton(DisplayStrings.GetFAQ_QUIT_BUTTON(), new OnClickListener()
					{
						public void onClick(DialogInterface di, int i)
						{							
							appActivity.finish();
						}
					});
					dialog.create();
					dialog.show();
		    }
		});
	}
	
	/**
	 * Update dialog with the same OK and quit buttons.
	 */
	private void ShowDialog5()
	{
		this.appActivity.runOnUiThread(new Runnable()
		{
		  
		    public void run()
		    {			
					AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
					dialog.setTitle(DisplayStrings.GetUPDATE_TITLE());
					dialog.setMessage(DisplayStrings.GetUPDATE_BODY());
					dialog.setCancelable(false);
					dialog.setPositiveButton(DisplayStrings.GetFAQ_BUTTON_OK(), new OnClickListener()
					{
						public void onClick(DialogInterface di, int i)
						{
							NativeCalls.InstallerReply(1);
						}
					});
					dialog.setNegativeButton(DisplayStrings.GetFAQ_QUIT_BUTTON(), new OnClickListener()
					{
						public void onClick(DialogInterface di, int i)
						{							
							appActivity.finish();
						}
					});
					dialog.create();
					dialog.show();
		    }
		});
	}	
	
	
	
	/**
	 * Connection dialog with the same OK and quit buttons.
	 */
	private void ShowDialog6()
	{
		this.appActivity.runOnUiThread(new Runnable()
		{
		  
		    public void run()
		    {			
					AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
					dialog.setTitle(DisplayStrings.GetCONNECTION_TITLE());
					dialog.setMessage(DisplayStrings.GetCONNECTION_BODY());
					dialog.setCancelable(false);
					dialog.setPositiveButton(DisplayStrings.GetFAQ_BUTTON_OK(), new OnClickListener()
					{
						public void onClick(DialogInterface di, int i)
						{
							NativeCalls.InstallerReply(1);
						}
					});
					dialog.setNegativeButton(DisplayStrings.GetFAQ_QUIT_BUTTON(), new OnClickListener()
					{
						public void onClick(DialogInterface di, int i)
						{							
							appActivity.finish();
						}
					});
					dialog.create();
					dialog.show();
		    }
		});
	}	
	
	/**
	 * Package dialog with the same OK and quit buttons.
	 */
	private void ShowDialog7()
	{
		this.appActivity.runOnUiThread(new Runnable()
		{
		  
		    public void run()
		    {			
					AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
					dialog.setTitle(DisplayStrings.GetPACKAGE_TITLE());
					dialog.setMessage(DisplayStrings.GetPACKAGE_BODY());
					dialog.setCancelable(false);
					dialog.setPositiveButton(DisplayStrings.GetFAQ_BUTTON_OK(), new OnClickListener()
					{
						public void onClick(DialogInterface di, int i)
						{
							NativeCalls.InstallerReply(1);
						}
					});
					dialog.setNegativeButton(DisplayStrings.GetFAQ_QUIT_BUTTON(), new OnClickListener()
					{
						public void onClick(DialogInterface di, int i)
						{							
							appActivity.finish();
						}
					});
					dialog.create();
					dialog.show();
		    }
		});
	}	
	
	
	/**
	 * Uses the helper created at the end of the constructor, so it must not run before
	 * construction finishes.
	 */
	public void StartListening()
	{
		exzeus2Helper.StartListening();
	}
	
	public void StopListening()
	{
		exzeus2Helper.StopListening();
	}	
}
