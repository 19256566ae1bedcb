/*
 * Static helpers for an Android client: device and network identification, dp/px/sp conversion,
 * version and manifest lookups, zip extraction, bitmap capture, number and size formatting, local
 * database writes and a usage-report request. Many methods take a Context, switch to its
 * application context and return a fallback (null, "", -1 or false) when the context is null or a
 * system call fails. getNetType drives the connectivity helpers: it asks isNetworkAvailable first,
 * classifies the active network, and sends mobile subtypes to the 2G/3G helpers that inspect the
 * proxy and SIM operator; getNetTypeString and getLocalIpAddress build on its codes. log4Nsclick
 * combines several of these helpers to fill a report URL. resetImageSizeByAvailMemory writes image
 * limits into shared Config fields.
 */
package com.baidu.hao123sdk.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.baidu.android.common.util.CommonParam;
import com.baidu.hao123sdk.common.Config;
import com.baidu.hao123sdk.common.db.Shared;
import com.baidu.hao123sdk.common.db.SqliteHelper;
import com.baidu.hao123sdk.common.io.Http;
import com.baidu.hao123sdk.common.io.HttpCallback;

import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;

public class Utils {
	private static final String TAG = "Utils";
	/**
	 * MCC+MNC operator codes. getProvidersName tests the subscriber ID for these as prefixes,
	 * while the 2G/3G helpers compare getSimOperator() for exact equality.
	 */
	private static final String CHINA_MOBILE_46000 = "46000";// 中国移动
	private static final String CHINA_MOBILE_46002 = "46002";
	private static final String CHINA_MOBILE_46007 = "46007";
	private static final String CHINA_UNICOM_46001 = "46001";// 中国联通
	private static final String CHINA_TELECOM_46003 = "46003";// 中国电信
	/**
	 * Same numeric values as the TelephonyManager NETWORK_TYPE_ constants of these names;
	 * getNetType matches them against NetworkInfo.getSubtype().
	 */
	private static final int NETWORK_TYPE_EVDO_B = 12;
	private static final int NETWORK_TYPE_EHRPD = 14;
	private static final int NETWORK_TYPE_HSPAP = 15;
	private static final int NETWORK_TYPE_LTE = 13;

	//获取IMEI
	public static String getIMEI(Context context) {
		// Stays null when the context is null, the telephony service is missing, READ_PHONE_STATE
		// is not granted, or the call throws. The permission is checked up front, so the usual
		// path never reaches the SecurityException.
		String imei = null;
		if (context != null) {
			context = context.getApplicationContext();
			try {
				TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
				PackageManager pm = context.getPackageManager();
				//判断权限
				boolean permissionByPhoneState = (pm.checkPermission(
						android.Manifest.permission.READ_PHONE_STATE,
						context.getPackageName()) == PackageManager.PERMISSION_GRANTED);

				if (tel != null && permissionByPhoneState == true) {
					try {
						imei =  tel.getDeviceId();
					} catch(SecurityException e) {
						LogUtil.i("Utils", "Utils=getIMEI()=e="+e);
					}
				}
			} catch (RuntimeException e) {
			}
		}
		return imei;
	}

	/**
	 * Returns the available memory in bytes that it used. It returns 0 for a null context or a
	 * missing activity service, and in that case Config is left untouched.
	 */
	public static long resetImageSizeByAvailMemory(Context pContext) {
		long mSecSize = 0;
		if (pContext != null) {
			pContext = pContext.getApplicationContext();
			ActivityManager am = (ActivityManager) pContext.getSystemService(Context.ACTIVITY_SERVICE);
			if (am == null) {
				return mSecSize;
			}
			ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(memoryInfo);
			mSecSize = memoryInfo.availMem;
			// Picks the image limits at 64 MiB (67,108,864 bytes) free. For example, 100 MiB free
			// gives height 800, width 400 and icon 120, while 40 MiB gives 400, 200 and 60.
			if (mSecSize >= 64 * 1024 * 1024) {
				Config.IMAGE_MAX_HEIGHT_PX = 800;
				Config.IMAGE_MAX_WIDTH_PX = 400;
				Config.IMAGE_ICON_WIDTH_PX = 120;
			} else {
				Config.IMAGE_MAX_HEIGHT_PX = 400;
				Config.IMAGE_MAX_WIDTH_PX = 200;
				Config.IMAGE_ICON_WIDTH_PX = 60;
			}
			// Below 2 MiB free, image loading is switched off in Config. The flag only goes back
			// to false when a later call sees 2 MiB or more.
			if (mSecSize < 2 * 1024 * 1024) {
				Config.isStopLoadImage = true;
			} else {
				Config.isStopLoadImage = false;
			}
		}
		return mSecSize;
	}
//判断手机是否安装有t5
	public static String getT5isInstalled(Context context) {
		String T5isInstalled = null;
		if (context != null) {
			context = context.getApplicationContext();
			// Reads the stored flag as a string. It defaults to "false" when nothing was saved and
			// is null only for a null context.
			T5isInstalled = Shared.getInstance(context).getString("t5", Shared.SHARED_MODE_PRIVATE, "t5_last_loaded", "false");
		}
		return T5isInstalled;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(float dpValue) {
		// Adding 0.5 before the int cast rounds positive values to nearest. At density 1.5, 11 dp
		// is 16.5 px; plus 0.5 gives 17.0, which casts to 17.
		return (int) (dpValue * Config.DENSITY() + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(float pxValue) {
		// Same rounding in reverse: 17 px at density 1.5 is 11.33, and adding 0.5 then truncating
		// gives 11.
		return (int) (pxValue / Config.DENSITY() + 0.5f);
	}
	
	public static int px2sp(Context pContext, float pxValue) {
	    // scaledDensity includes the user's font-size setting, so results change with it, unlike
	    // dip2px. pContext must be non-null.
	    final float fontScale = pContext.getResources().getDisplayMetrics().scaledDensity;
	    return (int) (pxValue / fontScale + 0.5f);
	}
	  
	public static int sp2px(Context pContext, float spValue) {
	    final float fontScale = pContext.getResources().getDisplayMetrics().scaledDensity;
	    return (int) (spValue * fontScale + 0.5f);
	}
	

	/**
	 * Returns the manifest version name. Every failure path (null context, lookup error or empty
	 * name) ends with the value reset to "".
	 */
	public static String getVersionName(Context pContext) {
		String mVersionName = "";
		if (pContext != null) {
			pContext = pContext.getApplicationContext();
			try {
				PackageInfo info = pContext.getPackageManager().getPackageInfo(
						pContext.getPackageName(), 0);
				mVersionName = String.format("%s", info.versionName);
				if (!TextUtils.isEmpty(mVersionName))
					return mVersionName;
			} catch (PackageManager.NameNotFoundException e) {
				LogUtil.e(TAG, e.toString()); 
			} catch (java.lang.ExceptionInInitializerError e) {
				LogUtil.e(TAG, "=getVersionName()=" + e.toString()); 
			} catch (RuntimeException e) {
				LogUtil.e(TAG, "=getVersionName()=" + e.toString()); 
			}
			mVersionName = "";
		}
		return mVersionName;
	}

	/**
	 * Returns -1 for a null context or when the package cannot be found.
	 */
	public static int getVersionCode(Context pContext) {
		int mVersionCode = -1;
		if (pContext != null) {
			pContext = pContext.getApplicationContext();
			try {
				PackageInfo info = pContext.getPackageManager().getPackageInfo(
						pContext.getPackageName(), 0);
				mVersionCode = info.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				LogUtil.e(TAG, e.toString());
			}
		}
		return mVersionCode;
	}

	/**
	 * Ignores its context and always returns the same fixed channel string; getTnConfig uses it as
	 * the default.
	 */
	public static String gerCurrentTnConfig(Context context) {
		String channel = "";
		channel = "1006467b";
		return channel;
	}

	public static String getTnConfig(Context context) {
		String tnConfig = "";
		if (context != null) {
			context = context.getApplicationContext();
			// Reads the saved channel. If it is empty, the fixed default is written back, so later
			// calls read it from storage.
			tnConfig = Shared.getInstance(context).getString("pref_tn_config_name", 1, "pref_tn_config_value", "");
			if (TextUtils.isEmpty(tnConfig)) {
				tnConfig = gerCurrentTnConfig(context);
				Shared.getInstance(context).putString("pref_tn_config_name", 2, "pref_tn_config_value", tnConfig);
			}
		}
		return tnConfig;

	}

	/**
	 * Returns a string resource id for the operator matched by the subscriber ID's prefix. It
	 * returns -1 when there is no ID, reading it is denied, or no prefix matches.
	 */
	public static int getProvidersName(Context pContext) {
		int providers = -1;
		if (pContext != null) {
			pContext = pContext.getApplicationContext();
			String IMSI = "";
			try {
				TelephonyManager telManager = (TelephonyManager) pContext
						.getSystemService(Context.TELEPHONY_SERVICE);
				IMSI = telManager.getSubscriberId();
			} catch (SecurityException e) {
				
			}
			if (TextUtils.isEmpty(IMSI)) {
				return providers;
			} else if (IMSI.startsWith(CHINA_MOBILE_46000)
					|| IMSI.startsWith(CHINA_MOBILE_46002)) {
				// 中国移动
				providers = ResourceUtils.getStringID(pContext, "china_mobile");
			} else if (IMSI.startsWith(CHINA_UNICOM_46001)) {
				// 中国联通
				providers = ResourceUtils.getStringID(pContext, "china_unicom");
			} else if (IMSI.startsWith(CHINA_TELECOM_46003)) {
				// 中国电信
				providers = ResourceUtils.getStringID(pContext, "china_telecom");
			}
		}
		return providers;
	}

	/**
	 * Emits bytes from lowest to highest, matching how WifiInfo packs the address: 0x0100A8C0
	 * gives 192.168.0.1.
	 */
	private static String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}

	public static String getLocalIpAddress(Context context) {
		String ip = "";
		if (context != null) {
			context = context.getApplicationContext();
			// On Wi-Fi (code 1) the address comes from WifiManager. Otherwise the first
			// non-loopback address of any interface is returned, which may be IPv6. An empty
			// string means no context, no address or a socket error.
			if (Utils.getNetType(context) == 1) {
				WifiManager wifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				int ipAddress = wifiInfo.getIpAddress();
				ip = intToIp(ipAddress);
			} else {
				try {
					Enumeration<NetworkInterface> en = NetworkInterface
							.getNetworkInterfaces();
					while (en.hasMoreElements()) {
						NetworkInterface nif = en.nextElement();
						Enumeration<InetAddress> inet = nif.getInetAddresses();
						while (inet.hasMoreElements()) {
							InetAddress ip1 = inet.nextElement();
							if (!ip1.isLoopbackAddress()) {
								return ip1.getHostAddress().toString();
							}
						}
					}
				} catch (SocketException ex) {
					LogUtil.e("WifiPreference IpAddress", ex.toString());
				}
			}
		}
		return ip;
	}

	public static String getNetTypeString(Context context) {
		// Stays the literal string "null" for a null context and for code -1, which covers
		// disconnection and mobile subtypes getNetType does not list. Codes 2 and 3 both report
		// "3g", and 4 and 5 report "2g".
		String netType = "null";
		if (context != null) {
			switch (Utils.getNetType(context.getApplicationContext())) {
			case 1:
				netType = "wifi";
				break;
			case 2:
				netType = "3g";
				break;
			case 3:
				netType = "3g";
				break;
			case 4:
				netType = "2g";
				break;
			case 5:
				netType = "2g";
				break;
			}
		}
		return netType;
	}

	/**
	 * -1 断网 1:WIFI 2:联通3G 3:3G 4:联通2G 5:2G
	 */
	public static int getNetType(Context pContext) {
		int netType = -1;
		if (pContext != null) {
			pContext = pContext.getApplicationContext();
			// Returns -1 unless some network is connected and the active one is available. Wi-Fi
			// gives 1, and mobile is split by subtype; LTE and HSPA+ are counted in the 3G group.
			if (isNetworkAvailable(pContext)) {
				ConnectivityManager connectivityManager = (ConnectivityManager) pContext
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo wifiNetInfo = connectivityManager.getActiveNetworkInfo();
				if ((wifiNetInfo != null) && (wifiNetInfo.isAvailable() == true)) {
					int localNetType = wifiNetInfo.getType();
					if (localNetType == ConnectivityManager.TYPE_WIFI) {
						netType = 1;
					} else if (localNetType == ConnectivityManager.TYPE_MOBILE) {

						int localNetSubType = wifiNetInfo.getSubtype();

						// The default proxy host and port are passed on. Without a proxy, the
						// helpers return the plain 3G code (3) or 2G code (5).
						String proxyHost = android.net.Proxy.getDefaultHost();
						int port = android.net.Proxy.getDefaultPort();
						switch (localNetSubType) {
						case TelephonyManager.NETWORK_TYPE_UMTS:
						case TelephonyManager.NETWORK_TYPE_HSDPA:
						case NETWORK_TYPE_HSPAP:
						case NETWORK_TYPE_LTE:
						case NETWORK_TYPE_EHRPD:
						case NETWORK_TYPE_EVDO_B:
						case TelephonyManager.NETWORK_TYPE_HSUPA:
						case TelephonyManager.NETWORK_TYPE_HSPA:
						case TelephonyManager.NETWORK_TYPE_EVDO_0:
						case TelephonyManager.NETWORK_TYPE_EVDO_A:
							netType = get3GApnConfig(proxyHost, port, pContext);
							break;
						case TelephonyManager.NETWORK_TYPE_GPRS:
						case TelephonyManager.NETWORK_TYPE_EDGE:
						case TelephonyManager.NETWORK_TYPE_1xRTT:
						case TelephonyManager.NETWORK_TYPE_CDMA:
							netType = get2GApnConfig(proxyHost, port, pContext);
							break;
						}
					}
				}
			}
		}
		return netType;
	}

	// 返回2G联通或电信接入模式
	private static int get2GApnConfig(String proxyHost, int port, Context pContext) {

		// Only a set proxy plus a SIM operator of exactly 46001 yields 4. Every other case yields
		// 5, including no proxy, no operator or an unlisted operator.
		int netType = 5;
		if (pContext != null) {
			pContext = pContext.getApplicationContext();
			if (proxyHost == null || proxyHost.equals("") || port == -1) {
				return netType;
			}

			String sIMSI = "";
			try {
				TelephonyManager telManager = (TelephonyManager) pContext
						.getSystemService(Context.TELEPHONY_SERVICE);
				sIMSI = telManager.getSimOperator();
			} catch (SecurityException e) {
				
			}
			if (sIMSI == null || sIMSI.equals("")) {
				return 5;
			} else if (sIMSI.equals(CHINA_MOBILE_46000)
					|| sIMSI.equals(CHINA_MOBILE_46002)
					|| sIMSI.equals(CHINA_MOBILE_46007)) {
				// 中国移动
				netType = 5;
			} else if (sIMSI.equals(CHINA_UNICOM_46001)) {
				// 中国联通
				netType = 4;
			} else if (sIMSI.equals(CHINA_TELECOM_46003)) {
				// 中国电信
				netType = 5;
			}
		}
		return netType;
	}

	// 返回3G联通或电信接入模式
	private static int get3GApnConfig(String proxyHost, int port, Context pContext) {
		// Mirror of get2GApnConfig for the 3G group: 2 for a proxied connection with operator
		// 46001, otherwise 3.
		int netType = 3;
		if (pContext != null) {
			pContext = pContext.getApplicationContext();
			if (proxyHost == null || proxyHost.equals("") || port == -1) {
				return netType;
			}

			String sIMSI = "";
			try {
				TelephonyManager telManager = (TelephonyManager) pContext
						.getSystemService(Context.TELEPHONY_SERVICE);
				sIMSI = telManager.getSimOperator();
			} catch (SecurityException e) {
				
			}
			if (sIMSI == null || sIMSI.equals("")) {
				return 3;
			} else if (sIMSI.equals(CHINA_MOBILE_46000)
					|| sIMSI.equals(CHINA_MOBILE_46002)
					|| sIMSI.equals(CHINA_MOBILE_46007)) {
				// 中国移动
				netType = 3;
			} else if (sIMSI.equals(CHINA_UNICOM_46001)) {
				// 中国联通
				netType = 2;
			} else if (sIMSI.equals(CHINA_TELECOM_46003)) {
				// 中国电信
				netType = 3;
			}
		}
		return netType;
	}

	/**
	 * Returns 0 on success, -2 when the zip file is missing, and -1 when any exception occurs;
	 * files already written by then stay. outPathString is concatenated directly with entry names,
	 * so it needs a trailing separator. Without one, "/out" plus "a.txt" resolves to "/outa.txt",
	 * which fails the inside check and is skipped.
	 */
	public static int upZipFile(String zipFileString, String outPathString) {
		int state = -1;// 敲定是否成功

		File bookPath = new File(outPathString);
		if (!bookPath.exists()) {
			bookPath.mkdirs();
		}

		File zipFile = new File(zipFileString);
		if (!zipFile.exists()) {
			LogUtil.d("hao123","解压缩:"+ zipFileString);
			return -2;
		}

		try {
			java.util.zip.ZipFile zipp = new java.util.zip.ZipFile(zipFile);
			java.util.Enumeration<?> e = zipp.entries();
			ZipEntry zipEntry = null;
			int len = 0;
			byte[] buffer = new byte[1024];
			while (e.hasMoreElements()) {
				zipEntry = (ZipEntry) e.nextElement();
				if (zipEntry.isDirectory()) {
					String str = outPathString + zipEntry.getName();
					File path = new File(str);
					// Directory entries are created one level at a time with mkdir, and only when
					// they resolve inside the output folder.
					if (isInsideDir(outPathString, path)) {
						path.mkdir();
					}
					continue;
				}

				// Each file entry is checked before getRealFileName runs, because that method
				// creates parent folders as a side effect. The path it actually built is then
				// checked again.
				if (!isInsideDir(outPathString, new File(outPathString + zipEntry.getName()))) {
					continue;
				}
				File strFile = getRealFileName(outPathString,zipEntry.getName());
				if (!isInsideDir(outPathString, strFile)) {
					continue;
				}
				OutputStream out = new BufferedOutputStream(new FileOutputStream(strFile));
				InputStream ins = zipp.getInputStream(zipEntry);
				InputStream in = new BufferedInputStream(ins);
				// Copies in 1 KB chunks through one shared buffer.
				while ((len = in.read(buffer, 0, buffer.length)) != -1) {
					out.write(buffer, 0, len);
				}
				in.close();
				out.close();
			}
			zipp.close();
			state = 0;
		} catch (Exception e) {
		}
		LogUtil.d("hao123","解压缩:"+ zipFileString);
		return state;
	}

	/**
	 * Both paths are canonicalized, so "..", "." and symlinks are resolved before comparing. The
	 * added separator stops a sibling with a common prefix from passing: base "/data/out" becomes
	 * "/data/out/", so "/data/outside/x" is rejected.
	 */
	private static boolean isInsideDir(String baseDir, File file) throws IOException {
		String base = new File(baseDir).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Splits the entry name on "/" and rebuilds it under baseDir, creating missing parent folders.
	 * For example, "a/b/c.txt" under "/out/" creates "/out/a/b" and returns "/out/a/b/c.txt". A
	 * name without "/" is simply baseDir plus the name.
	 */
	private static File getRealFileName(String baseDir, String absFileName) {
		String[] dirs = absFileName.split("/");
		File ret = new File(baseDir + absFileName);
		
		if ( dirs.length >1 ){
			ret = new File(baseDir);
			for (int i = 0; i < dirs.length - 1; i++) {
				ret = new File(ret, dirs[i]);
			}
			LogUtil.d("upZipFile", "1ret = "+ret);
			if ( !ret.exists() ){
				ret.mkdirs();
			}
			ret = new File(ret, dirs[dirs.length - 1]);
			LogUtil.d("upZipFile", "2ret = "+ret);
		}
		return ret;
	}

	/**
	 * Lays the decor view out at full screen size so its drawing cache covers the window, then
	 * crops off the rows above the visible frame's top. The height is clamped to the cache first:
	 * a 1920-row cache with top 72 gives 1848 rows starting at y=72.
	 */
	public static Bitmap takeScreenShot(Activity activity) {
		View view = activity.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.layout(0, 0, Config.SCREEN_WIDTH(activity), Config.SCREEN_HEIGHT(activity));

		Bitmap srcBmp = view.getDrawingCache();
		Rect rect = new Rect();
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(rect);
		int topMargin = rect.top;
		LogUtil.i("takeScreenShot", topMargin + "");

		int screenWidth = Config.SCREEN_WIDTH(activity);
		int screenHeight = Config.SCREEN_HEIGHT(activity);

		//高度不超过绘图缓存的高度
		if (screenHeight > srcBmp.getHeight()) {
			screenHeight = srcBmp.getHeight();
		} 
		screenHeight = screenHeight - topMargin;
		Bitmap dstBmp = Bitmap.createBitmap(srcBmp, 0, topMargin, screenWidth, screenHeight);
		view.destroyDrawingCache();
		return dstBmp;
	}

	/**
	 * Returns a copy of the view's drawing cache rendered on background color 0, or null when no
	 * cache could be built.
	 */
	public static Bitmap view2Bitmap(View v) {
		// Clear the focus, pressed, and selection states. This operation is
		// required to remove the
		// background colors of the selected items in the view.
		v.clearFocus();
		v.setPressed(false);

		// WillNotCacheDrawing is set in View.java to indicate that the view's
		// drawing cache functionality
		// is not used.
		// The setWillNotCacheDrawing(false) will also cause a valid drawing
		// cache.
		final boolean willNotCache = v.willNotCacheDrawing();
		v.setWillNotCacheDrawing(false);

		// Save the current background color of the view's drawing cache.
		final int color = v.getDrawingCacheBackgroundColor();

		// Set the background color that will be used in generating a Bitmap
		// from
		// the view's drawing cache.
		v.setDrawingCacheBackgroundColor(0);

		// Drop a cache that was built with another background color.
		if (color != 0) {
			v.destroyDrawingCache();
		}

		v.buildDrawingCache();
		// Create a Bitmap copy of the view's drawing cache.
		final Bitmap b = v.getDrawingCache();

		if (b == null) {
			return null;
		} else {
			// The copy is taken before the cache is destroyed, so the returned bitmap outlives it.
			// The saved cache flag and background color are then put back.
			Bitmap result = Bitmap.createBitmap(b);
			// Restore the view's original background color after the Bitmap has
			// been created.
			v.destroyDrawingCache();
			v.setWillNotCacheDrawing(willNotCache);
			v.setDrawingCacheBackgroundColor(color);
			return result;
		}
	}

	public static boolean checkSDCard() {
		// True only when the external storage state is exactly MEDIA_MOUNTED, so a read-only mount
		// counts as unavailable.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Uses the app files folder when external storage is not mounted, otherwise a down/apk/ folder
	 * under the external base, creating it if needed. Returns null for a null context or when
	 * creating the folder throws SecurityException.
	 */
	public static String getDownCachePath(Context pContext) {
		String downPath = null;
		if (pContext != null) {
			pContext = pContext.getApplicationContext();
			if (!Utils.checkSDCard()) {
				downPath = Config.BASE_FOLDER_FILES();
			} else {
				downPath = Config.BASE_FOLDER_SDCARD() + "down/apk/";
			}
			try {
				File file = new File(downPath);
				if (!file.exists()) {
					file.mkdirs();
				}
			} catch (java.lang.SecurityException securityException) {
				LogUtil.e(TAG,securityException.toString());
				return null;
			}
		}
		return downPath;
	}

	public static String getMimeType(String filePath) {
		String type = null;
		File file = new File(filePath);
		if (file.exists()) {
			// 获取文件的扩展名
			String extension = file.getName().substring(
					file.getName().lastIndexOf(".") + 1).toLowerCase();
			if (extension.equals("m4a") || extension.equals("mp3")
					|| extension.equals("mid") || extension.equals("xmf")
					|| extension.equals("aac") || extension.equals("ogg")
					|| extension.equals("wav")) {
				type = "audio/*";
			} else if (extension.equals("3gp") || extension.equals("mp4")
					|| extension.equals("avi") || extension.equals("flv")) {
				type = "video/*";
			} else if (extension.equals("jpg") || extension.equals("gif")
					|| extension.equals("ico") || extension.equals("png")
					|| extension.equals("jpeg") || extension.equals("bmp")) {
				type = "image/*";
			} else if (extension.equals("txt") || extension.equals("csv")) {
				type = "text/*";
			} else if (extension.equals("pdf")) {
				type = "application/pdf";
			} else if (extension.equals("pptx") || extension.equals("ppt")) {
				type = "application/vnd.ms-powerpoint";
			} else if (extension.equals("docx") || extension.equals("doc")) {
				type = "application/msword";
			} else if (extension.equals("xlsx") || extension.equals("xls")) {
				type = "application/vnd.ms-excel";
			} else if (extension.equals("apk")) {
				type = "application/vnd.android.package-archive";
			}

		}
		return type;
	}

	public static String transactSQLInjection(String str) {

		// Any line containing a quote, a semicolon or "--" is matched whole by the surrounding .*
		// and replaced with nothing, so "name'x" becomes "". Because . stops at line breaks, the
		// other lines of a multi-line string survive. str must be non-null.
		return str.replaceAll(".*([';]+|(--)+).*", "");
	}

	public static void StatOnEvent(Context pContext, String pEventId) {
		if (pContext != null) {
			pContext = pContext.getApplicationContext();
			// Forwards the event id with a fixed true flag; nothing is sent for a null context.
			KPI.sendLog(pContext, pEventId, true);
		}
	}

	// 字符串逆序排列
	public static String reverseSort(String str) {
		// Builds the reversed string one char at a time, so "abc" gives "cba". str must be
		// non-null.
		String s = "";
		for (int i = str.length() - 1; i > -1; i--) {

			s += str.charAt(i) + "";
		}
		return s;
	}

	/**
	 * is Network Available
	 */
	public static boolean isNetworkAvailable(Context pContext) {
		// Returns true as soon as any network, not only the active one, reports CONNECTED. A
		// failing getAllNetworkInfo or a per-entry NoSuchFieldError is swallowed and counts as not
		// connected.
		if (pContext != null) {
			pContext = pContext.getApplicationContext();
	        ConnectivityManager connectivity =
	                (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	        if (connectivity != null) {
	            NetworkInfo[] info = null;
	            try {
	                info = connectivity.getAllNetworkInfo();
	            } catch (Exception e) {
	                LogUtil.i(Utils.TAG, "Utils=isNetworkAvailable()=e="+e);
	            }
	            if (info != null) {
	                for (int i = 0; i < info.length; i++) {
	                    try {
	                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
	                            return true;
	                        }
	                    } catch (NoSuchFieldError e) {
	                    }
	                }
	            }
	        }
	    }
		return false;
	}

	public static String getMd5(String value, String alg) {
		String r = null;
		try {
			// alg selects any MessageDigest algorithm, and an empty alg means MD5. The result is
			// null for an empty value or an unknown algorithm. The text is encoded with the
			// platform default charset.
			MessageDigest algorithm = MessageDigest.getInstance(TextUtils.isEmpty(alg) ? "MD5" : alg);
			if (!TextUtils.isEmpty(value) && algorithm != null) {
				algorithm.update(value.getBytes());
				byte[] messageDigest = algorithm.digest();
				if (messageDigest != null) {
					StringBuilder hexString = new StringBuilder();
					for (byte v : messageDigest) {
						// Each byte becomes two lowercase hex digits, high nibble first: 0x0A
						// gives "0a" and 0xF3 gives "f3". A 16-byte MD5 digest therefore yields 32
						// characters.
						hexString.append(Integer.toHexString(((v & 0xf0) >> 4) & 0x0f)).append(Integer.toHexString(v & 0x0f));
					}
					// 转换成16进制的字符串表示形式
					r = hexString.toString();
				}
			}
		} catch (NoSuchAlgorithmException ex) {
		}
		return r;
	}

	/**
	 * True only when the download cache folder exists and fileName under it is a regular file.
	 * getDownCachePath may create that folder as a side effect.
	 */
	public static boolean checkFileExist(Context pContext, String fileName) {
		boolean isExist = false;
		if (pContext != null) {
			pContext = pContext.getApplicationContext();
			String path = Utils.getDownCachePath(pContext);
			if (path != null) {
				path += File.separator;
				try {
					File file = new File(path);
					if (file.exists() && file.isDirectory()) {
						file = new File(path + fileName);
						if (file.exists() && file.isFile()) {
							isExist = true;
						}
					}
				} catch (java.lang.SecurityException securityException) {
					LogUtil.e(TAG, securityException.toString());
				}
			}
		}
		return isExist;
	}

	// 获得应用中的meta元素值
	public static String getApplicationMetaData(Context pContext, String pKey) {
		// Null when the key is absent, the manifest has no meta-data, the value is not a string,
		// or the package lookup fails.
		String value = null;
		if (pContext != null) {
			pContext = pContext.getApplicationContext();
			try {
				ApplicationInfo appInfo = pContext.getPackageManager()
						.getApplicationInfo(pContext.getPackageName(),
								PackageManager.GET_META_DATA);
				if (appInfo.metaData != null) {
					value = appInfo.metaData.getString(pKey);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	/**
	 * Get the value of the meta-data "BaiduMobAd_CHANNEL".
	 */
	public static String getMetaDataValue(Context pContext) {
		// Unlike getApplicationMetaData, this throws RuntimeException when the package lookup
		// fails or the channel value is absent or empty. It returns null only for a null context.
		String accountType = null;
		if (pContext != null) {
			pContext = pContext.getApplicationContext();
			PackageManager pm = pContext.getPackageManager();

			try {
				ApplicationInfo ai = pm.getApplicationInfo(
						pContext.getPackageName(), PackageManager.GET_META_DATA);
				if (ai != null && ai.metaData != null) {
					accountType = ai.metaData.getString("BaiduMobAd_CHANNEL");
				}
			} catch (PackageManager.NameNotFoundException e) {
				throw new RuntimeException(
						"Could not read the name in the manifest file.", e);
			}
			if (TextUtils.isEmpty(accountType)) {
				throw new RuntimeException(
						"The name 'BaiduMobAd_CHANNEL' is not defined in the manifest file's meta data.");
			}
		}
		return accountType;
	}

	public static void setPermissions(String file, int mode) {
		try {
			// 获取权限
			String command = "chmod " + mode + " " + file;
			Runtime.getRuntime().exec(command);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Check if system has enough space to save data size 判断是否有空余大小进行存储
	 * isSdcard true 判断sdcard分区空间 false 判断基础内存即data分区空间
	 */
	@SuppressWarnings("deprecation")
	public static boolean haveSpace(long size, boolean isSdcard) {
		long blockSize = 0;
		long blockCount = 0;
		long availorStat = 0;

		if (isSdcard) {
			// 获得对SD存储区域文件的目录路径
			File extraMem = Environment.getExternalStorageDirectory();
			// 获得对路径的点
			StatFs statFs = new StatFs(extraMem.getPath());
			// 获得文件系统种每个在使用和没有使用的块的大小
			blockSize = statFs.getBlockSize();

			// 获得文件系统中块的总数
			blockCount = statFs.getBlockCount();

			// 获得能被应用程序使用的块的数目
			availorStat = statFs.getAvailableBlocks();
		} else {
			// 获得对数据区域文件的目录路径
			File basicMem = Environment.getDataDirectory();
			// 获得对路径的点
			StatFs statFs = new StatFs(basicMem.getPath());
			// 获得文件系统中每个在使用和没有使用的块的大小 以Byte为单位
			blockSize = statFs.getBlockSize();

			// 获得文件系统中块的总数
			blockCount = statFs.getBlockCount();

			// 获得能被应用程序使用的块的数目
			availorStat = statFs.getAvailableBlocks();
		}

		LogUtil.d(TAG, "剩余空间:" + availorStat * blockSize / (1024) + "KB");
		return availorStat * blockSize > size ? true : false;
	}


	public static int getAndroidSDKVersion() {
	     int version = 0;
	     try {
	          // Parses the string form of the API level; returns 0 if it is not a number.
	          version = Integer.valueOf(android.os.Build.VERSION.SDK);
	     } catch (NumberFormatException e) {
	        LogUtil.e(TAG, e.toString());
	     }
	     return version;
	}

	public static String FormetDownCount(long countint) {

		DecimalFormat df = new DecimalFormat("0.##");

		String count = "";

		// Below 10,000 the count is shown as is. Below 100,000,000 it is divided by 10,000, shown
		// with at most two decimals and the 万 suffix; above that it is divided by 100,000,000 with
		// 亿. For example, 123456 gives "12.35万" and 10000 gives "1万".
		if (countint < 10000) {
			count = countint + "";
		} else if (countint < 100000000) {

			count = df.format(countint / 10000.0) + "万";
		} else if (countint >= 100000000) {
			count = df.format(countint / 100000000.0) + "亿";
		}

		return count;
	}

	/**
	 * 根据文件大小 显示效果
	 */
	public static String FormetFileSize(long fileS) {
		// Always shows two decimals, with 1024-based steps: 500 gives "500.00B", 1536 gives
		// "1.50K" and 1073741824 gives "1.00G".
		DecimalFormat dataformat = new DecimalFormat("0.00");

		String fileSizeString = "";
		if (fileS < 1024) {
			fileSizeString = dataformat.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			fileSizeString = dataformat.format((double) fileS / 1024) + "K";
		} else if (fileS < 1073741824) {
			fileSizeString = dataformat.format((double) fileS / 1048576) + "M";
		} else {
			fileSizeString = dataformat.format((double) fileS / 1073741824)
					+ "G";
		}
		return fileSizeString;
	}

	/**
	 * 新客户端打点上报
	 */
	public static void log4Nsclick(Context pContext, String pPage) {

		try {
			if (pContext != null) {
				pContext = pContext.getApplicationContext();
				// 灌渠道号
				SqliteHelper.getInstance(pContext);
				String channel = Utils.getTnConfig(pContext);
				// Placeholders in the template are filled by plain text replacement. An empty
				// stored channel falls back to a fixed value.
				String url = Config.SERVER_ADDRESS() + "v.gif?pid=681&carrier={carrier}&wifiOr3G={wifior3g}&brand={brand}&appversion={appversion}&appversionname={appversionname}&time={time}&model={model}&system=Android&systemVersion={systemVersion}&resolution={resolution}&channel={channel}&IMEI={imei}&page={page}&label=1&t5={t5}&cuid={cuid}";
				url = url.replace("{channel}", TextUtils.isEmpty(channel) ? "1001208a"
						: channel);

				String page = "";
				String cuid = Shared.getInstance(pContext).getString("cuid", null);
				String identif = pPage;
				identif = TextUtils.isEmpty(identif) ? "visit" : identif;
				// The first call without a stored cuid fetches one, saves it and reports the page
				// as "firstvisit". Later calls report pPage, or "visit" when pPage is empty.
				if (cuid == null) {
					cuid = CommonParam.getCUID(pContext);
					Shared.getInstance(pContext).putString("cuid", cuid);
					page = url.replace("{page}", "firstvisit");
				} else {
					page = url.replace("{page}", identif);
				}
				url = page.replace("{cuid}", cuid).replace("{brand}", Build.BRAND)
						.replace("{model}", Build.MODEL)
						.replace("{systemVersion}", Build.VERSION.RELEASE)
						.replace("{resolution}", Config.SCREEN_HEIGHT(pContext) + "*" + Config.SCREEN_WIDTH(pContext))
						.replace("{imei}", Config.IMEI()).replace("{t5}", Config.T5isInstalled());

				// A resource id from getProvidersName is turned into the carrier name text; -1
				// reports "nosim".
				url = getProvidersName(pContext) != -1 ?
						url.replace("{carrier}", pContext.getString(getProvidersName(pContext))) : url.replace("{carrier}", "nosim");

				url = url.replace("{appversion}", Config.VERSION_CODE() + "")
						.replace("{appversionname}", Utils.getVersionName(pContext))
						.replace("{wifior3g}", Utils.getNetTypeString(pContext))
						.replace("{time}",new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss").format(new Date()))
						.replace("{ip}", Utils.getLocalIpAddress(pContext));

				// The request is fire-and-forget, since both callbacks are empty. If any
				// replacement value above is null, replace throws NullPointerException, the outer
				// catch logs it, and nothing is sent.
				Http mHttp = new Http(pContext);
				mHttp.post(url, null, new HttpCallback() {
					@Override
					public void onload(JSONObject response) {
					}
					@Override
					public void onFailed(String status) {
						
					}
				});
			}

		} catch (java.lang.NullPointerException e) {
			LogUtil.e("Utils", e.toString());
		}
	}

	public static String getCurProcessName(Context pContext) {
		try{
			// Fallback name, kept when the context is null, no running process has this pid, or an
			// IndexOutOfBoundsException occurs.
			String processName = "com.baidu.hao123";
			if (pContext != null) {
				pContext = pContext.getApplicationContext();
				int pid = android.os.Process.myPid();
				ActivityManager mActivityManager = (ActivityManager) pContext
						.getSystemService(Context.ACTIVITY_SERVICE);
				for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
						.getRunningAppProcesses()) {
					if (appProcess.pid == pid) {
						processName = appProcess.processName;
						break;
					}
				}
			}
			return processName;
		}catch(IndexOutOfBoundsException e){
			return "com.baidu.hao123";
		}
	}

	// 代表启动app节点
	public static void saveLaunchCount(Context pContext, String apkPackageName, boolean ishas) {
		if (pContext != null) {

			// ishas true inserts a row for the package name; false deletes every row with that
			// name.
			SqliteHelper sqldb = SqliteHelper.getInstance(pContext.getApplicationContext());

			sqldb.beginTransaction();
			try {
				// 转义单引号,避免拼接SQL被注入
				String escapedName = apkPackageName != null ? apkPackageName.replace("'", "''") : null;
				String sql = "";
				if (ishas) {
					sql = "insert into view_most_launch(apk_name) values('"
							+ escapedName + "')";
				} else {
					sql = "delete from view_most_launch where apk_name='"
							+ escapedName + "'";
				}
				sqldb.execSQL(sql);
				// Marked successful only after execSQL returns, so on an SQLiteException the
				// transaction ends unmarked.
				sqldb.setTransactionSuccessful();

			} catch (SQLiteException e) {
				LogUtil.e("Utils",
						"更新到【最常】和【最近】打开:" + e.toString());
			}
			sqldb.endTransaction();
		}
	}
	/**
	 * URL解码
	 */
	public static String decodeUrl(String url) {
		// The single-argument decode uses the platform default charset and turns '+' into a space.
		url = URLDecoder.decode(url);
		return url;
	}
	
	/**
	 * URL编码
	 */
	public static String encodeUrl(String url) {
		try {
			// Encodes as UTF-8 form data, so spaces become "+". The input is returned unchanged if
			// encoding throws.
			url = URLEncoder.encode(url, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		return url;
	}
	/**
	 * 屏幕是否点亮
	 */
	public static boolean isScreenOn(Context pContext) {
		if (pContext != null) {
			pContext = pContext.getApplicationContext();
			PowerManager powerManager = (PowerManager) pContext
					.getSystemService(Context.POWER_SERVICE);
			// Returns the power manager's screen state; false is returned only for a null context.
			boolean isScreenOn = powerManager.isScreenOn();
			return isScreenOn;
		} else {
			return false;
		}
	}
	/**
	 * 是否处于锁屏模式
	 */
	public static boolean isScreenLocked(Context pContext) {
		if (pContext != null) {
			pContext = pContext.getApplicationContext();
			KeyguardManager mKeyguardManager = (KeyguardManager) pContext
					.getSystemService(Context.KEYGUARD_SERVICE);
			// Reports whether the keyguard currently restricts input; false for a null context.
			return mKeyguardManager.inKeyguardRestrictedInputMode();
		} else {
			return false;
		}
	}
	/**
	 * 验证是否是网址
	 */
	public static boolean isURL(String web) {
		String regex = "((http://)?([a-z]+[.])|(www.))\\w+[.]([a-z]{2,4})?[[.]([a-z]{2,4})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z]{2,4}+|/?)"; 
		Pattern pattern = Pattern.compile(regex);
		if (pattern.matcher(web).find())
			return true;
		return false;
	}

	
	public static int getNavigationHeight(Context pContext) {
		// pContext must be an Activity. The result is the full display height: API 14 to 16 uses
		// getRawHeight and API 17 and later uses getRealSize, both by reflection. Before API 14,
		// or if reflection fails, it stays the metrics height, which may exclude the navigation
		// bar.
		Display display = ((Activity) pContext).getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		int navigationHeight = metrics.heightPixels;

		if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
			try {
				Method mt = Display.class.getMethod("getRawHeight");
				navigationHeight = (Integer) mt.invoke(display);
			} catch (Exception e) {
			}
		} else if (Build.VERSION.SDK_INT >= 17) {
			try {
				Point point = new Point();
				Method mt = Display.class.getMethod("getRealSize",Point.class);
				mt.invoke(display, point);
				navigationHeight = point.y;
			} catch (Exception e) {
			}
		}
		return navigationHeight;
	}
	
	/**
	 * True only when pName is found (GET_UNINSTALLED_PACKAGES also finds packages removed with
	 * their data kept) and its versionCode is below version. A missing package is logged and gives
	 * false.
	 */
	public static boolean checkAPP(Context pContext,String pName,int version) {
		boolean isDownloadWork = false;
		if (!TextUtils.isEmpty(pName)) {
			PackageInfo packageInfo;
			try {
				packageInfo = pContext.getPackageManager().getPackageInfo(pName,PackageManager.GET_UNINSTALLED_PACKAGES);
				if (packageInfo != null && packageInfo.versionCode < version) {
					isDownloadWork = true;
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return isDownloadWork;
	}
	
	public static String getStandardAppName(String appName) {
	    String newAppName = "";
	    for (int i = 0; i < appName.length(); i++) {
	      // Drops every char in the Latin-1 Supplement block (U+0080 to U+00FF), such as no-break
	      // spaces and accented letters, so "Café" becomes "Caf".
	      if (!Character.UnicodeBlock.of(appName.charAt(i)).toString()
	          .equals("LATIN_1_SUPPLEMENT")) {
	        newAppName = newAppName + appName.charAt(i);
	      }
	    }
	    return newAppName;
	  }
	
	  public static String getSystemProperty(String paramString) {
		    String str = null;
		    BufferedReader localBufferedReader = null;
		    try {
		      // Runs getprop and returns its first output line. The result is null if the process
		      // prints no line or an IOException occurs, and the finally block closes the reader
		      // either way.
		      localBufferedReader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("getprop " + paramString).getInputStream()), 1024);
		      str = localBufferedReader.readLine();
		      localBufferedReader.close();
		      return str;
		    } catch (IOException localIOException) {
		      localIOException.printStackTrace();
		      str = null;

		      if (localBufferedReader != null) {
		        try {
		          localBufferedReader.close();
		        } catch (IOException localIOException2) {
		          localIOException2.printStackTrace();
		        }
		      }
		    } finally {
				if (localBufferedReader != null) { 
					try { 
						localBufferedReader.close();
					} catch (IOException e) { 
						e.printStackTrace();
					} 
				}
			}
		    return str;
		  }

}
