/*
 * Small shared helpers: empty checks for strings and maps, the game's version name, a
 * six-character random string, and a key-sorted copy of a param map, which is used before signing.
 */
package com.beldano.sdk.util;

import com.beldano.sdk.AwSDK;

import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class Kits {

    public static class Empty {
        public static boolean check(String str) {
            return str == null || str.isEmpty();
        }

        public static boolean check(Map<?, ?> map) {
            return map == null || map.isEmpty();
        }
    }

    public static class Package {
        /**
         * The game's version name, "" when it can't be read.
         */
        public static String getVersionName() {
            try {
                String name = AwSDK.mApplication.getPackageManager()
                        .getPackageInfo(AwSDK.mApplication.getPackageName(), 0).versionName;
                return name == null ? "" : name;
            } catch (Exception e) {
                return "";
            }
        }
    }

    private static final String RANDOM_CHARS = "0123456789abcdefghijklmnopqrstuvwxyz";
    /**
     * One generator is shared by every call. Each of the six picks is one of 36 characters, giving
     * 36^6 possible strings.
     */
    private static final Random RANDOM = new Random();

    /**
     * Six random digits and lower-case letters.
     */
    public static String createRandom6() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        // TreeMap orders keys by String natural order, so upper case sorts before lower case. It
        // throws on a null key, and it leaves the caller's map unchanged.
        return new TreeMap<>(map);
    }
}
