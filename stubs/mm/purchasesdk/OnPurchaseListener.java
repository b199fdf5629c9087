package mm.purchasesdk;

/**
 * Stand-in for China Mobile MM billing's listener: the answers to init and to an order.
 */
public interface OnPurchaseListener {
    void onInitFinish(int code);

    void onBillingFinish(int code);
}
