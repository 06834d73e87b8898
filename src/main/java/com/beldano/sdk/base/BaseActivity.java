package com.beldano.sdk.base;

import android.app.Activity;

/**
 * The SDK's activities.
 */
public class BaseActivity extends Activity {
}
