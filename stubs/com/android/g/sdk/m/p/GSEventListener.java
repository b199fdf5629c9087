package com.android.g.sdk.m.p;

/**
 * Stand-in for the GS ad SDK's listener of an interstitial's events.
 */
public interface GSEventListener {
    void onAdsPrepared();

    void onAdsPrepareFailed(GSErrorCode errorCode);

    void onAdsExposure();

    void onAdsClosed();

    void onAdsClicked();
}
