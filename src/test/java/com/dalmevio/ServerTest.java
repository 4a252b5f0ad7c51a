/*
 * Calls the login and registration endpoints straight through ApiClient's Retrofit client against
 * the class's ShopServer, with no screen involved. One test walks sign-up, a refused login before
 * OTP check, the OTP round trip, then logins with the right and wrong password. The other checks
 * that without the dalmevio.server property the built URLs are HTTPS. answer runs a call, checks
 * it reached the server's port and parses the body as JSON.
 */
package com.dalmevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmevio.apiInterface.LoginRegInterface;
import com.dalmevio.controller.ApiClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ServerTest extends WithServer {

    @Test
    public void registersVerifiesOtpAndLogsIn() throws Exception {
        LoginRegInterface api = ApiClient.getApiClientWithAuth(null).create(LoginRegInterface.class);
        assertTrue(answer(api.signUp("Asha Rao", "asha@example.com", "9000000001", "secret1", "secret1")).getBoolean("status"));
        // Before the OTP is verified, login is refused.
        JSONObject unverified = answer(api.login("asha@example.com", "secret1"));
        assertFalse(unverified.getBoolean("status"));
        // The OTP is taken from getOtp's data field and sent straight back.
        String otp = answer(api.getOtp("9000000001")).getString("data");
        assertTrue(answer(api.verifyOtp("9000000001", otp)).getBoolean("status"));

        JSONObject login = answer(api.login("asha@example.com", "secret1"));
        assertTrue(login.getBoolean("status"));
        assertEquals("9000000001", login.getJSONObject("data").getString("mobile"));
        assertFalse(login.getJSONObject("data").getString("auth_key").isEmpty());

        JSONObject wrong = answer(api.login("asha@example.com", "secret2"));
        assertFalse(wrong.getBoolean("status"));
        assertEquals("Invalid email or password", wrong.getString("message"));
    }

    @Test
    public void withoutTheSettingCredentialsGoOverHttps() {
        // clearProperty returns the earlier value, which finally restores so later tests still
        // reach the local server.
        String setting = System.clearProperty("dalmevio.server");
        try {
            LoginRegInterface api = ApiClient.getApiClientWithAuth(null).create(LoginRegInterface.class);
            // request() only builds the request, so nothing is sent.
            assertTrue(api.login("asha@example.com", "secret1").request().url().isHttps());
        } finally {
            System.setProperty("dalmevio.server", setting);
        }
    }

    private JSONObject answer(Call<ResponseBody> call) throws Exception {
        Response<ResponseBody> response = call.execute();
        // The port check proves the call went to the local server.
        assertEquals(server.port(), response.raw().request().url().port());
        return new JSONObject(response.body().string());
    }
}
