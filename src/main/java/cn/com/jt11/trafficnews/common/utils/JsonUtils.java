/*
 * Wraps the private SharedPreferences file named trafficnews and offers a static check for JSON
 * text. LoginActivityTest reads the login data back from that same file.
 */
package cn.com.jt11.trafficnews.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * 本地储存（SharedPreferences）与JSON判断
 */
public class JsonUtils {

    private final SharedPreferences preferences;

    private JsonUtils(Context context) {
        preferences = context.getSharedPreferences("trafficnews", Context.MODE_PRIVATE);
    }

    /**
     * 应用的本地储存（同一个Context得到同一份SharedPreferences）
     */
    public static JsonUtils getInstance(Context context) {
        // Each call builds a new wrapper, but the platform returns the same SharedPreferences
        // object for the same file name, so all wrappers see the same data.
        return new JsonUtils(context);
    }

    public void put(String key, String value) {
        // apply writes to disk asynchronously, but the new value can be read from memory at once.
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * 是否为JSON对象或数组
     */
    public static boolean isJson(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            // Only objects and arrays count: a bare number such as 42 parses to a primitive and
            // yields false, and malformed text throws a subclass of JsonParseException, which also
            // yields false.
            return element.isJsonObject() || element.isJsonArray();
        } catch (JsonParseException e) {
            return false;
        }
    }
}
