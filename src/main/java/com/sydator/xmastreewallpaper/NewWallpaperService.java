/*
 * Runs the wallpaper as a service. It keeps a static weak reference to itself and a synchronized
 * list of weak references to every engine it creates. On creation it sets up the shared
 * WallpaperSettings and records a package-signature check result there; on destruction it tears
 * the settings down and releases all references.
 */
package com.sydator.xmastreewallpaper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Debug;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

import com.sydator.wallpaper.BaseWallpaperService;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

public class NewWallpaperService extends BaseWallpaperService {
	public static WeakReference<NewWallpaperService> instance;
	// Tracks every engine created by this service.
	static LinkedList<WeakReference<WallpaperEngine>> engines;

	static {
		engines = new LinkedList<WeakReference<WallpaperEngine>>();
	}

	private static final byte[] signatureDigest = new byte[] {
			(byte) 0xd7, 0x38, 0x21, (byte) 0x8a, (byte) 0x8f, (byte) 0xdb,
			0x4e, (byte) 0xbb, 0x32, 0x54, (byte) 0xdd, (byte) 0x8d, 0x39, (byte) 0x95,
			(byte) 0xd9, (byte) 0x85, (byte) 0x91, 0x1f, (byte) 0xc2, 0x57 };

	/**
	 * Reads the package's signing certificates through App.context. The good-signature flag
	 * becomes 1 when any certificate's char string equals the stored encoding. keyHash ends up as
	 * the upper-cased last two characters of the last certificate's toString(). With no
	 * certificates, 0 and an empty key hash are passed on; if anything throws, the exception is
	 * printed and nothing is recorded.
	 */
	private static void verifyPackageSignature() {
		try {
			Context context = App.context;
			String package1 = context.getPackageName();
			PackageInfo info = context.getPackageManager().getPackageInfo(
					package1, PackageManager.GET_SIGNATURES);
			Signature[] signatures = info.signatures;
			int goodSignature = 0;
			String keyHash = "";
		
			for (int i = 0; i < signatures.length; i++) {
				String signatureDigestStr = signatures[i].toCharsString();
				// Identify the public signature used to sign the package
				if (signatureDigestStr.compareTo("3082025d308201c6a00302010202044ebbb677300d06092a864886f70d01010505003073310b3009060355040613024742311630140603550408130d57657374204d69646c616e6473310f300d060355040713064475646c6579311e301c060355040a13154a6574626c61636b20536f667477617265204c7464311b301906035504031312416e746f6e696f20417267656e7469657269301e170d3131313131303131333331315a170d3336313130333131333331315a3073310b3009060355040613024742311630140603550408130d57657374204d69646c616e6473310f300d060355040713064475646c6579311e301c060355040a13154a6574626c61636b20536f667477617265204c7464311b301906035504031312416e746f6e696f20417267656e746965726930819f300d06092a864886f70d010101050003818d0030818902818100843f7d77dd3d022b3c24941bbc518810d4b63051cf835fa53f702c7e54da7cbe6fb3f78921caf7d41fd131a8bfac874ed96d50f4d0b6fa17228390037082f26b67f6501d2742e73f43f40e1adf592e7af0fd6db2271c269ff686ad32cb68f562918314b8a0fa0dfdb821650ab56627d10a24dc1618365ec29dc6b4da9e9312450203010001300d06092a864886f70d010105050003818100448b40db4b6366c921e4357f9330f246d28aa59cc68cc11ae059f693b09a08bb1c1a3097cb592a1571f8ce99b4d485847786a9e6d96623be48314bbd64f9c9265a420daedd132e6fbc317c1ff9df2c66e0418f44822e638a7453bc53d8a429276f0265abe69b680de6065393f2681970ca96eefc521f421f700d622e7f1b9233")==0) {
					goodSignature = 1;
				}
					
				int len = signatures[i].toString().length();
				keyHash = signatures[i].toString().substring(len-2, len).toUpperCase();
			}
			WallpaperSettings.setSignatureCheck(goodSignature, keyHash);		
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	@Override
	public void onCreate() {
		Log.d("Wallpaper Service", "New WallpaperService.onCreate()");
		// The static reference is set before super.onCreate, so it is already available while the
		// base class initialises.
		instance = new WeakReference<NewWallpaperService>(this);
		super.onCreate();
		WallpaperSettings.create();

		if (Debug.isDebuggerConnected()) {
			// debugger is connected.
			try {
				wait(2000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			stopSelf();
		}
		// Runs after WallpaperSettings.create(), so the check result is passed to settings that
		// already exist.
		verifyPackageSignature();
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		Log.e("Wallpaper Service", "engineCreated");
		WallpaperEngine engine = new WallpaperEngine(this);

		// The list is also walked and cleared in onDestroy, so additions lock the same object.
		// Entries accumulate for each engine until the service is destroyed.
		synchronized (engines) {
			engines.addLast(new WeakReference<WallpaperEngine>(engine));
		}

		return engine;
	}

	@Override
	public void onDestroy() {
		// Destroy the wallpaper settings object
		WallpaperSettings.destroy();

		if (instance != null) {
			instance.clear();
			instance = null;
		}
		// Clears every still-live engine reference and then empties the list, so later readers of
		// the static list find nothing.
		synchronized (engines) {
			// Release the references to all engines
			Iterator<WeakReference<WallpaperEngine>> it = engines.iterator();
			while (it.hasNext()) {
				WeakReference<WallpaperEngine> reference = it.next();
				if (reference.get() != null) {
					reference.clear();
				}
			}
			engines.clear();
		}
		super.onDestroy();
	}
}
