/*
 * Three no-argument callbacks, onStart, onSuccess and onFail, for an implementer to receive.
 */
package com.beldano.sdk.callback;

public interface WebViewListener {

    void onStart();

    void onSuccess();

    void onFail();
}
