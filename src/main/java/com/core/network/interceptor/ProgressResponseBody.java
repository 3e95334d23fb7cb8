/*
 * Wraps a response body so that bytes read from it are counted and reported. source() builds one
 * buffered counting source on first use and returns that same source afterwards. Each read reports
 * states 4, 5 and 6, while content type and length come from the delegate.
 */
package com.core.network.interceptor;

import com.core.network.callback.ApiProgressCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Progress ResponseBody
 */

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody delegate;
    private final ApiProgressCallback callback;
    private BufferedSource bufferedSource;
    private int state;

    public ProgressResponseBody(ResponseBody delegate, ApiProgressCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is created only once, so every caller reads through the same counting source
        // and the running total is not split or restarted.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(createProgressSource(delegate.source()));
        }
        return bufferedSource;
    }

    private Source createProgressSource(Source source) {
        return new ForwardingSource(source) {

            long totalBytesRead = 0;
            long contentLength = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // update contentLength
                if (contentLength == 0) {
                    // This calls the enclosing body's contentLength(), which can be -1 for an
                    // unknown length. While the cached value is 0, it is asked again on each read.
                    contentLength = contentLength();
                }
                // bytesRead might be -1 (EOF)
                totalBytesRead += (bytesRead != -1) ? bytesRead : 0;
                if (callback != null) {
                    // download states: 0 not started, 4 started, 5 updating, 6 finished
                    if (state == 0) {
                        state = 4;
                        callback.onProgress(0, contentLength, state);
                    }
                    // Example: a 300-byte body read as 200, then 100, then end of stream reports
                    // (0,300,4), (200,300,5), (300,300,5) and (300,300,6). Later end-of-stream
                    // reads return without a report.
                    if (bytesRead == -1) {
                        if (state == 6) {
                            return bytesRead;
                        }
                        state = 6;
                    } else {
                        state = 5;
                    }
                    callback.onProgress(totalBytesRead, contentLength, state);
                }
                return bytesRead;
            }
        };
    }
}
