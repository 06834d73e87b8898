/*
 * One shared helper keeps a single ImageView ball and adds it to the current AwSDK activity's
 * content view, pinned to the start edge and centred vertically.
 */
package com.beldano.sdk.floatball;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.R;
import com.beldano.sdk.util.ContextUtil;
import com.beldano.sdk.util.LogTool;

/**
 * 悬浮球 over the game's activity.
 */
public class FloatBallHelper {
    private static final FloatBallHelper instance = new FloatBallHelper();
    private ImageView ball;

    public static FloatBallHelper get() {
        return instance;
    }

    /**
     * Shows the ball once on AwSDK.mActivity.
     */
    public void showFloatBall() {
        Activity activity = AwSDK.mActivity;
        // The ball is added at most once per activity: a second call on the same activity returns.
        // A new AwSDK.mActivity gets a fresh ball, and the old reference is dropped. A null or
        // finishing activity is skipped.
        if (ContextUtil.isDestroy(activity) || (ball != null && ball.getContext() == activity)) {
            return;
        }
        ball = new ImageView(activity);
        ball.setImageResource(R.drawable.aw_float_ball);
        activity.addContentView(ball, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    /**
     * The ball has no page here, so there is nothing to reload.
     */
    public void webViewReLoad() {
        LogTool.d("webViewReLoad: no page");
    }
}
