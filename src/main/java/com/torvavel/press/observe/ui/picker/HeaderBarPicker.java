/*
 * Base for pickers whose view is a vertical stack: a header bar, an optional divider line, a body
 * supplied by the subclass through createBody, and an optional footer. Most configuration setters
 * only store values in fields that buildView and createHeader read when the view is assembled, so
 * they must run before that; the two button color setters also update buttons that already exist.
 * The default header puts a cancel button at the left, a title in the center and a confirm button
 * at the right, and each button dismisses the picker before calling its onCancel or onConfirm
 * hook.
 */
package com.torvavel.press.observe.ui.picker;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvavel.press.observe.ui.widget.ObserveFourEditView;
import com.torvavel.press.observe.utils.ViewUtils;

/**
 * <p>头部条、下方身体内容的选择器</p>
 *
 */
public abstract class HeaderBarPicker<V extends View> extends BasePicker<View> {
    /**
     * createBody is called only while contentView is null, so the body is cached across builds;
     * customHeader and footerView, when non-null, replace the default header and the empty footer.
     */
    protected View contentView, customHeader, footerView;
    // 控制顶部的配置
    //分隔线是否显示
    protected boolean dividerVisible = true;
    //分隔线颜色
    protected @ColorInt int dividerColor = 0xFF33B5E5;
    //分隔线高度
    protected int dividerHeight = 1;
    //头部背景颜色
    protected @ColorInt int headerBackgroundColor = Color.WHITE;
    //头部高度
    protected int headerHeight = 40;
    // 控制TextView通用参数
    protected int buttonPadding = 15;
    //内容上下左右间距
    protected int contentPaddingHorizontal, contentPaddingVertical;
    //取消按钮显示
    protected boolean cancelVisible = true;
    //取消、确认按钮
    protected TextView cancelView, confirmView;
    // 标题的配置
    protected View titleView;
    /**
     * An empty text skips setText, leaving that TextView without text; the constructor fills
     * cancel and confirm from the platform cancel and OK strings.
     */
    protected CharSequence cancelText = "", confirmText = "", titleText = "";
    /**
     * The cancel and confirm colors are passed with disabledTextColor to
     * ViewUtils.createColorStateList, while the title color is set directly.
     */
    protected @ColorInt
    int cancelTextColor = 0xFF33B5E5, confirmTextColor = 0xFF33B5E5, titleTextColor = 0xFF000000;
    // 不可用的文字
    protected @ColorInt
    int disabledTextColor = 0xFF0288CE;
    // 3个文字的尺寸
    protected int cancelTextSize = 0, confirmTextSize = 0, titleTextSize = 0;
    /**
     * Fills the root layout behind header, body and footer; the default header paints its own
     * headerBackgroundColor over it.
     */
    protected @ColorInt
    int backgroundColor = Color.WHITE; //背景颜色

    /**
     * The labels come from the activity's platform string resources, so they follow the device
     * language.
     */
    public HeaderBarPicker(Activity activity) {
        super(activity);
        cancelText = activity.getString(android.R.string.cancel);
        confirmText = activity.getString(android.R.string.ok);
    }

    /**
     * Final, so subclasses shape the view only through createHeader, createBody and createFooter;
     * children are added as header, divider, body, footer, top to bottom.
     */
    @Override
    protected final View buildView() {
        LinearLayout rootView = new LinearLayout(mContext);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(backgroundColor);//背景

        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER);//中间位置
        rootView.setPadding(0, 0, 0, 0);
        rootView.setClipToPadding(false);
        // A null header is skipped, leaving the divider or the body at the top.
        View header = createHeader();
        if (header != null) {
            rootView.addView(header);
        }
        if (dividerVisible) {
            //分割线
            View line = new View(mContext);
            // dividerHeight is used as raw pixels, unlike the dp values elsewhere, so the default
            // 1 is one pixel tall at any density.
            line.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
            line.setBackgroundColor(dividerColor);
            rootView.addView(line);
        }
        // On a later build the cached body view is reused instead of being created again.
        if (contentView == null) {
            contentView = createBody();
        }
        int paddingH = 0, paddingV = 0;
        // Only positive paddings are converted; zero or negative become 0, so setContentPadding(8,
        // 0) gives 8 dp left and right and none above or below.
        if (contentPaddingHorizontal > 0) {
            paddingH = ObserveFourEditView.dp2px(mContext, contentPaddingHorizontal);
        }
        if (contentPaddingVertical > 0) {
            paddingV = ObserveFourEditView.dp2px(mContext, contentPaddingVertical);
        }
        contentView.setPadding(paddingH, paddingV, paddingH, paddingV);
        // A body kept from an earlier build is still attached to the old root, and addView throws
        // IllegalStateException for a child that already has a parent, so it is detached first.
        ViewGroup contentParent = (ViewGroup) contentView.getParent();
        if (contentParent != null) {
            contentParent.removeView(contentView);
        }
        // Height 0 with weight 1 makes the body take all the space left after header, divider and
        // footer.
        rootView.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

        // This local shadows the footerView field; createFooter returns that field or null.
        View footerView = createFooter();
        if (footerView != null) {
            rootView.addView(footerView);
        }
        return rootView;
    }

    /**
     * <strong>在{@link #buildView()}之前调用有效</strong>.
     *
     * @param dividerHeight 像素单位
     */
    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    /**
     * <strong>在{@link #buildView()}之前调用有效</strong>.
     *
     * @param paddingH 左右边距
     * @param paddingV 上下边距
     */
    public void setContentPadding(int paddingH, int paddingV) {
        this.contentPaddingHorizontal = paddingH;
        this.contentPaddingVertical = paddingV;
    }

    /**
     * <strong>在{@link #buildView()}之前调用有效</strong>.左右两个按钮的左右边距...
     */
    public void setButtonPadding(int padding) {
        this.buttonPadding = padding;
    }

    /**
     * 设置取消按钮文字颜色，按钮已创建时直接生效
     */
    public void setCancelTextColor(@ColorInt int cancelTextColor) {
        // Once the button exists only the view is changed and the field keeps its old value, so a
        // header built again later uses the earlier color; the plain color also takes the place of
        // the list built with disabledTextColor.
        if (cancelView != null) {
            cancelView.setTextColor(cancelTextColor);
        } else {
            this.cancelTextColor = cancelTextColor;
        }
    }

    /**
     * 设置确认按钮文字颜色，按钮已创建时直接生效
     */
    public void setConfirmTextColor(@ColorInt int confirmTextColor) {
        // Same split as the cancel color: the live button when it exists, otherwise the field that
        // createHeader reads.
        if (confirmView != null) {
            confirmView.setTextColor(confirmTextColor);
        } else {
            this.confirmTextColor = confirmTextColor;
        }
    }

    /**
     * <strong>在{@link #buildView()}之前调用有效</strong>.
     */
    public void setCancelTextSize(@IntRange(from = 10, to = 40) int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    /**
     * <strong>在{@link #buildView()}之前调用有效</strong>.
     */
    public void setConfirmTextSize(@IntRange(from = 10, to = 40) int confirmTextSize) {
        this.confirmTextSize = confirmTextSize;
    }

    /**
     * 创建选择器顶部内容
     */
    protected @Nullable
    View createHeader() {
        //用户设置过头部内容视图
        if (customHeader != null) {
            // A custom header is returned as is, so no cancel, title or confirm views are made and
            // cancelView and confirmView keep whatever they held.
            return customHeader;
        }
        RelativeLayout header = new RelativeLayout(mContext);
        // headerHeight and buttonPadding are dp values passed through dp2px before use as pixel
        // sizes.
        int headerHeightPixels = ObserveFourEditView.dp2px(mContext, headerHeight);
        header.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeightPixels));
        header.setBackgroundColor(headerBackgroundColor);
        header.setGravity(Gravity.CENTER_VERTICAL);
        // A new cancel button is made on every call, so cancelView always refers to the button in
        // the latest header.
        cancelView = new TextView(mContext);
        // GONE rather than INVISIBLE, so a hidden cancel button takes no space; the title stays
        // centered because it is aligned to the parent.
        cancelView.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        cancelParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        cancelView.setLayoutParams(cancelParams);
        cancelView.setBackgroundColor(Color.TRANSPARENT);
        cancelView.setGravity(Gravity.CENTER);
        // Computed once and reused for the confirm button, so both buttons get the same side
        // padding.
        int buttonPaddingPixels = ObserveFourEditView.dp2px(mContext, buttonPadding);
        cancelView.setPadding(buttonPaddingPixels, 0, buttonPaddingPixels, 0);
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }

        cancelView.setTextColor(ViewUtils.createColorStateList(cancelTextColor, disabledTextColor));
        // A size of 0 skips setTextSize and keeps the TextView default; other values are read as
        // sp.
        if (cancelTextSize != 0) {
            cancelView.setTextSize(cancelTextSize);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is dismissed first, then the onCancel hook runs, which does nothing
                // unless a subclass overrides it.
                dismiss();
                onCancel();
            }
        });
        header.addView(cancelView);
        // The default title is built only when titleView is null and is then kept; a view already
        // in titleView is used with its own layout parameters.
        if (titleView == null) {
            TextView textTitle = new TextView(mContext);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The title's side margins use the same dp value as the buttons' padding.
            titleParams.leftMargin = titleParams.rightMargin = ObserveFourEditView.dp2px(mContext, buttonPadding);
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            textTitle.setLayoutParams(titleParams);
            textTitle.setGravity(Gravity.CENTER);
            if (!TextUtils.isEmpty(titleText)) {
                textTitle.setText(titleText);
            }
            textTitle.setTextColor(titleTextColor);
            if (titleTextSize != 0) {
                textTitle.setTextSize(titleTextSize);
            }
            titleView = textTitle;
        }
        // The kept title leaves an earlier header first, as the body does.
        if (titleView.getParent() != null) {
            ((ViewGroup) titleView.getParent()).removeView(titleView);
        }
        header.addView(titleView);
        // Added after the title, so the RelativeLayout draws the confirm button above the title
        // where they overlap.
        confirmView = new TextView(mContext);
        RelativeLayout.LayoutParams confirmParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        confirmParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        confirmParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        confirmView.setLayoutParams(confirmParams);

        confirmView.setBackgroundColor(Color.TRANSPARENT);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setPadding(buttonPaddingPixels, 0, buttonPaddingPixels, 0);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        confirmView.setTextColor(ViewUtils.createColorStateList(confirmTextColor, disabledTextColor));
        if (confirmTextSize != 0) {
            confirmView.setTextSize(confirmTextSize);
        }
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the cancel click: dismiss, then the onConfirm hook.
                dismiss();
                onConfirm();
            }
        });
        header.addView(confirmView);
        return header;
    }

    /**
     * Empty hooks for subclasses; each runs right after dismiss when its button is clicked.
     */
    protected void onConfirm() {
    }

    protected void onCancel() {
    }

    /**
     * 创建内容视图
     *
     * @return 主体内容视图
     */
    protected @NonNull
    abstract V createBody();

    /**
     * 创建尾部视图
     *
     * @return 尾部视图
     */
    protected @Nullable
    View createFooter() {
        //是否自定义尾部视图
        if (footerView != null) {
            // Returns the footerView field when set; otherwise the base class adds no footer.
            return footerView;
        }
        return null;
    }
}
