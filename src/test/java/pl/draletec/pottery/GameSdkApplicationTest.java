/*
 * Checks what GameSdkApplication derives at start from the subscriber id and manifest meta-data.
 * That covers the carrier name and id, the channel ids, the channel name, the show setting, and
 * the billing and ad classes MainActivity picks.
 */
package pl.draletec.pottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.draletec.pottery.InApp.InAppMobileMarket;
import pl.draletec.pottery.Show.InAppShowJS;

@RunWith(RobolectricTestRunner.class)
public class GameSdkApplicationTest {
    @Test
    public void startReadsManifestAndPicksSdks() {
        // A null subscriber id gives ChinaMobile, mobile-market billing and the JS ad class.
        TestApp.restart(null);
        MainActivity game = TestApp.launch();

        assertEquals("ChinaMobile", game.getSimOperatorName());
        // The manifest's EGAME_CHANNEL value has no mapped ChannelId. ChannelId therefore stays
        // -1, while getChannelId returns the raw value.
        assertEquals(-1, GameSdkApplication.ChannelId);
        assertEquals(10000003, game.getChannelId());
        assertEquals(1, game.getCnChannelId());
        assertEquals("default", GameSdkApplication.channelName);
        assertTrue(game.getBaseInApp() instanceof InAppMobileMarket);
        assertTrue(game.mInAppShow instanceof InAppShowJS);
        assertTrue(TestApp.logs("Unity").contains("ChinaIABManager.OnInitialized()"));
        assertEquals(game, MainActivity.getInstance());
    }

    @Test
    public void subscriberIdPrefixGivesCarrier() {
        String[][] cases = {{"460021234567890", "ChinaMobile"}, {"460061234567890", "ChinaUnicom"},
                {"310261234567890", "ChinaMobile"}, {"204041234567890", "ChinaTelecom"}};
        for (String[] c : cases) {
            TestApp.restart(c[0]);
            assertEquals(c[0], c[1], GameSdkApplication.getSimOperatorName());
        }
        // After the loop, simID holds the last case's carrier, ChinaTelecom.
        assertEquals(Const.ChinaTelecom, GameSdkApplication.simID);
        // The subscriber id's digits must never reach the log.
        assertFalse(TestApp.logs(Const.TAG).toString().contains("1234567890"));

        // A BASE_SDK entry overrides the reported name and id, yet simID still follows the
        // subscriber id.
        TestApp.metaData().putString("BASE_SDK", "ChinaTelecom");
        TestApp.restart("460011234567890");
        assertEquals("ChinaTelecom", GameSdkApplication.getSimOperatorName());
        assertEquals(Const.ChinaTelecom, GameSdkApplication.getSimOperatorId());
        assertEquals(Const.ChinaUnicom, GameSdkApplication.simID);
    }

    @Test
    public void egameChannelGivesChannelId() {
        // Each pair is an EGAME_CHANNEL value and the ChannelId it must give; an unlisted value
        // gives -1.
        int[][] cases = {{80011046, 4}, {80010251, 5}, {41040446, 13}, {12345678, -1}};
        for (int[] c : cases) {
            TestApp.metaData().putInt("EGAME_CHANNEL", c[0]);
            TestApp.restart(null);
            assertEquals(c[1], GameSdkApplication.ChannelId);
            assertEquals(c[0], GameSdkApplication.getChannelId());
        }
        // An unmapped value on a second onCreate leaves the ChannelId from the first one, 8,
        // because only restart resets it to -1.
        TestApp.metaData().putInt("EGAME_CHANNEL", 80001005);
        TestApp.app().onCreate();
        TestApp.metaData().putInt("EGAME_CHANNEL", 10000003);
        TestApp.app().onCreate();
        assertEquals(8, GameSdkApplication.ChannelId);
    }

    @Test
    public void missingMetaData() {
        // With both keys gone, the channel id reads 0 and showmessage stays null.
        TestApp.metaData().remove("EGAME_CHANNEL");
        TestApp.metaData().remove("CHANNEL_SHOW");
        TestApp.restart(null);
        assertEquals(0, GameSdkApplication.getChannelId());
        assertNull(GameSdkApplication.showmessage);

        TestApp.metaData().putString("CHANNEL_SHOW", "js");
        TestApp.restart(null);
        // Clearing the whole meta-data bundle makes both channel ids -1, while showmessage keeps
        // js from the previous start.
        shadowOf(TestApp.app().getPackageManager()).getInternalMutablePackageInfo("pl.draletec.pottery")
                .applicationInfo.metaData = null;
        TestApp.restart("460031234567890");
        assertEquals(-1, GameSdkApplication.getChannelId());
        assertEquals(-1, GameSdkApplication.getCnChannelId());
        assertEquals("ChinaTelecom", GameSdkApplication.getSimOperatorName());
        assertEquals("js", GameSdkApplication.showmessage);
    }
}
