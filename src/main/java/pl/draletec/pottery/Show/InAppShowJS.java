/*
 * Loads an interstitial ad from the GS SDK at init, using ids held on GameSdkApplication, and
 * shows it the first time an ad is prepared. Each time an ad closes another is loaded, but the
 * static isJS flag keeps later ads from being shown. show_insert does nothing, and the other
 * show_* hooks only log.
 */
package pl.draletec.pottery.Show;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.g.sdk.m.p.GSErrorCode;
import com.android.g.sdk.m.p.GSEventListener;
import com.android.g.sdk.m.p.GSInterstitial;

import pl.draletec.pottery.GameSdkApplication;
import pl.draletec.pottery.InApp.InAppBase;

public class InAppShowJS extends InAppBase {
	private GSInterstitial interstitial;
	
	/**
	 * Static, so the single automatic showing holds across all instances for the life of the
	 * process.
	 */
	public static boolean isJS = false;

	public void init(Context appContext,final Activity context,String strAppId, String strAppKey)
	{
		super.init(appContext, context, strAppId, strAppKey);
		interstitial = new GSInterstitial(mContext);
		interstitial.setUnitID(GameSdkApplication.jsid, GameSdkApplication.jschannel);
	    interstitial.loadAd();
	    Log.e("IAP","interstitial");
	    interstitial.setEventListener(new GSEventListener() {
	            @Override
	            public void onAdsPrepared() {
	            	Log.e("IAP","onAdsPrepared");
	            	// show the interstitial only once, on the first prepared ad
	            	if(!isJS){
	            	isJS = true;
	            	Log.e("IAP","[InAppShowJS] show_insert");
	            	// The ad is shown only if the SDK still reports a valid one.
	            	if (interstitial != null && interstitial.hasValidAd()) {
                        interstitial.showAd(mContext);
                    }}
	            }

	            @Override
	            public void onAdsPrepareFailed(GSErrorCode errorCode) {
	            	Log.e("IAP","onAdsPrepareFailed"+errorCode);
	            }

				@Override
				public void onAdsExposure() {
					Log.e("IAP","onAdsExposure");
				}

				@Override
				public void onAdsClosed() {
					// Reloading keeps an ad ready, but with isJS already true it is not shown
					// automatically.
					interstitial.loadAd();	
				}

				@Override
				public void onAdsClicked() {
					Log.e("IAP","onAdsClicked");
				}
	        });
	}

	@Override
	public void onPause()
	{

	}

	@Override
	public void onResume()
	{
		
	}

	@Override
	public void onDestroy()
	{
		// Throws NullPointerException if init never ran, since interstitial is only created there.
		interstitial.onDestory();
	}
	

	@Override 
	public void show_insert(){
	}
	
	@Override 
	public void show_banner(){
		 Log.e("IAP","AM_show_banner");
		
	}
	 
	
	@Override
	public void show_push(){
		 Log.e("IAP","AM_show_push");
	}

	@Override
	public void show_out(){
		 Log.e("IAP","AM_show_out");
	}
    
	@Override
	public void show_video(){
		
		 Log.e("IAP","AM_show_video");
		
	}


}
