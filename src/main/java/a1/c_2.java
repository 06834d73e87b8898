/*
 * Sends one ad report to the backend. The report's non-null fields become string form params, and
 * HttpApi.signed adds app_id, time and sign. The post runs on an io thread, and its reply or error
 * is logged on the main thread. The call returns at once, and neither outcome reaches the caller.
 */
package a1;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldano.sdk.bean.AdReportData;
import com.beldano.sdk.util.LogTool;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;
import w0.HttpApi;
import x0.RxTransformers;

/**
 * 广告上报
 */
public class c_2 {

    /**
     * Posts the report's set fields to the server.
     */
    public static void a(AdReportData data) {
        Map<String, String> params = new HashMap<>();
        // Null values are dropped because String.valueOf would send them as the text "null". The
        // primitive revenue and status are never null, so they are always sent, an unset status as
        // "0".
        for (Map.Entry<String, Object> entry : ((JSONObject) JSON.toJSON(data)).entrySet()) {
            if (entry.getValue() != null) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        HttpApi.getInstance()
                .adReport(HttpApi.signed(params))
                .compose(RxTransformers.<JSONObject>ioToMain())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) {
                        LogTool.d("ad report: " + json);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        LogTool.e("ad report failed: " + e.getMessage());
                    }
                });
    }
}
