/*
 * Builds the query form for the media search and keeps its state in one TraditionParam that every
 * listener writes into. initDefaults puts today's date into both date fields, selects the no-limit
 * option and sets the non-text parameters. bindListeners runs after it; its listeners copy radio,
 * media-type, text and mode changes into param and recompute whether confirm is enabled. The
 * four-field edit view has a collapsed mode with one keyword and an expanded mode with and, or,
 * not and source words. Confirm puts param into a Bundle under "data" and routes to the result
 * page.
 */
package com.torvavel.press.observe.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvavel.press.observe.R;
import com.torvavel.press.observe.bean.TraditionParam;
import com.torvavel.press.observe.ui.picker.SimpleDateTimePicker;
import com.torvavel.press.observe.ui.picker.DatePickerFactory;
import com.torvavel.press.observe.ui.widget.MediaTypeView;
import com.torvavel.press.observe.ui.widget.ObserveFourEditView;
import com.selrovel.core.utils.click.ClickUtils;
import cn.daily.router.Router;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;

/**
 * @describe 媒体观察
 */
public class TraditionMediaFragment extends Fragment {

    @BindView(R.id.four_container)
    ObserveFourEditView fourContainer;
    @BindView(R.id.ll_move)
    LinearLayout llMove;
    @BindView(R.id.rb_no_limit)
    RadioButton rbNoLimit;
    @BindView(R.id.rb_title)
    RadioButton rbTitle;
    @BindView(R.id.rb_content)
    RadioButton rbContent;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_from_date)
    TextView tvFromDate;
    @BindView(R.id.tv_to_date)
    TextView tvToDate;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.media_type)
    MediaTypeView mediaType;
    @BindView(R.id.tv_move)
    TextView tvMove;

    Unbinder unbinder;

    /**
     * Each picker is created on the first tap of its date field and reused after that, keeping its
     * own callback.
     */
    private SimpleDateTimePicker fromDatePicker;
    private SimpleDateTimePicker toDatePicker;

    /**
     * Created in initDefaults before updateConfirmState reads it; the listeners, the date
     * callbacks and the confirm handler all change this one object.
     */
    private TraditionParam param;

    private void initDefaults() {
        // Test
        {
            try {
                String decode = URLDecoder.decode("http://203.0.113.10/app/consensus/search/tradition?start_time=2018.12.17&current=0&size=10&keywords=%E4%BB%8A%E5%90%8E%20%E6%AD%A3%E5%B8%B8&media_type=0&end_time=2018.12.17&search_type=0", "UTF-8");
                Log.e("tester", decode);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        // param must exist before updateConfirmState below reads its fields.
        param = new TraditionParam();
        {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1; values are not zero-padded, so month
            // index 0 and day 5 are shown as year.1.5.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            tvFromDate.setText(year + "." + month + "." + day);
            tvToDate.setText(year + "." + month + "." + day);
        }
        // Checked before bindListeners runs, so no search_type listener fires; search_type is set
        // to 0 directly below to match.
        rbNoLimit.setChecked(true);
        // param.keyword is still null here, and TextUtils.isEmpty treats null as empty, so confirm
        // starts disabled.
        updateConfirmState();

        // 传递给结果界面的参数
        {
            // Start and end times are read back from the text just written, so param and the
            // display agree.
            param.start_time = tvFromDate.getText().toString().trim();
            param.end_time = tvToDate.getText().toString().trim();

            param.media_type = 0;
            param.search_type = 0;
            param.current = 0;
            param.size = 10;
        }

    }


    private void bindListeners() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;

                // Expanded mode reads all four fields fresh from the view; collapsed mode clears
                // the three advanced ones, so values left from an earlier expanded query are not
                // sent.
                if (fourContainer.isExpanded()) {
                    param.site_name = fourContainer.getSourceword();
                    param.keyword = fourContainer.getAndword();
                    param.or = fourContainer.getOrword();
                    param.not = fourContainer.getNotword();
                } else {
                    param.site_name = "";
                    param.or = "";
                    param.not = "";
                    param.keyword = fourContainer.getKeyword();
                }
                // 打开结果界面
                openResultPage();
            }
        });
        // search_type codes are 0 for no limit, 1 for title and 2 for content; only the newly
        // checked button writes, so the unchecked button's event changes nothing.
        rbNoLimit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    param.search_type = 0;
                }
            }
        });
        rbContent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    param.search_type = 2;
                }
            }
        });
        rbTitle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    param.search_type = 1;
                }
            }
        });
        mediaType.setOnMediaTypeListener(new MediaTypeView.OnMediaTypeListener() {
            @Override
            public void onMediaTypeChanged(int type) {
                param.media_type = type;
            }
        });
        fourContainer.setListener(new ObserveFourEditView.OnEditChangeListener() {
            @Override
            public void onTransitionProgress(float progress) {
                // 更新视图状态 确认按钮状态
                {
                    // The label flips once the transition passes halfway, and the arrow turns in
                    // proportion: progress 0.5 gives 90 degrees and 1 gives 180.
                    tvMove.setText(progress >= .5f ? R.string.normal_search : R.string.senior_search);
                    ivArrow.setRotation(180f * progress);
                    // Rechecked on each progress step because the enabling rule depends on
                    // isExpanded.
                    updateConfirmState();
                }
            }

            @Override
            public void onKeywordChanged(String keyword) {
                param.keyword = keyword;
                updateConfirmState();
            }

            @Override
            public void onAndwordChanged(String andword) {
                // The and-word and the plain keyword share param.keyword; a mode switch sets it
                // from the field that the new mode shows.
                param.keyword = andword;
                updateConfirmState();
            }

            @Override
            public void onOrwordChanged(String orword) {
                param.or = orword;
                updateConfirmState();
            }

            @Override
            public void onNotwordChanged(String notword) {
                param.not = notword;
                updateConfirmState();
            }

            @Override
            public void onSourcewordChanged(String sourceword) {
                param.site_name = sourceword;
                updateConfirmState();
            }
        });
        llMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fourContainer.isExpanded()) {
                    fourContainer.collapse();
                } else {
                    fourContainer.expand();
                }
                // The shared keyword follows the field that the new mode shows.
                param.keyword = fourContainer.isExpanded() ? fourContainer.getAndword() : fourContainer.getKeyword();
                updateConfirmState();
            }
        });
    }

    /**
     * Collapsed mode needs a non-empty keyword; expanded mode needs at least one of keyword, or,
     * not and site_name. For example, expanded with only a not-word enables confirm, but
     * collapsing with an empty keyword disables it again even though the not-word is still in
     * param.
     */
    private void updateConfirmState() {
        if (fourContainer.isExpanded()) {
            if (TextUtils.isEmpty(param.keyword) && TextUtils.isEmpty(param.or) && TextUtils.isEmpty(param.not) && TextUtils.isEmpty(param.site_name)) {
                tvConfirm.setEnabled(false);
                return;
            }
        } else {
            if (TextUtils.isEmpty(param.keyword)) {
                tvConfirm.setEnabled(false);
                return;
            }
        }
        tvConfirm.setEnabled(true);
    }

    private void openResultPage() {
        // 打开结果界面
        {
            // Tells the result page which mode produced the query: true when the form is
            // collapsed.
            param.isNormalSearch = !fourContainer.isExpanded();
        }
        Bundle bundle = new Bundle();
        // The whole param travels as a Serializable under the key "data", so TraditionParam has to
        // remain Serializable.
        bundle.putSerializable("data", param);
        Router.with(this)
                .setExtras(bundle)
                .navigate("/observe/result");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_observe_fragment_observe, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and detaches the date-field click listeners that the binding set.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_from_date, R.id.tv_to_date})
    public void onViewClicked(View view) {
        // Both date fields share this handler; the view id selects which lazily built picker to
        // show, and any other id returns without showing one.
        SimpleDateTimePicker picker = null;

        if (view.getId() == R.id.tv_from_date) {
            if (null == fromDatePicker) {
                fromDatePicker = DatePickerFactory.createDatePicker(getActivity());
                fromDatePicker.setCallback(new SimpleDateTimePicker.TripleCallback() {
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        // The picked date is written to the field first and param.start_time is
                        // read back from that field, so the two match.
                        tvFromDate.setText(year + "." + month + "." + day);
                        param.start_time = tvFromDate.getText().toString();
                    }
                });
            }

            picker = fromDatePicker;
        } else if (view.getId() == R.id.tv_to_date) {
            if (null == toDatePicker) {
                toDatePicker = DatePickerFactory.createDatePicker(getActivity());
                toDatePicker.setCallback(new SimpleDateTimePicker.TripleCallback() {
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        tvToDate.setText(year + "." + month + "." + day);
                        param.end_time = tvToDate.getText().toString();
                    }
                });
            }

            picker = toDatePicker;
        } else {
            return;
        }
        picker.show();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initDefaults must run before bindListeners: it creates param and sets the default radio
        // selection without the listeners reacting.
        initDefaults();
        bindListeners();
    }

}
