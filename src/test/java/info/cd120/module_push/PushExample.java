/*
 * Shows an app using both push managers, with the push service acted out by calling the PushAgent
 * handlers directly. The common PushManager gets a "chat" notification handler and initPush with
 * keys. The uMeng PushManager is started with the same keys after an "order" business callback is
 * registered. A message arriving with custom "chat" is built into a notification by that handler.
 * A tapped message carrying businessCode "order" in its extras is parsed into an Order and printed
 * by the business callback.
 */
package info.cd120.module_push;

import android.app.Application;
import android.app.Notification;
import android.provider.Settings;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import info.cd120.module_push.uMeng.push.PushBusinessExecute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The example, not a test: an app using both managers, with the push service played by hand.
 * Run it with: mvn -q test -Dtest=PushExample
 */
@RunWith(RobolectricTestRunner.class)
public class PushExample {

    public static class Order {
        String orderId;
        String amount;
    }

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        // Fixes ANDROID_ID so the device token and the device id printed below come from a known
        // device.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");

        PushManager.getInstance().registerHandler("chat", new NotificationHandler() {
            @Override
            public Notification getNotification(UMessage uMessage) {
                System.out.println("NotificationHandler got message " + uMessage.msg_id + ": " + uMessage.text);
                return new Notification.Builder(app).setContentTitle("Chat").setContentText(uMessage.text).build();
            }

            @Override
            public void dealWithCustomAction(UMessage uMessage) {
            }
        });
        PushManager.getInstance().initPush(new PushManager.Config(app).appKey("5f3e1a2b9c").messageSecret("c0ffee42"));
        // Extras other than the two codes fill the Order, so the tap below prints order A1024,
        // amount 35.00.
        PushBusinessExecute.getInstance().regCusBusiness("order", Order.class, bean -> System.out.println(
                "business callback got " + bean.getBusinessCode() + "/" + bean.getActionCode()
                        + ": order " + bean.getExtra().orderId + ", amount " + bean.getExtra().amount));
        info.cd120.module_push.uMeng.push.PushManager.initApp(app).bindUMengKey("5f3e1a2b9c", "c0ffee42").autoStart();

        System.out.println("device token: " + info.cd120.module_push.uMeng.push.PushManager.getDeviceToken());
        // Gives the stored push token when one is set; otherwise it gives ANDROID_ID.
        System.out.println("device id: " + PushManager.getDeviceId(app));

        PushAgent agent = PushAgent.getInstance(app);
        UMessage message = new UMessage();
        message.msg_id = "m-1";
        // custom selects the handler registered under that code, so the notification printed below
        // is titled "Chat".
        message.custom = "chat";
        message.ticker = "New reply";
        message.text = "Dr. Li replied to your question";
        Notification notification = agent.getMessageHandler().getNotification(app, message);
        System.out.println("notification shown: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));

        UMessage tapped = new UMessage();
        tapped.extra = new HashMap<>(Map.of("businessCode", "order", "actionCode", "paid", "orderId", "A1024", "amount", "35.00"));
        // PushAgent keeps only one click handler, so this tap goes to the handler that was set
        // most recently.
        agent.getNotificationClickHandler().dealWithCustomAction(app, tapped);
    }
}
