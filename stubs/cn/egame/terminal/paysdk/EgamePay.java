package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for China Telecom's billing SDK. No charge is made: every payment is answered unpaid
 * (payFailed with NOT_PAID), unless a test's own call to setPaidForTest(true) makes it answer paid.
 */
public class EgamePay {
    public static final String PAY_PARAMS_KEY_TOOLS_ALIAS = "toolsAlias";
    public static final int NOT_PAID = -1;
    private static boolean sPaid = false;

    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    public static void init(Activity activity) {
        Log.d("EgamePay", "init");
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        Log.d("EgamePay", "pay " + params.get(PAY_PARAMS_KEY_TOOLS_ALIAS));
        if (sPaid)
            listener.paySuccess(params);
        else
            listener.payFailed(params, NOT_PAID);
    }
}
