/*
 * A collapsible search form built from five SingleEditView fields: one keyword field shows when
 * collapsed, and the and, or, not and source fields appear as the view's own height animates up to
 * four times the collapsed height. The constructor inflates and binds the layout, then the height
 * is forced to the collapsed value once after the first layout. expand and collapse each start a
 * 500 ms animator that resizes the view, reports progress and swaps which of etNormal and et0 is
 * visible. Every text edit goes to the optional listener, and the getters return trimmed text.
 */
package com.torvavel.press.observe.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.FloatRange;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavel.press.observe.R;

public class ObserveFourEditView extends RelativeLayout {
    @BindView(R.id.et_normal)
    SingleEditView etNormal;
    @BindView(R.id.et0)
    SingleEditView et0;
    @BindView(R.id.et1)
    SingleEditView et1;
    @BindView(R.id.et2)
    SingleEditView et2;
    @BindView(R.id.et3)
    SingleEditView et3;

    /**
     * Height in pixels when collapsed, 116 dp converted for the current screen; expandedHeight is
     * four times this, so the animated range spans three collapsed heights.
     */
    private int collapsedHeight;
    private int expandedHeight;

    private ValueAnimator expandAnimator;
    private ValueAnimator collapseAnimator;
    /**
     * Records the state the last accepted expand or collapse call moved toward; it is set as the
     * animation starts, so during the 500 ms transition it already reports the target state.
     */
    private boolean expanded;

    /**
     * Optional receiver of progress and text callbacks; every call site checks for null, so it may
     * stay unset or be cleared with setListener(null).
     */
    private OnEditChangeListener listener;

    public ObserveFourEditView(Context context) {
        this(context, null);
    }

    public ObserveFourEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObserveFourEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Example: at density 2.0, 116 dp gives 232 px, so expandedHeight is 928 px.
        collapsedHeight = dp2px(context, 116);
        expandedHeight = 4 * collapsedHeight;
        initView(context);
    }

    /**
     * Converts density-independent pixels to pixels, rounding to nearest by adding 0.5 before
     * truncation; for example 116 dp at density 1.5 is 174.0 + 0.5, truncated to 174.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.module_observe_four_edittext, this, true);
        // Binding must follow inflation, because the SingleEditView fields are looked up among the
        // children just inflated into this view.
        ButterKnife.bind(this);

        // Runs after the first layout, when layout params exist, to start the view at its
        // collapsed height whatever the XML declared; it removes itself so later layouts,
        // including those the animators trigger, are not reset.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = collapsedHeight;
                setLayoutParams(params);
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The animators are built only after the constructor has set both heights, because ofInt
        // captures collapsedHeight and expandedHeight here.
        initAnimators();
        bindTextListeners();
    }

    private void bindTextListeners() {
        // Each field's watcher passes the raw, untrimmed text to its own callback on every change:
        // etNormal to keyword, et0 to and, et1 to or, et2 to not and et3 to source. The getters
        // below trim instead.
        etNormal.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onKeywordChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et0.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onAndwordChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et1.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onOrwordChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et2.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onNotwordChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et3.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onSourcewordChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initAnimators() {
        expandAnimator = ValueAnimator.ofInt(collapsedHeight, expandedHeight);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated height into the layout params and sets them again
                // so the parent lays this view out with the new height.
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = value;
                setLayoutParams(params);

                // Maps the height to 0..1 across the range; with 232 and 928 px, a frame at 580 px
                // gives 348 / 696 = 0.5.
                float progress = (value - collapsedHeight) / (float) (expandedHeight - collapsedHeight);
                if (listener != null) listener.onTransitionProgress(progress);

                // past halfway the single keyword field gives way to the first extra field
                if (progress > 0.5f) {
                    etNormal.setVisibility(View.GONE);
                    et0.setVisibility(View.VISIBLE);
                }
            }
        });
        expandAnimator.setDuration(500);

        collapseAnimator = ValueAnimator.ofInt(expandedHeight, collapsedHeight);
        collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = value;
                setLayoutParams(params);

                // The same formula here runs from 1 down to 0 as the height shrinks.
                float progress = (value - collapsedHeight) / (float) (expandedHeight - collapsedHeight);
                if (listener != null) listener.onTransitionProgress(progress);
                // Below halfway the swap made during expansion is undone and the single keyword
                // field returns; the check repeats on each later frame, so the same visibility is
                // simply applied again.
                if (progress < 0.5f) {
                    etNormal.setVisibility(View.VISIBLE);
                    et0.setVisibility(View.GONE);
                }
            }
        });
        collapseAnimator.setDuration(500);
    }

    public void expand() {
        // Calls made while either animator is running are ignored, so the two never drive the
        // height at once, and expanded changes only when an animation actually starts.
        if (!collapseAnimator.isRunning() && !expandAnimator.isRunning()) {
            expandAnimator.start();
            expanded = true;
        }

    }

    public void collapse() {
        // Same guard as expand, so a collapse requested mid-expansion is dropped.
        if (!collapseAnimator.isRunning() && !expandAnimator.isRunning()) {
            collapseAnimator.start();
            expanded = false;
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Each getter reads the current text with surrounding whitespace removed, so a field holding
     * only spaces yields an empty string.
     */
    public String getAndword() {
        return et0.et.getText().toString().trim();
    }

    public String getKeyword() {
        return etNormal.et.getText().toString().trim();
    }

    public String getNotword() {
        return et2.et.getText().toString().trim();
    }

    public String getOrword() {
        return et1.et.getText().toString().trim();
    }

    public String getSourceword() {
        return et3.et.getText().toString().trim();
    }

    public void setListener(OnEditChangeListener listener) {
        this.listener = listener;
    }

    /**
     * onTransitionProgress gets 0 at the collapsed height and 1 at the expanded height on every
     * animation frame; each text callback gets its field's untrimmed text.
     */
    public interface OnEditChangeListener {
        void onTransitionProgress(@FloatRange(from = 0.0, to = 1.0) float progress);

        void onKeywordChanged(String text);

        void onAndwordChanged(String text);

        void onOrwordChanged(String text);

        void onNotwordChanged(String text);

        void onSourcewordChanged(String text);
    }
}
