package biz.i20.alridor.ng.cloudmessaging.fcm;

import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;
import tools.TestApp;

/**
 * The push token (RegistrationIntentService asks FCM through FcmTokenRegistrar): the token FCM hands back is
 * sent to the server with this device (POST device, DeviceApi), as its firebase_token.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmTokenRegistrationTest {

    @Test
    public void theTokenFcmGivesIsSentToTheServerWithTheDevice() throws Exception {
        AppServer server = LocalServer.start();
        // FCM's answer to FcmTokenRegistrar.fetchPushToken, as Play services complete its task
        TokenResultListener.INSTANCE.onComplete(Tasks.forResult("fcm-token-17"));
        assertTrue(LocalServer.await(() -> {
            JsonObject device = server.getState().getDevice(TestApp.DEVICE);
            return device != null && device.getAsJsonObject("data") != null
                    && "\"fcm-token-17\"".equals(String.valueOf(device.getAsJsonObject("data").get("firebase_token")));
        }));
    }
}
