/*
 * Vertical layout built in code: a content frame that takes all the spare height, with a fixed 56
 * dp bar of tab items below it. Setting the adapter registers an observer and builds the items,
 * and every rebuild reselects the remembered index. A selection runs one fragment transaction that
 * adds the chosen tab's fragment the first time, shows it after that, and hides every other tab's
 * fragment found by tag; then the listener gets the old and new index.
 */
package com.torvavel.bottom.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvavel.bottom.R;

/**
 * The main screen's tabs: the shown tab's fragment above a bar with one item (icon and title) per
 * tab of its BottomNavigationPagerAdapter. Each tab's fragment is added under its class name as
 * tag and then shown or hidden.
 */
public class BottomNavigationView extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int lastIndex, int currIndex);
    }

    /**
     * Order matters: the selected state must come before the empty set, which matches every state.
     */
    private static final int[][] TITLE_STATES = {{android.R.attr.state_selected}, {}};
    private static final int TITLE_SELECTED = 0xFF1882FF;
    private static final int TITLE_NORMAL = 0xFF9E9E9E;

    private final LinearLayout tabBar;
    private BottomNavigationPagerAdapter adapter;
    private OnTabSelectedListener listener;
    /**
     * Starts at 0; it is kept even when out of range or set before the adapter, and the next
     * rebuild uses it.
     */
    private int selectedIndex;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        FrameLayout content = new FrameLayout(context);
        // Fragments are added under this id, so the frame must carry it before any selection.
        content.setId(R.id.bottom_navigation_content);
        // Height 0 with weight 1 gives the frame all the height the bar leaves.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(0xFFFFFFFF);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(56)));
    }

    public void setOnItemClickListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setNavigationAdapter(BottomNavigationPagerAdapter adapter) {
        this.adapter = adapter;
        // Each call registers a new observer on the given adapter.
        adapter.registerDataSetObserver(new BottomNavigationObserver(this));
        onDataChanged();
    }

    /**
     * Rebuilds the tab items from the adapter and shows the selected tab.
     */
    public void onDataChanged() {
        // The items are recreated, which clears their selected state until setSelected below sets
        // it again.
        tabBar.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            tabBar.addView(createItem(adapter.createTab(i), i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // This also calls the listener, with the same index as old and new, e.g. (0, 0) on first
        // setup.
        setSelected(selectedIndex);
    }

    /**
     * Shows the tab's fragment and hides the others; before an adapter is set, only remembers the
     * index.
     */
    public void setSelected(int index) {
        int lastIndex = selectedIndex;
        // Stored before the range check, so an index set early or out of range is remembered.
        selectedIndex = index;
        if (adapter == null || index < 0 || index >= adapter.getCount()) {
            return;
        }
        FragmentManager fm = adapter.getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Tab class names serve as tags, so each tab needs its own, or two tabs would find the
            // same fragment.
            String tag = adapter.createTab(i).className;
            Fragment fragment = fm.findFragmentByTag(tag);
            if (i == index) {
                if (fragment == null) {
                    // getItem is called only when no fragment has the tag yet, so an existing
                    // fragment is reused instead of being created again.
                    transaction.add(R.id.bottom_navigation_content, adapter.getItem(i), tag);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            // Relies on the bar having one item per adapter entry, as onDataChanged builds it.
            tabBar.getChildAt(i).setSelected(i == index);
        }
        // Commits at once so the tag lookups of the next selection see the added fragment;
        // allowing state loss means a selection made after the state was saved is not restored.
        transaction.commitNowAllowingStateLoss();
        if (listener != null) {
            // Fires even when the index did not change.
            listener.onTabSelected(lastIndex, index);
        }
    }

    private View createItem(TabInfo tab, final int index) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(tab.tabId);
        item.addView(icon, new LayoutParams(dp(24), dp(24)));
        TextView title = new TextView(getContext());
        title.setText(tab.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setTextColor(new ColorStateList(TITLE_STATES, new int[]{TITLE_SELECTED, TITLE_NORMAL}));
        item.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is captured per item, so item i always selects tab i.
                setSelected(index);
            }
        });
        return item;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel, like AppContextHolder.dp2px but with this view's resources.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
