/*
 * Drives LoginRegisterPresent and the login dialog against a MockWebServer that answers in a
 * code/msg/data JSON shape. Each test then checks the signed form the request sent, the saved user
 * and token, the events queued for reporting, the toast, and which dialog is left open. A reply is
 * always queued before the call that sends the request, because MockWebServer hands out queued
 * responses in order. Every test waits on state that appears only once the reply has been handled
 * and posted back to the main looper.
 */
package com.beldano.sdk.ui.present;

import static com.beldano.sdk.TestSupport.savedEvents;
import static com.beldano.sdk.TestSupport.signedForm;
import static com.beldano.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.beldano.sdk.R;
import com.beldano.sdk.TestSupport;
import com.beldano.sdk.ui.DialogManage;
import com.beldano.sdk.util.MMKVUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import z0.a_2;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterPresentTest {
    /**
     * One server per test instance: setUp points the SDK at it and tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();
    private Activity activity;

    @Before
    public void setUp() {
        activity = TestSupport.initSdk(server);
        // Reset so that the assertTrue at the end of the register test can only pass if that run
        // set a_2.a.
        a_2.a = false;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The data text is spliced in raw, so callers pass JSON, or "null" for none: reply(400, m,
     * "null") gives {"code":400,"msg":m,"data":null}.
     */
    private void reply(int code, String msg, String data) {
        server.enqueue(new MockResponse().setBody("{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}"));
    }

    /**
     * The token is always t- plus the account, so player1 gives t-player1, which the register test
     * reads back through MMKVUtils.getToken; new_user is 1 for a new account and 0 for an existing
     * one.
     */
    private static String user(String account, int newUser) {
        return "{\"account\":\"" + account + "\",\"token\":\"t-" + account + "\",\"type\":\"T\",\"new_user\":" + newUser + "}";
    }

    private Map<String, String> request(String path) throws Exception {
        // takeRequest blocks until a request arrives and returns requests in the order they were
        // sent, so calls here must follow that order.
        RecordedRequest request = server.takeRequest();
        assertEquals(path, request.getPath());
        return signedForm(request);
    }

    private String string(int id) {
        return activity.getString(id);
    }

    @Test
    public void registerNewAccountLogsInAndReportsBoth() throws Exception {
        LoginPresent.showLoginDialog(activity);
        // Kept before register runs so the test can later see that this same dialog was closed.
        Dialog loginDialog = DialogManage.loginDialog;
        reply(200, "ok", user("player1", 1));
        LoginRegisterPresent.register("player1", "pw", "", "", "LOGIN_ACCOUNT", false);
        // Waits until a user is saved, which shows the reply was handled; the checks below read
        // state from that point on.
        waitFor(() -> MMKVUtils.getUserInfo() != null);

        Map<String, String> form = request("/user/register");
        assertEquals("player1", form.get("account"));
        assertEquals("pw", form.get("password"));
        assertEquals("t-player1", MMKVUtils.getToken());
        // Events are saved oldest first, so register has to precede login at indexes 0 and 1.
        assertEquals("register", savedEvents().getJSONObject(0).getString("event"));
        assertEquals("login", savedEvents().getJSONObject(1).getString("event"));
        assertEquals(string(R.string.aw_reg) + string(R.string.aw_success), ShadowToast.getTextOfLatestToast());
        assertFalse(loginDialog.isShowing());
        // A bare Activity's content frame starts empty, so one child means the flow added exactly
        // one view there.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertTrue(a_2.a);
    }

    @Test
    public void registerTakenNameToastsAndReopensLogin() throws Exception {
        // data is null for a failed register, so there is no user to save.
        reply(400, "账号已存在", "null");
        LoginRegisterPresent.register("player1", "pw", "", "", "LOGIN_ACCOUNT", true);
        // With true as the last argument, a failed register ends with DialogManage.loginDialog
        // set, and the wait uses that as the sign the reply was handled.
        waitFor(() -> DialogManage.loginDialog != null);
        assertEquals("账号已存在", ShadowToast.getTextOfLatestToast());
        assertNull(MMKVUtils.getUserInfo());
    }

    @Test
    public void loginDialogLogsInAnExistingAccount() throws Exception {
        LoginPresent.showLoginDialog(activity);
        Dialog dialog = DialogManage.loginDialog;
        ((EditText) dialog.findViewById(R.id.aw_et_account)).setText("player1");
        ((EditText) dialog.findViewById(R.id.aw_et_password)).setText("pw");
        reply(200, "ok", user("player1", 0));
        // The click sends the typed account and password, and the request is expected to carry
        // login_type LOGIN_ACCOUNT.
        dialog.findViewById(R.id.aw_btn_login).performClick();
        waitFor(() -> MMKVUtils.getUserInfo() != null);

        Map<String, String> form = request("/user/login");
        assertEquals("LOGIN_ACCOUNT", form.get("login_type"));
        assertEquals("pw", form.get("password"));
        assertEquals(string(R.string.aw_login) + string(R.string.aw_success), ShadowToast.getTextOfLatestToast());
        // An existing user (new_user 0) leaves exactly one saved event, where the register flow
        // leaves two.
        assertEquals(1, savedEvents().size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loginFailureToastsAndABanShowsItsDialog() throws Exception {
        reply(400, "账号或密码错误", "null");
        LoginRegisterPresent.login("player1", "bad", "", "", "LOGIN_ACCOUNT");
        // A failed login saves nothing, so the only thing to wait on is the server's msg showing
        // as a toast.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Code 410, with the account and unban time in data, is the ban reply; the dialog message
        // must start with msg and include both values.
        reply(410, "账号已被封禁", "{\"account\":\"banned\",\"un_ban_time\":\"2099-01-01\"}");
        LoginRegisterPresent.login("banned", "pw", "", "", "LOGIN_ACCOUNT");
        // Waits until the latest alert dialog is no longer a ProgressDialog, taking that as the
        // point where the ban dialog has replaced the progress one.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog ban = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(ban).getMessage().toString();
        assertTrue(message, message.startsWith("账号已被封禁") && message.contains("banned") && message.contains("2099-01-01"));
        assertNull(MMKVUtils.getUserInfo());
    }

    @Test
    public void weixinLoginBindsAPhoneThroughItsDialog() throws Exception {
        // Code 406 with a wx_token is the reply that asks for a phone; that token must come back
        // as the wx field of the bind request.
        reply(406, "请绑定手机号", "{\"wx_token\":\"wx-1\"}");
        LoginRegisterPresent.login("", "", "", "wx-session", "LOGIN_WEIXIN");
        // Waits for a dialog that has the confirm button, because the dialog shown while the
        // request runs also counts as the latest dialog but has no such button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.aw_btn_confirm) != null);
        // With LOGIN_WEIXIN, the fourth argument is sent as session_id.
        assertEquals("wx-session", request("/user/login").get("session_id"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.aw_et_phone)).setText("13800000000");
        ((EditText) dialog.findViewById(R.id.aw_et_captcha)).setText("1234");
        reply(200, "ok", user("13800000000", 1));
        // Confirm is clicked twice with only one reply queued; the final takeRequest shows the
        // second click sends nothing.
        dialog.findViewById(R.id.aw_btn_confirm).performClick();
        dialog.findViewById(R.id.aw_btn_confirm).performClick();
        waitFor(() -> MMKVUtils.getUserInfo() != null);

        Map<String, String> form = request("/user/wx_bind_phone");
        assertEquals("wx-1", form.get("wx"));
        assertEquals("13800000000", form.get("phone"));
        assertEquals("1234", form.get("captcha"));
        assertFalse(dialog.isShowing());
        // The timed takeRequest returns null if nothing arrives in 300 ms, so this fails if a
        // second bind request went out.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void oneKeyLoginSendsTheTokenAsSessionId() throws Exception {
        reply(200, "ok", user("13800000000", 1));
        // One-key login also sends its fourth argument as session_id.
        LoginRegisterPresent.login("", "", "", "carrier-token", "LOGIN_ONEKEY");
        waitFor(() -> MMKVUtils.getUserInfo() != null);
        Map<String, String> form = request("/user/login");
        assertEquals("carrier-token", form.get("session_id"));
        assertEquals("LOGIN_ONEKEY", form.get("login_type"));
        // The saved account is taken from the reply's data.
        assertEquals("13800000000", MMKVUtils.getUserInfo().account);
    }
}
