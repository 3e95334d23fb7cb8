/*
 * Prefixes every request path with a base address. In debug mode the host and scheme come from
 * shared preferences, falling back to string resources; otherwise the fixed online host resource
 * is used.
 */
package com.torvavel.press.biz.core.network;

import android.net.Uri;

import com.core.network.handler.StringTransformer;
import com.torvavel.press.biz.core.R;
import com.selrovel.core.prefs.SharedPrefs;
import com.selrovel.core.utils.AppContextHolder;

public class BaseUrlProvider implements StringTransformer {

    private String resolveHost() {
        if (AppContextHolder.isDebugMode()) {
            String host = SharedPrefs.getInstance().getString("host", AppContextHolder.getString(R.string.env_host_default));
            String scheme = SharedPrefs.getInstance().getString("scheme", AppContextHolder.getString(R.string.env_scheme_default));
            Uri uri = new Uri.Builder()
                    .encodedAuthority(host)
                    .scheme(scheme)
                    .build();
            return uri.toString();
        } else {
            return AppContextHolder.getString(R.string.env_host_online);
        }
    }

    @Override
    public String transform(String url) {
        // No separator is added, so the path must bring its own leading slash.
        return resolveHost() + url;
    }
}
