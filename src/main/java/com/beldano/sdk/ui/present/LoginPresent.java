/*
 * Shows the account login dialog and keeps the user after a login. The dialog's button passes the
 * typed account and password to LoginRegisterPresent.login. DialogManage holds the dialog so a
 * later showLoginDialog or closeLoginDialog can remove it.
 */
package com.beldano.sdk.ui.present;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.beldano.sdk.R;
import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.ui.DialogManage;
import com.beldano.sdk.util.MMKVUtils;
import com.beldano.sdk.util.ResourceUtil;

/**
 * 账号登录
 */
public class LoginPresent {

    /**
     * The login dialog: account, password and a login button. It stays open until a login
     * succeeds.
     */
    public static void showLoginDialog(Activity activity) {
        // Any earlier login dialog is closed first, so two never stack.
        DialogManage.closeLoginDialog();
        Dialog dialog = new Dialog(activity);
        dialog.setTitle(ResourceUtil.getString("aw_login"));
        dialog.setContentView(R.layout.aw_dialog_login);
        final EditText account = dialog.findViewById(R.id.aw_et_account);
        final EditText password = dialog.findViewById(R.id.aw_et_password);
        dialog.findViewById(R.id.aw_btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginRegisterPresent.login(account.getText().toString(), password.getText().toString(), "", "", "LOGIN_ACCOUNT");
            }
        });
        dialog.show();
        // The dialog is stored after show, so DialogManage.closeLoginDialog can dismiss it later.
        DialogManage.loginDialog = dialog;
    }

    /**
     * 普通登录的通用处理: keeps the user and its token.
     */
    public static void commonLoginHandle(LoginResultBean.DataBean dataBean) {
        // This overwrites any stored user, so MMKVUtils.getToken then returns this login's token.
        MMKVUtils.saveUserInfo(dataBean);
    }
}
