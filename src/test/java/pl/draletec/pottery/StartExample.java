/*
 * Prints a trace of one session instead of asserting anything. After the controller builds
 * MainActivity, it prints the chosen carrier, channel and SDK classes. It then calls each game
 * entry point and lets report dump whatever appeared since the previous call.
 */
package pl.draletec.pottery;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start example, not part of the test run: it starts the app from the shipped manifest, then
 * does the game's part, calling MainActivity as the C# scripts would, and prints what the game
 * receives, each toast, dialog and started intent.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * The instance MainActivity.getInstance returns, used for the calls and for reading started
     * intents.
     */
    private MainActivity game;
    /**
     * Marks of what report already printed, so each report shows only what is new.
     */
    private int logsSeen;
    private Toast lastToast;
    private AlertDialog lastDialog;

    @Test
    public void run() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = (MainActivity) MainActivity.getInstance();
        System.out.println("SIM operator " + game.getSimOperatorName() + ", ChannelId " + GameSdkApplication.ChannelId
                + ", EGAME_CHANNEL " + game.getChannelId() + ", CN_CHANNEL " + game.getCnChannelId()
                + ", store SDK '" + game.getExtSDKName() + "', carrier SDK "
                + game.getBaseInApp().getClass().getSimpleName() + ", ad SDK " + game.mInAppShow.getClass().getSimpleName());
        report("start");
        // Test mode is set only after the start report, so the launch output is printed without
        // it.
        game.setTestMode(true);
        game.purchaseProduct("gem60", "60钻石", 6f);
        report("purchaseProduct(\"gem60\", \"60钻石\", 6f)");
        game.showToast("hi", Toast.LENGTH_SHORT);
        report("showToast(\"hi\", 0)");
        game.ShareImage("/sdcard/a.png", "title", "subject", "text");
        report("ShareImage(\"/sdcard/a.png\", ...)");
        // Pausing and resuming through the controller drives the activity's lifecycle callbacks as
        // the system would.
        controller.pause().resume();
        report("pause, resume");
        game.ExitGame();
        report("ExitGame()");
        // ExitGame's report kept its dialog in lastDialog, so this presses that dialog's confirm
        // button.
        lastDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        report("confirm");
        controller.destroy();
        report("destroy");
    }

    private void report(String call) {
        // Idling first runs work posted to the UI thread, so its logs, toasts and dialogs print
        // under the call that caused them.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + call);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem item : logs.subList(logsSeen, logs.size()))
            System.out.println("   " + item.tag + ": " + item.msg);
        logsSeen = logs.size();
        // Toasts and dialogs are compared by identity, so a new object counts as new even when its
        // text is the same.
        if (ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (ShadowAlertDialog.getLatestAlertDialog() != lastDialog) {
            lastDialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("   dialog: " + shadowOf(lastDialog).getMessage());
        }
        // Each started intent is read as a chooser holding the shared intent in EXTRA_INTENT,
        // whose type and stream are printed.
        for (Intent intent; (intent = shadowOf(game).getNextStartedActivity()) != null; ) {
            Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            System.out.println("   started: " + intent.getAction() + " of " + shared.getType() + " "
                    + shared.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri.class));
        }
    }
}
