/*
 * Carries the base billing flow over the mm.purchasesdk Purchase object. init keeps that object in
 * MainActivity.purchase and registers the listener, and purchase orders mProductId. The listener
 * then turns result codes into the base callbacks.
 */
package pl.draletec.pottery.InApp;

import android.app.Activity;
import android.content.Context;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;
import mm.purchasesdk.PurchaseCode;

import pl.draletec.pottery.MainActivity;

public class InAppMobileMarket extends InAppBase
{
	public void init(Context appContext, Activity context, String strAppId, String strAppKey)
	{
		super.init(appContext, context, strAppId, strAppKey);
		// Must run before purchase, which reads this static field.
		MainActivity.purchase = Purchase.getInstance();
		MainActivity.purchase.init(mContext, PurchaseListener);
	}

	@Override
	public void purchase(String strProductId, String strProductDescription, float fPrice)
	{
		super.purchase(strProductId, strProductDescription, fPrice);
		MainActivity.purchase.order(mContext, mProductId, PurchaseListener);
	}

	OnPurchaseListener PurchaseListener = new OnPurchaseListener() {
		@Override
		public void onInitFinish(int code) {
			// Any init code other than INIT_OK calls nothing, so the base class never hears of it.
			if (code == PurchaseCode.INIT_OK) {
				onInitialized();
			}
		}

		@Override
		public void onBillingFinish(int code) {
			if (code == PurchaseCode.ORDER_OK) {
				onPurchaseSuccess();
			} else if (code == PurchaseCode.BILL_CANCEL_FAIL) {
				onPurchaseCanceled("" + code);
			} else {
				onPurchaseFailed("" + code);
			}
		}
	};
}
