/*
 * Stores and reads single encrypted string entries in app preferences. Every method opens a
 * preferences file named after the key and uses that same key for the entry; values pass through
 * EncryptUtil.encrypt on save and EncryptUtil.decrypt on read, and getObject parses the decrypted
 * text as JSON with Gson.
 */
package com.zq.education.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zq.common.security.EncryptUtil;
import com.zq.education.bean.User;

public class SharedPrefsHelper {

    /**
     * Clears the entry from the file named keyName, always opened in MODE_PRIVATE.
     */
    public static void remove(Context context, String keyName) {
        SharedPreferences sp = context.getSharedPreferences(keyName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(keyName);
        editor.commit();
    }

    public static void saveEncryptedValue(String keyName, String value,
                                          int MODE, Context context) {
        SharedPreferences sp = context.getSharedPreferences(keyName, MODE);

        SharedPreferences.Editor editor = sp.edit();
        value = EncryptUtil.encrypt(value);
        editor.putString(keyName, value);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();

        System.out.println("写入配置文件完成！");

    }

    public static boolean hasValue(String keyName, int MODE, Context context) {
        SharedPreferences sp = context.getSharedPreferences(keyName, MODE);
        String value = sp.getString(keyName, null);
        System.out.println("key值为：" + value);
        // True for any stored string, including an empty one; the value is not decrypted.
        return value != null;
    }

    public static String getDecryptedValue(String keyName, int MODE, Context context) {
        SharedPreferences sp = context.getSharedPreferences(keyName, MODE);
        String value = sp.getString(keyName, null);

        // A missing or empty entry returns null without decrypting; exceptions from decrypt are
        // not caught here, unlike in getObject and getUserToken.
        if (value == null || value.equals("")) {
            return null;
        }
        value = EncryptUtil.decrypt(value);

        return value;
    }

    public static <T> T getObject(Context context, String key, Class<T> type) {
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        String value = sp.getString(key, null);
        T result = null;
        if (value != null && !value.equals("")) {
            try {
                value = EncryptUtil.decrypt(value);
                System.out.println("GetObjectFromJson==******");
                Gson gson = new Gson();
                result = gson.fromJson(value, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String getUserToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PreferenceKeys.USER_TOKEN_KEY, Context.MODE_PRIVATE);
        String value = sp.getString(PreferenceKeys.USER_TOKEN_KEY, null);
        String token = null;
        if (value != null && !value.equals("")) {
            try {
                value = EncryptUtil.decrypt(value);
                token = value;
                System.out.println("GetUserToken==******");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return token;
    }

    public static User getUser(Context context) {
        // The user is stored as encrypted JSON in the LOGIN_PREF_NAME file under that same key.
        return getObject(context, PreferenceKeys.LOGIN_PREF_NAME, User.class);
    }

}
