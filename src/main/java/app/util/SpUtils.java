/*
 * Wraps one SharedPreferences file per name and stores every value as a string. getInstance caches
 * both the preferences and the SpUtils object by file name in static maps. Every instance method
 * looks the preferences up again through prefsMap, so an instance works only after getInstance has
 * registered its file. With encryptEnabled on, keys are ByteCodec-encoded. Non-empty values are
 * ByteCodec-encoded and then DES-encrypted with the first eight characters of KeyDeriver's output
 * for the channel, and reads reverse this. Typed, object and list accessors all pass through these
 * string methods.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import text.StringUtils;
import app.AppHolder;

public final class SpUtils {

    final public static HashMap prefsMap;
    final public static HashMap instanceMap;
    /**
     * Both key and value encoding depend on this flag, so data written with one setting is not
     * found or not readable with the other.
     */
    public boolean encryptEnabled = true;

    public final String fileName;


    static {
        prefsMap = new HashMap();
        instanceMap = new HashMap();
    }

    public SpUtils(String fileName) {
        this.fileName = fileName;
    }

    /**
     * save
     *
     * @param key
     * @param value
     */
    final public void putString(String key, String value) {
        if (StringUtils.isNotEmpty(key)) {
            // Throws NullPointerException if this file name was never registered through
            // getInstance.
            var editor = ((SharedPreferences) prefsMap.get(fileName)).edit();
            key = encodeKey(key);

            if (encryptEnabled && !TextUtils.isEmpty(value)) {
                try {
                    // A failed encryption stores "" under the key, replacing any earlier value.
                    value = DesCipher.encrypt(ByteCodec.encode(value.getBytes()), KeyDeriver.derive(AppChannel.getChannel()).substring(0, 8));
                } catch (Exception e) {
                    e.printStackTrace();
                    value = "";
                }
            }
            // commit writes synchronously and blocks until the file is saved.
            editor.putString(key, value).commit();
        }
    }

    /**
     * 是否已保存该key
     *
     * @param key
     * @return
     */
    final public boolean contains2(String key) {
        var result = false;
        if (StringUtils.isNotEmpty(key)) {
            key = encodeKey(key);
            result = ((SharedPreferences) prefsMap.get(fileName)).contains(key);
        }
        return result;
    }


    /**
     * 清空保存的数据
     */

    final public void clear2() {
        ((SharedPreferences) prefsMap.get(fileName)).edit().clear().commit();
    }

    /**
     * 移除一个保存的数据
     * //兼容历史版本，同时移除其原始key
     *
     * @param key
     */
    final public void remove2(String key) {
        SharedPreferences.Editor editor = ((SharedPreferences) prefsMap.get(fileName)).edit();
        // Removes both the encoded and the raw key through one editor, so an entry stored under
        // either spelling is gone after the single commit.
        editor.remove(encodeKey(key));
        editor.remove(key).commit();
    }

    public final String encodeKey(String orgKey) {
        String encodedKey = orgKey;
        if (encryptEnabled) {
            // Null and empty keys all map to "", so they share a single entry instead of being
            // encoded.
            if (TextUtils.isEmpty(orgKey)) {
                return "";
            }
            encodedKey = ByteCodec.encode(orgKey.getBytes());
        }
        return encodedKey;
    }

    public synchronized static SpUtils getInstance(Context context, String fileName) {

        if (TextUtils.isEmpty(fileName)) {
            new RuntimeException("SPUtils this fileName is null");
        }
        if (context == null) {
            new RuntimeException("SPUtils this content is null");
        }
        SpUtils instance = null;

        // The first request for a name opens the file and caches the new instance; later calls
        // return the cached one, so the Context from the first call is the one used. A null
        // context on a first call throws at getSharedPreferences.
        if (prefsMap.get(fileName) == null) {
            instance = new SpUtils(fileName);
            prefsMap.put(fileName, context.getSharedPreferences(fileName, Context.MODE_PRIVATE));
            instanceMap.put(fileName, instance);
        } else {
            instance = (SpUtils) instanceMap.get(fileName);
        }
        return instance;
    }

    public synchronized static SpUtils getInstance(String fileName) {
        var context = AppHolder.application;
        return getInstance(context, fileName);
    }


    public final <T> Object getObject(Class<T> classOfT, String keyName) {
        Object t = null;
        // A missing key, an unreadable value or bad JSON all end as null.
        if (StringUtils.isNotEmpty(keyName) && contains2(keyName)) {
            try {
                var jsonStr = getString2(keyName);
                t = JsonUtils.fromJson(classOfT, jsonStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }


    public final <T> void putObject(Object data, String keyName) {
        if (data != null) {
            // If toJson fails it returns "", which putString stores as is, since empty values skip
            // encryption.
            var jsonStr = JsonUtils.toJson(data);
            putString(keyName, jsonStr);
        }
    }


    /**
     * 获取保存的数据
     *
     * @param
     * @param key
     * @return
     */
    final public String getStringOr(String key, String defValue) {
        key = encodeKey(key);
        // The null default separates a missing key from stored text; null and empty stored strings
        // both fall through to defValue.
        String result = ((SharedPreferences) prefsMap.get(fileName)).getString(key, null);
        if (!TextUtils.isEmpty(result)) {
            if (encryptEnabled && !TextUtils.isEmpty(result)) {
                try {
                    // Decrypts first, then undoes the ByteCodec layer that putString applied
                    // before encrypting, reading the bytes as UTF-8; any failure yields "" rather
                    // than defValue.
                    result = DesCipher.decrypt(result, KeyDeriver.derive(AppChannel.getChannel()).substring(0, 8));
                    result = new String(ByteCodec.decode(result), "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    result = "";
                }
            }
            return result;
        }
        return defValue;
    }

    /**
     * 获取保存的数据
     *
     * @return
     */
    final public String getString2(String key) {
        return getStringOr(key, "");
    }

    /**
     * 获取保存的数据
     *
     * @param key
     * @param defaultValue
     * @return
     */
    final public boolean getBoolean(String key, boolean defaultValue) {
        // Anything but "true" (ignoring case) reads as false, including "" from a failed decrypt.
        return Boolean.parseBoolean(getStringOr(key, String.valueOf(defaultValue)));
    }


    /**
     * 获取保存的数据
     *
     * @param key
     * @param defaultValue
     * @return
     */
    final public int getInt(int defaultValue, String key) {
        // A missing key returns defaultValue, because its text form is parsed; stored text that is
        // not a valid int gives -1.
        return NumberUtils.parseIntOr(-1, getStringOr(key, String.valueOf(defaultValue)));
    }


    final public void putInt(int value, String key) {
        putString(key, String.valueOf(value));
    }

    /**
     * 存储
     *
     * @param key
     * @param flag
     */
    final public void putBoolean(String key, boolean flag) {
        putString(key, String.valueOf(flag));
    }

    /**
     * 获取保存的数据
     *
     * @param key
     * @param defaultValue
     * @return
     */
    final public long getLong(long defaultValue, String key) {
        // As in getInt, a missing key returns defaultValue, while an empty or non-numeric stored
        // value returns -1.
        long at = -1L;
        var value = getStringOr(key, String.valueOf(defaultValue));
        try {
            if (!StringUtils.isEmpty(value)) {
                at = Long.parseLong(value);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return at;
    }


    public final <T> ArrayList getList(Class<T> clz, String keyName) {
        ArrayList list = null;
        if (StringUtils.isNotEmpty(keyName) && contains2(keyName)) {
            try {
                var listString = getString2(keyName);
                // Absent keys give null; text that isn't a JSON array makes parseList return an
                // empty list.
                list = JsonUtils.parseList(clz, listString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

}
