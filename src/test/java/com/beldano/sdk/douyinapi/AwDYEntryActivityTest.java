/*
 * Checks how AwDYEntryActivity turns a share result into a toast, and whether it then finishes or
 * relaunches the game. Each intent carries the error code and message extras, which the stub
 * DouYinOpenApi reads as a Share.Response.
 */
package com.beldano.sdk.douyinapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.beldano.sdk.R;
import com.beldano.sdk.TestSupport;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AwDYEntryActivityTest {

    private static AwDYEntryActivity share(int code) {
        // The toast shadow is reset first so getTextOfLatestToast sees only this case's toast; the
        // -9 case depends on this to get null.
        ShadowToast.reset();
        Intent intent = new Intent().putExtra(DouYinOpenApi.EXTRA_ERROR_CODE, code).putExtra(DouYinOpenApi.EXTRA_ERROR_MSG, "why");
        // create() alone is enough, since the toast is already there afterwards; the message is
        // always "why", so a failure toast is checked as its string plus that suffix.
        return Robolectric.buildActivity(AwDYEntryActivity.class, intent).create().get();
    }

    @Test
    public void successToastsAndRelaunchesTheDestroyedGame() {
        Activity game = TestSupport.initSdk(new MockWebServer());
        // The game is finished before the share returns, so the start check shows that success
        // launches it again by class name.
        game.finish();
        AwDYEntryActivity activity = share(0);
        assertEquals(activity.getString(R.string.aw_share_success), ShadowToast.getTextOfLatestToast());
        assertEquals(game.getClass().getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failureCodesToastTheirStringsAndFinish() {
        Activity game = TestSupport.initSdk(new MockWebServer());
        // Pairs each failure code with the string resource its toast begins with; -2 and unmapped
        // codes are checked separately below.
        int[][] cases = {{-1, R.string.aw_error_unknow}, {-3, R.string.aw_send_fail}, {-4, R.string.aw_auth_denied},
                {-5, R.string.aw_unsupport}};
        for (int[] c : cases) {
            AwDYEntryActivity activity = share(c[0]);
            assertEquals(game.getString(c[1]) + "why", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        }
        AwDYEntryActivity cancelled = share(-2);
        assertEquals(game.getString(R.string.aw_share_cancel), ShadowToast.getTextOfLatestToast());
        // A cancel shows its toast but starts nothing.
        assertNull(shadowOf(cancelled).getNextStartedActivity());
        AwDYEntryActivity unknown = share(-9);
        // An unmapped code shows no toast but the activity still finishes.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());
    }
}
