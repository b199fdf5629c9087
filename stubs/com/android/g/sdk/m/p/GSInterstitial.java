package com.android.g.sdk.m.p;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in for the GS ad SDK's interstitial: no network and nothing drawn. loadAd answers later
 * on the UI thread, prepared when a unit id is set and failed when it is empty; a prepared ad is
 * valid until shown. Only a test closes the shown ad, with close().
 */
public class GSInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GSEventListener listener;
    private String unitId = "";
    private boolean prepared;
    private boolean shown;

    public GSInterstitial(Activity activity) {
    }

    public void setUnitID(String unitId, String channel) {
        this.unitId = unitId;
    }

    public void setEventListener(GSEventListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = !TextUtils.isEmpty(unitId);
                if (listener == null)
                    return;
                if (prepared)
                    listener.onAdsPrepared();
                else
                    listener.onAdsPrepareFailed(GSErrorCode.NO_UNIT_ID);
            }
        });
    }

    public boolean hasValidAd() {
        return prepared && !shown;
    }

    public void showAd(Activity activity) {
        if (!hasValidAd())
            return;
        shown = true;
        Log.d("GSInterstitial", "showAd " + unitId);
        if (listener != null)
            listener.onAdsExposure();
    }

    public void close() {
        if (!shown)
            return;
        shown = false;
        prepared = false;
        if (listener != null)
            listener.onAdsClosed();
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
