/*
 * Keeps a process-wide record of in-flight request handles grouped by tag, so every request
 * sharing a tag can be canceled together. RequestTask adds a handle when it enqueues a call and
 * removes it when it reports an outcome; cancelAll cancels and forgets a whole group.
 */
package com.core.network;

import com.core.network.api.ApiCallHandle;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Api请求追踪器
 *
 */
public class RequestTracker {

    /**
     * Outstanding requests grouped by tag; a null tag is a valid HashMap key for untagged
     * requests. The map is read and changed only inside this tracker's synchronized methods.
     */
    private Map<Object, Set<ApiCallHandle>> requestsByTag = new HashMap<>();

    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile RequestTracker instance;

    public static RequestTracker getInstance() {
        if (instance == null) {
            synchronized (RequestTracker.class) {
                if (instance == null) {
                    instance = new RequestTracker();
                }
            }
        }
        return instance;
    }

    private RequestTracker() {
    }

    public synchronized void cancelAll(Object tag) {
        Set<ApiCallHandle> requests = requestsByTag.get(tag);
        if (requests != null && !requests.isEmpty()) {
            // Iterating a synchronized set requires holding its lock by hand.
            synchronized (requests) {
                for (ApiCallHandle r : requests) {
                    r.cancel();
                }
            }
            requests.clear();
        }
        requestsByTag.remove(tag);
    }

    public synchronized void track(Object tag, ApiCallHandle request) {
        Set<ApiCallHandle> requests = requestsByTag.get(tag);
        if (requests == null) {
            synchronized (RequestTracker.class) {
                if (requests == null) {
                    // Each tag gets its own synchronized set; a duplicate handle is stored once.
                    requests = Collections.synchronizedSet(new HashSet<ApiCallHandle>());
                    requestsByTag.put(tag, requests);
                }
            }
        }
        requests.add(request);
    }

    public synchronized boolean untrack(Object tag, ApiCallHandle request) {
        Set<ApiCallHandle> requests = requestsByTag.get(tag);
        // False when the tag has no group.
        if (requests == null) return false;
        boolean result = requests.remove(request);
        // Empty groups are dropped except the null-tag group, which stays in the map.
        if (requests.isEmpty() && tag != null) {
            requestsByTag.remove(tag);
        }
        return result;
    }
}
