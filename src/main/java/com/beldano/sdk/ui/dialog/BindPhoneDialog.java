/*
 * Builds a dialog on AwSDK.mActivity from the bind-phone layout. Confirm sends the typed phone and
 * code, plus the wx token from the earlier login, to LoginRegisterPresent.bindPhoneLogin. Each
 * click sends again. Only onNext closes the dialog; a failure goes to the base onFail, which
 * toasts and leaves it open.
 */
package com.beldano.sdk.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.R;
import com.beldano.sdk.base.BaseHttpListener;
import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.ui.present.LoginRegisterPresent;
import com.beldano.sdk.util.ResourceUtil;

/**
 * 微信登录绑定手机号: phone, code and a confirm button; closes when the login succeeds.
 */
public class BindPhoneDialog {
    private Dialog dialog;

    public void show(boolean cancelable, final String wxToken) {
        dialog = new Dialog(AwSDK.mActivity);
        dialog.setTitle(ResourceUtil.getString("aw_bind_phone"));
        dialog.setContentView(R.layout.aw_dialog_bind_phone);
        // When not cancelable, back presses and outside taps leave it open, so the user must
        // finish binding.
        dialog.setCancelable(cancelable);
        final EditText phone = dialog.findViewById(R.id.aw_et_phone);
        final EditText captcha = dialog.findViewById(R.id.aw_et_captcha);
        dialog.findViewById(R.id.aw_btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginRegisterPresent.bindPhoneLogin(phone.getText().toString(), captcha.getText().toString(), wxToken,
                        new BaseHttpListener<LoginResultBean>() {
                            @Override
                            public void onNext(LoginResultBean loginResultBean) {
                                // The super call closes the progress dialog before this dialog is
                                // dismissed.
                                super.onNext(loginResultBean);
                                dialog.dismiss();
                            }
                        });
            }
        });
        dialog.show();
    }
}
