/*
 * Drives the login, legal, account security and password screens under Robolectric against a stub
 * server reached through Host. Helpers type into fields, click and idle the main looper, and press
 * captcha panel buttons. The checks then read toasts, dialogs, started intents, stored preferences
 * and the server's user store. Checks that need a server answer wait with toastIs or
 * Host.nextStarted, while local input checks read the last toast at once. After each test the
 * harness settles and the server is marked up, so a test that breaks the server does not break the
 * next one.
 */
package com.syvitec.cmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.dx.mobile.captcha.DXCaptchaView;
import com.syvitec.cmm.activity.AccountSecurityActivity;
import com.syvitec.cmm.activity.AgreementActivity;
import com.syvitec.cmm.activity.BuyerMainActivity;
import com.syvitec.cmm.activity.ChangeMobileActivity;
import com.syvitec.cmm.activity.ChangePasswordActivity;
import com.syvitec.cmm.activity.ForgetPasswordActivity;
import com.syvitec.cmm.activity.LoginActivity;
import com.syvitec.cmm.activity.MessageVerificationCodeActivity;
import com.syvitec.cmm.activity.PrivacyPolicyActivity;
import com.syvitec.cmm.activity.SellerCompleteInformationActivity;
import com.syvitec.cmm.activity.SellerMainActivity;
import com.syvitec.cmm.activity.ServiceContractActivity;
import com.syvitec.cmm.activity.SetPasswordActivity;
import com.syvitec.cmm.utils.SPUtils;
import com.syvitec.cmm.utils.UserInfoUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.Store;

/** Issue 3: login (SMS code and password), legal pages, account security, change password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The same application whose preferences the screens read, so SPUtils and UserInfoUtils calls
     * here see what the app stored.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void serverUp() {
        Host.settle(); // answers still on their way land in this test, not in the next one
        // Puts the server back up whether or not this test took it down.
        Host.server().setDown(false);
    }

    /**
     * setText still runs the field's text watchers, so screens that react to input behave as if
     * the text were typed.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks as a person does; idling lets the click debouncer re-arm. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Running the posted work lets an immediate, local answer such as a validation toast be
        // read right after the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the captcha panel shown on top ("确认验证" or "放弃验证"). */
    private static void captcha(String button) {
        // Fails at once unless a dialog is showing, so a click that never opened the panel is
        // reported here.
        assertTrue(Host.lastDialog() != null && Host.lastDialog().isShowing());
        View panel = Host.lastDialog().findViewById(android.R.id.content);
        // The panel is the first child of the dialog's content frame, and its buttons are found by
        // their text.
        DXCaptchaView view = (DXCaptchaView) ((android.view.ViewGroup) panel).getChildAt(0);
        for (int i = 0; i < view.getChildCount(); i++) {
            // Every matching button is clicked; with no match nothing is pressed and only the
            // looper runs.
            if (view.getChildAt(i) instanceof Button && button.equals(((Button) view.getChildAt(i)).getText().toString())) {
                view.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean toastIs(String text) {
        // Waits because the toast follows a server answer that may arrive after the click returns;
        // a plain read could see the previous toast.
        return Host.idleUntil(() -> text.equals(Host.lastToast()));
    }

    private static Store.User user(String mobile) {
        Store store = Host.server().store();
        // The store is locked because the server may change it while the test reads; null means
        // there is no account for that mobile yet.
        synchronized (store) {
            for (Store.User u : store.users.values()) {
                if (mobile.equals(u.mobile)) {
                    return u;
                }
            }
            return null;
        }
    }

    /** Asks for a login code through the captcha and answers the code the phone received. */
    private static String requestCode(LoginActivity login, String mobile) {
        type(login, R.id.et_login_phone, mobile);
        click(login, R.id.btn_login_get_verification_code);
        captcha("确认验证");
        assertTrue(toastIs("发送成功"));
        // The code the stub server recorded for the mobile, as a phone would have received it.
        return Host.server().lastSmsCode(mobile);
    }

    private static String startedClass() {
        Intent next = Host.nextStarted();
        // Null when no screen was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Logs a mobile in with its SMS code through the login screen; answers the screen started. */
    private String smsLogin(String mobile) {
        LoginActivity login = Host.launch(LoginActivity.class, null);
        String code = requestCode(login, mobile);
        type(login, R.id.et_login_verification_code, code);
        click(login, R.id.cb_login_agreement);
        // The agreement box is ticked before login, since an unticked box stops login with a
        // toast.
        click(login, R.id.btn_login);
        return startedClass();
    }

    @Test
    public void loginCodeIsSentAfterTheCaptchaAndCountsDown() {
        LoginActivity login = Host.launch(LoginActivity.class, null);
        type(login, R.id.et_login_phone, "1390003010");
        // A ten-digit number is refused on the phone before any captcha appears.
        click(login, R.id.btn_login_get_verification_code);
        assertEquals("请输入正确的手机号", Host.lastToast());
        assertNull(Host.lastDialog());

        String mobile = "13900030101";
        type(login, R.id.et_login_phone, mobile);
        click(login, R.id.btn_login_get_verification_code);
        // Giving up leaves the panel open and sends no code.
        captcha("放弃验证");
        assertTrue(Host.lastDialog().isShowing());
        assertNull(Host.server().lastSmsCode(mobile));
        captcha("确认验证");
        assertTrue(toastIs("发送成功"));
        assertFalse(Host.lastDialog().isShowing());
        // The server's login codes are four characters long.
        assertEquals(4, Host.server().lastSmsCode(mobile).length());

        Button getCode = login.findViewById(R.id.btn_login_get_verification_code);
        assertFalse(getCode.isEnabled());
        // The countdown starts at 60: one second later the resend label reads 59, and after 61
        // more seconds the label is hidden and the button works again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(Host.texts(login.findViewById(R.id.rl_login)).contains("重新发送(59)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.GONE, login.findViewById(R.id.tv_login_resend).getVisibility());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void buyerLogsInWithTheSmsCode() {
        // User type 1 routes a login to the buyer home.
        SPUtils.putParam(app, "user_type", 1);
        String mobile = "13900030201";
        assertEquals(BuyerMainActivity.class.getName(), smsLogin(mobile));
        assertEquals("登录成功", Host.lastToast());
        // Logging in with a code made a server account for the new mobile, and the stored user
        // carries that account's id.
        assertNotNull(user(mobile));
        assertEquals(user(mobile).id, UserInfoUtils.getUser(app).getUser_id());
        assertEquals(mobile, UserInfoUtils.getUser(app).getMobile());
    }

    @Test
    public void sellerLoginIsRoutedByWhetherTheShopExists() {
        SPUtils.putParam(app, "user_type", 2);
        Intent next;
        LoginActivity login = Host.launch(LoginActivity.class, null);
        type(login, R.id.et_login_verification_code, requestCode(login, "13900030301"));
        click(login, R.id.cb_login_agreement);
        click(login, R.id.btn_login);
        next = Host.nextStarted();
        // A new mobile has no shop, so login goes to shop completion and carries the mobile in the
        // user_modle extra.
        assertEquals(SellerCompleteInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900030301", next.getStringExtra("user_modle"));
        assertEquals(SellerMainActivity.class.getName(), smsLogin("13800000001")); // has a demo shop
    }

    @Test
    public void aSellerLoginWhoseShopCheckFailsClosesTheSpinner() {
        SPUtils.putParam(app, "user_type", 2);
        LoginActivity login = Host.launch(LoginActivity.class, null);
        type(login, R.id.et_login_verification_code, requestCode(login, "13900030302"));
        // The fault is set after the code is sent, so only the shop check after login fails.
        Host.server().fault("/zeus-gateway-api/cmm/merchant/ismerchant", 0, null); // the network fails
        click(login, R.id.cb_login_agreement);
        click(login, R.id.btn_login);
        assertTrue(toastIs("网络异常，请检查网络设置"));
        // The loading dialog is closed on failure rather than left spinning.
        assertFalse(Host.lastDialog().isShowing());
    }

    @Test
    public void loginRulesAndWrongCode() {
        String mobile = "13900030401";
        LoginActivity login = Host.launch(LoginActivity.class, null);
        String code = requestCode(login, mobile);
        // A three-character code is refused before the agreement is checked; a full code with the
        // box unticked is refused next.
        type(login, R.id.et_login_verification_code, code.substring(0, 3));
        click(login, R.id.btn_login);
        assertEquals("请输入正确的验证码", Host.lastToast());
        type(login, R.id.et_login_verification_code, code);
        click(login, R.id.btn_login);
        assertEquals("请勾选用户协议", Host.lastToast());

        click(login, R.id.cb_login_agreement);
        // Picks a code that surely differs from the real one.
        type(login, R.id.et_login_verification_code, code.equals("0000") ? "1111" : "0000");
        click(login, R.id.btn_login);
        assertTrue(toastIs("验证码错误或已过期"));
        // No screen opens within a short wait, no account is made and the login screen stays open.
        assertNull(Host.nextStarted(500));
        assertNull(user(mobile));
        assertFalse(login.isFinishing());
    }

    @Test
    public void sellerLogsInWithThePassword() {
        SPUtils.putParam(app, "user_type", 2);
        String mobile = "13900030501";
        // A password is set up straight through the server: a code is sent, verified, then used to
        // set the password.
        Host.signIn(mobile);
        Host.post("/zeus-gateway-api/cmm/sms/send", "{\"mobile\":\"" + mobile + "\"}");
        Host.post("/zeus-gateway-api/cmm/sms/verification",
                "{\"mobile\":\"" + mobile + "\",\"code\":\"" + Host.server().lastSmsCode(mobile) + "\"}");
        Host.post("/zeus-gateway-api/cmm/set/password", "{\"mobile\":\"" + mobile + "\",\"password\":\"secret1\"}");
        // Removes the stored user info, so the check on the stored mobile at the end is set by the
        // password login itself.
        SPUtils.remove(app, "userInfo");

        LoginActivity login = Host.launch(LoginActivity.class, null);
        click(login, R.id.tv_switch_password_login);
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_password_login).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.rl_login).getVisibility());
        type(login, R.id.et_password_login_phone, mobile);
        type(login, R.id.et_password_login_password, "wrong1");
        click(login, R.id.cb_login_agreement);
        click(login, R.id.btn_password_login);
        // The server refuses a wrong password, and the right one then logs in on the same screen.
        assertTrue(toastIs("手机号或密码错误"));
        type(login, R.id.et_password_login_password, "secret1");
        click(login, R.id.btn_password_login);
        Intent next = Host.nextStarted();
        // As a seller without a shop, the password login also goes to shop completion.
        assertEquals(SellerCompleteInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mobile, next.getStringExtra("user_modle"));
        assertEquals(mobile, UserInfoUtils.getUser(app).getMobile());
    }

    @Test
    public void legalPagesLoadFromTheServer() {
        LoginActivity login = Host.launch(LoginActivity.class, null);
        click(login, R.id.tv_login_agreement1);
        Activity contract = Host.open(Host.nextStarted());
        assertTrue(contract instanceof ServiceContractActivity);
        // The contract page loads a server URL; the same path is then posted to check the server's
        // text.
        String url = shadowOf((WebView) contract.findViewById(R.id.web_view_service_contract)).getLastLoadedUrl();
        assertEquals(Host.server().baseUrl() + "/zeus-gateway-api/agreement", url);
        assertTrue(Host.post("/zeus-gateway-api/agreement", "{}").contains("用户服务协议"));

        click(login, R.id.tv_login_agreement2);
        Activity privacy = Host.open(Host.nextStarted());
        assertTrue(privacy instanceof PrivacyPolicyActivity);
        url = shadowOf((WebView) privacy.findViewById(R.id.web_view_privacy)).getLastLoadedUrl();
        assertEquals(Host.server().baseUrl() + "/zeus-gateway-api/userknow", url);
        assertTrue(Host.post("/zeus-gateway-api/userknow", "{}").contains("隐私政策"));

        AgreementActivity agreement = Host.launch(AgreementActivity.class, null);
        url = shadowOf((WebView) agreement.findViewById(R.id.web_view_agreement)).getLastLoadedUrl();
        // The agreement screen's path is found by cutting the base URL off its loaded URL.
        assertTrue(Host.post(url.substring(Host.server().baseUrl().length()), "{}").contains("用户服务协议"));
    }

    @Test
    public void accountSecurityShowsTheMaskedMobile() {
        Host.signIn("13900030601");
        AccountSecurityActivity security = Host.launch(AccountSecurityActivity.class, null);
        // The masked mobile keeps the first three and last four digits; line breaks are removed
        // from the row's texts before matching.
        assertTrue(Host.screen(security), Host.texts(security.findViewById(R.id.rl_account_security_phone)).replace("\n", "").contains("139****0601"));
        click(security, R.id.rl_account_security_phone);
        // The phone row only shows a toast and opens nothing.
        assertEquals("敬请期待", Host.lastToast());
        assertNull(Host.nextStarted(100));
        click(security, R.id.rl_account_security_password);
        assertEquals(ChangePasswordActivity.class.getName(), startedClass());
    }

    @Test
    public void changePasswordThenLogInWithIt() {
        String mobile = "13900030701";
        Host.signIn(mobile);
        ChangePasswordActivity change = Host.launch(ChangePasswordActivity.class, null);
        click(change, R.id.btn_change_password_get_code);
        captcha("确认验证");
        assertTrue(toastIs("发送成功"));
        assertFalse(change.findViewById(R.id.btn_change_password_get_code).isEnabled());
        // The field ids read the other way round: the phone field takes the new password and the
        // password field takes the SMS code.
        type(change, R.id.et_change_password_phone, "ab12");
        type(change, R.id.et_change_password_password, Host.server().lastSmsCode(mobile));
        click(change, R.id.btn_change_password_next);
        assertTrue(toastIs("修改成功"));
        assertTrue(change.isFinishing());
        // The server now holds the new password, which the login below uses.
        assertEquals("ab12", user(mobile).password);

        SPUtils.putParam(app, "user_type", 1);
        LoginActivity login = Host.launch(LoginActivity.class, null);
        click(login, R.id.tv_switch_password_login);
        type(login, R.id.et_password_login_phone, mobile);
        type(login, R.id.et_password_login_password, "ab12");
        click(login, R.id.cb_login_agreement);
        click(login, R.id.btn_password_login);
        assertEquals(BuyerMainActivity.class.getName(), startedClass());
    }

    @Test
    public void changePasswordRulesAndWrongCode() {
        String mobile = "13900030801";
        Host.signIn(mobile);
        ChangePasswordActivity change = Host.launch(ChangePasswordActivity.class, null);
        // Checks run in order: new password empty, then code empty, then a wrong code sent to the
        // server.
        click(change, R.id.btn_change_password_next);
        assertEquals("请输入新密码", Host.lastToast());
        type(change, R.id.et_change_password_phone, "newpass2");
        click(change, R.id.btn_change_password_next);
        assertEquals("请输入验证码", Host.lastToast());
        type(change, R.id.et_change_password_password, "12345");
        click(change, R.id.btn_change_password_next);
        assertTrue(toastIs("验证码错误或已过期"));
        assertFalse(change.isFinishing());
        // A refused code leaves the screen open and no password stored.
        assertNull(user(mobile).password);

        click(change, R.id.btn_change_password_get_code);
        captcha("确认验证");
        assertTrue(toastIs("发送成功"));
        type(change, R.id.et_change_password_password, Host.server().lastSmsCode(mobile));
        // A 500 answer with a message body; the app shows that message as its toast.
        Host.server().fault("/zeus-gateway-api/cmm/set/password", 500, "{\"code\":500,\"message\":\"密码未修改\"}");
        click(change, R.id.btn_change_password_next);
        assertTrue(toastIs("密码未修改"));
        assertFalse(change.isFinishing());
        assertNull(user(mobile).password);
    }

    @Test
    public void unreachedAccountScreensOpenAndChangeMobileSendsACode() {
        Host.signIn("13900030901");
        // These screens are opened only to show that they start without failing.
        Host.launch(ForgetPasswordActivity.class, null);
        Host.launch(MessageVerificationCodeActivity.class, null);
        SetPasswordActivity set = Host.launch(SetPasswordActivity.class, null);
        click(set, R.id.iv_set_password_back);
        assertTrue(set.isFinishing());

        ChangeMobileActivity mobile = Host.launch(ChangeMobileActivity.class, null);
        // The send button stays disabled until a new number is entered.
        assertFalse(mobile.findViewById(R.id.btn_change_mobile_get_captcha).isEnabled());
        type(mobile, R.id.et_change_mobile_new, "13900030902");
        click(mobile, R.id.btn_change_mobile_get_captcha);
        captcha("确认验证");
        assertTrue(toastIs("发送成功"));
        assertNotNull(Host.server().lastSmsCode("13900030902"));
        // After a code is sent, the send-again label is shown.
        assertEquals(View.VISIBLE, mobile.findViewById(R.id.tv_change_mobile_send_again).getVisibility());
    }
}
