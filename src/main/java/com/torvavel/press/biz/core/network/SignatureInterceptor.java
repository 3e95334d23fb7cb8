/*
 * Adds headers to every outgoing request: the session token when present, a Unix timestamp in
 * seconds, and a hash of that timestamp joined with a fixed seed.
 */
package com.torvavel.press.biz.core.network;

import android.text.TextUtils;

import java.io.IOException;

import com.torvavel.press.biz.core.UserSession;
import com.torvavel.press.biz.core.utils.PasswordHasher;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignatureInterceptor implements Interceptor{
    private static String sign(String timestamp, String seed) {
        // For timestamp t the hashed text is t&seed.
        return PasswordHasher.hash(timestamp + "&" + seed);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The token header is skipped when the token is null or empty.
        if(!TextUtils.isEmpty(UserSession.getInstance().getToken())){
            builder.header("zjyq-token",UserSession.getInstance().getToken());
        }
        // Integer division truncates to whole seconds, so requests within the same second carry
        // the same timestamp and the same signature.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String token = sign(timestamp, "YOUR_SIGN_SEED");
        builder.header("x-timestamp", timestamp).header("sign-token", token);
        Request request = builder.build();
        return chain.proceed(request).newBuilder().build();
    }


}
