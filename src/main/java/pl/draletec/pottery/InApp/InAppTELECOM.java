/*
 * Sends purchases through EgamePay. init reports ready at once without waiting on the SDK, and
 * purchase passes mProductId as the tools alias. The listener maps success, failure and cancel
 * onto the base callbacks.
 */
package pl.draletec.pottery.InApp;

import android.app.Activity;
import android.content.Context;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.HashMap;
import java.util.Map;

public class InAppTELECOM extends InAppBase
{
	public void init(Context appContext, Activity context, String strAppId, String strAppKey)
	{
		super.init(appContext, context, strAppId, strAppKey);
		EgamePay.init(mContext);
		onInitialized();
	}

	@Override
	public void purchase(String strProductId, String strProductDescription, float fPrice)
	{
		super.purchase(strProductId, strProductDescription, fPrice);
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put(EgamePay.PAY_PARAMS_KEY_TOOLS_ALIAS, mProductId);
		EgamePay.pay(mContext, payParams, PayListener);
	}

	EgamePayListener PayListener = new EgamePayListener() {
		@Override
		public void paySuccess(Map<String, String> params) {
			onPurchaseSuccess();
		}

		@Override
		public void payFailed(Map<String, String> params, int errorCode) {
			// The error code goes out as decimal text, so -1 becomes "-1".
			onPurchaseFailed("" + errorCode);
		}

		@Override
		public void payCancel(Map<String, String> params) {
			// A cancel carries no code, so the base callback gets an empty string.
			onPurchaseCanceled("");
		}
	};
}
