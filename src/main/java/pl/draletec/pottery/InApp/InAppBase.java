/*
 * Common in-app layer shared by the payment and ad classes. init stores the activity and context,
 * purchase records the current product, and the on* callbacks forward results to the Unity object
 * ChinaIABManager and show a toast. Subclasses override the lifecycle and show_* hooks, which here
 * do nothing or only log. ExitGame shows a confirmation dialog that ends the process.
 */
package pl.draletec.pottery.InApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import pl.draletec.pottery.MainActivity;

public class InAppBase 
{
	/**
	 * The activity used for dialogs, toasts and SDK calls; it is null until init runs.
	 */
	protected Activity mContext;
	protected Context mAppContext;
	protected InAppBase mInstance;
	
	protected String mProductId;
	protected String mProductDescription;
	protected float mProductPrice;
	
	/**
	 * Gates DebugLog: while it is false, nothing is logged through that method.
	 */
	static public boolean sTestMode = false;
	
	public void init(Context appContext, Activity context, String strAppId, String strAppKey)
	{
		mContext = context;
		mAppContext = appContext;
		mInstance= this;
		
		DebugLog("init - , strAppId=" + strAppId + ", strAppKey=" + strAppKey);
	}
	
	public boolean isPurchase()
	{
		return true;
	}
	
	/**
	 * Only stores the product. Subclasses call this first and then start their own payment flow
	 * from these fields.
	 */
	public void purchase(String strProductId, String strProductDescription, float fPrice)
	{
		DebugLog("purchase: " + strProductId + ", " + strProductDescription + ", " + fPrice);
		
		mProductId = strProductId;
		mProductDescription = strProductDescription;
		mProductPrice = fPrice;
	}
	
	public void onPause()
	{
	}
	
	public void onResume()
	{
	}
	
	public void onDestroy()
	{
	}
	
	public void ExitGame()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage("确认退出吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The activity is finished and then the process is killed, so nothing keeps
				// running after the user confirms.
				mContext.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	public void onInitialized()
	{
		DebugLog("onInitialized");
		// Catching Error as well as Exception keeps a failure of the Unity bridge from reaching
		// the caller.
		try{
			UnityPlayer.UnitySendMessage("ChinaIABManager", "OnInitialized", "");
		}catch(Exception e){
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reports the id held in MainActivity.IDforSuccess, not mProductId.
	 */
	public void onPurchaseSuccess()
	{
		onPurchaseSuccess(MainActivity.IDforSuccess);
	}

	private void onPurchaseSuccess(String strProductId)
	{
		// A null id means no Unity message and no toast.
		if (strProductId == null)
			return;
		
		DebugLog("onPurchaseSuccess - " + mProductDescription);
		try{
			// Sends MainActivity.IDforSuccess, which is the same value as strProductId on every
			// call from the overload above.
			UnityPlayer.UnitySendMessage("ChinaIABManager", "OnPurchaseSuccess", MainActivity.IDforSuccess);
			ShowToast("支付成功");
		}catch(Exception e){
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}
	
	public void onPurchaseFailed(String strError)
	{
		DebugLog("onPurchaseFailed - " + mProductDescription + ", " + strError);
		try{
			// The message is the id and the error joined by a pipe, so an empty strError gives the
			// id followed by "|".
			UnityPlayer.UnitySendMessage("ChinaIABManager", "OnPurchaseFailed", MainActivity.IDforSuccess+"|"+strError);
			ShowToast("支付失败" + strError);
		}catch(Exception e){
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}
	
	public void onPurchaseCanceled(String strError)
	{
		DebugLog("onPurchaseCanceled - " + mProductDescription + ", " + strError);
		try{
			UnityPlayer.UnitySendMessage("ChinaIABManager", "OnPurchaseCanceled", MainActivity.IDforSuccess+"|"+strError);
			ShowToast("支付取消");
		}catch(Exception e){
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	protected void ShowToast(String strMessage)
	{
		Toast.makeText(mContext, strMessage, Toast.LENGTH_LONG).show();
	}
	
	protected void DebugLog(String strMessage)
	{
		if (sTestMode) {
			// The tag carries the runtime subclass name, for example <InAppBAIDU>.
			Log.d("IAP", "<" + getClass().getSimpleName() + "> " + strMessage);
		}
	}
	public void showc(){
		
	}
	

	/**
	 * The ad hooks from here on only log; ad subclasses override them.
	 */
	public void show_insert() {
		Log.e("IAP","BASE_show_insert");
	}
	

	public void show_banner() {
		Log.e("IAP","BASE_show_banner");
	}

	
	public void show_push() {
		Log.e("IAP","BASE_show_push");
	}

	
	public void show_out() {
		Log.e("IAP","BASE_show_out");
	}
	
	public void show_video() {
		Log.e("IAP","BASE_show_video");
		
	}

	public void onStop() {
		
	}
}
