/*
 * Gson and org.json helpers that mostly swallow parse failures: fromJson returns null and toJson
 * an empty string. parseList splits a JSON array with org.json and runs each element through
 * fromJson. parseAuto chooses between the two by the first non-space character. ensureGson
 * rebuilds the shared Gson if the public field was set to null.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import text.StringUtils;

public final class JsonUtils {

    public static Gson gson = new Gson();

    public static void ensureGson() {
        if (gson == null) {
            gson = new Gson();
        }
    }

    /**
     * Returns Object rather than T, so callers cast; empty JSON, a null class or a parse error all
     * give null.
     */
    public static <T> Object fromJson(Class<T> classOfT, String json) {
        ensureGson();
        if (StringUtils.isEmpty(json) || classOfT == null) {
            return null;
        }
        try {
            var entity = gson.fromJson(json, classOfT);
            return entity;
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> String toJson(T data) {

        ensureGson();
        var jsonStr = "";
        try {
            jsonStr = gson.toJson(data);
        } catch (Exception e) {

        }
        return jsonStr;
    }


    public static <T> ArrayList<T> parseList(Class<T> clazz, String json) {
        ensureGson();
        var list = new ArrayList<T>();
        try {
            var ja = new JSONArray(json);
            for (int i = 0; i < ja.length(); i++) {
                // getString yields an object element's JSON text. An element that fails fromJson
                // is added as null. A JSONException ends the loop and returns the elements parsed
                // so far.
                var jsonStr = ja.getString(i);
                var entity = (T) fromJson(clazz, jsonStr);
                list.add(entity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


    public static Map<?, ?> parseMap(String jsonString) {
        ensureGson();
        var listType = new TypeToken<Map<?, ?>>() {
        }.getType();
        // Gson maps JSON numbers in an untyped map to Double, so {"n":1} yields 1.0; invalid JSON
        // throws here instead of returning a fallback.
        return (Map) gson.fromJson(jsonString, listType);

    }


    public static String optString(String json, String key) {
        try {
            var jsonObject = new JSONObject(json);
            // A missing key and an explicit JSON null both give "", rather than optString's "null"
            // text.
            if (jsonObject.isNull(key)) {
                return "";
            }
            return jsonObject.optString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static <T> Object parseAuto(Class<T> clazz, String json) {
        ensureGson();
        // A null json throws NullPointerException here.
        if (json.trim().startsWith("[")) {
            return JsonUtils.parseList(clazz, json);
        } else {
            return JsonUtils.fromJson(clazz, json);
        }
    }


}
