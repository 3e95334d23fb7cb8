/*
 * Wraps the content view in a container that also holds a top bar from onCreateTopBar, unless
 * hasToolBar() returns false. With a bar, each setContentView overload ends in the two-argument
 * one. That overload builds either a frame container with the bar drawn over the content, or a
 * vertical linear container with the bar above it, and passes the container to the superclass.
 * contentContainer ends up as that wrapper, or as the window's android.R.id.content frame when
 * there is no bar.
 */
package com.selrovel.core.base;

import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import android.support.v7.widget.FitWindowsFrameLayout;
import android.support.v7.widget.FitWindowsLinearLayout;
import com.selrovel.core.swipeback.app.SwipeBackActivity;

public abstract class ToolBarActivity extends SwipeBackActivity {
    /**
     * 需要添加的工具栏
     */
    View topBar;
    /**
     * 内容容器
     */
    protected ViewGroup contentContainer;
    /**
     * 根布局
     */
    View contentView;
    /**
     * 根布局的父布局：用FrameLayout还是LinearLayout
     */
    private boolean useFrameLayout = false;
    /**
     * 返回按钮事件
     *
     * @param item 选中的菜单选项
     * @return 是否已处理
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item finishes the activity; every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The content frame is looked up first so the layout can be inflated against it. With
        // attachToRoot false, the view gets layout params generated by that parent without being
        // added to it, and setContentView(View) then reuses them.
        contentContainer = getWindow().getDecorView().findViewById(android.R.id.content);
        if (hasToolBar()) {
            setContentView(getLayoutInflater().inflate(layoutResID, contentContainer, false));
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentView = view;
        if (hasToolBar()) {
            // Caller params take priority, then the view's own params, for example from inflation.
            // If both are null, the wrapper gets MATCH_PARENT below. In both branches the content
            // itself is added to the wrapper with MATCH_PARENT on both axes.
            if (params == null) {
                params = contentView.getLayoutParams();
            }
            // In the frame layout the top bar is added after the content, so it draws over it. In
            // the linear layout it sits above the content.
            if (useFrameLayout) {
                contentContainer = new FitWindowsFrameLayout(this);
                contentContainer.addView(contentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // 创建toolbar
                addTopBar();
            } else {
                contentContainer = new FitWindowsLinearLayout(this);
                ((LinearLayout) contentContainer).setOrientation(LinearLayout.VERTICAL);
                addTopBar();
                contentContainer.addView(contentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            if (params == null) {
                params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // 将根布局改为上面的容器
            view = contentContainer;
        } else {
            // Without a bar, contentContainer is pointed at the window's content frame so
            // subclasses have a container either way. Null params use the one-argument superclass
            // call rather than passing null.
            if (contentContainer == null) {
                contentContainer = getWindow().getDecorView().findViewById(android.R.id.content);
            }
            if (params == null) {
                super.setContentView(view);
                return;
            }
        }
        super.setContentView(view, params);
    }


    /**
     * The default onCreateTopBar returns null. A subclass that keeps hasToolBar() true without
     * overriding it gets this error log and no bar.
     */
    private void addTopBar() {
        // The bar is added with no explicit params, so unless it carries its own, the container's
        // default layout params apply.
        topBar = onCreateTopBar(contentContainer);
        if (topBar == null) {
            Log.e("topBar", getClass().getSimpleName() + " onCreateTopBar()不应该返回null");
        } else {
            contentContainer.addView(topBar);
        }
    }


    protected View onCreateTopBar(ViewGroup parent) {
        return null;
    }

    /**
     * Defaults to true, so every subclass gets the wrapper unless it overrides this to return
     * false.
     */
    public boolean hasToolBar() {
        return true;
    }

}
