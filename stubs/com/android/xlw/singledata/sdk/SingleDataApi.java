package com.android.xlw.singledata.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the SingleData statistics SDK: it logs each call and sends nothing.
 */
public class SingleDataApi {
    private static final SingleDataApi sInstance = new SingleDataApi();

    public static SingleDataApi getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        Log.d("SingleDataApi", "init");
    }

    public void onLoginStart() {
        Log.d("SingleDataApi", "onLoginStart");
    }
}
