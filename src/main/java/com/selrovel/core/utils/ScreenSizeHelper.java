/*
 * Static helpers that read the system configuration, the secure settings and the app's assets. The
 * id and asset methods need AppContextHolder to be initialized first.
 */
package com.selrovel.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * The device's font size class, its unique id and the app's assets.
 */
public final class ScreenSizeHelper {

    /**
     * A system font scale above this counts as a big font.
     */
    private static final float BIG_FONT_SCALE = 1.15f;

    /**
     * @return "big" when the system font is set larger than normal, else "normal"
     */
    public static String getFontSize() {
        // Reads the system resources, not the app's, so an app-level configuration override does
        // not change the result; a scale of exactly 1.15 counts as normal, 1.3 as big.
        return Resources.getSystem().getConfiguration().fontScale > BIG_FONT_SCALE ? "big" : "normal";
    }

    /**
     * A stable id for this device (and app signing key), as a UUID.
     */
    public static String getUniqueId() {
        Context context = AppContextHolder.getContext();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A name-based UUID over the ANDROID_ID and build fingerprint, so the same inputs always
        // give the same string and any change in either gives a new one; a null ANDROID_ID is
        // joined as the text "null".
        return UUID.nameUUIDFromBytes((androidId + Build.FINGERPRINT).getBytes()).toString();
    }

    /**
     * @return the asset's text (UTF-8), or "" when it can't be read
     */
    public static String readAsset(String path) {
        try (InputStream in = AppContextHolder.getContext().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoded once at the end, so a multi-byte character split across two 4096-byte reads
            // stays whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Also returned for a missing asset, so callers can't tell that apart from an empty
            // file.
            return "";
        }
    }
}
