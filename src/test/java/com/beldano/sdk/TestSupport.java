/*
 * Gives the Robolectric tests one shared setup: a started activity on which AwSDK.init points at a
 * MockWebServer, a polling wait that runs main-looper work while background threads handle
 * replies, a decoder that checks a posted form's MD5 sign before returning it, and a reader for
 * the events the SDK has saved in shared preferences. initSdk has to come first in a test, because
 * it hands the SDK the same APP_KEY that signedForm checks signs against.
 */
package com.beldano.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.beldano.sdk.util.MMKVUtils;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;

/**
 * What the tests share: a game that has called AwSDK.init, waiting for replies, reading requests.
 */
public class TestSupport {
    /**
     * Passed to AwSDK.init and also appended to the sorted params in signedForm, so both uses must
     * see the same value or every sign check fails.
     */
    public static final String APP_KEY = "test-key";

    /**
     * setup() creates, starts and resumes the activity before init runs against the server's root
     * URL; each call builds a new activity.
     */
    public static Activity initSdk(MockWebServer server) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AwSDK.init(activity, "test-app", APP_KEY, server.url("/").toString());
        return activity;
    }

    /**
     * Runs the main looper until the condition holds, while the io threads work.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A ten-second deadline, so a condition that never holds fails the test with an
        // AssertionError instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs what other threads have posted to the main looper, so callbacks that end in
            // toasts, dialogs or saved state can land before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * The form a request posted, checked against its sign: the MD5 of the sorted params plus the key.
     */
    public static Map<String, String> signedForm(RecordedRequest request) throws Exception {
        // A TreeMap keeps the keys in ascending order, which is the order the sign is computed
        // over.
        Map<String, String> form = new TreeMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            // The split stops at the first =, so a value that itself holds = stays whole; each
            // pair must contain an = or kv[1] throws.
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        // The sign is taken out before the plain text is built because it is not part of what was
        // signed; a form without one leaves null here, and the check below fails.
        String sign = form.remove("sign");
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            // Joins decoded pairs as k=v with & between them: account=player1 and password=pw give
            // account=player1&password=pw, and the key is then appended with no separator.
            plain.append(plain.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest((plain + APP_KEY).getBytes(StandardCharsets.UTF_8));
        // %032x left-pads the unsigned hex, so a digest that starts with zero bytes still gives 32
        // characters.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sign);
        return form;
    }

    /**
     * The events saved for reporting, oldest first.
     */
    public static JSONArray savedEvents() {
        // A missing key reads as an empty array rather than null.
        return JSON.parseArray(AwSDK.mApplication.getSharedPreferences(MMKVUtils.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(MMKVUtils.KEY_EVENT_DATA, "[]"));
    }
}
