/*
 * At process start, works out which carrier, billing SDK and distribution channel this build
 * targets, using the SIM's subscriber ID and the app's manifest meta-data, and publishes the
 * results through static fields and getters. onCreate runs the checks in a fixed order: checkSIM
 * sets the carrier from the subscriber ID prefix, then checkBaseSDK may replace it from BASE_SDK
 * meta-data, so the manifest setting wins over detection. Each check catches its own lookup
 * failures and falls back to a default, so a missing key does not stop startup. Getters called
 * before onCreate return the initial values.
 */
package pl.draletec.pottery;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.telephony.TelephonyManager;
import android.util.Log;

public class GameSdkApplication extends Application {
	/**
	 * Const carrier code, set first by checkSIM and then possibly replaced by checkBaseSDK.
	 */
	private static int mSimOperatorId = Const.ChinaNull;
	private static String mSimOperatorName = "ChinaNull";
	/**
	 * Stays -1 unless checkExtSDK finds one of its known names in EXT_SDK.
	 */
	private static int mExtSDKId = -1;
	/**
	 * Const channel code derived from the EGAME_CHANNEL number in checkExtSDKChannel; stays -1
	 * when no number matches.
	 */
	public static int ChannelId = -1;
	private static String mExtSDKName = "";
	private static int mChannelId = -1;
	private static int mCnChannelId = -1;
	private static int egameChannel = 0;
	/**
	 * Carrier from the subscriber ID alone. checkBaseSDK never changes it, so it can differ from
	 * mSimOperatorId.
	 */
	public static int simID = Const.ChinaMobile;

	/**
	 * These strings are copied straight from meta-data by the checkExt methods below, and they
	 * become null when a key is absent, because Bundle.getString returns null then.
	 */
	public static String showmessage ="";
	public static String channelName ="";
	public static String jsid ="";
	public static String jschannel="";
	public static String jstjid="";

	@Override
	public void onCreate() {
		super.onCreate();
		checkSIM();
		Log.e(Const.TAG, "Helper");
		if (mSimOperatorId != Const.ChinaMobile) {
		}
		checkChannel();
		checkCnChannel();
		checkBaseSDK();
		checkExtSDK();
		checkExtSDKChannel();
		checkExtSHOWSDKChannel();
		checkExtChannelNameChannel();
		checkExtJSIDChannel();
		checkExtJSCHANNELChannel();
		checkExtJSTJIDChannel();
	}

	/**
	 * The carrier is set to ChinaMobile before reading. A null subscriber ID, an unmatched prefix
	 * or any exception, such as a missing phone-state permission, therefore leaves it as
	 * ChinaMobile. Example: an ID starting with 46001 sets the name to ChinaUnicom and both ids to
	 * 2.
	 */
	private void checkSIM() {
		mSimOperatorName = "ChinaMobile";
		mSimOperatorId = Const.ChinaMobile;
		simID = Const.ChinaMobile;
		try {
			TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String operator = telManager.getSubscriberId();
			Log.e(Const.TAG, "imsi read");
			if (operator != null) {
				if (operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46007")) {
					mSimOperatorName = "ChinaMobile";
					mSimOperatorId = Const.ChinaMobile;
					simID = Const.ChinaMobile;
				} else if (operator.startsWith("46001") || operator.startsWith("46006")) {
					mSimOperatorName = "ChinaUnicom";
					mSimOperatorId = Const.ChinaUnicom;
					simID = Const.ChinaUnicom;
				} else if (operator.startsWith("46003") 
						   || operator.startsWith("46005")
						   || operator.startsWith("20404")) {
					mSimOperatorName = "ChinaTelecom";
					mSimOperatorId = Const.ChinaTelecom;
					simID = Const.ChinaTelecom;
				}
			} else {
				Log.e(Const.TAG, "operator is null");
			}
			Log.d(Const.TAG, "SimOperator: " + mSimOperatorName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A BASE_SDK value containing autodetect keeps the checkSIM result; otherwise the first name
	 * that matches, tested in the order below, replaces the name and id. A missing key makes
	 * getString return null, so v.contains throws, and the NullPointerException catch keeps the
	 * checkSIM result.
	 */
	private void checkBaseSDK() {
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(
					this.getPackageName(), PackageManager.GET_META_DATA);
			String v = info.metaData.getString("BASE_SDK");
			if (!v.contains("autodetect")) {
				if (v.contains("ChinaMobile")) {
					mSimOperatorName = "ChinaMobile";
					mSimOperatorId = Const.ChinaMobile;
				} else if (v.contains("ChinaUnicom")) {
					mSimOperatorName = "ChinaUnicom";
					mSimOperatorId = Const.ChinaUnicom;
				} else if (v.contains("ChinaTelecom")) {
					mSimOperatorName = "ChinaTelecom";
					mSimOperatorId = Const.ChinaTelecom;
				} else if (v.contains("ChinaMi")) {
					mSimOperatorName = "ChinaMi";
					mSimOperatorId = Const.ChinaMi;
				} else if (v.contains("ChinaUC")) {
					mSimOperatorName = "ChinaUC";
					mSimOperatorId = Const.ChinaUC;
				}
			}
		} catch (NameNotFoundException e) {
			Log.e(Const.TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
		} catch (NullPointerException e) {
			Log.e(Const.TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
		}
	}

	/**
	 * Same matching pattern as checkBaseSDK, applied to EXT_SDK. Any failure resets the extension
	 * SDK to -1 and an empty name, and a value that matches none of the four names keeps those
	 * defaults.
	 */
	private void checkExtSDK() {
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			String v = info.metaData.getString("EXT_SDK");
			if (!v.contains("none")) {
				if (v.contains("China360")) {
					mExtSDKName = "China360";
					mExtSDKId = Const.China360;
				} else if (v.contains("ChinaBaidu")) {
					mExtSDKName = "ChinaBaidu";
					mExtSDKId = Const.ChinaBaidu;
				}  else if (v.contains("ChinaAnzhi")) {
					mExtSDKName = "ChinaAnzhi";
					mExtSDKId = Const.ChinaAnzhi;
				} else if (v.contains("ChinaOppo")) {
					mExtSDKName = "ChinaOppo";
					mExtSDKId = Const.ChinaOppo;
				}
			}
		} catch (NameNotFoundException e) {
			Log.e(Const.TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
			mExtSDKId = -1;
			mExtSDKName = "";
		} catch (NullPointerException e) {
			Log.e(Const.TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
			mExtSDKId = -1;
			mExtSDKName = "";
		}
	}
	
	/**
	 * Bundle.getInt returns 0 for a missing key, so 0 means either no EGAME_CHANNEL entry or a
	 * failed package lookup, while -1 means the app has no meta-data bundle.
	 */
	private void checkChannel() {
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			mChannelId = info.metaData.getInt("EGAME_CHANNEL");
		} catch (NameNotFoundException e) {
			Log.e(Const.TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
			mChannelId = 0;
		} catch (NullPointerException e) {
			Log.e(Const.TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
			mChannelId = -1;
		}
	} 
	
	/**
	 * Same rules as checkChannel, applied to CN_CHANNEL.
	 */
	private void checkCnChannel() {
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			mCnChannelId = info.metaData.getInt("CN_CHANNEL");
		} catch (NameNotFoundException e) {
			Log.e(Const.TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
			mCnChannelId = 0;
		} catch (NullPointerException e) {
			Log.e(Const.TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
			mCnChannelId = -1;
		}
	} 
	
/**
 * Maps the EGAME_CHANNEL number to a Const channel code by substring tests on its decimal form,
 * and the first match in the order written wins. Example: 80011046 becomes "80011046" and sets
 * ChannelId to China360 (4). A missing key reads as 0, so "0" matches nothing and ChannelId stays
 * -1.
 */
private void checkExtSDKChannel() {
		
		
		try {
			try {
				ApplicationInfo info=null;
				try {
					info = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				} 
				// If the package lookup failed, info is still null, so this throws
				// NullPointerException and the catch below handles it.
				egameChannel = info.metaData.getInt("EGAME_CHANNEL");
				String v = Integer.toString(egameChannel);
				if (v.contains("80011046")) {
					ChannelId = Const.China360;
				} else if( v.contains("80010082") || v.contains("80001006") || v.contains("80010142")|| v.contains("80010251") ){
					ChannelId = Const.ChinaBaidu;
				} else if( v.contains("80001005")){
					ChannelId = Const.ChinaAnzhi;
				} else if( v.contains("83010023")){
					ChannelId = Const.ChinaUC;
				} else if( v.contains("83010009")){
					ChannelId = Const.ChinaMi;
				} else if( v.contains("83010008")){
					ChannelId = Const.ChinaOppo;
				} else if( v.contains("10000003")){
					// this channel keeps the current ChannelId and stops further matching
				} else if( v.contains("83010010")){
					ChannelId = Const.ChinaVivo;
				}else if( v.contains("80020320")){
					ChannelId = Const.ChinaMz;
				}else if( v.contains("83010007")){
					ChannelId = Const.ChinaHW;
				}else if( v.contains("41040446")){
					ChannelId = Const.ChinaEast2west;
				}
			} catch (NullPointerException e) {
				Log.e(Const.TAG, "3Failed to load meta-data, NameNotFound: " + e.getMessage());
				mExtSDKId = -1;
			}
		} catch (NullPointerException e) {
			Log.e(Const.TAG, "4Failed to load meta-data, NullPointer: " + e.getMessage());
			mExtSDKId = -1;
		}
	}
/**
 * Copies CHANNEL_SHOW into showmessage. A failed package lookup is handled as in
 * checkExtSDKChannel.
 */
private void checkExtSHOWSDKChannel() {
	
	
	try {
		try {
			ApplicationInfo info=null;
			try {
				info = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			} 
			showmessage = info.metaData.getString("CHANNEL_SHOW");
		} catch (NullPointerException e) {
			Log.e(Const.TAG, "3Failed to load meta-data, NameNotFound: " + e.getMessage());
			mExtSDKId = -1;
		}
	} catch (NullPointerException e) {
		Log.e(Const.TAG, "4Failed to load meta-data, NullPointer: " + e.getMessage());
		mExtSDKId = -1;
	}
}
/**
 * Copies CHANNEL_NAME into channelName, following the same pattern.
 */
private void checkExtChannelNameChannel() {
	
	
	try {
		try {
			ApplicationInfo info=null;
			try {
				info = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			} 
			channelName = info.metaData.getString("CHANNEL_NAME");
		} catch (NullPointerException e) {
			Log.e(Const.TAG, "3Failed to load meta-data, NameNotFound: " + e.getMessage());
			mExtSDKId = -1;
		}
	} catch (NullPointerException e) {
		Log.e(Const.TAG, "4Failed to load meta-data, NullPointer: " + e.getMessage());
		mExtSDKId = -1;
	}
	
}
/**
 * Copies JS_ID into jsid, following the same pattern.
 */
private void checkExtJSIDChannel() {
	
	
	try {
		try {
			ApplicationInfo info=null;
			try {
				info = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			} 
			jsid = info.metaData.getString("JS_ID");
		} catch (NullPointerException e) {
			Log.e(Const.TAG, "3Failed to load meta-data, NameNotFound: " + e.getMessage());
			mExtSDKId = -1;
		}
	} catch (NullPointerException e) {
		Log.e(Const.TAG, "4Failed to load meta-data, NullPointer: " + e.getMessage());
		mExtSDKId = -1;
	}
	
}
/**
 * Copies JS_CHANNEL into jschannel, following the same pattern.
 */
private void checkExtJSCHANNELChannel() {
	
	
	try {
		try {
			ApplicationInfo info=null;
			try {
				info = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			} 
			jschannel = info.metaData.getString("JS_CHANNEL");
		} catch (NullPointerException e) {
			Log.e(Const.TAG, "3Failed to load meta-data, NameNotFound: " + e.getMessage());
			mExtSDKId = -1;
		}
	} catch (NullPointerException e) {
		Log.e(Const.TAG, "4Failed to load meta-data, NullPointer: " + e.getMessage());
		mExtSDKId = -1;
	}
	
}
/**
 * Copies JS_TJID into jstjid, following the same pattern.
 */
private void checkExtJSTJIDChannel() {
	
	
	try {
		try {
			ApplicationInfo info=null;
			try {
				info = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			} 
			jstjid = info.metaData.getString("JS_TJID");
		} catch (NullPointerException e) {
			Log.e(Const.TAG, "3Failed to load meta-data, NameNotFound: " + e.getMessage());
			mExtSDKId = -1;
		}
	} catch (NullPointerException e) {
		Log.e(Const.TAG, "4Failed to load meta-data, NullPointer: " + e.getMessage());
		mExtSDKId = -1;
	}
	
}
	/**
	 * Returns the carrier after any BASE_SDK override, which may differ from simID.
	 */
	public static int getSimOperatorId() {
		return mSimOperatorId;
	}

	public static String getSimOperatorName() {
		return mSimOperatorName;
	}
	
	public static int getExtSDKId() {
		return mExtSDKId;
	}
	
	public static String getExtSDKName() {
		return mExtSDKName;
	}
	
	/**
	 * Returns the raw EGAME_CHANNEL value read by checkChannel, not the mapped ChannelId.
	 */
	public static int getChannelId() {
		return mChannelId;
	}
	
	public static int getCnChannelId() {
		return mCnChannelId;
	}

}
