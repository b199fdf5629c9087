/*
 * Each callback here is answered at once on the caller's thread, before the call returns. The paid
 * flag is static and shared by all callers, so one setPaidForTest(true) makes every later order
 * answer paid until it is reset.
 */
package com.duoku.platform.single;

import android.content.Context;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for Baidu's DK billing SDK. It answers init with function_code 5001 and exit as if the
 * player confirmed. No charge is made: the pay centre answers every order unpaid (a
 * function_status_code other than 3010), unless a test's own call to setPaidForTest(true) makes it
 * answer paid with the order's details.
 */
public class DKPlatform {
    public static final int INIT_DONE = 5001;
    public static final int ORDER_PAID = 3010;
    public static final int ORDER_NOT_PAID = 3015;

    private static final DKPlatform sInstance = new DKPlatform();
    private static boolean sPaid = false;

    public static DKPlatform getInstance() {
        return sInstance;
    }

    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    public void init(Context context, boolean landscape, DKPlatformSettings.SdkMode mode, Object category,
                     Object orientation, IDKSDKCallBack callback) {
        callback.onResponse("{\"function_code\":" + INIT_DONE + "}");
    }

    public void bdgameInit(Context context, IDKSDKCallBack callback) {
        Log.d("DKPlatform", "bdgameInit");
        callback.onResponse("{}");
    }

    public void invokePayCenterActivity(Context context, GamePropsInfo props, Object a, Object b, Object c,
                                        Object d, IDKSDKCallBack callback) {
        Log.d("DKPlatform", "pay " + props.propsId);
        JSONObject answer = new JSONObject();
        try {
            answer.put("function_status_code", sPaid ? ORDER_PAID : ORDER_NOT_PAID);
            if (sPaid) {
                answer.put("bd_order_id", UUID.randomUUID().toString());
                answer.put("bd_order_status", "1");
                answer.put("bd_order_product_id", props.propsId);
                answer.put("bd_order_pay_channel", "stand-in");
                answer.put("bd_order_price", String.valueOf(Math.round(Float.parseFloat(props.price))));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onResponse(answer.toString());
    }

    public void pauseBaiduMobileStatistic(Context context) {
    }

    public void resumeBaiduMobileStatistic(Context context) {
    }

    public void bdgameExit(Context context, IDKSDKCallBack callback) {
        Log.d("DKPlatform", "bdgameExit");
        callback.onResponse("{}");
    }
}
