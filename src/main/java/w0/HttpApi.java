/*
 * Holds one Retrofit service for the backend, built against Constants.SERVER_URL with fastjson
 * conversion and RxJava Observables, plus the signing that every request shares. Callers fill a
 * mutable param map, pass it through signed, call a Service method and subscribe.
 */
package w0;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.beldano.sdk.Constants;
import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.util.HttpUtil;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.MD5Util;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's calls. Each posts a form that its caller has signed and answers {code, msg, data}.
 */
public class HttpApi {
    private static Service instance;
    private static String baseUrl;

    public interface Service {
        @FormUrlEncoded
        @POST("user/register")
        Observable<LoginResultBean> getRegisterResult(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("user/login")
        Observable<LoginResultBean> getLoginResult(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("user/wx_bind_phone")
        Observable<LoginResultBean> WXLoginBindPhone(@FieldMap Map<String, String> params);

        /**
         * data: ad_app_id and ad_ids, the scene id to ad id map.
         */
        @FormUrlEncoded
        @POST("ad/config")
        Observable<JSONObject> getAdConfig(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("ad/report")
        Observable<JSONObject> adReport(@FieldMap Map<String, String> params);
    }

    /**
     * Made again when AwSDK.init has pointed the SDK at another server.
     */
    public static synchronized Service getInstance() {
        // The service is rebuilt when the URL has changed since the last build. Retrofit needs a
        // base URL ending in "/", and an empty URL throws here, so init must run first.
        if (instance == null || !Constants.SERVER_URL.equals(baseUrl)) {
            baseUrl = Constants.SERVER_URL;
            instance = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Service.class);
        }
        return instance;
    }

    /**
     * Adds app_id, time and the sign: the MD5 of the params sorted by key plus the app key.
     */
    public static Map<String, String> signed(Map<String, String> params) {
        // signed writes into the caller's map, which must be mutable; any app_id or time already
        // in it is overwritten.
        params.put("app_id", Constants.APP_ID);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        // time is in milliseconds. The sign is put after hashing, so it is never part of what is
        // hashed. For {b=2} with app id A, time T and key K, the hashed text is
        // "app_id=A&b=2&time=T" followed by K.
        params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));
        return params;
    }
}
