package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;

/**
 * Stand-in for the Douyin open SDK (not served). It reads a share result from the intent's extras
 * EXTRA_ERROR_CODE (int) and EXTRA_ERROR_MSG (String) and hands it to onResp as a Share.Response;
 * an intent without EXTRA_ERROR_CODE goes to onErrorIntent.
 */
public class DouYinOpenApi {
    public static final String EXTRA_ERROR_CODE = "douyin_share_error_code";
    public static final String EXTRA_ERROR_MSG = "douyin_share_error_msg";

    /**
     * Here every result becomes a share; the real API also returns other types, such as auth.
     */
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERROR_CODE)) {
            handler.onErrorIntent(intent);
            return false;
        }
        Share.Response response = new Share.Response();
        response.errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        response.errorMsg = intent.getStringExtra(EXTRA_ERROR_MSG);
        handler.onResp(response);
        return true;
    }
}
