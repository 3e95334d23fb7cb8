/*
 * Starts the app by running four initializers in a fixed order on the application object, after
 * the base class's own onCreate. The app context holder comes first, then screen density, network
 * and push.
 */
package com.torvavel.press;

import android.app.Application;

import com.selrovel.core.utils.AppContextHolder;
import com.selrovel.core.utils.DensityHelper;
import com.torvavel.press.biz.core.network.NetworkInitializer;
import com.torvavel.press.push.init.PushInitializer;

/**
 * The start: the app context first, then the screen helpers, the network configuration and push.
 */
public class MonitorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        DensityHelper.init(this);
        NetworkInitializer.init(this);
        PushInitializer.init(this);
    }
}
