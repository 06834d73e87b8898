/*
 * Sends account registration, login and phone-binding requests to the server and applies the
 * shared post-login steps when one succeeds. Every request goes through getParamsMap, which builds
 * a key-sorted, MD5-signed parameter map, then subscribes on HttpApi through the IO-to-main and
 * result-handling transformers with a BaseHttpListener. Failures branch on the HttpException type
 * to open ban or phone-binding dialogs, and non-null results go to handleSuccess. The static
 * fields isBindVisitor and extParams are read during every map build that carries a login type.
 */
package com.beldano.sdk.ui.present;

import android.os.Build;
import android.text.TextUtils;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.ChannelManage;
import com.beldano.sdk.Constants;
import com.beldano.sdk.base.BaseHttpListener;
import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.bean.ShareCodeData;
import com.beldano.sdk.floatball.FloatBallHelper;
import com.beldano.sdk.ui.DialogManage;
import com.beldano.sdk.ui.dialog.AccountDisableDialog;
import com.beldano.sdk.ui.dialog.BindPhoneDialog;
import com.beldano.sdk.util.ClickUtils;
import com.beldano.sdk.util.DeviceUtil;
import com.beldano.sdk.util.HttpUtil;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.LogTool;
import com.beldano.sdk.util.MD5Util;
import com.beldano.sdk.util.MainLooper;
import com.beldano.sdk.util.ProgressDialogUtil;
import com.beldano.sdk.util.ResourceUtil;
import com.beldano.sdk.util.ToastUtil;
import com.beldano.sdk.util.fastjson.FastJsonUtils;
import com.snail.antifake.jni.EmulatorDetectUtil;

import java.util.HashMap;
import java.util.Map;

import w0.HttpApi;

import x0.HttpException;
import x0.RxTransformers;

/**
 * 登陆 注册
 */
public class LoginRegisterPresent {
    //是否绑定游客
    public static boolean isBindVisitor = false;
    /**
     * Read only by getParamsMap: when non-empty and a login type is given, it is wrapped in
     * ShareCodeData and sent as JSON under the "ext" key.
     */
    private static String extParams = "";

    /**
     * isReShowLogin picks the failure path: when true the login dialog is reopened for any error
     * type, and only when false is a 410 error turned into the ban dialog.
     */
    public static void register(final String account, final String password, final String phone, final String captcha, final String loginType, final boolean isReShowLogin) {
        ProgressDialogUtil.getInstance().show(AwSDK.mActivity);
        // The map is built inside the posted runnable, so its "time" value and signature come from
        // when the runnable runs, not from when register is called.
        MainLooper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The password is passed as getParamsMap's credential argument, so with a
                // non-empty loginType it is sent as "password", but with an empty one it would be
                // sent as "wx".
                HashMap<String, String> paramsMap = getParamsMap(account, phone, password, captcha, loginType);
                HttpApi.getInstance()
                        .getRegisterResult(paramsMap)
                        .compose(RxTransformers.ioToMain())
                        .compose(RxTransformers.handleResult())
                        .subscribe(new BaseHttpListener<LoginResultBean>() {
                            @Override
                            public void onFail(HttpException e) {
                                // Base failure handling runs first here; in login it runs last.
                                super.onFail(e);
                                if (isReShowLogin) {
                                    LoginPresent.showLoginDialog(AwSDK.mActivity);
                                } else if (e.getType() == 410) {//410账号封禁
                                    AccountDisableDialog.show(e.getMessage(), e.getErrorData().un_ban_time, e.getErrorData().account);
                                }
                            }

                            @Override
                            public void onNext(LoginResultBean loginResultBean) {
                                super.onNext(loginResultBean);
                                // A null result stops with a toast, so handleSuccess and its
                                // dialogs and reports are skipped.
                                if (loginResultBean == null) {
                                    ToastUtil.toast(ResourceUtil.getString("aw_user_data_empty"));
                                    return;
                                }
                                handleSuccess(loginResultBean.data, true);
                            }
                        });
            }
        });
    }

    /**
     * @param account   帐号
     * @param password  密码
     * @param phone     手机号
     * @param captcha   验证码(服务器)、凭证
     * @param loginType 登录类型，如 LOGIN_WEIXIN、LOGIN_ONEKEY
     */
    public static void login(final String account, final String password, final String phone, final String captcha, final String loginType) {
        ProgressDialogUtil.getInstance().show(AwSDK.mActivity);
        MainLooper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> paramsMap = getParamsMap(account, phone, password, captcha, loginType);
                HttpApi.getInstance()
                        .getLoginResult(paramsMap)
                        .compose(RxTransformers.ioToMain())
                        .compose(RxTransformers.handleResult())
                        .subscribe(new BaseHttpListener<LoginResultBean>() {
                            @Override
                            public void onFail(HttpException e) {
                                //提示用户绑定手机号 仅微信接入
                                if (e.getType() == 406 && loginType.equals("LOGIN_WEIXIN")) {
                                    new BindPhoneDialog().show(true, e.getWxToken());
                                    return;
                                }
                                // Any other failure of a one-key login closes its page with false
                                // before the ban check and base handling.
                                if (loginType.equals("LOGIN_ONEKEY")) {
                                    PhoneOneKeyLoginPresent.quitLoginPage(false);
                                }
                                if (e.getType() == 410) {//410账号封禁
                                    AccountDisableDialog.show(e.getMessage(), e.getErrorData().un_ban_time, e.getErrorData().account);
                                }
                                super.onFail(e);
                            }

                            @Override
                            public void onNext(LoginResultBean loginResultBean) {
                                super.onNext(loginResultBean);
                                // The one-key page is closed before the null check, so it closes
                                // even when the result is empty; handleSuccess closes it again on
                                // success.
                                if (loginType.equals("LOGIN_ONEKEY")) {
                                    PhoneOneKeyLoginPresent.quitLoginPage(true);
                                }
                                if (loginResultBean == null) {
                                    ToastUtil.toast(ResourceUtil.getString("aw_user_data_empty"));
                                    return;
                                }
                                handleSuccess(loginResultBean.data, true);
                            }
                        });
            }
        });

    }

    /**
     * credential is a password or a token, and its key depends on loginType; the "sign" entry is
     * added last over all other entries.
     */
    private static HashMap<String, String> getParamsMap(String account, String phone, String credential, String captcha, String loginType) {
        HashMap<String, String> map = new HashMap<>();
        if (!Kits.Empty.check(account)) {
            map.put("account", account);
        }
        if (!Kits.Empty.check(phone)) {
            map.put("phone", phone);
        }
        if (!Kits.Empty.check(credential)) {
            //微信登录（微信登录 绑定手机号）
            if (TextUtils.isEmpty(loginType)) {
                map.put("wx", credential);
            } else {
                map.put("password", credential);
            }
        }
        // login_type, ext and bind_visitor are sent only with a login type, so phone-binding
        // requests carry none of them.
        if (!Kits.Empty.check(loginType)) {
            map.put("login_type", loginType);
            if (!Kits.Empty.check(extParams)) {
                map.put("ext", FastJsonUtils.toJson(new ShareCodeData(extParams)));
            }
            if (isBindVisitor) {
                map.put("bind_visitor", "1");
            }
        }
        // A non-empty captcha needs a non-null loginType for these equals calls; for example a
        // LOGIN_ONEKEY token "abc" is sent as session_id=abc, while an empty type sends it as
        // "captcha".
        if (!Kits.Empty.check(captcha)) {
            if (loginType.equals("LOGIN_WEIXIN") || loginType.equals("LOGIN_ONEKEY")) {
                map.put("session_id", captcha);
            } else {
                map.put("captcha", captcha);
            }
        }
        map.put("sdk_version", "3.5.8");
        map.put("app_version", Kits.Package.getVersionName());
        map.put("app_id", Constants.APP_ID);
        map.put("imei", "");
        map.put("imei2", "");
        map.put("oaid", Constants.OAID);
        map.put("android_id", DeviceUtil.getAndroidId());
        map.put("mac", DeviceUtil.getMac());
        map.put("isp", DeviceUtil.getProvidersName());
        map.put("machine_name", Build.MODEL);
        map.put("network", DeviceUtil.GetNetworkType());
        map.put("os", "android");
        map.put("package_name", DeviceUtil.getPackageName());
        // The millisecond timestamp changes on every call, so two otherwise identical requests get
        // different signatures.
        map.put("time", String.valueOf(System.currentTimeMillis()));
        // An empty channel id is sent as "0".
        map.put("channel_id", Kits.Empty.check(ChannelManage.channelId) ? "0" : ChannelManage.channelId);
        map.put("is_simulator", "" + EmulatorDetectUtil.a(AwSDK.mActivity));
        //签名：按键排序后的参数串加上应用密钥取MD5
        Map<String, String> sortMap = Kits.sortMapByKey(map);
        String waitEncryptStr = HttpUtil.getParamStr(sortMap);
        // The app key is appended to the sorted parameter string before hashing and is not itself
        // placed in the map.
        map.put("sign", MD5Util.md5Encode(waitEncryptStr + Constants.APP_KEY));
        return map;
    }


    /**
     * 登录或注册的成功处理
     */
    public static void handleSuccess(LoginResultBean.DataBean dataBean, boolean toastUI) {
        // Runs for every successful path, including register and phone binding, not only one-key
        // login.
        PhoneOneKeyLoginPresent.quitLoginPage(true);
        //普通登录的通用处理 登陆或者注册
        LoginPresent.commonLoginHandle(dataBean);
        FloatBallHelper.get().webViewReLoad();
        //是否新用户 如果是新用户就一并上报注册
        boolean isExistingUser = dataBean.new_user != 1;
        if (!isExistingUser) {
            //注册上报
            ChannelManage.registerChannelReport(dataBean.type);
        }
        //登录上报
        ChannelManage.loginChannelReport(dataBean.type);
        if (toastUI) {
            ToastUtil.toast(ResourceUtil.getString(isExistingUser ? "aw_login" : "aw_reg")
                    + ResourceUtil.getString("aw_success"));
        }
        // The login dialog is closed before the float ball is shown and the anti-addiction check
        // runs.
        DialogManage.closeLoginDialog();
        //显示悬浮窗
        FloatBallHelper.get().showFloatBall();
        //调用防沉迷
        AuthNamePresent.exeAntiAddiction();
    }

    /**
     * 微信绑定手机号登陆
     */
    public static void bindPhoneLogin(String phone, String msgCode, String wxToken, final BaseHttpListener<LoginResultBean> listener) {
        //防爆点击
        if (ClickUtils.isFastClick()) {
            LogTool.e("登录防爆点击");
            return;
        }
        ProgressDialogUtil.getInstance().show(AwSDK.mActivity);
        // Account and login type are empty, so the wx token goes under "wx" and the SMS code under
        // "captcha".
        HashMap<String, String> paramsMap = getParamsMap("", phone, wxToken, msgCode, "");
        // Unlike register and login, this request is not posted through MainLooper and is built on
        // the calling thread.
        HttpApi.getInstance()
                .WXLoginBindPhone(paramsMap)
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.handleResult())
                .subscribe(new BaseHttpListener<LoginResultBean>() {

                    @Override
                    public void onNext(LoginResultBean loginResultBean) {
                        super.onNext(loginResultBean);
                        if (loginResultBean == null) {
                            ToastUtil.toast(ResourceUtil.getString("aw_user_data_empty"));
                            return;
                        }
                        // Only successful non-null results reach the caller's listener, before the
                        // shared success steps; failures and empty results are not forwarded to
                        // it.
                        if (listener != null) {
                            listener.onNext(loginResultBean);
                        }
                        handleSuccess(loginResultBean.data, true);
                    }
                });
    }


}
