package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for China Unicom's billing SDK. No charge is made: every payment is answered unpaid
 * (FAILED), unless a test's own call to setPaidForTest(true) makes it answer paid.
 */
public class Utils {
    public static final int SUCCESS_SMS = 1;
    public static final int FAILED = 2;
    public static final int CANCEL = 3;

    public interface UnipayPayResultListener {
        void PayResult(String payCode, int flag);
    }

    private static final Utils sInstance = new Utils();
    private static boolean sPaid = false;

    public static Utils getInstances() {
        return sInstance;
    }

    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    public void initPayContext(Activity activity) {
        Log.d("UnicomPay", "initPayContext");
    }

    public void pay(Context context, String payCode, UnipayPayResultListener listener) {
        Log.d("UnicomPay", "pay " + payCode);
        listener.PayResult(payCode, sPaid ? SUCCESS_SMS : FAILED);
    }
}
