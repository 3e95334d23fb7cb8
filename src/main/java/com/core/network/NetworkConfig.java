/*
 * Holds the handlers the network layer uses for a request: URL transformation, response and error
 * handling, parsing, client creation and optional request checkers, plus a cache max age.
 * Instances come only from Builder; the private constructor swaps each null handler for a default,
 * so every getter marked @NonNull returns a real object.
 */
package com.core.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.core.network.api.RequestChecker;
import com.core.network.handler.ClientFactory;
import com.core.network.handler.ErrorHandler;
import com.core.network.handler.ResponseHandler;
import com.core.network.handler.ResponseParser;
import com.core.network.handler.StringTransformer;
import com.core.network.handler.impl.DefaultClientFactory;
import com.core.network.handler.impl.DefaultErrorHandler;
import com.core.network.handler.impl.DefaultResponseHandler;
import com.core.network.handler.impl.IdentityStringTransformer;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 网络通信配置信息.
 *
 */
public class NetworkConfig {

    private int cacheMaxAge;
    private ResponseHandler responseHandler;
    private StringTransformer stringTransformer;
    private ErrorHandler errorHandler;
    private ResponseParser responseParser;
    private ClientFactory clientFactory;
    private List<RequestChecker> requestCheckers;

    private NetworkConfig(Builder b) {
        this.cacheMaxAge = b.cacheMaxAge;
        // RequestTask passes every URL through this transformer before building the request.
        this.stringTransformer = b.stringTransformer == null ? new IdentityStringTransformer() : b.stringTransformer;
        this.responseHandler = b.responseHandler == null ? new DefaultResponseHandler() : b.responseHandler;
        this.errorHandler = b.errorHandler == null ? new DefaultErrorHandler() : b.errorHandler;
        // The fallback parser returns null for any content and type, so a config without a parser
        // yields null parsed data.
        this.responseParser = b.responseParser == null ? new ResponseParser() {
            @Override
            public <T> T parse(String content, Type clazz) {
                return null;
            }
        } : b.responseParser;
        this.clientFactory = b.clientFactory == null ? new DefaultClientFactory() : b.clientFactory;
        // Copied without a default, so this may be null; that is why the getter is @Nullable and
        // RequestTask checks before iterating.
        this.requestCheckers = b.requestCheckers;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Seconds, taken unchanged from the builder.
     */
    public int getCacheMaxAge() {
        return cacheMaxAge;
    }

    @NonNull
    public ResponseHandler getResponseHandler() {
        return responseHandler;
    }

    @NonNull
    public StringTransformer getStringTransformer() {
        return stringTransformer;
    }

    @NonNull
    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    @Nullable
    public List<RequestChecker> getRequestCheckers() {
        return requestCheckers;
    }

    @NonNull
    public ResponseParser getResponseParser() {
        return responseParser;
    }

    @NonNull
    public ClientFactory getClientFactory() {
        return clientFactory;
    }

    public static final class Builder {

        /**
         * 30 days is 30 * 86,400 = 2,592,000 seconds, well inside int range, so the cast loses
         * nothing.
         */
        private int cacheMaxAge = (int) TimeUnit.DAYS.toSeconds(30);//默认30天
        private ErrorHandler errorHandler;
        private List<RequestChecker> requestCheckers;
        private ResponseParser responseParser;
        private ClientFactory clientFactory;
        private ResponseHandler responseHandler;
        private StringTransformer stringTransformer;

        /**
         * Private so builders are obtained only through NetworkConfig.builder().
         */
        private Builder() {
        }

        /**
         * Setters accept null, which build then replaces with the default handler.
         */
        public Builder setErrorHandler(ErrorHandler errorHandler) {
            this.errorHandler = errorHandler;
            return this;
        }

        public Builder setResponseParser(ResponseParser responseParser) {
            this.responseParser = responseParser;
            return this;
        }

        public Builder setClientFactory(ClientFactory clientFactory) {
            this.clientFactory = clientFactory;
            return this;
        }

        public Builder setResponseHandler(ResponseHandler responseHandler) {
            this.responseHandler = responseHandler;
            return this;
        }

        public Builder setStringTransformer(StringTransformer stringTransformer) {
            this.stringTransformer = stringTransformer;
            return this;
        }

        /**
         * Each call makes a new config with fresh default handler instances for any left unset;
         * the builder can be reused.
         */
        public NetworkConfig build() {
            return new NetworkConfig(this);
        }
    }
}
