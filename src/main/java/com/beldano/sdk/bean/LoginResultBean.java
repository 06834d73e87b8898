/*
 * fastjson maps the reply onto these public fields by name. For a non-200 reply,
 * RxTransformers.handleResult throws an HttpException that keeps data, so callers can still read
 * un_ban_time or wx_token.
 */
package com.beldano.sdk.bean;

import java.io.Serializable;

/**
 * The server's reply to register, login and bind-phone: code 200 is success.
 */
public class LoginResultBean implements Serializable {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String account;
        public String token;
        /**
         * 登录类型
         */
        public String type;
        /**
         * 1 when this login made the account
         */
        public int new_user;
        /**
         * 解封时间, with code 410
         */
        public String un_ban_time;
        /**
         * 微信凭证, with code 406
         */
        public String wx_token;
    }
}
