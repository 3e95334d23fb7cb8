/*
 * Builds a Weibo search request from a keyword box that can expand into four fields (and, or, not,
 * source), a search-type radio choice and a from/to date range, and opens the result screen with
 * it. One WeiboParam object holds the query state: widget listeners write into it, and
 * updateConfirmEnabled reads it to decide whether the confirm button is enabled. Views are bound
 * in onCreateView. onViewCreated then runs initParams before bindListeners, because the listeners
 * and the enable check read params and the bound views. On confirm, the fields are reread from the
 * container and params is passed to the "/weibo/result" route in a Bundle.
 */
package com.torvavel.press.observe.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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

import cn.daily.router.Router;

import com.torvavel.press.observe.R;
import com.torvavel.press.observe.R2;
import com.torvavel.press.observe.bean.WeiboParam;
import com.torvavel.press.observe.ui.picker.DatePickerFactory;
import com.torvavel.press.observe.ui.picker.SimpleDateTimePicker;
import com.torvavel.press.observe.ui.widget.ObserveFourEditView;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.Calendar;

public class WeiBoFragment extends Fragment {
    Unbinder binding;
    @BindView(R2.id.four_container)
    ObserveFourEditView fourContainer;
    @BindView(R2.id.ll_move)
    LinearLayout llMove;
    @BindView(R2.id.rb_no_limit)
    RadioButton rbNoLimit;
    @BindView(R2.id.rb_title)
    RadioButton rbTitle;
    @BindView(R2.id.rb_content)
    RadioButton rbContent;
    @BindView(R2.id.rg)
    RadioGroup rg;
    @BindView(R2.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R2.id.tv_from_date)
    TextView tvFromDate;
    /**
     * Created lazily on the first tap of each date view and then reused, so a later show() keeps
     * the callback set the first time.
     */
    private SimpleDateTimePicker fromDatePicker;
    private SimpleDateTimePicker toDatePicker;
    @BindView(R2.id.tv_to_date)
    TextView tvToDate;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.tv_move)
    TextView tvMove;
    /**
     * The single query object shared by every listener. It is the same instance that openResult
     * serializes.
     */
    private WeiboParam params;

    /**
     * Must run before bindListeners. The radio button is checked here while it has no listener
     * yet, so search_type is set directly below.
     */
    private void initParams() {
        params = new WeiboParam();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the +1 turns March's 2 into 3. Month and day are not
        // zero-padded, giving text like year.3.5.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        tvFromDate.setText(year + "." + month + "." + day);
        tvToDate.setText(year + "." + month + "." + day);

        rbNoLimit.setChecked(true);
        // At this point keyword is still unset, so the button starts disabled in either mode.
        updateConfirmEnabled();
        // Both bounds start as today's date, read back from the labels just set, so they have the
        // same format as the text shown.
        params.start_time = tvFromDate.getText().toString()
                .trim();
        params.end_time = tvToDate.getText().toString()
                .trim();
        // The literal 00 is the int zero, the same value the no-limit listener sets.
        params.search_type = 00;
        params.current = 0;
        params.size = 10;
    }

    /**
     * In expanded mode, any one non-empty field among keyword, or, not and source enables confirm.
     * In collapsed mode only keyword counts. Empty or null strings both count as empty.
     */
    private void updateConfirmEnabled() {
        if (fourContainer.isExpanded()) {
            if (TextUtils.isEmpty(params.keyword) && TextUtils
                    .isEmpty(params.or) && TextUtils.isEmpty(params.not) && TextUtils
                    .isEmpty(params.site_name)) {
                tvConfirm.setEnabled(false);
            } else {
                tvConfirm.setEnabled(true);
            }
        } else {
            if (TextUtils.isEmpty(params.keyword)) {
                tvConfirm.setEnabled(false);
            } else {
                tvConfirm.setEnabled(true);
            }
        }
    }

    private void bindListeners() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a click that ClickUtils reports as too soon after the previous one.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // 获取四栏参数
                if (fourContainer.isExpanded()) {
                    params.site_name = fourContainer.getSourceword();
                    params.keyword = fourContainer.getAndword();
                    params.or = fourContainer.getOrword();
                    params.not = fourContainer.getNotword();
                } else {
                    // Collapsed mode clears the advanced fields so that values typed earlier in
                    // expanded mode are not sent with a normal search.
                    params.site_name = "";
                    params.or = "";
                    params.not = "";
                    params.keyword = fourContainer.getKeyword();
                }
                openResult();
            }
        });

        rbNoLimit.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton,
                                         boolean b) {
                // Each radio listener acts only on the button being checked. Unchecking the
                // previous button does not overwrite the value.
                if (b) {
                    params.search_type = 0;
                }
            }
        });

        rbContent.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton,
                                         boolean b) {
                if (b) {
                    params.search_type = 11;
                }
            }
        });

        rbTitle.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton,
                                         boolean b) {
                if (b) {
                    params.search_type = 10;
                }
            }
        });

        fourContainer.setListener(new ObserveFourEditView
                .OnEditChangeListener() {
            @Override
            public void onTransitionProgress(float progress) {
                // The label switches at the halfway point. Past 0.5 it offers the way back to
                // normal search.
                if (progress >= 0.5f) {
                    tvMove.setText(R.string.normal_search);
                } else {
                    tvMove.setText(R.string.senior_search);
                }

                // The arrow turns with the transition, for example 90 degrees at progress 0.5 and
                // 180 degrees when fully expanded.
                ivArrow.setRotation(180 * progress);
                // isExpanded can change during the transition, so the enable rule is rechecked on
                // every progress step.
                updateConfirmEnabled();
            }

            @Override
            public void onKeywordChanged(String keyword) {
                params.keyword = keyword;
                updateConfirmEnabled();
            }

            @Override
            public void onAndwordChanged(String keyword) {
                // The keyword and "and" fields share params.keyword. Whichever changed last holds
                // it until a mode switch or confirm rereads the container.
                params.keyword = keyword;
                updateConfirmEnabled();
            }

            @Override
            public void onOrwordChanged(String or) {
                params.or = or;
                updateConfirmEnabled();
            }

            @Override
            public void onNotwordChanged(String not) {
                params.not = not;
                updateConfirmEnabled();
            }

            @Override
            public void onSourcewordChanged(String site_name) {
                params.site_name = site_name;
                updateConfirmEnabled();
            }
        });


        // Tapping the toggle row switches the container between its collapsed and expanded states.
        llMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fourContainer.isExpanded()) {
                    fourContainer.collapse();
                } else {
                    fourContainer.expand();
                }
                // The shared keyword follows the field that the new mode shows.
                params.keyword = fourContainer.isExpanded() ? fourContainer.getAndword() : fourContainer.getKeyword();
                updateConfirmEnabled();
            }
        });
    }

    /**
     * 搜索结果
     */
    private void openResult() {
        Bundle bundle = new Bundle();
        // true when the container is collapsed, so the result screen can tell a plain keyword
        // search from an advanced one.
        params.isNormalSearch = fourContainer.isExpanded() ? false : true;
        // The result screen receives params under the "data" key. This is the same object the
        // fragment keeps editing.
        bundle.putSerializable("data", params);
        Router.with(this).setExtras(bundle).navigate("/weibo/result");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_observe_fragment_observe_weibo,
                container, false);
        // Keeps the Unbinder so onDestroyView can release the view references.
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null, so code that still touches them must not
        // run until the view is recreated.
        binding.unbind();
    }

    @OnClick({R2.id.tv_from_date, R2.id.tv_to_date})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // One handler serves both date views and branches on the id of the view that was tapped.
        if (view.getId() == R.id.tv_from_date) {
            if (fromDatePicker == null) {
                fromDatePicker = DatePickerFactory
                        .createDatePicker(getActivity());

                fromDatePicker.setCallback(new SimpleDateTimePicker
                        .TripleCallback() {
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        // The picker's year, month and day strings are joined with dots and stored
                        // exactly as they appear in the label.
                        tvFromDate.setText(year + "." + month + "." + day);
                        params.start_time = tvFromDate.getText().toString();
                    }
                });
            }
            fromDatePicker.show();
        } else if (view.getId() == R.id.tv_to_date) {
            if (toDatePicker == null) {
                toDatePicker = DatePickerFactory
                        .createDatePicker(getActivity());
                toDatePicker.setCallback(new SimpleDateTimePicker
                        .TripleCallback() {
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        tvToDate.setText(year + "." + month + "." + day);
                        params.end_time = tvToDate.getText().toString();
                    }
                });
            }

            toDatePicker.show();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle
            savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initParams has to come first, because the listeners registered next read params.
        initParams();
        bindListeners();
    }
}
