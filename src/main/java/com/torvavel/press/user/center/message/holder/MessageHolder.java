/*
 * Holds the views of one message row, fills them from a MessageBean, and sizes the title and
 * divider from the screen width.
 */
package com.torvavel.press.user.center.message.holder;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavel.press.user.center.R2;
import com.torvavel.press.user.center.util.DateUtils;
import com.torvavel.press.user.center.bean.MessageBean;
import com.torvavel.press.user.center.widget.SwipeItemView;
import com.selrovel.core.recycleView.GenericViewHolder;
import com.selrovel.core.utils.AppContextHolder;

public class MessageHolder extends GenericViewHolder<MessageBean> {
    @BindView(R2.id.message_root)
    public SwipeItemView messageRoot;
    @BindView(R2.id.menu_left)
    public FrameLayout menuLeft;
    @BindView(R2.id.menu_select_read)
    public ImageView menuSelectRead;
    @BindView(R2.id.menu_right)
    public FrameLayout menuRight;
    @BindView(R2.id.message_content)
    public LinearLayout message_content;
    @BindView(R2.id.message_title)
    public TextView messageTitle;
    @BindView(R2.id.message_time)
    public TextView messageTime;
    @BindView(R2.id.message_divide_line)
    public TextView messageDivideLine;

    public MessageHolder(@NonNull ViewGroup parent, @LayoutRes int resId) {
        super(parent, resId);
        ButterKnife.bind(this, itemView);

        // The title's maximum width and the divider's width are the screen width minus 40dp, e.g.
        // a 1080px screen where dp2px(40) gives 120 yields 960px.
        messageTitle.setMaxWidth(AppContextHolder.getScreenWidth() - AppContextHolder.dp2px(40.0f));
        messageDivideLine.setWidth(AppContextHolder.getScreenWidth() - AppContextHolder.dp2px(40.0f));
    }

    @Override
    public void bindData() {
        // A holder without data keeps whatever the views showed before.
        if (data == null) {
            return;
        }
        // The title's selected state mirrors is_read and the check image's selected state mirrors
        // is_selected, so the adapter's toggle starts from the bean's value after each bind.
        messageTitle.setSelected(data.is_read);
        menuSelectRead.setSelected(data.is_selected);
        messageTitle.setText(data.title);
        // The pattern puts two tab characters between the date and the time.
        messageTime.setText(DateUtils.formatTimestamp(data.publish_time, "yyyy.MM.dd\t\tHH:mm:ss"));
    }
}
