/*
 * Checks what the app's Application set up at start: the shared context, the screen density, the
 * network response handler and the push client id kept in the session.
 */
package com.torvavel.press;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.DisplayMetrics;

import com.core.network.Network;
import com.selrovel.core.utils.AppContextHolder;
import com.selrovel.core.utils.DensityHelper;
import com.torvavel.press.biz.core.UserSession;
import com.torvavel.press.biz.core.network.MonitorResponseParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestCase {

    @Test
    public void applicationSetsUpContextScreenNetworkAndPush() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MonitorApplication);
        assertSame(app, AppContextHolder.getContext());

        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        // The density dpi is the shorter screen side scaled to a 360-wide layout at 160 dpi. A
        // side of 320 px gives round(320 / 360 × 160) = round(142.2) = 142.
        assertEquals(Math.round(width / 360f * 160), DensityHelper.getDensityDpi());

        assertTrue(Network.getConfig().getResponseHandler() instanceof MonitorResponseParser);

        // The push SDK stand-in hands its client id to the app, which keeps it.
        String cid = app.getSharedPreferences("push_sdk", Context.MODE_PRIVATE).getString("cid", null);
        assertEquals(cid, UserSession.getInstance().getClientId());
        assertEquals(32, cid.length());
    }
}
