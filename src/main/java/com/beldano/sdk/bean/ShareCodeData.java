/*
 * A one-field bean whose constructor sets the share code.
 */
package com.beldano.sdk.bean;

import java.io.Serializable;

/**
 * The share code a login carries in its ext param.
 */
public class ShareCodeData implements Serializable {
    public String share_code;

    public ShareCodeData(String share_code) {
        this.share_code = share_code;
    }
}
