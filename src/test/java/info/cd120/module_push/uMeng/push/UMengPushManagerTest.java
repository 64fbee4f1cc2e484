/*
 * Tests the uMeng PushManager and PushBusinessExecute. Results are read back through the
 * UMConfigure fields, the device token, and the Robolectric ShadowLog entries that the channel
 * registrars and PushAgent write. The order is initApp, then bind calls, then autoStart or the
 * start methods. A business callback registered beforehand receives the PushBaseBean parsed from a
 * tapped message's extras. Messages whose business code is empty or unregistered reach no
 * callback.
 */
package info.cd120.module_push.uMeng.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UMengPushManagerTest {

    public static class Order {
        /**
         * Only orderId is declared; extras that match no field are left out of the parsed Order.
         */
        String orderId;
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void autoStartRegistersWithTheBoundKeys() {
        // With an empty app key, registration fails with code -1, and "-1" is then the device
        // token.
        PushManager.initApp(app).bindUMengKey("", "secret").autoStart();
        assertEquals("-1", PushManager.getDeviceToken());

        // Calling initApp again with real keys replaces the earlier failed setup, and the token
        // becomes the 64-hex value.
        PushManager.initApp(app).bindUMengKey("key", "secret").autoStart();
        assertTrue(PushManager.getDeviceToken().matches("[0-9a-f]{64}"));
        assertEquals("key", UMConfigure.appKey);
        // autoStart passes the bound key and the channel "PATEINT_ANDROID" to UMConfigure.init.
        assertEquals("PATEINT_ANDROID", UMConfigure.channel);
    }

    @Test
    public void startMethodsRegisterThePhoneMakersChannels() {
        // Each bind call returns the manager, so keys for several channels chain before the start
        // calls.
        PushManager manager = PushManager.initApp(app).bindXiaomiKey("mi-id", "mi-key")
                .bindMeizuKey("mz-id", "mz-key").bindOPPOKey("op-key", "op-secret");
        manager.startXiaomiServer();
        manager.startHuaweiServer();
        manager.startMeizuServer();
        manager.startOPPOServer();
        manager.startVivoServer();
        assertEquals("register mi-id mi-key", ShadowLog.getLogsForTag("XiaomiPush").get(0).msg);
        // The Huawei and Vivo registrars take no keys, so only the number of log entries is
        // checked.
        assertEquals(1, ShadowLog.getLogsForTag("HuaweiPush").size());
        assertEquals("register mz-id mz-key", ShadowLog.getLogsForTag("MeizuPush").get(0).msg);
        assertEquals("register op-key op-secret", ShadowLog.getLogsForTag("OppoPush").get(0).msg);
        assertEquals(1, ShadowLog.getLogsForTag("VivoPush").size());
    }

    @Test
    public void tappedNotificationReachesTheBusinessCallback() {
        List<PushBaseBean<Order>> received = new ArrayList<>();
        // Registered before autoStart; the tap below carries businessCode "order", actionCode
        // "paid" and orderId "A1", which arrive as one bean.
        PushBusinessExecute.getInstance().regCusBusiness("order", Order.class, received::add);
        PushManager.initApp(app).bindUMengKey("key", "secret").autoStart();
        UMessage message = new UMessage();
        message.extra = new HashMap<>(Map.of("businessCode", "order", "actionCode", "paid", "orderId", "A1"));

        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, message);

        assertEquals(1, received.size());
        assertEquals("order", received.get(0).getBusinessCode());
        assertEquals("paid", received.get(0).getActionCode());
        assertEquals("A1", received.get(0).getExtra().orderId);
    }

    @Test
    public void emptyOrUnregisteredBusinessCodeReachesNoCallback() {
        List<PushBaseBean<Order>> received = new ArrayList<>();
        // Even a callback registered under an empty code gets nothing for an empty businessCode,
        // and "unknown" has no registration, so received stays empty.
        PushBusinessExecute.getInstance().regCusBusiness("", Order.class, received::add);
        PushBusinessExecute.getInstance().push(new HashMap<>(Map.of("businessCode", "", "orderId", "A1")));
        PushBusinessExecute.getInstance().push(new HashMap<>(Map.of("businessCode", "unknown", "orderId", "A1")));
        assertEquals(0, received.size());
    }

    @Test
    public void createdActivityReportsAppStart() {
        PushManager.initApp(app);
        // Counting from the current size isolates the one onAppStart entry that creating an
        // activity adds after initApp.
        int before = ShadowLog.getLogsForTag("PushAgent").size();
        Robolectric.buildActivity(Activity.class).create();
        assertEquals(before + 1, ShadowLog.getLogsForTag("PushAgent").size());
    }
}
