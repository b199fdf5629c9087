package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for China Mobile MM's billing SDK. No charge is made: every order is answered unpaid,
 * unless a test's own call to setPaidForTest(true) makes it answer paid.
 */
public class Purchase {
    private static final Purchase sInstance = new Purchase();
    private static boolean sPaid = false;

    public static Purchase getInstance() {
        return sInstance;
    }

    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    public void init(Context context, OnPurchaseListener listener) {
        listener.onInitFinish(PurchaseCode.INIT_OK);
    }

    public void order(Context context, String payCode, OnPurchaseListener listener) {
        Log.d("MMPurchase", "order " + payCode);
        listener.onBillingFinish(sPaid ? PurchaseCode.ORDER_OK : PurchaseCode.NOT_PAID);
    }
}
