/*
 * Robolectric tests of LoginActivity's phone-and-SMS-code sign-in against SignInServer, which is
 * started before each test. Tests type into the phone and code fields, click the code or login
 * button, and read back toasts, dialogs, button state, stored preferences and broadcasts. tap
 * waits until the loading dialog a click opens has closed, with MainLooper.until running the main
 * looper so HttpManager's posted callbacks arrive. answering replaces SignInServer with a server
 * that returns a fixed body, or with no server at all, to drive the failure paths.
 */
package cn.com.jt11.trafficnews.login;

import static cn.com.jt11.trafficnews.MainLooper.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.SignInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest {

    /**
     * Eleven digits, the length that enables the code button; 12812345678 in the last test has the
     * same length but is still rejected.
     */
    private static final String PHONE = "13812345678";
    private static final String BANNED = "由于违规操作，您的登录权限已被取消";
    private static final String SEND_FAILED = "发送失败，请重新获取";

    private LoginActivity activity;
    private EditText phone;
    private EditText code;
    private TextView codeButton;
    private TextView loginButton;

    @Before
    public void start() throws Exception {
        // SignInServer runs during every test; answering stops it and restarts it around its own
        // replies.
        SignInServer.start();
        activity = Robolectric.setupActivity(LoginActivity.class);
        phone = activity.findViewById(R.id.login_phone_edittext);
        code = activity.findViewById(R.id.login_password_edittext);
        codeButton = activity.findViewById(R.id.login_phone_buttom);
        loginButton = activity.findViewById(R.id.login_button);
    }

    @Test
    public void buttonsFollowTheLengthsOfPhoneAndCode() {
        // An 11-digit phone enables the code button, and together with it a 6-digit code enables
        // login.
        phone.setText(PHONE);
        assertTrue(codeButton.isEnabled());
        assertEquals(Color.parseColor("#666666"), codeButton.getCurrentTextColor());
        assertFalse(loginButton.isEnabled());
        code.setText("123456");
        assertTrue(loginButton.isEnabled());
        assertEquals(Color.WHITE, loginButton.getCurrentTextColor());
        assertEquals(0xff1565c0, ((BitmapDrawable) loginButton.getBackground()).getBitmap().getPixel(0, 0));
        // Dropping the phone to 10 digits disables both buttons at once and changes their colors,
        // even though the code field is unchanged.
        phone.setText("1381234567");
        assertFalse(codeButton.isEnabled());
        assertFalse(loginButton.isEnabled());
        assertEquals(Color.parseColor("#cccccc"), codeButton.getCurrentTextColor());
        assertEquals(Color.parseColor("#aaaaaa"), loginButton.getCurrentTextColor());
        assertEquals(0xff333333, ((BitmapDrawable) loginButton.getBackground()).getBitmap().getPixel(0, 0));
        phone.setText(PHONE);
        // Five code digits are too few, even with a valid phone.
        code.setText("12345");
        assertFalse(loginButton.isEnabled());
    }

    @Test
    public void signsInWithTheCodeTheServerTexted() throws Exception {
        phone.setText(PHONE);
        // Sending a code also requests READ_PHONE_STATE and moves focus to the code field.
        assertEquals("已发送", tap(codeButton));
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(code.isFocused());

        // SignInServer remembers the code it generated for this phone, so the test signs in with
        // that code.
        code.setText(SignInServer.sentCode(PHONE));
        assertEquals("登录成功", tap(loginButton));
        assertTrue(activity.isFinishing());
        SharedPreferences stored = activity.getSharedPreferences("trafficnews", Context.MODE_PRIVATE);
        // Success stores the profile in the trafficnews preferences, the same file JsonUtils
        // opens, and sets islogin to 1.
        assertEquals(1, stored.getInt("islogin", 0));
        assertEquals(PHONE, stored.getString("userPhoneNum", null));
        assertEquals("用户5678", stored.getString("username", null));
        assertEquals("https://api.newsapp.example/img/head.png", stored.getString("userheadimg", null));
        // The expected user id is the absolute value of PHONE.hashCode(), as text.
        assertEquals(Integer.toString(Math.abs(PHONE.hashCode())), stored.getString("userId", null));
        assertEquals(36, stored.getString("userToken", "").length());
        assertEquals("", stored.getString("prohibitCodes", null));
        assertEquals("1", stored.getString("rankCode", null));
        assertFalse(stored.getString("inviteCode", "").isEmpty());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent carries the login through its action and the breakChannel extra.
        Intent broadcast = broadcasts.get(broadcasts.size() - 1);
        assertEquals("cn.com.jt11.trafficnews.plugins.news.fragment.NewsHomeFragment", broadcast.getAction());
        assertEquals("login", broadcast.getStringExtra("breakChannel"));
    }

    @Test
    public void codeButtonCountsDownSixtySecondsAfterASentCode() throws Exception {
        phone.setText(PHONE);
        tap(codeButton);
        // Idling the looper through 10 s of virtual time ticks the countdown from 60 to 50 with no
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("50秒后重发", codeButton.getText().toString());
        assertFalse(codeButton.isEnabled());
        // After 61 s in all, the countdown has ended and the button is reset and enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertEquals("获取验证码", codeButton.getText().toString());
        assertTrue(codeButton.isEnabled());
    }

    @Test
    public void codeRequestShowsEachFailure() throws Exception {
        phone.setText(PHONE);
        // Each answer comes from a replacement server: a 300001 result maps to BANNED, while
        // another code, non-JSON text or no server at all maps to SEND_FAILED.
        assertEquals(BANNED, answering("{\"resultCode\":\"300001\"}", codeButton));
        assertEquals(SEND_FAILED, answering("{\"resultCode\":\"200001\"}", codeButton));
        assertEquals(SEND_FAILED, answering("<html>busy</html>", codeButton));
        assertEquals(SEND_FAILED, answering(null, codeButton));
    }

    @Test
    public void loginShowsEachRefusal() throws Exception {
        phone.setText(PHONE);
        code.setText("000000");
        // SignInServer rejects a code it did not send, such as 000000.
        assertEquals("验证码错误", tap(loginButton));
        assertEquals(BANNED, answering("{\"resultCode\":\"1000\",\"data\":{\"prohibitCodes\":\"100001\"}}", loginButton));
        assertEquals("登录失败", answering("<html>busy</html>", loginButton));
        assertEquals("登录失败", answering(null, loginButton));
        // No refusal finishes the activity or stores a login flag.
        assertFalse(activity.isFinishing());
        assertFalse(activity.getSharedPreferences("trafficnews", Context.MODE_PRIVATE).contains("islogin"));
    }

    @Test
    public void onlyTheFirstLoginTapIn500MillisecondsCounts() throws Exception {
        phone.setText(PHONE);
        code.setText("000000");
        loginButton.performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        // A second click within 500 ms opens no new dialog.
        loginButton.performClick();
        assertEquals(first, ShadowDialog.getLatestDialog());
        until(() -> !first.isShowing());
        // After 500 ms of wall-clock time from the first request's end, a new click opens a second
        // dialog.
        Thread.sleep(500);
        loginButton.performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        until(() -> !second.isShowing());
    }

    @Test
    public void wrongPhoneAndMissingNetworkStopBothButtons() throws Exception {
        phone.setText("12812345678");
        code.setText("123456");
        // A number that has 11 digits but fails the phone check stops both buttons with a toast.
        codeButton.performClick();
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
        // Reset so the next check sees only the login button's toast.
        ShadowToast.reset();
        loginButton.performClick();
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());

        phone.setText(PHONE);
        // With no active network, ConnectivityManager reports nothing connected.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        codeButton.performClick();
        assertEquals("暂无网络连接", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Lets the 500 ms window from the earlier login click pass, so this click is not ignored.
        Thread.sleep(500);
        loginButton.performClick();
        assertEquals("暂无网络连接", ShadowToast.getTextOfLatestToast());
        // Neither the phone check nor the network check opened a loading dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** Taps the button, waits until its loading dialog is dismissed and returns the toast. */
    private String tap(TextView button) throws Exception {
        // Cleared so that a toast from an earlier tap is not mistaken for this one's; null comes
        // back if no toast was shown.
        ShadowToast.reset();
        button.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog must already be showing when performClick returns, so it opens on the click
        // itself.
        assertTrue(loading.isShowing());
        until(() -> !loading.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    /** tap, with the test's own server answering body in the sign-in server's place (null: none). */
    private String answering(String body, TextView button) throws Exception {
        SignInServer.stop();
        // With a null body no server runs, so the request fails to connect.
        HttpsServer own = body == null ? null : SignInServer.https();
        if (own != null) {
            // Context / matches every path, so every endpoint answers this body with status 200.
            own.createContext("/", exchange -> SignInServer.answer(exchange, 200, body));
            own.start();
        }
        try {
            // Keeps taps at least 500 ms apart, past the window in which a repeated click is
            // ignored.
            Thread.sleep(500);
            return tap(button);
        } finally {
            if (own != null) {
                own.stop(0);
            }
            // Restarting in finally means later calls in the test find SignInServer running, even
            // if the tap failed.
            SignInServer.start();
        }
    }
}
