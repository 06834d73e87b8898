package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/**
 * Stand-in for the Douyin open SDK (not served): the share result, of type 4.
 */
public class Share {

    public static class Response extends BaseResp {
        @Override
        public int getType() {
            return 4;
        }
    }
}
