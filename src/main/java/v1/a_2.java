package v1;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/**
 * Douyin state.
 */
public class a_2 {
    /**
     * The shared Douyin api, made by the first AwDYEntryActivity.
     */
    public static DouYinOpenApi c;
}
