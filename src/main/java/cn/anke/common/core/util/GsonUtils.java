/*
 * Serialises and parses JSON through one Gson built once with HTML escaping off, so characters
 * such as <, > and & stay literal in the output. Parse errors are logged, and JsonSyntaxException
 * is caught too because it is a JsonParseException.
 */
package cn.anke.common.core.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

/**
 * JSON through one shared Gson.
 */
public class GsonUtils {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Null for an empty or malformed string.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            AnkeLog.e("GsonUtils", e.toString());
            return null;
        }
    }
}
