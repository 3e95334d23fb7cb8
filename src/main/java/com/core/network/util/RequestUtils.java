/*
 * Static helpers that turn parameter, file and header maps into OkHttp request parts: a query
 * string for GET, a form or multipart body for POST, and headers on a request builder. The URL and
 * body builders skip entries with a null or empty key, and all helpers treat a null map as empty.
 */
package com.core.network.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.core.network.cache.CachePolicy;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 请求工具类
 */

public final class RequestUtils {

    /**
     * 构建 GET 请求的 URL
     * @param params 参数
     * @param baseUrl base url
     * @return url
     */
    @Nullable
    public static String buildUrl(Map<String, Object> params, String baseUrl) {
        StringBuilder query = null;
        if (params != null && !params.isEmpty()) {
            query = new StringBuilder();
            for (Map.Entry<String, Object> entry: params.entrySet()) {
                // Keys are appended as given without encoding; only values go through URLEncoder.
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                query.append(entry.getKey());
                query.append('=');
                Object val = entry.getValue();
                try {
                    // Values use their toString() and UTF-8 form encoding, so a space becomes '+'.
                    // A null or empty value gives "key=" with nothing after it.
                    query.append((val == null || TextUtils.isEmpty(val.toString())) ? "" : URLEncoder.encode(val.toString(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                query.append('&');
            }
            // This drops the '&' appended after the last pair, if any pair was appended.
            if (query.length() > 0) {
                query.deleteCharAt(query.length() - 1);
            }
        }
        if (query != null && query.length() > 0) {
            // Example: {a: "x y", b: null} on /list gives /list?a=x+y&b=, with pairs in the map's
            // iteration order. When there is no usable key, baseUrl comes back unchanged.
            baseUrl += "?" + query.toString();
        }
        return baseUrl;
    }

    /**
     * 构建 POST 请求 param 的 FormBody
     * @param params 参数
     * @return request body
     */
    @NonNull
    public static RequestBody buildFormBody(Map<String, Object> params) {
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry: params.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                Object val = entry.getValue();
                // A null value is sent as an empty field rather than dropped; other values use
                // toString().
                formBodyBuilder.add(entry.getKey(), val == null ? "" : val.toString());
            }
        }
        return formBodyBuilder.build();
    }

    /**
     * 构建 POST 请求 param + file 的 RequestBody
     * @param params 参数
     * @param files 文件
     * @return request body
     */
    @NonNull
    public static RequestBody buildMultipartBody(Map<String, Object> params, Map<String, String> files) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry: params.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                Object val = entry.getValue();
                // Text parts follow the same rule as the form body: a null value becomes an empty
                // string.
                multipartBuilder.addFormDataPart(entry.getKey(), val == null ? "" : val.toString());
            }
        }
        if (files != null && !files.isEmpty()) {
            for (Map.Entry<String, String> entry: files.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                String filePath = entry.getValue();
                // An empty path, or a path whose file does not exist, is skipped without any
                // error, so the body may hold fewer files than requested.
                if (TextUtils.isEmpty(filePath)) {
                    continue;
                }
                File file = new File(filePath);
                if (file.exists()) {
                    // The part uses the file's own name as its filename and has no media type.
                    multipartBuilder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(null, file));
                }
            }
        }
        return multipartBuilder.build();
    }

    /**
     * 为一次请求设置 Header
     * @param headerBuilder Header
     * @param headers 需要加到Header中的键值对
     * @param policy 缓存策略
     */
    public static void applyHeaders(Request.Builder headerBuilder, Map<String, Set<String>> headers, CachePolicy policy) {
        if (headerBuilder == null) {
            return;
        }
        // header
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, Set<String>> header: headers.entrySet()) {
                String key = header.getKey();
                Set<String> values = header.getValue();
                if (values != null) {
                    for (String val: values) {
                        // addHeader keeps earlier values, so each string in a key's set becomes a
                        // separate header line.
                        headerBuilder.addHeader(key, val);
                    }
                }
            }
        }
        // cache header
        if (policy != null) {
            // Cache headers are set after the custom headers using header(), which replaces any
            // value already present under the same name.
            if (!TextUtils.isEmpty(policy.mode)) {
                headerBuilder.header(CachePolicy.cachePolicyHeader(), policy.mode);
            }
            // A timeout of -1 or less sends no max-age header, while 0 is sent as "0".
            if (policy.timeout > -1) {
                headerBuilder.header(CachePolicy.maxAgeHeader(), String.valueOf(policy.timeout));
            }
        }
    }
}
