/*
 * Checks the JSON that Gson makes of each AuthRequest built by AuthRequest.Factory. Both sides are
 * parsed into JsonElement trees, so key order and spacing do not count. A null password makes the
 * factory throw before any request exists.
 */
package biz.i20.alridor.auth;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;

public class AuthRequestTest {

    /**
     * Serialises with a default Gson and parses the text back, so the result compares by content
     * with the expected tree.
     */
    private static JsonElement sent(AuthRequest request) {
        return JsonParser.parseString(new Gson().toJson(request));
    }

    @Test
    public void loginAndPasswordGoInTheExtraOfTheBmProvider() {
        assertEquals(
                JsonParser.parseString("{\"social\":{\"provider\":\"bm\",\"extra\":{\"username\":\"anna\",\"password\":\"secret\"}}}"),
                sent(AuthRequest.Factory.fromCredentials("anna", "secret")));
    }

    @Test
    public void phoneSignInSendsTheNumberAsTokenAndTheSmsCodeAsVerification() {
        assertEquals(
                JsonParser.parseString("{\"social\":{\"access_token\":\"+79990001122\",\"provider\":\"sms\",\"extra\":{\"verificationToken\":\"123456\"}}}"),
                sent(AuthRequest.Factory.fromPhone("+79990001122", "123456")));
    }

    @Test(expected = NullPointerException.class)
    public void anEmptyPasswordBuildsNoRequest() {
        AuthRequest.Factory.fromCredentials("anna", null);
    }
}
