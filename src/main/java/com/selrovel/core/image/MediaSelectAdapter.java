/*
 * Shows local media items, each with an image and a check box, and tracks which items are selected
 * up to maxCount. Each view holder sends its check box changes to the adapter. The adapter updates
 * the item's checked flag and the selected list, rejects a pick past the limit, or, with a limit
 * of one, swaps the old pick for the new one. The listener hears each accepted change and each
 * rejected pick.
 */
package com.selrovel.core.image;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selrovel.core.R;
import com.selrovel.core.recycleView.GenericViewHolder;
import com.selrovel.core.recycleView.adapter.BaseDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：相册Adapter
 */
public class MediaSelectAdapter extends BaseDataAdapter<LocalMedia> implements CompoundButton.OnCheckedChangeListener {

    public interface OnSelectChangeListener {

        void onItemChecked(CompoundButton v, boolean isChecked);

        void onMaxReached(int maxNum);
    }

    private ArrayList<LocalMedia> selectedItems = new ArrayList<>();
    private int maxCount;
    private OnSelectChangeListener selectListener;

    public MediaSelectAdapter(List<LocalMedia> data, int maxCount, OnSelectChangeListener listener) {
        super(data);
        this.maxCount = maxCount;
        this.selectListener = listener;
    }

    /**
     * Unchecks each selected item and refreshes its row so the bound check box shows the change,
     * then empties the list.
     */
    private void clearSelection() {
        if (selectedItems == null)
            return;
        for (LocalMedia media : selectedItems) {
            media.setChecked(false);
            int index = data.indexOf(media);
            if (index >= 0)
                notifyItemChanged(index);
        }
        selectedItems.clear();
    }

    @Override
    public GenericViewHolder<LocalMedia> onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return createMediaHolder(parent, viewType);
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes alter the adapter's
     * selection.
     */
    public ArrayList<LocalMedia> getSelectedItems() {
        return selectedItems;
    }

    public MediaViewHolder createMediaHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(parent, this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final Object tag = buttonView.getTag();
        // A null tag means bindData is restoring state, so the change is ignored.
        if (tag instanceof LocalMedia) {
            LocalMedia media = (LocalMedia) tag;
            media.setChecked(isChecked);
            if (isChecked) {
                // At the limit with maxCount other than 1, the box is reverted with its listener
                // detached so this method is not re-entered; with maxCount 9 and nine picks, the
                // tenth is rejected.
                if (selectedItems.size() == maxCount && 1 != maxCount) {
                    buttonView.setOnCheckedChangeListener(null);
                    buttonView.setChecked(false);
                    buttonView.setOnCheckedChangeListener(this);
                    media.setChecked(false);
                    if (selectListener != null)
                        selectListener.onMaxReached(maxCount);
                    return;
                }
                // 单选时用新选中项替换已选项
                if (selectedItems.size() == maxCount && 1 == maxCount) {
                    clearSelection();
                }
                selectedItems.add(media);
            } else {
                // Removes by equality; LocalMedia does not override equals, so this matches the
                // same object.
                selectedItems.remove(tag);
            }
            if (selectListener != null)
                selectListener.onItemChecked(buttonView, isChecked);
        }
    }

    static class MediaViewHolder extends GenericViewHolder<LocalMedia> implements View.OnClickListener {

        ImageView imageView;
        CheckBox checkBox;

        MediaViewHolder(ViewGroup parent, CompoundButton.OnCheckedChangeListener listener) {
            super(inflate(R.layout.module_item_local_media_select, parent, false));
            imageView = itemView.findViewById(R.id.iv_picture);
            checkBox = itemView.findViewById(R.id.check_box);
            this.checkBox.setOnCheckedChangeListener(listener);
        }

        @Override
        public void bindData() {
            itemView.setOnClickListener(this);
            // Falls back to the full image path when no thumbnail was found.
            if (TextUtils.isEmpty(data.getThumbnailPath()))
                Glide.with(imageView).load(data.getPath()).into(imageView);
            else
                Glide.with(imageView).load(data.getThumbnailPath()).into(imageView);

            // 先清除tag，避免设置选中状态时触发选择逻辑
            checkBox.setTag(null);
            checkBox.setChecked(data.isChecked());
            checkBox.setTag(data);
        }

        @Override
        public void onClick(View v) {
            if (v == itemView) {
                // Tapping anywhere on the item toggles the box, which fires the adapter's check
                // listener.
                checkBox.setChecked(!checkBox.isChecked());
            }
        }
    }

}
