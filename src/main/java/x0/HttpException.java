/*
 * Carries a server failure through RxJava's error path. handleResult throws it for non-200
 * replies, and BaseHttpListener wraps other errors with type -1. onFail can then branch on getType
 * and read the reply's data.
 */
package x0;

import com.beldano.sdk.bean.LoginResultBean;

/**
 * A failed request: the reply's code (-1 when none came), its msg and its data.
 */
public class HttpException extends RuntimeException {
    private final int type;
    private final LoginResultBean.DataBean errorData;

    public HttpException(int type, String message, LoginResultBean.DataBean errorData) {
        super(message);
        this.type = type;
        this.errorData = errorData;
    }

    public int getType() {
        return type;
    }

    public LoginResultBean.DataBean getErrorData() {
        return errorData;
    }

    public String getWxToken() {
        return errorData == null ? "" : errorData.wx_token;
    }
}
