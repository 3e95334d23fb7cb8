/*
 * Shows a paged message list with pull-to-refresh, load-more and a select mode for marking
 * messages read. Loads go through MessagePresenter, which answers on showMessages or showError.
 * The loadType field records which kind of load is in flight, so the answer either replaces the
 * list or appends to it, and lastTime carries the cursor from page to page. Item callbacks toggle
 * select mode and fill selectedMessages; markSelectedAsRead sends their ids, and
 * showBatchReadResult then flags the matching loaded items read.
 */
package com.torvavel.press.user.center.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvavel.press.biz.core.loading.LoadType;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.biz.core.refresh.RefreshLoadMoreAdapter;
import com.torvavel.press.biz.core.utils.ErrorCodeChecker;
import com.torvavel.press.biz.core.utils.StatusBarUtils;
import com.torvavel.press.biz.core.utils.ToastUtils;
import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.R2;
import com.torvavel.press.user.center.base.BaseToolbarFragment;
import com.torvavel.press.user.center.bean.MessageBean;
import com.torvavel.press.user.center.bean.params.BatchReadMsgRequestParams;
import com.torvavel.press.user.center.bean.params.MessageRequestParams;
import com.torvavel.press.user.center.bean.response.BatchReadMsgResponse;
import com.torvavel.press.user.center.bean.response.MessageResponse;
import com.torvavel.press.user.center.contract.ItemSelectListener;
import com.torvavel.press.user.center.contract.MessageContract;
import com.torvavel.press.user.center.contract.MessageListener;
import com.torvavel.press.user.center.message.adapter.MessageAdapter;
import com.torvavel.press.user.center.message.mvp.MessagePresenter;
import com.torvavel.press.user.center.message.mvp.MessageRepository;
import com.torvavel.press.user.center.utils.MessageUtils;
import com.torvavel.press.report.widget.NoDataView;
import com.torvavel.press.user.center.widget.SwipeMenuRecyclerView;
import com.selrovel.core.utils.AppContextHolder;
import com.selrovel.core.utils.click.ClickUtils;

import cn.daily.router.Router;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseToolbarFragment implements RefreshLoadMoreAdapter.RefreshListener,
        ItemSelectListener, MessageContract.MessageView, MessageListener {
    @BindView(R2.id.status_container)
    FrameLayout statusContainer;
    @BindView(R2.id.rv_message)
    SwipeMenuRecyclerView rvMessage;
    @BindView(R2.id.ll_message_op)
    LinearLayout llMessageOp;
    @BindView(R2.id.tv_mark_read)
    TextView tvMarkRead;
    @BindView(R2.id.no_data_view)
    NoDataView noDataView;

    private MessageAdapter adapter;
    /**
     * Backing list handed to the adapter in initList; after that, reads and writes go through the
     * adapter.
     */
    private List<MessageBean> messages;
    /**
     * Messages chosen in select mode; an empty list makes the mark button act on every loaded
     * message.
     */
    private List<MessageBean> selectedMessages;
    /**
     * Cursor from the last page received, sent back only on LOAD_MORE so the server continues
     * after it.
     */
    private String lastTime;

    private final int pageSize = 10;
    /**
     * Kind of the latest load; each call overwrites it, so a reply is read according to the most
     * recent request's type.
     */
    private LoadType loadType;

    private MessagePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.module_user_center_fragment_message;
    }

    @OnClick({R2.id.tv_mark_read})
    public void click(View view) {
        // Taps that ClickUtils reports as too fast are ignored, so one burst of taps cannot send
        // two mark-read requests.
        if (ClickUtils.isFastClick()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.tv_mark_read) {
            markSelectedAsRead();
        }
    }

    @Override
    public String getTitleText() {
        return AppContextHolder.getString(R.string.text_message);
    }

    @Override
    protected void initViews() {
        // The presenter is created before any load, since loadData sends nothing while presenter
        // is null.
        presenter = new MessagePresenter(this, new MessageRepository(this));

        setBackVisible(false);
        setUserVisible(true);
        setEditVisible(true);
        setToolbarListener(this);

        // The status container is sized to the status bar height so the content starts below it.
        int containerHeight = StatusBarUtils.getStatusBarHeight(getContext());
        statusContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, containerHeight));

        initList();
        // Must exist before any item callback, because onMessagesLoaded and markSelectedAsRead use
        // it without a null check.
        selectedMessages = new ArrayList<>();
        loadData(LoadType.FIRST_LOAD);
    }

    @Override
    public void onLoadMore() {
        loadData(LoadType.LOAD_MORE);
    }

    /**
     * Builds the request for one page of pageSize items; FIRST_LOAD and REFRESH send no last_time,
     * so they start from the top.
     */
    private void loadData(LoadType loadType) {
        this.loadType = loadType;

        MessageRequestParams params = new MessageRequestParams();
        if (this.loadType == LoadType.LOAD_MORE) {
            params.last_time = lastTime;
        }
        params.size = pageSize;

        if (null != presenter) {
            presenter.loadMessages(params, loadType);
        }
    }

    @Override
    public View getLoadingView() {
        return rvMessage;
    }

    private void initList() {
        messages = new ArrayList<>();
        adapter = new MessageAdapter(messages);
        adapter.setRefreshListener(this);
        rvMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMessage.setAdapter(adapter);
        adapter.attachHeadRefresh(rvMessage);
        adapter.setActionListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.detach();
        }
    }

    @Override
    public void showMessages(MessageResponse response) {
        List<MessageBean> messages = null;
        boolean isLastPage = false;
        // A first load or a refresh replaces the list: the data is cleared and the refresh
        // indicator stopped before the empty check.
        if (loadType != LoadType.LOAD_MORE) {
            adapter.clearData();
            adapter.stopRefresh();

            // With no articles the empty view is shown and the method returns early, so lastTime,
            // the load-more footer and the edit button keep their previous state.
            if (null == response || null == response.articles || response.articles.isEmpty()) {
                rvMessage.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setTipText(AppContextHolder.getString(R.string.text_no_content));
                return;
            } else {
                rvMessage.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
            }
        }

        // On load more the new page is appended; a null response leaves isLastPage false, so the
        // footer is reset for another attempt.
        if (null != response) {
            messages = response.articles;
            if (null != messages && !messages.isEmpty()) {
                adapter.addData(messages, true);
            }
            lastTime = response.last_time;
            isLastPage = response.last_Page;
        }

        // For example, a page with last_Page true shows the no-more footer; otherwise the footer
        // is reset for the next page.
        if (isLastPage) {
            adapter.showNoMore();
        } else {
            adapter.resetLoadMore();
        }

        // Edit is enabled only while the adapter holds at least one message.
        boolean hasMsg = adapter.getDataCount() == 0 ? false : true;
        setEditEnabled(hasMsg);
    }

    @Override
    public void showError(MonitorException e) {
        // A failed first load or refresh stops the spinner; a failed load more resets the footer
        // so the user can try again.
        if (loadType != LoadType.LOAD_MORE) {
            setEditEnabled(false);
            adapter.stopRefresh();
        }else {
            adapter.resetLoadMore();
        }

        boolean hasMsg = adapter.getDataCount() == 0 ? false : true;
        setEditEnabled(hasMsg);
        // Server errors show their own message; network errors show a generic toast, except on
        // FIRST_LOAD, where no toast is shown.
        if (!ErrorCodeChecker.isNetworkError(e.getErrorCode())) {
            ToastUtils.show(getContext(), e.getMessage());
        } else if(loadType != LoadType.FIRST_LOAD){
            ToastUtils.show(getContext(), AppContextHolder.getString(R.string.text_error_network));
        }
    }

    @Override
    public void onRefresh() {
        // Select mode is left before reloading, so no selection survives into the cleared list.
        onItemDropped(null);
        loadData(LoadType.REFRESH);
    }

    @Override
    public void onItemPicked(View view) {
        // Entering select mode starts with an empty selection and the button in its mark-all
        // state.
        tvMarkRead.setEnabled(true);
        tvMarkRead.setText(AppContextHolder.getString(R.string.text_all_read));
        tvMarkRead.setTextColor(AppContextHolder.getResources().getColor(R.color.color_1882ff));

        selectedMessages = new ArrayList<>();
        llMessageOp.setVisibility(View.VISIBLE);
        adapter.setSelectMode(true);
    }

    @Override
    public void onMessagesLoaded(List<MessageBean> messages) {
        // The adapter's current selection replaces the stored one in full instead of being merged
        // into it.
        selectedMessages.clear();
        selectedMessages.addAll(messages);

        if (!selectedMessages.isEmpty()) {
            tvMarkRead.setText(AppContextHolder.getString(R.string.text_read));

            // If every selected message is already read, the button is disabled and greyed out.
            if (MessageUtils.isAllRead(messages)) {
                tvMarkRead.setEnabled(false);
                tvMarkRead.setTextColor(AppContextHolder.getResources().getColor(R.color.color_9e9e9e));
            } else {
                tvMarkRead.setEnabled(true);
                tvMarkRead.setTextColor(AppContextHolder.getResources().getColor(R.color.color_1882ff));
            }

        } else {
            // Deselecting everything returns the button to its mark-all state.
            tvMarkRead.setEnabled(true);
            tvMarkRead.setText(AppContextHolder.getString(R.string.text_all_read));
            tvMarkRead.setTextColor(AppContextHolder.getResources().getColor(R.color.color_1882ff));
        }
    }

    @Override
    public void onItemDropped(View view) {
        resetEditButton();
        // The null checks let this run before the views or adapter exist, as setUserVisibleHint
        // can be called before initViews.
        if (null != llMessageOp) {
            llMessageOp.setVisibility(View.GONE);
        }

        if (null != adapter) {
            adapter.setSelectMode(false);
        }
    }

    @Override
    public void onMessageRemoved(MessageBean message) {
        onItemDropped(null);

        // The item is flagged read only locally before its detail screen opens; no request is sent
        // here.
        message.is_read = true;
        adapter.notifyDataSetChanged();

        // The detail screen receives the message id as a string under "id", together with a fixed
        // type value.
        Bundle param = new Bundle();
        param.putString("type", "4");
        param.putString("id", String.valueOf(message.id));
        Router.with(this).setExtras(param).navigate(AppContextHolder.getString(R.string.path_detail));
    }

    private void markSelectedAsRead() {
        // with nothing selected, every loaded message is marked
        if (selectedMessages.isEmpty()) {
            // The copy keeps later changes to selectedMessages from touching the adapter's own
            // list.
            selectedMessages = new ArrayList<>(adapter.getData());
        }

        BatchReadMsgRequestParams params = new BatchReadMsgRequestParams();
        params.ids = MessageUtils.joinIds(selectedMessages);

        // Empty ids, for example when no messages are loaded, skip the request and just leave
        // select mode.
        if (null != presenter && !TextUtils.isEmpty(params.ids)) {
            presenter.markMessagesRead(params);
        } else {
            onItemDropped(null);
        }
    }

    @Override
    public void showBatchReadResult(BatchReadMsgResponse response) {
        // For each selected message, the first loaded item with the same id is flagged read; the
        // cost is the selected count times the loaded count.
        for (MessageBean selectedMessage : selectedMessages) {

            for (MessageBean message : adapter.getData()) {
                if (message.id == selectedMessage.id) {
                    message.is_read = true;
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
        onItemDropped(null);
    }

    @Override
    public void showBatchReadError(MonitorException e) {
        onItemDropped(null);
        // Unlike showError, a network error always shows its toast here.
        if (!ErrorCodeChecker.isNetworkError(e.getErrorCode())) {
            ToastUtils.show(getContext(), e.getMessage());
        } else {
            ToastUtils.show(getContext(), AppContextHolder.getString(R.string.text_error_network));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen always leaves select mode.
        onItemDropped(null);
    }

    @Override
    public void onMessageAdded(MessageBean message) {
        // A single message replaces the selection and is marked read through the same path the
        // button uses.
        selectedMessages.clear();
        selectedMessages.add(message);

        markSelectedAsRead();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible, the first page is reloaded; hiding it leaves
        // select mode.
        if (isVisibleToUser) {
            loadData(LoadType.FIRST_LOAD);
        } else {
            onItemDropped(null);
        }
    }

}
