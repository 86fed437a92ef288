/*
 * Wraps one Gson, created eagerly with the class and reached through getInstance, so every caller
 * shares the same default settings.
 */
package cn.syvotia.onlinemap.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Shared Gson instance.
 */
public class JsonUtils {
    private static final JsonUtils instance = new JsonUtils();

    private final Gson gson = new Gson();

    private JsonUtils() {
    }

    public static JsonUtils getInstance() {
        return instance;
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    /**
     * For generic targets, e.g. a TypeToken's type.
     */
    public <T> T fromJson(String json, Type type) {
        // T is inferred from the caller's context and is not checked here, so a type mismatch
        // shows up as a ClassCastException where the result is used.
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
