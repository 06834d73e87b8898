/*
 * Shows a one-button alert for a banned account: the server's msg, the account and the unban time
 * on separate lines, with labels read from string resources by name. It needs AwSDK.mActivity,
 * which init sets.
 */
package com.beldano.sdk.ui.dialog;

import android.app.AlertDialog;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.util.ResourceUtil;

/**
 * 账号封禁提示
 */
public class AccountDisableDialog {

    public static void show(String msg, String unBanTime, String account) {
        new AlertDialog.Builder(AwSDK.mActivity)
                .setTitle(ResourceUtil.getString("aw_account_disable"))
                .setMessage(msg + "\n" + ResourceUtil.getString("aw_account") + "：" + account
                        + "\n" + ResourceUtil.getString("aw_un_ban_time") + unBanTime)
                .setPositiveButton(ResourceUtil.getString("aw_confirm"), null)
                .show();
    }
}
