/*
 * Serializes any object to a JSON string with fastjson's default settings.
 */
package com.beldano.sdk.util.fastjson;

import com.alibaba.fastjson.JSON;

public class FastJsonUtils {
    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
