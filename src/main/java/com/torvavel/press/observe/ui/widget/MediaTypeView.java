/*
 * Shows seven media-type check boxes that act as a single choice: checking one unchecks the other
 * six and reports its index, 0 for cb_all through 6 for cb_client, to an optional listener. The
 * layout is inflated into this view, ButterKnife fills the fields, and only then are the change
 * handlers attached. Unchecking a box reports nothing, so the checked box can be cleared, leaving
 * none checked with no callback.
 */
package com.torvavel.press.observe.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavel.press.observe.R;
import com.torvavel.press.observe.R2;

/**
 * 媒体类型选择
 */
public class MediaTypeView extends LinearLayout {

    /**
     * Filled by ButterKnife.bind in init and null until then, so setupListeners must run after
     * binding.
     */
    @BindView(R2.id.cb_all)
    CheckBox cbAll;
    @BindView(R2.id.cb_news)
    CheckBox cbNews;
    @BindView(R2.id.cb_media)
    CheckBox cbMedia;
    @BindView(R2.id.cb_blog)
    CheckBox cbBlog;
    @BindView(R2.id.cb_luntan)
    CheckBox cbLuntan;
    @BindView(R2.id.cb_weixin)
    CheckBox cbWeixin;
    @BindView(R2.id.cb_client)
    CheckBox cbClient;

    public MediaTypeView(Context context) {
        this(context, null);
    }

    public MediaTypeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so each one inflates, binds and attaches the handlers.
     */
    public MediaTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * 设置CheckBox点击监听
     */
    private void setupListeners() {
        // Each handler acts only when its box becomes checked; its setChecked(false) calls run the
        // other handlers with false, which return at once, so there is no loop, and boxes already
        // unchecked fire nothing.
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // "全部"被选中，取消其他所有选项
                    cbBlog.setChecked(false);
                    cbClient.setChecked(false);
                    cbLuntan.setChecked(false);
                    cbMedia.setChecked(false);
                    cbNews.setChecked(false);
                    cbWeixin.setChecked(false);

                    // The listener is read when the box changes, so one set after construction
                    // still gets later changes; with none set the change is silent.
                    if (listener != null) {
                        listener.onMediaTypeChanged(0);
                    }
                }
            }
        });

        // Index 1; the later handlers follow the same pattern with 2 to 6 for media, blog, luntan,
        // weixin and client.
        cbNews.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A programmatic setChecked(true) also runs this handler and reports the index.
                if (isChecked) {
                    cbAll.setChecked(false);
                    cbBlog.setChecked(false);
                    cbClient.setChecked(false);
                    cbLuntan.setChecked(false);
                    cbMedia.setChecked(false);
                    cbWeixin.setChecked(false);

                    if (listener != null) {
                        listener.onMediaTypeChanged(1);
                    }
                }
            }
        });

        cbMedia.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbAll.setChecked(false);
                    cbBlog.setChecked(false);
                    cbClient.setChecked(false);
                    cbLuntan.setChecked(false);
                    cbNews.setChecked(false);
                    cbWeixin.setChecked(false);

                    if (listener != null) {
                        listener.onMediaTypeChanged(2);
                    }
                }
            }
        });

        // Index 3, reported only after the other six boxes are cleared.
        cbBlog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbAll.setChecked(false);
                    cbClient.setChecked(false);
                    cbLuntan.setChecked(false);
                    cbMedia.setChecked(false);
                    cbNews.setChecked(false);
                    cbWeixin.setChecked(false);

                    if (listener != null) {
                        listener.onMediaTypeChanged(3);
                    }
                }
            }
        });

        cbLuntan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbAll.setChecked(false);
                    cbBlog.setChecked(false);
                    cbClient.setChecked(false);
                    cbMedia.setChecked(false);
                    cbNews.setChecked(false);
                    cbWeixin.setChecked(false);

                    if (listener != null) {
                        listener.onMediaTypeChanged(4);
                    }
                }
            }
        });

        // Index 5; the listener sees the new choice only once the other boxes are already
        // unchecked.
        cbWeixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbAll.setChecked(false);
                    cbBlog.setChecked(false);
                    cbClient.setChecked(false);
                    cbLuntan.setChecked(false);
                    cbMedia.setChecked(false);
                    cbNews.setChecked(false);

                    if (listener != null) {
                        listener.onMediaTypeChanged(5);
                    }
                }
            }
        });

        // Index 6, the last of the seven handlers.
        cbClient.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbAll.setChecked(false);
                    cbBlog.setChecked(false);
                    cbLuntan.setChecked(false);
                    cbMedia.setChecked(false);
                    cbNews.setChecked(false);
                    cbWeixin.setChecked(false);

                    if (listener != null) {
                        listener.onMediaTypeChanged(6);
                    }
                }
            }
        });
    }

    private void init(Context cx) {
        // attachToRoot true adds the layout's children to this LinearLayout itself.
        LayoutInflater.from(cx).inflate(R.layout.module_observe_widget_media_type, this, true);
        // Runs after inflation so the check boxes exist when the fields are looked up.
        ButterKnife.bind(this);
        setupListeners(); // 设置CheckBox点击监听
    }

    /**
     * Null until setOnMediaTypeListener is called; every handler checks it before calling.
     */
    private OnMediaTypeListener listener;

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnMediaTypeListener(OnMediaTypeListener listener) {
        this.listener = listener;
    }

    public interface OnMediaTypeListener {
        void onMediaTypeChanged(int type);
    }
}
