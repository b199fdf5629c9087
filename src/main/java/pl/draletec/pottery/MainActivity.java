/*
 * Hosts the Unity player and connects it to carrier billing, store-channel billing, ads, analytics
 * and image sharing. onCreate reads SIM, channel and ad-platform settings from GameSdkApplication,
 * then picks and initializes a carrier billing handler (mInApp), an optional channel handler
 * (mInAppExt) and an optional ad handler (mInAppShow), each on the UI thread. Public methods such
 * as purchaseProduct, ExitGame, showToast and ShareImage route work to those handlers and prefer
 * mInAppExt over mInApp whenever it exists. Lifecycle callbacks forward pause, resume and destroy
 * to the two billing handlers, and the static mContext exposes the current activity to code that
 * has no reference to it.
 */
package pl.draletec.pottery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.xlw.singledata.sdk.SingleDataApi;
import com.ga.g.sdk.m.p.GSSdk;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import mm.purchasesdk.Purchase;

import pl.draletec.pottery.InApp.InAppANZHI;
import pl.draletec.pottery.InApp.InAppBAIDU;
import pl.draletec.pottery.InApp.InAppBase;
import pl.draletec.pottery.InApp.InAppEAST2WEST;
import pl.draletec.pottery.InApp.InAppHW;
import pl.draletec.pottery.InApp.InAppMZ;
import pl.draletec.pottery.InApp.InAppMobileMarket;
import pl.draletec.pottery.InApp.InAppOPPO;
import pl.draletec.pottery.InApp.InAppQIHU360;
import pl.draletec.pottery.InApp.InAppTELECOM;
import pl.draletec.pottery.InApp.InAppUC;
import pl.draletec.pottery.InApp.InAppUNICOM;
import pl.draletec.pottery.InApp.InAppVIVO;
import pl.draletec.pottery.InApp.InAppXM;
import pl.draletec.pottery.Show.InAppShowAM;
import pl.draletec.pottery.Show.InAppShowBD;
import pl.draletec.pottery.Show.InAppShowJD;
import pl.draletec.pottery.Show.InAppShowJS;
import pl.draletec.pottery.Show.InAppShowMZ;
import pl.draletec.pottery.Show.InAppShowTX;
import pl.draletec.pottery.Show.InAppShowXM;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Set in onCreate and stays null before that. Every handler's init gets it as the activity
     * context, and the toast, exit dialog and share chooser use it too.
     */
    public static MainActivity mContext = null;

    /**
     * Copied in onCreate and only logged; the carrier choice in init1 switches on
     * GameSdkApplication.simID instead.
     */
    private int mSimOperatorId;
    private String mSimOperatorName;
    /**
     * Carrier billing handler. purchaseProduct, ExitGame and the lifecycle callbacks use it
     * whenever mInAppExt is null.
     */
    private InAppBase mInApp;
    /**
     * Channel billing handler. It stays null when initExt1 finds no matching channel, and when it
     * is set it takes purchases and exit away from mInApp.
     */
    private InAppBase mInAppExt;
    /**
     * Ad handler chosen by InitAd from a short platform code. It stays null for an unknown code,
     * and then no interstitial is shown.
     */
    public InAppBase mInAppShow;
    private int mExtSDKId = -1;
    private String mExtSDKName;
    private int mChannelId;
    private int mCnChannelId;
    /**
     * Static product id from the latest purchaseProduct call, replaced on each call; it starts as
     * an empty string.
     */
    public static String IDforSuccess = "";
    public static String mmid;
    public static Purchase purchase;
    public static String UnityProID;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // This has to be set before the init calls below, because each handler's init receives
        // mContext.
        mContext = MainActivity.this;
        UMGameAgent.init(MainActivity.this);

        mSimOperatorId = GameSdkApplication.getSimOperatorId();
        mSimOperatorName = GameSdkApplication.getSimOperatorName();

        mExtSDKId = GameSdkApplication.getExtSDKId();
        mExtSDKName = GameSdkApplication.getExtSDKName();

        mChannelId = GameSdkApplication.getChannelId();
        mCnChannelId = GameSdkApplication.getCnChannelId();

        // Gives mInApp a non-null value before init1 replaces it with the carrier handler.
        mInApp = new InAppBase();
        init1("", "");
        initExt1("", "");

        // onCreate runs on the UI thread, and Activity.runOnUiThread runs a runnable at once when
        // called from that thread. So the handlers from init1, initExt1 and InitAd are already
        // assigned when the check below reads mInAppShow.
        InitAd(GameSdkApplication.showmessage);

        Log.d("IAP", "---> init() mInAppShow="+mInAppShow);
        // Shows an interstitial at startup, but only if InitAd recognised the platform code.
        if (mInAppShow != null)
            mInAppShow.show_insert();

        Log.d("IAP", GameSdkApplication.jsid);
        Log.d("IAP", GameSdkApplication.jschannel);
        Log.d("IAP", GameSdkApplication.jstjid);
        Log.d("IAP", GameSdkApplication.channelName);
        GSSdk.init(mContext
                , GameSdkApplication.jsid
                , GameSdkApplication.jschannel);

        // init is called on the shared instance before onLoginStart.
        SingleDataApi.getInstance().init(this);
        SingleDataApi.getInstance().onLoginStart();

        TalkingDataGA.init(this, GameSdkApplication.jstjid, GameSdkApplication.channelName);
        // Registers an anonymous account keyed by the TalkingData device id, so no user login is
        // needed for tracking.
        TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this));
        account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
    }

    public void setTestMode(boolean bTestMode)
    {
        // Writes a static field on InAppBase, so the flag belongs to the class and not to one
        // handler instance.
        InAppBase.sTestMode = bTestMode;
    }

    // Picks the carrier billing SDK by SIM operator
    public void init1(String strAppId, String strAppKey)
    {
        Log.d("IAP", "---> init() mSimOperatorId="+mSimOperatorId);
        // The application context is captured outside the runnable and passed along with mContext,
        // so each handler receives both a long-lived context and the activity.
        final Context applicationContext = getApplication().getApplicationContext();
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any simID other than the three carrier constants falls back to
                // InAppMobileMarket, the same handler as ChinaMobile.
                switch (GameSdkApplication.simID) {
                    case Const.ChinaMobile:
                        mInApp = new InAppMobileMarket();
                        break;
                    case Const.ChinaUnicom:
                        mInApp = new InAppUNICOM();
                        break;
                    case Const.ChinaTelecom:
                        mInApp = new InAppTELECOM();
                        break;
                    default:
                        mInApp = new InAppMobileMarket();
                        break;
                }

                // Every branch above assigns a new handler, so this check always passes here.
                if (mInApp != null)
                {
                    Log.d("IAP", "---> init() mInApp="+mInApp);
                    mInApp.init(applicationContext, mContext, strAppId, strAppKey);
                }
            }
        });
    }

    // Picks the store channel SDK, if any, by channel id
    public void initExt1(String strAppId, String strAppKey)
    {
        final Context applicationContext = getApplication().getApplicationContext();

        Log.d("IAP", "---> init() ChannelId="+GameSdkApplication.ChannelId);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each listed channel constant maps to one handler class. An unmatched id leaves
                // mInAppExt as it was (null after onCreate), so purchases and exit keep going
                // through mInApp.
                switch (GameSdkApplication.ChannelId)
                {
                    case Const.China360:
                    {
                        mInAppExt = new InAppQIHU360();
                        break;
                    }
                    case Const.ChinaBaidu:
                    {
                        mInAppExt = new InAppBAIDU();
                        break;
                    }
                    case Const.ChinaMi:
                    {
                        mInAppExt = new InAppXM();
                        break;
                    }
                    case Const.ChinaUC:
                    {
                        mInAppExt = new InAppUC();
                        break;
                    }
                    case Const.ChinaAnzhi:
                    {
                        mInAppExt = new InAppANZHI();
                        break;
                    }
                    case Const.ChinaOppo:
                    {
                        mInAppExt = new InAppOPPO();
                        break;
                    }
                    case Const.ChinaVivo:
                    {
                        mInAppExt = new InAppVIVO();
                        break;
                    }
                    case Const.ChinaMz:
                    {
                        mInAppExt = new InAppMZ();
                        break;
                    }
                    case Const.ChinaHW:
                    {
                        mInAppExt = new InAppHW();
                        break;
                    }
                    case Const.ChinaEast2west:
                    {
                        mInAppExt = new InAppEAST2WEST();
                        break;
                    }

                    default:
                        break;
                }

                if (mInAppExt != null)
                {
                    Log.d("IAP", "---> init() mInAppExt="+mInAppExt);
                    mInAppExt.init(applicationContext, mContext, strAppId, strAppKey);
                }
            }
        });
    }

    /**
     * Creates the ad handler named by the platform code (GameSdkApplication.showmessage at
     * startup) and initializes it with an empty id and key. A null platform makes the String
     * switch throw NullPointerException inside the runnable.
     */
    void InitAd(final String platform){
        LogLocal("mInAppShow.init1->"+platform);
        final Context applicationContext = getApplication().getApplicationContext();
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (platform) {
                    case "am":
                        mInAppShow = new InAppShowAM();
                        break;
                    case "bd":
                        mInAppShow = new InAppShowBD();
                        break;
                    case "jd":
                        mInAppShow = new InAppShowJD();
                        break;
                    case "js":
                        mInAppShow = new InAppShowJS();
                        break;
                    case "mz":
                        mInAppShow = new InAppShowMZ();
                        break;
                    case "tx":
                        mInAppShow = new InAppShowTX();
                        break;
                    case "xm":
                        mInAppShow = new InAppShowXM();
                        break;
                    default:
                        break;
                }

                if (mInAppShow != null) {
                    LogLocal("mInAppShow=" + mInAppShow);
                    mInAppShow.init(applicationContext, mContext, "", "");
                }
            }
        });
    }

    /**
     * The payment SDKs and UMeng receive pause and resume. The ad SDK in mInAppShow does not.
     */
    protected void onPause()
    {
        super.onPause();
        UMGameAgent.onPause(this);
        if ( mInApp != null )
            mInApp.onPause();
        if ( mInAppExt != null )
            mInAppExt.onPause();
    }
    protected void onResume()
    {
        super.onResume();
        UMGameAgent.onResume(this);
        if ( mInApp != null )
            mInApp.onResume();
        if ( mInAppExt != null )
            mInAppExt.onResume();
    }
    protected void onDestroy()
    {
        // Handlers are torn down before super.onDestroy, while the activity is still valid.
        if ( mInApp != null )
            mInApp.onDestroy();
        if ( mInAppExt != null )
            mInAppExt.onDestroy();

        super.onDestroy();
    }

    public static Object getInstance()
    {
        // Returns the static mContext as Object, so callers must cast it. It is null before the
        // first onCreate.
        return mContext;
    }

    public String getSimOperatorName()
    {
        return mSimOperatorName;
    }

    public String getExtSDKName()
    {
        return mExtSDKName;
    }

    /**
     * mChannelId and mCnChannelId are copies taken in onCreate. initExt1 reads
     * GameSdkApplication.ChannelId directly instead.
     */
    public int getChannelId()
    {
        return mChannelId;
    }

    public int getCnChannelId()
    {
        return mCnChannelId;
    }

    public InAppBase getBaseInApp()
    {
        return mInApp;
    }

    /**
     * Stores the product id, turns the product description into a pay code for the current
     * carrier, replaces that code for the four listed channel names, then hands the code,
     * description and price to mInAppExt if present, otherwise to mInApp. For example, "60钻石"
     * gives "006" on ChinaUnicom, but on channel "baidu_91" it becomes "28681" whatever the
     * carrier.
     */
    public void purchaseProduct(final String strProductId, final String strProductDescription, final float fPrice)
    {
        Log.d("IAP", "purchaseProduct: " + strProductId + ", " + strProductDescription);

        // Assigned on the calling thread before the runnable is posted. Only the derived pay code,
        // not this product id, reaches the handler.
        IDforSuccess = strProductId;
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Map the product to the pay code of the current carrier
                String myID = "";
                // Matching uses the exact description text. A description not listed here leaves
                // myID as initialized. An unmatched SIM gets the same codes as ChinaMobile, e.g.
                // "130钻石" gives "003".
                switch(strProductDescription) {
                    case "10钻石":
                        if (GameSdkApplication.simID == Const.ChinaMobile) {
                            myID = "001";
                        } else if (GameSdkApplication.simID == Const.ChinaUnicom) {
                            myID = "005";
                        } else if (GameSdkApplication.simID == Const.ChinaTelecom) {
                            myID = "TOOL5";
                        } else {
                            myID = "001";
                        }
                        break;
                    case "60钻石":
                        if (GameSdkApplication.simID == Const.ChinaMobile) {
                            myID = "002";
                        } else if (GameSdkApplication.simID == Const.ChinaUnicom) {
                            myID = "006";
                        } else if (GameSdkApplication.simID == Const.ChinaTelecom) {
                            myID = "TOOL6";
                        } else {
                            myID = "002";
                        }
                        break;
                    case "130钻石":
                        if (GameSdkApplication.simID == Const.ChinaMobile) {
                            myID = "003";
                        } else if (GameSdkApplication.simID == Const.ChinaUnicom) {
                            myID = "007";
                        } else if (GameSdkApplication.simID == Const.ChinaTelecom) {
                            myID = "TOOL7";
                        } else {
                            myID = "003";
                        }
                        break;
                    case "210钻石":
                        if (GameSdkApplication.simID == Const.ChinaMobile) {
                            myID = "004";
                        } else if (GameSdkApplication.simID == Const.ChinaUnicom) {
                            myID = "008";
                        } else if (GameSdkApplication.simID == Const.ChinaTelecom) {
                            myID = "TOOL8";
                        } else {
                            myID = "004";
                        }
                        break;
                }
                // Baidu channels use their own product codes
                if (GameSdkApplication.channelName.equals("baidu_dk") || GameSdkApplication.channelName.equals("baidu_91") ||
                        GameSdkApplication.channelName.equals("baidu_sjzs") || GameSdkApplication.channelName.equals("baidu_tb")){
                    // These codes replace the carrier code for every SIM. An unlisted description
                    // keeps whatever the carrier switch set.
                    switch (strProductDescription) {
                        case "10钻石":
                            myID = "28680";
                            break;
                        case "60钻石":
                            myID = "28681";
                            break;
                        case "130钻石":
                            myID = "28682";
                            break;
                        case "210钻石":
                            myID = "28683";
                            break;
                    }
                }
                // A channel handler, when present, takes precedence, so the carrier handler is
                // then bypassed entirely.
                if ( mInAppExt != null )
                {
                    mInAppExt.purchase(myID, strProductDescription, fPrice);
                }
                else
                    mInApp.purchase(myID, strProductDescription, fPrice);
            }
        });
    }
    public void showToast(final String strMessage, final int iDuration)
    {
        Log.d("IAP", "showToast: " + strMessage + ", " + iDuration);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // iDuration goes straight to Toast.makeText, which expects Toast.LENGTH_SHORT or
                // Toast.LENGTH_LONG.
                Toast.makeText(mContext, strMessage, iDuration).show();
            }
        });
    }

    public void ExitGame()
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The interstitial is requested first, before either exit path runs.
                if(mInAppShow!=null){
                    mInAppShow.show_insert();
                }
                // With a channel handler, the exit flow is left wholly to it, and no dialog is
                // built here.
                if ( mInAppExt != null )
                {
                    Log.e("IAP", "mInAppExt=" + mInAppExt);
                    mInAppExt.ExitGame();
                }
                else
                {
                    Log.e("IAP", "mInApp=" + mInApp);
                    // Without a channel handler, a confirmation dialog is shown, and the carrier
                    // handler's ExitGame runs only when the user confirms.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("确认退出吗?");
                    builder.setTitle("提示");
                    builder.setPositiveButton("确认",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mInApp.ExitGame();
                                }
                            });
                    builder.setNegativeButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling only closes the dialog, and the game keeps
                                    // running.
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            }
        });
    }

    public void ShareImage(String strPath, String strTitle, String strSubject, String strText){
        Uri imageUri = Uri.parse("file://" + strPath);
        share(imageUri, strTitle, strSubject, strText);
    }
    private void share(Uri imageUri, String title, String subject, String text) {
        // The MIME type is fixed to image/png whatever the file actually holds.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TITLE, title);
        // The chooser lets the user pick the target app. It is started from the static mContext,
        // not from this instance.
        mContext.startActivity(Intent.createChooser(shareIntent, "Share using:"));
    }

    public static void LogLocal(String message)
    {
        // Uses error level and the same IAP tag as the other logs in this class.
        Log.e("IAP", message);
    }

}
