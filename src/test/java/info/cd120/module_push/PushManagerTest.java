/*
 * Tests the common PushManager. Before each test, a Recorder is registered as the push callback
 * and initPush is run. Each test then hands messages or taps to the singleton PushAgent's
 * handlers. It checks which notification comes back and the order in which callbacks and handlers
 * were called. Registering a handler after initPush still takes effect.
 */
package info.cd120.module_push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.provider.Settings;

import com.kangxin.common.inter.IPushCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every Recorder appends "name.method" here, so one list shows the order of calls across the
     * callback and the handlers.
     */
    private final List<String> calls = new ArrayList<>();
    private final PushManager manager = PushManager.getInstance();
    private PushAgent agent;

    /** Records each call under its name; getNotification returns the given notification. */
    private class Recorder implements NotificationHandler, IPushCallback {
        final String name;
        /**
         * The notification that getNotification returns; null makes the manager fall back to the
         * default notification.
         */
        final Notification notification;

        Recorder(String name, Notification notification) {
            this.name = name;
            this.notification = notification;
        }

        public Notification getNotification(UMessage uMessage) {
            calls.add(name + ".getNotification");
            return notification;
        }

        public void dealWithCustomAction(UMessage uMessage) {
            calls.add(name + ".dealWithCustomAction");
        }

        public void receiverMsg(UMessage uMessage, Context context) {
            calls.add(name + ".receiverMsg");
            // Throws after recording, so the tests also show that a failing push callback doesn't
            // stop the handler after it: "own.getNotification" still follows
            // "callback.receiverMsg".
            throw new IllegalStateException("failing callback");
        }

        public void receiverNotifyMsg(UMessage uMessage, Context context) {
            calls.add(name + ".receiverNotifyMsg");
        }
    }

    @Before
    public void initPush() {
        manager.registerPushCallback(new Recorder("callback", null));
        manager.initPush(new PushManager.Config(app).appKey("key").messageSecret("secret"));
        // The handlers that initPush installed are read back from this agent to play the push
        // service.
        agent = PushAgent.getInstance(app);
    }

    private static UMessage message(String custom) {
        UMessage message = new UMessage();
        message.custom = custom;
        // The default notification carries the ticker, so a test can tell a fallback apart from a
        // handler's own notification.
        message.ticker = "ticker of " + custom;
        return message;
    }

    private Notification arrive(String custom) {
        // Cleared first, so each assertion sees only the calls made for one arrival.
        calls.clear();
        return agent.getMessageHandler().getNotification(app, message(custom));
    }

    @Test
    public void deviceIdIsTheStoredTokenElseTheAndroidId() {
        String token = PushManager.getDeviceId(app);
        // The stored token is 64 lowercase hex digits, which is the form the agent's register
        // produces.
        assertTrue(token.matches("[0-9a-f]{64}"));

        // An empty stored token counts as none, so the device id falls back to ANDROID_ID.
        SPUtils.put(app, "umeng_device_id_sp_key", "");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
        assertEquals("android-id", PushManager.getDeviceId(app));
    }

    @Test
    public void arrivingMessageTakesTheCodesHandlerThenTheCommonOneThenTheDefault() {
        Notification own = new Notification();
        Notification common = new Notification();
        manager.registerHandler("own", new Recorder("own", own));
        manager.registerHandler("empty", new Recorder("empty", null));
        manager.setMessageHandler(new Recorder("common", common));

        // A code with its own handler uses that handler's notification, and the common handler is
        // never asked.
        assertSame(own, arrive("own"));
        assertEquals(List.of("callback.receiverMsg", "own.getNotification"), calls);

        // When the code's own handler returns null, the default notification is used, and the
        // common handler is not tried in between.
        Notification fallback = arrive("empty");
        assertEquals("ticker of empty", fallback.tickerText);
        assertEquals(List.of("callback.receiverMsg", "empty.getNotification"), calls);

        // A code with no handler of its own goes to the common handler.
        assertSame(common, arrive("other"));
        assertEquals(List.of("callback.receiverMsg", "common.getNotification"), calls);

        manager.setMessageHandler(new Recorder("common", null));
        // When the common handler returns null too, the default notification is used, with ticker
        // "ticker of other".
        assertEquals("ticker of other", arrive("other").tickerText);
    }

    @Test
    public void tappedNotificationGoesToExactlyOneHandler() {
        manager.registerHandler("own", new Recorder("own", null));
        manager.setMessageHandler(new Recorder("common", null));

        agent.getNotificationClickHandler().dealWithCustomAction(app, message("own"));
        agent.getNotificationClickHandler().dealWithCustomAction(app, message("other"));

        // Each tap reaches the push callback first and then exactly one handler: the code's own
        // handler, or otherwise the common one.
        assertEquals(List.of("callback.receiverNotifyMsg", "own.dealWithCustomAction",
                "callback.receiverNotifyMsg", "common.dealWithCustomAction"), calls);
    }
}
