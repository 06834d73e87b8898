/*
 * Builds the string that HttpApi.signed hashes. Keys and values go in raw, without URL encoding,
 * so {a=1, b=x y} gives "a=1&b=x y", and an empty map gives "".
 */
package com.beldano.sdk.util;

import java.util.Map;

public class HttpUtil {
    /**
     * The params as k=v joined by &amp;, in the map's order.
     */
    public static String getParamStr(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
