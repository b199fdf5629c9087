package com.duoku.platform.single.callback;

/**
 * Stand-in for Baidu DK billing's callback: each answer is a JSON string.
 */
public interface IDKSDKCallBack {
    void onResponse(String response);
}
