package com.bytedance.sdk.open.aweme.common.model;

/**
 * Stand-in for the Douyin open SDK (not served): a request from Douyin.
 */
public abstract class BaseReq {
}
