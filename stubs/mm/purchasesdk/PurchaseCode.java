package mm.purchasesdk;

/**
 * Stand-in for China Mobile MM billing's answer codes.
 */
public class PurchaseCode {
    public static final int INIT_OK = 100;
    public static final int ORDER_OK = 102;
    public static final int BILL_CANCEL_FAIL = 401;
    public static final int NOT_PAID = 403;
}
