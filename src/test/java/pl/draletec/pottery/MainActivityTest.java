/*
 * Drives MainActivity's public calls through the carrier, DKPlatform and ad SDKs, and checks what
 * each SDK logs and what the game receives. The SDKs answer unpaid by default and a test flips one
 * to paid with setPaidForTest. Every test starts from a fresh process and resets all four flags to
 * unpaid afterwards.
 */
package pl.draletec.pottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.android.g.sdk.m.p.GSInterstitial;
import com.duoku.platform.single.DKPlatform;
import com.east2west.game.db.DemoDBDao;
import com.east2west.game.util.SharedUtil;
import com.unicom.dcLoader.Utils;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import cn.egame.terminal.paysdk.EgamePay;
import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import pl.draletec.pottery.Show.InAppShowJS;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void startProcess() {
        TestApp.restart(null);
    }

    @After
    public void answerUnpaid() {
        // The paid flags are static, so leaving one set would make later tests see a success.
        Purchase.setPaidForTest(false);
        Utils.setPaidForTest(false);
        EgamePay.setPaidForTest(false);
        DKPlatform.setPaidForTest(false);
    }

    @Test
    public void purchaseThroughEachCarrier() {
        // Each row holds the subscriber id, the SDK log tag, the order the SDK logs, and the
        // failure text the game gets. That text is the product id and the SDK code joined by a
        // bar.
        String[][] cases = {{null, "MMPurchase", "order 002", "gem60|403"},
                {"460011234567890", "UnicomPay", "pay 006", "gem60|2"},
                {"460031234567890", "EgamePay", "pay TOOL6", "gem60|-1"}};
        for (String[] c : cases) {
            TestApp.restart(c[0]);
            MainActivity game = TestApp.launch();
            game.purchaseProduct("gem60", "60钻石", 6f);
            assertEquals(c[2], TestApp.last(TestApp.logs(c[1])));
            assertEquals("ChinaIABManager.OnPurchaseFailed(" + c[3] + ")", TestApp.lastReceived());
            // The toast appends the text after the bar: substring(6) of gem60|403 is 403, giving
            // 支付失败403.
            assertEquals("支付失败" + c[3].substring(6), ShadowToast.getTextOfLatestToast());
        }
        // The last process started was the EgamePay one, so the paid flag is set just before
        // launching again in it.
        EgamePay.setPaidForTest(true);
        TestApp.launch().purchaseProduct("gem60", "60钻石", 6f);
        assertEquals("ChinaIABManager.OnPurchaseSuccess(gem60)", TestApp.lastReceived());

        TestApp.restart("460011234567890");
        Utils.setPaidForTest(true);
        TestApp.launch().purchaseProduct("gem10", "10钻石", 1f);
        assertEquals("ChinaIABManager.OnPurchaseSuccess(gem10)", TestApp.lastReceived());

        TestApp.restart(null);
        Purchase.setPaidForTest(true);
        TestApp.launch().purchaseProduct("gem130", "130钻石", 13f);
        assertEquals("ChinaIABManager.OnPurchaseSuccess(gem130)", TestApp.lastReceived());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payCodeFollowsDescriptionCarrierAndChannel() {
        // Pay codes are looked up from the description, simID and channelName, never from the
        // product id "gem". The last case expects an empty code.
        MainActivity game = TestApp.launch();
        String[][] cases = {{"2", "default", "130钻石", "007"}, {"3", "default", "210钻石", "TOOL8"},
                {"4", "default", "10钻石", "001"}, {"3", "baidu_tb", "60钻石", "28681"},
                {"1", "baidu_91", "1000钻石", ""}};
        for (String[] c : cases) {
            // Setting the static fields directly skips a restart, so the same activity and its
            // mobile-market billing object serve every case.
            GameSdkApplication.simID = Integer.parseInt(c[0]);
            GameSdkApplication.channelName = c[1];
            game.purchaseProduct("gem", c[2], 1f);
            assertEquals(c[2], "order " + c[3], TestApp.last(TestApp.logs("MMPurchase")));
        }
    }

    @Test
    public void baiduChannelPaysRecordsAndExits() {
        // This channel value and name switch billing to DKPlatform, which initialises on its own
        // and reports ready.
        TestApp.metaData().putInt("EGAME_CHANNEL", 80010082);
        TestApp.metaData().putString("CHANNEL_NAME", "baidu_dk");
        TestApp.restart(null);
        MainActivity game = TestApp.launch();
        assertEquals(Collections.singletonList("bdgameInit"), TestApp.logs("DKPlatform"));
        assertEquals("ChinaIABManager.OnInitialized()", TestApp.lastReceived());

        game.purchaseProduct("gem60", "60钻石", 6f);
        assertEquals("pay 28681", TestApp.last(TestApp.logs("DKPlatform")));
        // The unpaid failure carries no code after the bar, and the mobile-market SDK is never
        // called on this channel.
        assertEquals("ChinaIABManager.OnPurchaseFailed(gem60|)", TestApp.lastReceived());
        assertTrue(TestApp.logs("MMPurchase").isEmpty());

        DKPlatform.setPaidForTest(true);
        // Paying twice with the same pay code must still leave one row, since prop_id is the
        // table's key.
        game.purchaseProduct("gem60", "60钻石", 6f);
        game.purchaseProduct("gem60", "60钻石", 6f);
        assertEquals("ChinaIABManager.OnPurchaseSuccess(gem60)", TestApp.lastReceived());
        // A success saves an order id under payment_orderid. It also writes the pay code's row
        // with the price as 6, from 6f, and the gold as 60, from the description.
        assertNotNull(TestApp.app().getSharedPreferences(SharedUtil.PREFS_NAME, Context.MODE_PRIVATE)
                .getString("payment_orderid", null));
        Cursor row = DemoDBDao.getInstance(game).getReadableDatabase().rawQuery(
                "SELECT price, game_gold FROM recharge_record WHERE prop_id = ?", new String[] {"28681"});
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals("6", row.getString(0));
        assertEquals("60", row.getString(1));
        row.close();

        // On this channel, exit goes through DKPlatform first, yet a confirm dialog still appears.
        game.ExitGame();
        assertEquals("bdgameExit", TestApp.last(TestApp.logs("DKPlatform")));
        assertEquals("确认退出吗?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void exitAsksToConfirmBeforeCarrierExit() {
        MainActivity game = TestApp.launch();
        game.ExitGame();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Declining closes the dialog and opens nothing new, because the latest dialog is still
        // the same one.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertFalse(confirm.isShowing());
        assertEquals(confirm, ShadowAlertDialog.getLatestAlertDialog());

        game.ExitGame();
        confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Confirming opens a second, carrier dialog, and only confirming that one finishes the
        // activity.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        AlertDialog carrierConfirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(carrierConfirm != confirm && carrierConfirm.isShowing());
        carrierConfirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void interstitialShownOnceAndLoadedAgainAfterClose() throws Exception {
        MainActivity game = TestApp.launch();
        // Launch shows the interstitial once, after which the ad is used up.
        assertEquals(1, Collections.frequency(TestApp.logs("IAP"), "onAdsExposure"));
        // The field is private, so reflection reads the ad object that the show class holds.
        Field field = InAppShowJS.class.getDeclaredField("interstitial");
        field.setAccessible(true);
        GSInterstitial interstitial = (GSInterstitial) field.get(game.mInAppShow);
        assertFalse(interstitial.hasValidAd());

        // Closing loads a new ad without showing it: a second prepared event, but still one
        // exposure.
        interstitial.close();
        List<String> logs = TestApp.logs("IAP");
        assertEquals(2, Collections.frequency(logs, "onAdsPrepared"));
        assertEquals(1, Collections.frequency(logs, "onAdsExposure"));
        assertTrue(interstitial.hasValidAd());
    }

    @Test
    public void toastAndShareImage() {
        MainActivity game = TestApp.launch();
        game.showToast("hi", 0);
        assertEquals("hi", ShadowToast.getTextOfLatestToast());

        game.ShareImage("/sdcard/a.png", "title", "subject", "text");
        // ShareImage starts a chooser around an ACTION_SEND intent. That intent carries a file URI
        // built from the path and the three texts.
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.parse("file:///sdcard/a.png"), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        assertEquals("text", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("subject", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("title", send.getStringExtra(Intent.EXTRA_TITLE));
    }
}
