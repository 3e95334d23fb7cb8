package com.torvavel.press.biz.core.network;

import android.content.Context;

import com.core.network.Network;
import com.core.network.NetworkConfig;

/**
 * Registers the app's handlers in one place. MonitorResponseParser looks up the error handler and
 * response parser through Network.getConfig() and does not hold them itself.
 */
public class NetworkInitializer {
    public static void init(Context context) {
        Network.init(
                context,
                NetworkConfig.builder()
                        .setResponseHandler(new MonitorResponseParser())
                        .setResponseParser(new GsonJsonParser())
                        .setStringTransformer(new BaseUrlProvider())
                        .setErrorHandler(new NetworkErrorHandler())
                        .setClientFactory(new OkHttpClientFactory())
        );
    }
}
