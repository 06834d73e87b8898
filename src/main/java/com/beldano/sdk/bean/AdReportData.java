/*
 * One ad report. c_2.a posts each non-null field as a form param under the field's own name.
 */
package com.beldano.sdk.bean;

import java.io.Serializable;

/**
 * 广告展示上报
 */
public class AdReportData implements Serializable {
    public String ad_id;
    /**
     * 0 激励视频, 2 插屏
     */
    public String ad_type;
    /**
     * eCPM
     */
    public float revenue;
    public String ad_platform;
    public String action_type;
    public int status;
    public String ad_place;
    public String ad_data;
    public String advertiser;
}
