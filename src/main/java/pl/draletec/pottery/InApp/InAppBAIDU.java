/*
 * Connects the game to the DKPlatform payment SDK. init starts the SDK and runs bdgameInit once it
 * reports completion. purchase stores the product through InAppBase and opens the SDK pay center
 * with RechargeCallback. RechargeCallback parses the JSON result, records a completed order in the
 * local recharge database and reports the outcome to Unity through the base class. Pause and
 * resume feed the SDK statistics, and exit goes through the SDK exit flow before handing off to
 * the activity's InAppBase.
 */
package pl.draletec.pottery.InApp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;
import com.east2west.game.data.DemoRecordData;
import com.east2west.game.db.DemoDBDao;
import com.east2west.game.util.SharedUtil;

import org.json.JSONObject;

import pl.draletec.pottery.MainActivity;

public class InAppBAIDU extends InAppBase
{
	/**
	 * Set in init from the activity, so ExitGame must not run before init.
	 */
	private InAppBase mBaseInApp = null;
	public void init(Context appContext, Activity context, String strAppId, String strAppKey)
	{
		super.init(appContext, context, strAppId, strAppKey);
		Log.e("IAP","baidu");
		// The cast requires the passed Activity to be a MainActivity; any other activity throws
		// ClassCastException here.
		mBaseInApp = ((MainActivity)context).getBaseInApp() ;
		final IDKSDKCallBack initcompletelistener  =  new IDKSDKCallBack() {
			@Override
			public void onResponse(String paramString) {
				try {
					JSONObject localJSONObject = new JSONObject(paramString);
					int resultCode = localJSONObject.getInt("function_code");

					// 5001: SDK initialisation finished
					if (resultCode == 5001) {	
						DKPlatform.getInstance().bdgameInit(mContext, new IDKSDKCallBack() {							
							@Override
							public void onResponse(String arg0) {}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		DKPlatform.getInstance().init(mContext, false, DKPlatformSettings.SdkMode.SDK_PAY, null, null, initcompletelistener);
		// Unity is told the SDK is initialized as soon as init returns, without waiting for the
		// 5001 response in initcompletelistener.
		onInitialized();
	}

	@Override
	public boolean isPurchase()
	{
		// Answers false, where InAppBase answers true.
		return false;
	}

	@Override
	public void purchase(String strProductId, String strProductDescription, float fPrice)
	{
		super.purchase(strProductId, strProductDescription, fPrice);
		// The fields come from super.purchase above, so that call must stay first. The float price
		// is turned into text, so 6.0f becomes "6.0".
		GamePropsInfo propsThird = new GamePropsInfo(mProductId,""+mProductPrice,mProductDescription,"qpfangshua");
		
		DKPlatform.getInstance().invokePayCenterActivity(mContext, propsThird,null,null,null,null,RechargeCallback);
	}

	@Override
	public void onPause()
	{
		DKPlatform.getInstance().pauseBaiduMobileStatistic(mContext);
	}

	@Override
	public void onResume()
	{
		DKPlatform.getInstance().resumeBaiduMobileStatistic(mContext);
	}

	@Override 
	public void onDestroy()
	{
	}
	
	@Override
	public void ExitGame()
	{
		DKPlatform.getInstance().bdgameExit(mContext, new IDKSDKCallBack() {
			@Override
			public void onResponse(String arg0) {
				// Runs whenever the SDK answers the exit request, whatever the response says.
				mBaseInApp.ExitGame();
			}
		});
	}
	
	IDKSDKCallBack RechargeCallback = new IDKSDKCallBack() {
		@Override
		public void onResponse(String arg0) {
			try {
				JSONObject localJSONObject = new JSONObject(arg0);
				// A missing status key or malformed JSON throws and is only printed by the catch
				// below, so Unity gets no result for this payment.
				int resultCode = localJSONObject.getInt("function_status_code");
				// 3010: payment order completed
				if (resultCode == 3010) {
					onPurchaseSuccess();
					String mOrderPrice  =null;
					String mOrderPriceOriginal =null;
					String mOrderId = null;
					String mOrderStatus = null;
					String mGamePropId =  null;
					String mOrderPayChannel = null ;
					if(localJSONObject.has("bd_order_id")){
						mOrderId = localJSONObject.getString("bd_order_id");
						// Only the order id is persisted, under the key payment_orderid.
						SharedUtil.getInstance(mContext).saveString("payment_orderid",mOrderId);
					}					
					if(localJSONObject.has("bd_order_status")){
						mOrderStatus = localJSONObject.getString("bd_order_status");
						
					}
					
					if(localJSONObject.has("bd_order_product_id")){
						mGamePropId = localJSONObject.getString("bd_order_product_id");
					}
					
					if(localJSONObject.has("bd_order_pay_channel")){
						mOrderPayChannel = localJSONObject.getString("bd_order_pay_channel");
					}
					
					if(localJSONObject.has("bd_order_price")){
						mOrderPrice = localJSONObject.getString("bd_order_price");
						
					}
					
					if(localJSONObject.has("bd_order_price_original")){
						mOrderPriceOriginal = localJSONObject.getString("bd_order_price_original");
					}
					
					// prefer the original price when present
					int peer_reference = 1;
					if(!"".equals(mOrderPriceOriginal)&&(mOrderPriceOriginal!=null)){
						
						// Gold is ten times the price, so an original price of "6" gives 60. A
						// non-integer text such as "6.00" makes Integer.valueOf throw, which lands
						// in the catch below.
						peer_reference = Integer.valueOf(mOrderPriceOriginal)*Integer.valueOf("10");
					}else{					
						peer_reference = Integer.valueOf(mOrderPrice)*Integer.valueOf("10");
					}
					int game_gold = peer_reference;
					DemoRecordData mDemoRecordData = 
							new DemoRecordData(mGamePropId,mOrderPrice,"1",(game_gold)+"");									
					// Stores the product id, the paid price, status "1" and the gold amount as
					// text.
					DemoDBDao.getInstance(mContext).updateRechargeRecord(mDemoRecordData);
					onPurchaseSuccess();								
				}else{
					// Every other status code is reported as a failure with an empty message.
					onPurchaseFailed("");								
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	public void sdkInitFinish()
	{
		// A second way to send the same Unity initialized message that init already sends.
		onInitialized();
	}
}
