/*
 * Feeds MessageBean items into a refresh/load-more list and wires the clicks of each MessageHolder
 * row to a MessageListener. In normal mode rows can be swiped: tapping the right menu closes the
 * swipe and reports an unread message through onMessageAdded, and tapping the content reports it
 * through onMessageRemoved. In select mode swiping is off and the left menu shows. Tapping the
 * content then toggles selection, keeping selectedMessages and each bean's is_selected in step,
 * and hands the whole list to onMessagesLoaded. setSelectMode resets every selection and rebinds
 * all rows.
 */
package com.torvavel.press.user.center.message.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torvavel.press.biz.core.refresh.RefreshLoadMoreAdapter;
import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.contract.MessageListener;
import com.torvavel.press.user.center.bean.MessageBean;
import com.torvavel.press.user.center.message.holder.MessageHolder;
import com.selrovel.core.recycleView.GenericViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RefreshLoadMoreAdapter<MessageBean> {
    private MessageListener actionListener;
    private boolean selectMode;
    private List<MessageBean> selectedMessages;

    public MessageAdapter(List<MessageBean> data) {
        super(data);
        selectMode = false;
        selectedMessages = new ArrayList<>();
    }

    @Override
    public GenericViewHolder onCreateDataViewHolder(ViewGroup parent, int itemViewType) {
        return new MessageHolder(parent, R.layout.module_user_center_item_message);
    }

    /**
     * Runs on every bind and replaces both click listeners each time, so the message captured by
     * the listeners is always the one the recycled row now shows.
     */
    private void bindItem(MessageHolder holder, MessageBean message) {
        if (holder == null || message == null) {
            return;
        }
        holder.messageRoot.setSwipeEnable(!selectMode);
        holder.menuLeft.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.menuRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.messageRoot.close();
                if (!message.is_read && actionListener != null) {
                    actionListener.onMessageAdded(message);
                }
            }
        });
        holder.message_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode) {
                    // The toggle starts from the check image's selected state: an unselected row
                    // becomes selected and its message is appended to selectedMessages, and a
                    // second tap removes it again.
                    boolean isSelected = holder.menuSelectRead.isSelected();
                    isSelected = !isSelected;
                    if (isSelected) {
                        selectedMessages.add(message);
                    } else {
                        selectedMessages.remove(message);
                    }
                    holder.menuSelectRead.setSelected(isSelected);
                    message.is_selected = isSelected;

                    if (actionListener != null) {
                        // Passes the adapter's own list rather than a copy, so the listener sees
                        // later taps change the same object.
                        actionListener.onMessagesLoaded(selectedMessages);
                    }
                } else {
                    if (actionListener != null) {
                        actionListener.onMessageRemoved(message);
                    }
                }
            }
        });
        holder.setData(message);
    }

    public void setActionListener(MessageListener listener) {
        this.actionListener = listener;
    }

    /**
     * Clears selections when entering and when leaving select mode, and notifyDataSetChanged
     * rebinds every row so swipe and the left menu follow the new mode.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        selectedMessages.clear();
        for (MessageBean messageBean : getData()) {
            messageBean.is_selected = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Guards against a null list from the superclass but still notifies, so the list redraws
     * empty.
     */
    public void clearData() {
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Ignores payloads and does a full bind for MessageHolder rows only; other holder types are
     * left alone. The adapter position is shifted past the headers, e.g. position 3 with one
     * header reads data index 2.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if (holder instanceof MessageHolder) {
            MessageHolder messageHolder = (MessageHolder) holder;
            int index = position - getHeaderCount();
            MessageBean bean = data.get(index);
            bindItem(messageHolder, bean);
        }
    }
}
