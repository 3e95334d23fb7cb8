/*
 * Home screen with a horizontally paged carousel of journal cards, plus search, history and avatar
 * entries that route to other screens. onViewCreated offsets the content below the status bar,
 * wires the listeners and requests page 0. Each JournalApi response becomes one CardFragment
 * appended to cardFragments, the list the pager adapter also holds. A page-0 response clears that
 * list, rebuilds adapter and transformer, and chains a request for page 1. Selecting the last card
 * requests the next page, so loading stays one card ahead of the user.
 */
package com.torvavel.press.home.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;
import com.torvavel.press.biz.core.utils.StatusBarUtils;
import com.torvavel.press.home.R;
import com.torvavel.press.home.R2;
import com.torvavel.press.home.ui.adapter.CardPagerAdapter;
import com.torvavel.press.home.ui.bean.JournalOutBean;
import com.torvavel.press.home.ui.journal.JournalApi;
import com.torvavel.press.home.ui.other.CardPageChangeListener;
import com.torvavel.press.home.ui.util.DensityUtils;
import com.torvavel.press.home.ui.widget.CompatViewPager;
import com.selrovel.core.utils.click.ClickUtils;

import cn.daily.router.Router;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements View.OnClickListener {

    @BindView(R2.id.container)
    LinearLayout container;
    @BindView(R2.id.view_pager)
    CompatViewPager mViewPager;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    /**
     * Found with findViewById in onCreateView rather than bound, so unbinding leaves this field
     * and lookHistory set.
     */
    RelativeLayout searchLayout;

    /**
     * The same instance is handed to CardPagerAdapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<CardFragment> cardFragments = new ArrayList<>();
    private CardPagerAdapter pagerAdapter;
    private CardPageChangeListener pageTransformer;
    TextView lookHistory;

    /**
     * Builds a fresh adapter each time it is called, with 2 dp converted to pixels (6 px at
     * density 3.0). The page transformer also listens to this pager and adapter. The false
     * argument keeps the normal drawing order of pages.
     */
    private void initViewPager() {
        pagerAdapter = new CardPagerAdapter(getChildFragmentManager(), DensityUtils.dpToPx(2, getContext()), cardFragments);
        mViewPager.setAdapter(pagerAdapter);
        pageTransformer = new CardPageChangeListener(mViewPager, pagerAdapter);
        pageTransformer.setEnlarged(true);
        mViewPager.setPageTransformer(false, pageTransformer);
    }

    /**
     * Sends page as the request parameter and tags the call with this fragment. onStart and
     * onError are empty, so a failed page adds no card.
     */
    private void loadJournals(final int page) {
        new JournalApi(new UiCallback<JournalOutBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onData(JournalOutBean data) {
                // Clearing on page 0 makes a reload replace the carousel instead of appending to
                // it.
                if (page == 0) cardFragments.clear();

                CardFragment cardFragment = CardFragment.newInstance(data);
                cardFragments.add(cardFragment);

                // Trace: page 0 answers with card A, giving list [A] and a new adapter, then page
                // 1 is requested. Its answer gives [A, B]; landing on index 1 then requests page
                // 2.
                if (page == 0) {
                    initViewPager();
                    loadJournals(1);
                }
                // Responses for later pages use the adapter created by an earlier page-0 response.
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errMsg, int errorCode) {

            }
        }, ApiType.GET).setTag(this).executeWithParams(page);
    }

    private void bindListeners() {
        searchLayout.setOnClickListener(this);
        lookHistory.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only reaching the last card triggers a load, with the next page number equal to
                // the list size.
                if (position == cardFragments.size() - 1) {
                    loadJournals(position + 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void adjustContainerMargin() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // The 3 is added in raw pixels, not dp: a 72 px status bar gives a 75 px margin. The cast
        // requires the container's parent to be a RelativeLayout.
        layoutParams.topMargin = statusBarHeight + 3;
        container.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // A quick repeat tap is ignored before the view ids are compared, so one tap opens one
        // screen.
        if (ClickUtils.isFastClick()) return;

        if (v.getId() == searchLayout.getId()) {
            Router.with(getContext()).navigate("/home/search");
        } else if (v.getId() == lookHistory.getId()) {
            Router.with(getContext()).navigate("/home/journal/history");
        } else if (v.getId() == ivAvatar.getId()) {
            Router.with(getContext()).navigate("/user_center/personal");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.module_home_fragment_home, container, false);
        searchLayout = view.findViewById(R.id.rl_search_content);
        lookHistory = view.findViewById(R.id.look_history);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Margin and listeners are set up before the first load, so the carousel's page listener
        // is attached before any card exists.
        adjustContainerMargin();
        bindListeners();
        loadJournals(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible, the carousel reloads from page 0, which clears
        // the card list.
        if (isVisibleToUser) {
            loadJournals(0);
        }
    }
}
