package com.tendcloud.tenddata;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

/**
 * Stand-in for TalkingData's game analytics: it logs the start and sends nothing. The device id is
 * the device's ANDROID_ID.
 */
public class TalkingDataGA {
    public static void init(Context context, String appId, String channel) {
        Log.d("TalkingDataGA", "init " + appId + ", " + channel);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
