/*
 * Shows the splash advertisement with a skip label that counts down, then leaves for the main or
 * login screen. onCreateView binds the views and builds an AdPresenter over a fresh AdRepository.
 * onActivityCreated starts the presenter and a 3.5-second timer. The timer finishing and a tap on
 * the skip label both end in skipToMain. A loaded ad is drawn and also written to shared
 * preferences as JSON, which AdRepository reads back as its fallback on a later launch.
 * onDestroyView stops the presenter and cancels the timer so neither calls back into a view that
 * is gone.
 */
package com.torvavel.press.launcher.splash.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daily.router.Router;
import com.torvavel.press.biz.core.AppFragment;
import com.torvavel.press.biz.core.UserSession;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.launcher.R;
import com.torvavel.press.launcher.R2;
import com.torvavel.press.launcher.ad.AdContract;
import com.torvavel.press.launcher.bean.global.LauncherConstants;
import com.torvavel.press.launcher.bean.response.AdResponse;
import com.torvavel.press.launcher.splash.presenter.AdPresenter;
import com.torvavel.press.launcher.splash.presenter.AdRepository;
import com.selrovel.core.image.loader.ImageLoader;
import com.selrovel.core.prefs.SharedPrefs;
import com.selrovel.core.utils.AppContextHolder;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.core.utils.JsonUtils;

public class AdFragment extends AppFragment implements AdContract.View {
    @BindView(R2.id.splash_ad_view)
    ImageView mAdView;//广告
    @BindView(R2.id.splash_skip)
    TextView mSkip;//跳过
    /**
     * Non-null only while a countdown runs; cancelCountDown sets it back to null, so a second
     * cancel does nothing.
     */
    private CountDownTimer countDownTimer;

    private AdContract.Presenter presenter;

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void startCountDown() {
        // Runs 3500 ms with 1000 ms ticks; integer division drops the remainder, so a tick at
        // about 3500 ms left shows 3s and one at about 2500 ms shows 2s.
        countDownTimer = new CountDownTimer(3500, 1000) {
            @Override
            @SuppressLint("DefaultLocale")
            public void onTick(long millisUntilFinished) {
                mSkip.setText(String.format("%ds跳过", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Timer expiry takes the same path as a manual skip.
                skipToMain();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onAdLoaded(AdResponse item) {
        try {
            // Only responses with a start page are shown and cached, so a response without one
            // leaves the previously stored ad in place.
            if (item.start_page != null) {
                ImageLoader.with(this).load(item.start_page.img).into(mAdView);
                SharedPrefs.getInstance().put(LauncherConstants.SPKey.AD_CACHE, JsonUtils.toJson(item)).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdError(MonitorException mException) {
    }

    public void skipToMain() {
        // Cancelling first stops onFinish from navigating a second time after a manual skip.
        cancelCountDown();
        // Logged-in users go to the main path and everyone else to the login path; both paths come
        // from string resources.
        if (UserSession.getInstance().isLoggedIn()) {
            Router.with(this)
                    .navigate(AppContextHolder.getString(R.string.path_main));
        } else {
            Router.with(this)
                    .navigate(AppContextHolder.getString(R.string.path_login));
        }
        // Finishing the host activity takes the splash off the back stack; the null check covers a
        // fragment that is no longer attached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @OnClick({R2.id.splash_skip})
    public void click(View v) {
        // Drops rapid repeat taps, on top of the debouncing listener that the view binding
        // installs.
        if (ClickUtils.isFastClick()) return;
        if (v.getId() == R.id.splash_skip) {
            skipToMain();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after onCreateView, which creates the presenter. The ad load and the countdown
        // run side by side, so the timer moves on whether or not an ad arrived.
        presenter.start();
        startCountDown();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.module_launcher_fragment_launcher_ad, container, false);
        ButterKnife.bind(this, rootView);
        // Presenter and repository are created per view; stop() later cancels requests through
        // this same repository instance.
        presenter = new AdPresenter(this, new AdRepository());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping disposes the ad subscription, so onAdLoaded is not called for a view that has
        // been destroyed.
        if (presenter != null) {
            presenter.stop();
        }
        cancelCountDown();
    }
}
