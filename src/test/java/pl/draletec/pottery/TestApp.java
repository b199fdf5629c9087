/*
 * Gives tests one way to restart the app in-process and to read its output from Robolectric's
 * shadow log. Tests change metaData first, then restart, then launch, since the app reads the
 * meta-data in onCreate.
 */
package pl.draletec.pottery;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import pl.draletec.pottery.Show.InAppShowJS;

/** Starts the app as Robolectric runs it from the shipped manifest, and reads what the game receives. */
final class TestApp {
    static GameSdkApplication app() {
        return (GameSdkApplication) RuntimeEnvironment.getApplication();
    }

    /** The manifest's meta-data, as the app reads it on its next start. */
    static Bundle metaData() {
        // The bundle is the live package info, so edits stay in place across restarts within the
        // same test.
        return shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData;
    }

    /** Starts the app's process again, with this subscriber id and the meta-data as changed. */
    static void restart(String subscriberId) {
        shadowOf(app().getSystemService(TelephonyManager.class)).setSubscriberId(subscriberId);
        // onCreate alone leaves an earlier ChannelId in place, so these statics are cleared before
        // it runs.
        GameSdkApplication.ChannelId = -1;
        InAppShowJS.isJS = false;
        app().onCreate();
    }

    static MainActivity launch() {
        // setup runs create, start and resume, and returns the activity once it is visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs what was posted to the UI thread. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages logged under the tag, after the UI thread has run what was posted to it. */
    static List<String> logs(String tag) {
        idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    static String last(List<String> messages) {
        // Throws on an empty list, so callers must expect at least one message.
        return messages.get(messages.size() - 1);
    }

    /** The last message that the game received through UnitySendMessage. */
    static String lastReceived() {
        return last(logs("Unity"));
    }
}
