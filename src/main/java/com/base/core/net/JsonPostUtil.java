/*
 * Serialises a parameter map with Gson into a UTF-8 JSON request body, and builds a new Gson on
 * each call.
 */
package com.base.core.net;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies sent as JSON.
 */
public class JsonPostUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody getNormalBody(Map<String, Object> params) {
        return RequestBody.create(JSON, new Gson().toJson(params));
    }
}
