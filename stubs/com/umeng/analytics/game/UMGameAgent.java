package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for UMeng's game analytics agent: it logs each call and sends nothing.
 */
public class UMGameAgent {
    public static void init(Context context) {
        Log.d("UMGameAgent", "init");
    }

    public static void onResume(Context context) {
        Log.d("UMGameAgent", "onResume");
    }

    public static void onPause(Context context) {
        Log.d("UMGameAgent", "onPause");
    }
}
