/*
 * Receives results that the Douyin open SDK returns to the app. Every incoming intent, whether at
 * creation or on reuse, is passed to the shared a_2.c handler, which reports back through the
 * IApiEventHandler callbacks on this activity. Only share responses are acted on, by showing a
 * localized toast for the error code. The activity finishes after any response.
 */
package com.beldano.sdk.douyinapi;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.beldano.sdk.AwSDK;
import com.beldano.sdk.base.BaseActivity;
import com.beldano.sdk.util.ContextUtil;
import com.beldano.sdk.util.LogTool;
import com.beldano.sdk.util.ResourceUtil;
import com.beldano.sdk.util.ToastUtil;
import com.beldano.sdk.util.fastjson.FastJsonUtils;

import v1.a_2;

public class AwDYEntryActivity extends BaseActivity implements IApiEventHandler {
    /**
     * Creates the handler from this activity on first use and reuses it afterwards.
     */
    public void handleIntent(Intent intent) {
        if (a_2.c == null) {
            a_2.c = DouYinOpenApiFactory.create(this);
        }
        a_2.c.handleIntent(intent, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it instead of the one the activity
        // was created with.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onErrorIntent(Intent intent) {
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Type 4 is treated as a share response, and the cast below relies on that; other types go
        // straight to finish.
        if (baseResp.getType() == 4){//分享回调
            Share.Response response = (Share.Response) baseResp;
            LogTool.d(FastJsonUtils.toJson(response));

            switch (response.errorCode) {
                case 0:
                    ToastUtil.toast(ResourceUtil.getString("aw_share_success"));
                    // Only the success code 0 leads to a relaunch; the other listed codes just
                    // show a toast.
                    relaunchActivity();
                    break;
                case -4:
                    ToastUtil.toast(ResourceUtil.getString("aw_auth_denied")+response.errorMsg);
                    break;
                case -2:
                    ToastUtil.toast(ResourceUtil.getString("aw_share_cancel"));
                    break;
                case -1:
                    ToastUtil.toast(ResourceUtil.getString("aw_error_unknow")+response.errorMsg);
                    break;
                case -5:
                    ToastUtil.toast(ResourceUtil.getString("aw_unsupport")+response.errorMsg);
                    break;
                case -3:
                    ToastUtil.toast(ResourceUtil.getString("aw_send_fail")+response.errorMsg);
                    break;
                default:
                    break;
            }
        }
        finish();
    }

    /**
     * 分享后返回游戏，要重启当前activity
     */
    public final void relaunchActivity(){
        // Acts only when ContextUtil.isDestroy returns true for AwSDK.mActivity. It then starts
        // that activity's class by name inside this package through an explicit ComponentName.
        if (ContextUtil.isDestroy(AwSDK.mActivity)){
            String activityName = AwSDK.mActivity.getClass().getName();
            if (!activityName.isEmpty()){
                ComponentName componentName = new ComponentName(this.getPackageName(), activityName);
                Intent intent = new Intent();
                intent.setComponent(componentName);
                this.startActivity(intent);
            }
        }
    }

}
