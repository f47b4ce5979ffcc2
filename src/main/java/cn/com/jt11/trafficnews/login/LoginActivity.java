/*
 * Runs a sign-in screen that uses a phone number and an SMS code. Two text watchers enable the
 * code and login buttons only when the phone field holds 11 characters and the code field holds 6.
 * A tap on the code button checks the number and asks one presenter to send an SMS; a throttled
 * tap on the login button sends the number, the code and device details to a second presenter.
 * Both presenters answer through the view callbacks, and each callback dismisses the loading
 * dialog that the request path shows just before the call. A successful login stores the returned
 * profile, broadcasts a login notice and closes the screen, while a sent code starts a 60-second
 * resend countdown.
 */
package cn.com.jt11.trafficnews.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v13.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jt11.trafficnews.common.http.nohttp.Logger;
import cn.com.jt11.trafficnews.common.utils.DeviceUtils;
import cn.com.jt11.trafficnews.common.utils.JsonUtils;
import cn.com.jt11.trafficnews.common.utils.NetworkUtils;
import cn.com.jt11.trafficnews.common.utils.ToastUtils;
import cn.com.jt11.trafficnews.common.view.SlidingActivity;
import cn.com.jt11.trafficnews.login.activity.UserServiceAgreementActivity;
import cn.com.jt11.trafficnews.login.date.bean.LoginBean;
import cn.com.jt11.trafficnews.login.date.bean.VerificationCodeBean;
import cn.com.jt11.trafficnews.login.date.presenter.LoginPresenter;
import cn.com.jt11.trafficnews.login.date.presenter.VerificationCodePresenter;
import cn.com.jt11.trafficnews.login.date.view.LoginView;
import cn.com.jt11.trafficnews.login.date.view.VerificationCodeView;

import com.jakewharton.rxbinding3.view.RxView;
import com.qihoo360.replugin.RePlugin;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

/**
 * Serves as its own click listener and as the view for both presenters, which is why the result
 * callbacks below live here.
 */
public class LoginActivity extends SlidingActivity implements View.OnClickListener, LoginView, VerificationCodeView {

    private EditText phoneEdit;
    private EditText passwordEdit;
    private TextView codeButton;
    private TextView loginButton;
    private TextView serviceLink;

    /**
     * A new dialog is built for every code or login request, and every presenter callback
     * dismisses it, so a request must create and show it before calling its presenter.
     */
    private QMUITipDialog loadingDialog;
    /**
     * Stays null until a code has been sent, hence the null check in onDestroy.
     */
    private CountDownTimer countDownTimer;
    //创建本地储存类对象
    private JsonUtils preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
    }

    private void initViews() {

        phoneEdit = findViewById(R.id.login_phone_edittext);
        passwordEdit = findViewById(R.id.login_password_edittext);
        codeButton = findViewById(R.id.login_phone_buttom);
        loginButton = findViewById(R.id.login_button);
        serviceLink = findViewById(R.id.login_service);


        codeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        serviceLink.setOnClickListener(this);

        // Both buttons start disabled, and only the text watchers below enable them.
        codeButton.setEnabled(false);
        loginButton.setEnabled(false);
        //当手机编辑框内容改变时调用
        phoneEdit.addTextChangedListener(phoneWatcher);
        //当密码编辑框内容改变时调用
        passwordEdit.addTextChangedListener(passwordWatcher);

        //弹出键盘edittext获取焦点
        focusAndShowKeyboard(this, phoneEdit);
        //获取实例
        preferences = JsonUtils.getInstance(RePlugin.getHostContext());
        // Runs after the setOnClickListener calls above, and RxView.clicks installs its own
        // listener on loginButton, so login taps reach the throttled handler rather than onClick.
        setupLoginClick();
    }

    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Phone length alone decides the code button; the login button is enabled here only if
            // the code field already holds 6 characters, and any phone length other than 11
            // disables both.
            if (s.length() == 11) {
                if (passwordEdit.getText().length() == 6) {
                    loginButton.setEnabled(true);
                    loginButton.setTextColor(Color.parseColor("#ffffff"));
                    loginButton.setBackgroundResource(R.drawable.login_button_select);
                }
                codeButton.setEnabled(true);
                codeButton.setTextColor(Color.parseColor("#666666"));
            } else {
                codeButton.setEnabled(false);
                codeButton.setTextColor(Color.parseColor("#cccccc"));
                loginButton.setEnabled(false);
                loginButton.setTextColor(Color.parseColor("#aaaaaa"));
                loginButton.setBackgroundResource(R.drawable.login_button_no);
            }
        }
    };
    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Logger.d("afterTextChanged: " + phoneEdit.getText().length());
            // Mirrors the phone watcher so the login button follows whichever field changed last:
            // phone 11 and code 6 enables it, while a code of 5 or 7 characters disables it.
            if (s.length() == 6 && phoneEdit.getText().length() == 11) {
                loginButton.setEnabled(true);
                loginButton.setTextColor(Color.parseColor("#ffffff"));
                loginButton.setBackgroundResource(R.drawable.login_button_select);
            } else {
                loginButton.setEnabled(false);
                loginButton.setTextColor(Color.parseColor("#aaaaaa"));
                loginButton.setBackgroundResource(R.drawable.login_button_no);
            }
        }
    };

    /**
     * 弹出键盘edittext获取焦点
     *
     * @param activity
     * @param et
     */
    public static void focusAndShowKeyboard(Activity activity, EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // ALWAYS_VISIBLE asks the window to show the soft keyboard, so the focused field can be
        // typed into without a tap.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer write to codeButton after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 点击返回操作
     *
     * @param targetView 目标视图
     */
    public void onfinish(View targetView) {
        finish();
    }

    /**
     * 运行开启使用手机信息权限
     */
    public void requestPhonePermissions() {
        //判断是否为安卓6.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Each flag is true when that permission has not been granted yet.
            boolean permission_read_phone_state = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
            boolean permission_read_external_storage = ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            // If either permission is missing, both are requested together with request code 1,
            // the value onRequestPermissionsResult checks; below Android 6.0 nothing is requested
            // at run time.
            if (permission_read_phone_state || permission_read_external_storage) {
                //请求权限
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
    }


    @Override
    public void showLoginSuccess(LoginBean loginBean) {
        // Only result code "1000" takes the success path; any other code shows the server's
        // resultDesc.
        if ("1000".equals(loginBean.getResultCode())) {
            // A response whose prohibitCodes contains "100001" is refused: nothing is stored and
            // the screen stays open.
            if (loginBean.getData().getProhibitCodes().contains("100001")) {
                ToastUtils.showShortToast("由于违规操作，您的登录权限已被取消");
            } else {
                ToastUtils.showToast(LoginActivity.this,
                        "登录成功", Gravity.CENTER);
                // These keys form the stored session; the phone number comes from the input field,
                // and everything else comes from the response.
                preferences.putInt("islogin", 1);
                preferences.put("userPhoneNum", phoneEdit.getText().toString());
                preferences.put("username", loginBean.getData().getNickName());
                preferences.put("userheadimg", loginBean.getData().getHeadImg());
                preferences.put("userId", loginBean.getData().getUserId());
                preferences.put("userToken", loginBean.getData().getToken());
                preferences.put("prohibitCodes", loginBean.getData().getProhibitCodes());
                preferences.put("rankCode", loginBean.getData().getRankCode());
                preferences.put("inviteCode", loginBean.getData().getInviteCode());
                Intent intent = new Intent();
                intent.putExtra("breakChannel", "login");
                // Tells receivers registered for this action that the user signed in, with
                // breakChannel set to login.
                intent.setAction("cn.com.jt11.trafficnews.plugins.news.fragment.NewsHomeFragment");
                sendBroadcast(intent);
                finish();
            }
        } else {
            ToastUtils.showShortToast(loginBean.getResultDesc());
        }
        // Runs on every path, including after finish(), so the dialog shown before the request is
        // always closed.
        loadingDialog.dismiss();
    }

    @Override
    public void showLoginError(String error) {
        ToastUtils.showShortToast("登录失败");
        loadingDialog.dismiss();
    }

    @Override
    public void hideLoading2() {
        loadingDialog.dismiss();
    }

    @Override
    public void showCodeSent(VerificationCodeBean verificationCodeBean) {
        if ("1000".equals(verificationCodeBean.getResultCode())) {
            ToastUtils.showToast(LoginActivity.this,
                    "已发送", Gravity.CENTER);
            // Moves focus and the keyboard to the code field once the code is on its way.
            focusAndShowKeyboard(this, passwordEdit);
            // Counts down 60000 ms in 1000 ms ticks, and the label shows whole seconds left, so
            // 45300 ms reads 45. The button stays disabled until onFinish re-enables it.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                @SuppressLint("NewApi")
                public void onTick(long millisUntilFinished) {
                    //倒计时
                    codeButton.setText(millisUntilFinished / 1000 + "秒后重发");
                    codeButton.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    //倒计时结束
                    codeButton.setText("获取验证码");
                    codeButton.setEnabled(true);
                }
            }.start();
        } else if ("300001".equals(verificationCodeBean.getResultCode())) {
            // Result code "300001" gets the same refusal message as a blocked login; any other
            // code asks the user to request again.
            ToastUtils.showToast(LoginActivity.this,
                    "由于违规操作，您的登录权限已被取消", Gravity.CENTER);
        } else {
            ToastUtils.showToast(LoginActivity.this,
                    "发送失败，请重新获取", Gravity.CENTER);
        }

        loadingDialog.dismiss();
    }

    @Override
    public void showCodeError(String error) {
        ToastUtils.showToast(LoginActivity.this,
                "发送失败，请重新获取", Gravity.CENTER);
        loadingDialog.dismiss();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * 手机号正则
     */
    public static boolean isValidPhone(String phone) {
        // Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits. So
        // 13812345678 matches, 12812345678 fails on its second digit, and a 10-digit number fails
        // on length.
        String phoneRegex = "^(13[0-9]|14[0-9]|15[0-9]|16[0-9]|17[0-9]|18[0-9]|19[0-9])[0-9]{8}$";
        Pattern p = Pattern.compile(phoneRegex);
        Matcher m = p.matcher(phone);
        return m.matches();
    }


    /**
     * 点击事件
     *
     * @param view 目标视图
     */
    @Override
    public void onClick(View view) {

        // Only the code button and the service link are handled here, because login taps go to the
        // handler from setupLoginClick.
        switch (view.getId()) {
            case R.id.login_phone_buttom:
                //使用本地信息权限
                requestPhonePermissions();

                // Permissions are requested before this check, so a tap asks for them even when
                // the device is offline or the number is rejected.
                if (NetworkUtils.isNetworkAvailable()) {
                    // The watcher only checks length; this regex rejects 11-character input that
                    // does not fit the number pattern.
                    if (isValidPhone(phoneEdit.getText().toString()) == false) {
                        ToastUtils.showToast(LoginActivity.this,
                                "手机号错误", Gravity.CENTER);
                    } else {
                        //显示弹框
                        loadingDialog = new QMUITipDialog.Builder(this)
                                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                                .create();
                        // Shown before the request so the presenter callbacks have a dialog to
                        // dismiss.
                        loadingDialog.show();
                        Map<String, String> requestMap = new HashMap<String, String>();
                        //请求参数
                        requestMap.put("smsType", "1");
                        requestMap.put("phoneNo", phoneEdit.getText().toString());
                        //请求
                        VerificationCodePresenter verificationCodePresenter = new VerificationCodePresenter(this);
                        // The answer arrives in showCodeSent or showCodeError.
                        verificationCodePresenter.sendCode("https://api.newsapp.example/api/uc/sms/getSmsCode", requestMap);
                    }
                } else {
                    ToastUtils.showShortToast("暂无网络连接");
                }
                break;
            case R.id.login_service:
                startActivity(new Intent(this, UserServiceAgreementActivity.class));
                break;
        }
    }


    /**
     * 给登录按钮设置点击时间
     */
    private void setupLoginClick() {
        // 500毫秒内只响应第一次点击
        RxView.clicks(loginButton).throttleFirst(500, TimeUnit
                .MILLISECONDS).subscribe(new Consumer<Unit>() {
            // With throttleFirst at 500 ms, taps at 0 ms and 300 ms send one request, and a tap at
            // 600 ms sends another.
            @Override
            public void accept(Unit avoid) throws Exception {
                //判断是否有网
                if (NetworkUtils.isNetworkAvailable() == true) {
                    if (isValidPhone(phoneEdit.getText().toString()) == false) {
                        ToastUtils.showToast(LoginActivity.this,
                                "手机号错误", Gravity.CENTER);
                    } else {
                        //收起键盘
                        InputMethodManager methodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        methodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        //显示弹框
                        loadingDialog = new QMUITipDialog.Builder(LoginActivity.this)
                                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                                .setTipWord("登录中")
                                .create();
                        loadingDialog.show();
                        // The code field's text is sent as smsCode, longitude and latitude are
                        // fixed at "0", and the screen sizes go as decimal strings.
                        Map<String, String> map = new HashMap<String, String>();
                        //请求参数
                        map.put("phoneNo", phoneEdit.getText().toString());
                        map.put("smsCode", passwordEdit.getText().toString());
                        map.put("imei", DeviceUtils.getImei(LoginActivity.this));
                        map.put("imsi", DeviceUtils.getImsi(LoginActivity.this));
                        map.put("screenWidth", DeviceUtils.getScreenWidth() + "");
                        map.put("screenHeight", DeviceUtils.getScreenHeight() + "");
                        map.put("longitude", "0");
                        map.put("latitude", "0");
                        //请求
                        LoginPresenter loginPresenter = new LoginPresenter(LoginActivity.this);
                        // The answer arrives in showLoginSuccess or showLoginError.
                        loginPresenter.login("https://api.newsapp.example/api/uc/user/userSmsLogin", map);
                    }

                } else {
                    ToastUtils.showShortToast("暂无网络连接");
                }
            }
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches request code 1 from requestPhonePermissions and reads the result of the first
        // requested permission, READ_PHONE_STATE.
        if (requestCode == 1 && grantResults.length > 0) {
            int permissionResult = grantResults[0];
        }
    }
}
