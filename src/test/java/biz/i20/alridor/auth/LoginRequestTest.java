/*
 * Checks that a LoginRequest made from a MagicLinkData wraps a "magic" social sign-in under
 * "user", with the code as access token and the token as verification; the third value,
 * "teahouse", does not appear in the JSON.
 */
package biz.i20.alridor.auth;

import static org.junit.Assert.assertEquals;

import biz.i20.alridor.ui.activity.MagicLinkData;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;

public class LoginRequestTest {

    @Test
    public void theMagicLinkSignsInWithItsCodeAndVerificationToken() {
        LoginRequest request = LoginRequest.Companion.fromMagicLink(new MagicLinkData("c0de", "tok", "teahouse"));

        assertEquals(
                JsonParser.parseString("{\"user\":{\"social\":{\"access_token\":\"c0de\",\"provider\":\"magic\",\"extra\":{\"verificationToken\":\"tok\"}}}}"),
                JsonParser.parseString(new Gson().toJson(request)));
    }
}
