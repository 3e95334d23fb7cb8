/*
 * Wraps a request body so that each chunk written to the network is counted and reported. writeTo
 * puts a counting sink in front of the real sink, and the delegate writes through it. The sink
 * reports states 1, 2 and 3 through the callback, while content type and length come from the
 * delegate.
 */
package com.core.network.interceptor;

import com.core.network.callback.ApiProgressCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Progress RequestBody
 */

public class ProgressRequestBody extends RequestBody {

    private final RequestBody delegate;
    private final ApiProgressCallback callback;
    private BufferedSink bufferedSink;
    /**
     * The upload state is kept on the body itself rather than in the per-write sink.
     */
    private int state;

    public ProgressRequestBody(RequestBody delegate, ApiProgressCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each writeTo wraps the sink it is given, so a body written again (a retry or redirect)
        // goes to the new sink and counts its bytes from zero.
        bufferedSink = Okio.buffer(createProgressSink(sink));
        delegate.writeTo(bufferedSink);
        // Flushing pushes the tail of the buffer through the counting sink, so the final bytes are
        // counted before writeTo returns.
        bufferedSink.flush();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    private Sink createProgressSink(Sink sink) {
        return new ForwardingSink(sink) {

            long bytesWritten = 0;
            long contentLength = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The unqualified contentLength() calls the enclosing body's method, which returns
                // the delegate's length. It is queried again only while the cached value is 0, so
                // an unknown length of -1 stays -1.
                if (contentLength == 0) {
                    // obtain contentLength
                    contentLength = contentLength();
                }
                bytesWritten += byteCount;
                if (callback != null) {
                    // upload states: 0 not started, 1 started, 2 updating, 3 finished
                    if (state == 0) {
                        state = 1;
                        callback.onProgress(0, contentLength, state);
                    }
                    // Example: a 1000-byte body written in two 500-byte chunks reports (0,1000,1)
                    // and (500,1000,2), then (1000,1000,2) and (1000,1000,3). The finishing write
                    // reports twice.
                    if (bytesWritten == contentLength) {
                        callback.onProgress(bytesWritten, contentLength, state);
                        state = 3;
                    } else {
                        state = 2;
                    }
                    callback.onProgress(bytesWritten, contentLength, state);
                }
            }
        };
    }
}
