/*
 * Sends purchases through the Utils pay singleton. init sets its pay context and reports ready at
 * once, and the result listener maps the flag to success, cancel or failure.
 */
package pl.draletec.pottery.InApp;

import android.app.Activity;
import android.content.Context;

import com.unicom.dcLoader.Utils;

public class InAppUNICOM extends InAppBase
{
	public void init(Context appContext, Activity context, String strAppId, String strAppKey)
	{
		super.init(appContext, context, strAppId, strAppKey);
		Utils.getInstances().initPayContext(mContext);
		onInitialized();
	}

	@Override
	public void purchase(String strProductId, String strProductDescription, float fPrice)
	{
		super.purchase(strProductId, strProductDescription, fPrice);
		Utils.getInstances().pay(mContext, mProductId, PayResultListener);
	}

	Utils.UnipayPayResultListener PayResultListener = new Utils.UnipayPayResultListener() {
		@Override
		public void PayResult(String payCode, int flag) {
			// Only SUCCESS_SMS counts as success. Any flag other than CANCEL is a failure, sent on
			// as decimal text.
			if (flag == Utils.SUCCESS_SMS) {
				onPurchaseSuccess();
			} else if (flag == Utils.CANCEL) {
				onPurchaseCanceled("" + flag);
			} else {
				onPurchaseFailed("" + flag);
			}
		}
	};
}
