package com.ga.g.sdk.m.p;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the GS ad SDK's entry point: it logs the start and reaches no network.
 */
public class GSSdk {
    public static void init(Context context, String appId, String channel) {
        Log.d("GSSdk", "init " + appId + ", " + channel);
    }
}
