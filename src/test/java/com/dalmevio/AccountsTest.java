/*
 * Drives the login, registration, OTP and forgot-password screens under Robolectric against the
 * server reached through ApiClient. Each test sets up accounts or carts directly with API calls,
 * then types and clicks as a person would. It checks three places: toasts and field errors on
 * screen, what StoreData holds through sp(), and what the server answers when asked through the
 * API afterwards. toast() and next() wait through AppHost.waitFor on a named condition, so each
 * test goes on only once the app's background call has answered.
 */
package com.dalmevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmevio.activities.ActivityHome;
import com.dalmevio.activities.ForgotPasswordFlowActivity;
import com.dalmevio.activities.LoginActivity;
import com.dalmevio.apiInterface.LoginRegInterface;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.fragments.HomeFragment;
import com.dalmevio.fragments.RegisterFragment;
import com.dalmevio.fragments.ResetPasswordFragment;
import com.dalmevio.fragments.SelectGenderFragment;
import com.dalmevio.fragments.VerifyMobileNoFragment;
import com.dalmevio.fragments.VerifyOtpFragment;
import com.dalmevio.utils.SpInstance;
import com.dalmevio.utils.StoreData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.ResponseBody;
import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends WithServer {

    @Test
    public void logInStoresTheSessionAndLanguageAndShowsTheAccount() throws Exception {
        // An API login gives the account's auth key, which the cart call below needs.
        String auth = answer(api().login("demo@example.com", "demo1234")).getJSONObject("data").getString("auth_key");
        // One item in the account's cart, so the home screen later shows a cart count of "1".
        answer(ApiClient.getApiClientWithAuth(auth).create(ProfileApi.class).addToCart("101", "1", "2", "", "1", ""));
        LoginActivity login = AppHost.launchToLogin();
        // The language chosen here is what "language" must hold at the end.
        click(login, R.id.tv_hindi);
        // The password has one extra character, so the server refuses it: the error toast appears
        // and no activity starts.
        logIn(login, "demo@example.com", "demo12345");
        toast("Invalid email or password");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        logIn(login, "demo@example.com", "demo1234");
        ActivityHome home = (ActivityHome) next(login);
        AppHost.shown(home, R.id.container, HomeFragment.class);
        assertEquals("Demo User", ((TextView) home.findViewById(R.id.profile_name)).getText().toString());
        assertEquals("9876543210", ((TextView) home.findViewById(R.id.profile_mobile)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.cartcount)).getText().toString());
        assertEquals("demo@example.com", sp().getPrefData("email"));
        // The stored language is checked only after the shops list has been reached.
        AppHost.shops(home);
        assertEquals("2", sp().getPrefData("language"));
    }

    @Test
    public void registerVerifiesTheOtpSendsTheGenderAndOpensHome() throws Exception {
        ForgotPasswordFlowActivity flow = registered("Ravi Kumar", "ravi@example.com", "9000000002");
        // The "change mobile" link is hidden during registration.
        assertEquals(View.GONE, flow.findViewById(R.id.tv_chng_mobile_no).getVisibility());
        // The OTP screen gets no "Otp" argument, so the code has to be typed from sms().
        assertNull(AppHost.shown(flow, R.id.frgPassContainer, VerifyOtpFragment.class).getArguments().getString("Otp"));
        enterOtp(flow, sms("9000000002"));
        AppHost.shown(flow, R.id.frgPassContainer, SelectGenderFragment.class);
        assertEquals("Ravi Kumar", sp().getPrefData("name"));
        // The session is stored as soon as the OTP is verified, before the gender is chosen.
        assertFalse(sp().getPrefData("authKey").isEmpty());

        click(flow, R.id.tv_female);
        click(flow, R.id.bt_next);
        ActivityHome home = (ActivityHome) next(flow);
        AppHost.shown(home, R.id.container, HomeFragment.class);
        assertEquals("F", sp().getPrefData("gender"));
        // The server holds the gender too; the API login uses "pass1234", the password
        // registered() typed.
        assertEquals("F", answer(api().login("ravi@example.com", "pass1234")).getJSONObject("data").getString("gender"));
    }

    @Test
    public void resendIssuesANewOtpAndTheOldOneIsRefused() throws Exception {
        ForgotPasswordFlowActivity flow = registered("Meena Das", "meena@example.com", "9000000003");
        // The first code is read before the resend replaces it.
        String first = sms("9000000003");
        click(flow, R.id.tv_resend);
        // The trailing space is part of the toast text; toast() compares the whole text.
        toast("OTP sent ");
        enterOtp(flow, first);
        toast("error");
        AppHost.shown(flow, R.id.frgPassContainer, VerifyOtpFragment.class);
        // "" is StoreData's value for a missing text, so no session was stored.
        assertEquals("", sp().getPrefData("authKey"));
        // The account is still unverified, so the server refuses the login.
        assertFalse(answer(api().login("meena@example.com", "pass1234")).getBoolean("status"));
    }

    @Test
    public void forgotPasswordSetsANewPassword() throws Exception {
        // Creates and verifies the account through the API alone.
        account("Nisha Jain", "nisha@example.com", "9000000004", "oldpass1");
        LoginActivity login = AppHost.launchToLogin();
        ForgotPasswordFlowActivity flow = forgotPassword(login, "9000000004");
        assertNull(AppHost.shown(flow, R.id.frgPassContainer, VerifyOtpFragment.class).getArguments().getString("Otp"));
        enterOtp(flow, sms("9000000004"));
        AppHost.shown(flow, R.id.frgPassContainer, ResetPasswordFragment.class);
        type(flow, R.id.et_pwd, "newpass1");
        type(flow, R.id.et_cnf_pwd, "newpass1");
        click(flow, R.id.bt_submit);
        // Submitting finishes the flow, which returns to the login screen still held in login.
        AppHost.waitFor("flow finished", flow::isFinishing);

        // The old password is now refused, and the new one opens home.
        logIn(login, "nisha@example.com", "oldpass1");
        toast("Invalid email or password");
        logIn(login, "nisha@example.com", "newpass1");
        AppHost.shown((ActivityHome) next(login), R.id.container, HomeFragment.class);
    }

    @Test
    public void loginRefusesAnEmptyFieldBeforeAnyCall() {
        LoginActivity login = AppHost.launchToLogin();
        // Each progress dialog is a new object, so the same latest dialog at the end proves no
        // call was started.
        Dialog before = ShadowDialog.getLatestDialog();
        // A lone space counts as empty.
        logIn(login, " ", "demo1234");
        assertEquals("Please Enter Email-Id", ((EditText) login.findViewById(R.id.et_user_name)).getError().toString());
        logIn(login, "demo@example.com", "");
        assertEquals("Please Enter Password", ((EditText) login.findViewById(R.id.et_pwd)).getError().toString());
        AppHost.idle();
        assertSame(before, ShadowDialog.getLatestDialog());
        // No toast either, not even an error one.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerFormChecksEachFieldAndTheMatchingPasswords() throws Exception {
        LoginActivity login = AppHost.launchToLogin();
        click(login, R.id.rl_nt_user);
        AppHost.shown(login, R.id.loginContainer, RegisterFragment.class);
        // The three arrays line up by index: field, its required-field error, and a valid value.
        int[] fields = {R.id.et_full_name, R.id.et_email_id, R.id.et_mobile_no, R.id.et_pwd, R.id.et_cnf_pwd};
        int[] errors = {R.string.nameReq, R.string.emailReq, R.string.mobReq, R.string.pwdReq, R.string.cnfPwdReq};
        String[] values = {"Anil Roy", "anil@example.com", "9000000005", "pass1234", "pass4321"};
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < fields.length; i++) {
            // Each pass fills the fields before i and clears the rest. Example, i = 2: name and
            // email are filled, mobile, password and confirm are empty, and the error must be on
            // the mobile field, so the fields are checked in this order.
            for (int j = 0; j < fields.length; j++) type(login, fields[j], j < i ? values[j] : "");
            click(login, R.id.bt_sign_up);
            assertEquals(login.getString(errors[i]), ((EditText) login.findViewById(fields[i])).getError().toString());
        }
        // After the loop every field but confirm is filled; "pass4321" does not match the password
        // "pass1234".
        type(login, R.id.et_cnf_pwd, "pass4321");
        click(login, R.id.bt_sign_up);
        assertEquals(login.getString(R.string.pwdMismatch), ShadowToast.getTextOfLatestToast());
        AppHost.idle();
        assertSame(before, ShadowDialog.getLatestDialog());
        // The API reports no OTP for this mobile, so no sign-up reached the server.
        assertFalse(answer(api().getOtp("9000000005")).getBoolean("status"));

        // Matching passwords but a registered email: the server refuses and no screen opens.
        type(login, R.id.et_email_id, "demo@example.com");
        type(login, R.id.et_cnf_pwd, "pass1234");
        click(login, R.id.bt_sign_up);
        toast("Email is already registered");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void forgotPasswordChecksTheMobileTheOtpAndTheNewPassword() throws Exception {
        account("Kiran Shah", "kiran@example.com", "9000000006", "oldpass1");
        LoginActivity login = AppHost.launchToLogin();
        click(login, R.id.tv_forgt_pwd);
        ForgotPasswordFlowActivity flow = (ForgotPasswordFlowActivity) next(login);
        AppHost.shown(flow, R.id.frgPassContainer, VerifyMobileNoFragment.class);
        // Nine digits are refused on the device, so the toast is there at once without waiting.
        type(flow, R.id.et_mobile_no, "900000000");
        click(flow, R.id.bt_next);
        assertEquals("Invalid Mobile No", ShadowToast.getTextOfLatestToast());
        // Ten digits, but unregistered, so the refusal comes from the server and has to be waited
        // for.
        type(flow, R.id.et_mobile_no, "9111111111");
        click(flow, R.id.bt_next);
        toast("Mobile number is not registered");

        type(flow, R.id.et_mobile_no, "9000000006");
        click(flow, R.id.bt_next);
        AppHost.shown(flow, R.id.frgPassContainer, VerifyOtpFragment.class);
        // enterOtp leaves the fourth box empty, so the code is refused before any call.
        enterOtp(flow, "123");
        assertEquals("Enter 4 digits OTP", ShadowToast.getTextOfLatestToast());
        enterOtp(flow, sms("9000000006"));
        AppHost.shown(flow, R.id.frgPassContainer, ResetPasswordFragment.class);

        // With both fields empty, the first error lands on the password field.
        click(flow, R.id.bt_submit);
        assertEquals(flow.getString(R.string.pwdReq), ((EditText) flow.findViewById(R.id.et_pwd)).getError().toString());
        type(flow, R.id.et_pwd, "newpass1");
        click(flow, R.id.bt_submit);
        assertEquals(flow.getString(R.string.cnfPwdReq), ((EditText) flow.findViewById(R.id.et_cnf_pwd)).getError().toString());
        type(flow, R.id.et_cnf_pwd, "newpass2");
        click(flow, R.id.bt_submit);
        assertEquals(flow.getString(R.string.pwdMismatch), ShadowToast.getTextOfLatestToast());
        AppHost.idle();
        // A mismatch keeps the flow open, and the old password still works on the server.
        assertFalse(flow.isFinishing());
        assertTrue(answer(api().login("kiran@example.com", "oldpass1")).getBoolean("status"));
        Dialog before = ShadowDialog.getLatestDialog();
        // Differs only in letter case and is still a mismatch, and no dialog opens.
        type(flow, R.id.et_cnf_pwd, "NEWPASS1");
        click(flow, R.id.bt_submit);
        assertEquals(flow.getString(R.string.pwdMismatch), ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    private static LoginRegInterface api() {
        // A client with a null auth key.
        return ApiClient.getApiClientWithAuth(null).create(LoginRegInterface.class);
    }

    private static JSONObject answer(Call<ResponseBody> call) throws Exception {
        // Runs the call synchronously and parses the body as JSON; an unsuccessful response has a
        // null body, which fails the test.
        return new JSONObject(call.execute().body().string());
    }

    /** The OTP as the person reads it from the SMS the server sends for this mobile. */
    private static String sms(String mobile) throws Exception {
        // The code is the "data" field of the getOtp answer.
        return answer(api().getOtp(mobile)).getString("data");
    }

    private static void account(String name, String email, String mobile, String password) throws Exception {
        // The password doubles as its confirmation; the verification uses the code fetched through
        // sms().
        assertTrue(answer(api().signUp(name, email, mobile, password, password)).getBoolean("status"));
        assertTrue(answer(api().verifyOtp(mobile, sms(mobile))).getBoolean("status"));
    }

    private static StoreData sp() {
        // Goes through SpInstance with the test application, so it gets the same StoreData the app
        // uses.
        return SpInstance.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Registers with the password "pass1234", which the callers later log in with.
     */
    private static ForgotPasswordFlowActivity registered(String name, String email, String mobile) {
        LoginActivity login = AppHost.launchToLogin();
        click(login, R.id.rl_nt_user);
        AppHost.shown(login, R.id.loginContainer, RegisterFragment.class);
        type(login, R.id.et_full_name, name);
        type(login, R.id.et_email_id, email);
        type(login, R.id.et_mobile_no, mobile);
        type(login, R.id.et_pwd, "pass1234");
        type(login, R.id.et_cnf_pwd, "pass1234");
        click(login, R.id.bt_sign_up);
        ForgotPasswordFlowActivity flow = (ForgotPasswordFlowActivity) next(login);
        AppHost.shown(flow, R.id.frgPassContainer, VerifyOtpFragment.class);
        return flow;
    }

    private static ForgotPasswordFlowActivity forgotPassword(LoginActivity login, String mobile) {
        click(login, R.id.tv_forgt_pwd);
        ForgotPasswordFlowActivity flow = (ForgotPasswordFlowActivity) next(login);
        AppHost.shown(flow, R.id.frgPassContainer, VerifyMobileNoFragment.class);
        type(flow, R.id.et_mobile_no, mobile);
        click(flow, R.id.bt_next);
        AppHost.shown(flow, R.id.frgPassContainer, VerifyOtpFragment.class);
        return flow;
    }

    private static void logIn(LoginActivity login, String user, String password) {
        type(login, R.id.et_user_name, user);
        type(login, R.id.et_pwd, password);
        click(login, R.id.bt_log_in);
    }

    private static void enterOtp(Activity flow, String otp) {
        int[] digits = {R.id.et_one, R.id.et_two, R.id.et_three, R.id.et_four};
        // Puts one character in each box and clears the rest: "123" fills "1", "2", "3" and "".
        // Only the first four characters are used.
        for (int i = 0; i < digits.length; i++) type(flow, digits[i], i < otp.length() ? otp.substring(i, i + 1) : "");
        click(flow, R.id.bt_submit);
    }

    /** Clicks as a person does: the next click comes after the screen has caught up. */
    private static void click(Activity activity, int id) {
        // performClick runs the listener at once; AppHost.idle then lets the work it queued run.
        activity.findViewById(id).performClick();
        AppHost.idle();
    }

    /**
     * setText replaces the content; "" clears the field.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void toast(String text) {
        // Waits for an exact match with the latest toast, so partial or differently spaced texts
        // never match.
        AppHost.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Activity next(Activity activity) {
        // Waits until some activity start has been recorded, then has AppHost.follow bring up that
        // screen from the given one.
        AppHost.waitFor("next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppHost.follow(activity);
    }
}
