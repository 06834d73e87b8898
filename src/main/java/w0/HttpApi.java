package w0;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.beldano.sdk.Constants;
import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.util.HttpUtil;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.MD5Util;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's calls. Each posts a signed form and answers {code, msg, data}.
 */
public class HttpApi {
    private static HttpApi instance;
    private final String baseUrl;
    private final Service service;

    interface Service {
        @FormUrlEncoded
        @POST("user/register")
        Observable<LoginResultBean> register(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("user/login")
        Observable<LoginResultBean> login(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("user/wx_bind_phone")
        Observable<LoginResultBean> wxBindPhone(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("ad/config")
        Observable<JSONObject> adConfig(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("ad/report")
        Observable<JSONObject> adReport(@FieldMap Map<String, String> params);
    }

    private HttpApi(String baseUrl) {
        this.baseUrl = baseUrl;
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Service.class);
    }

    /**
     * Made again when AwSDK.init has pointed the SDK at another server.
     */
    public static synchronized HttpApi getInstance() {
        if (instance == null || !instance.baseUrl.equals(Constants.SERVER_URL)) {
            instance = new HttpApi(Constants.SERVER_URL);
        }
        return instance;
    }

    /**
     * The params come signed, as LoginRegisterPresent builds them.
     */
    public Observable<LoginResultBean> getRegisterResult(Map<String, String> params) {
        return service.register(params);
    }

    public Observable<LoginResultBean> getLoginResult(Map<String, String> params) {
        return service.login(params);
    }

    public Observable<LoginResultBean> WXLoginBindPhone(Map<String, String> params) {
        return service.wxBindPhone(params);
    }

    /**
     * data: ad_app_id and ad_ids, the scene id to ad id map.
     */
    public Observable<JSONObject> getAdConfig() {
        return service.adConfig(signed(new HashMap<String, String>()));
    }

    public Observable<JSONObject> adReport(Map<String, String> params) {
        return service.adReport(signed(params));
    }

    /**
     * Adds app_id, time and the sign: the MD5 of the params sorted by key plus the app key.
     */
    private static Map<String, String> signed(Map<String, String> params) {
        params.put("app_id", Constants.APP_ID);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));
        return params;
    }
}
