/*
 * Shows one journal as a card in the home carousel. newInstance stores the JournalOutBean in the
 * arguments under "data". onCreateView inflates the layout, reads the bean back and binds the
 * views. onViewCreated then fills the texts and attaches click handlers, so the bean is always
 * read before it is used. Tapping the card or its content text opens the detail route with the
 * journal id.
 */
package com.torvavel.press.home.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvavel.press.home.R;
import com.torvavel.press.home.R2;
import com.torvavel.press.home.ui.bean.JournalOutBean;
import com.torvavel.press.home.ui.util.StringUtils;
import com.selrovel.core.utils.click.ClickUtils;

import cn.daily.router.Router;

public class CardFragment extends Fragment {

    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_num)
    TextView tvNum;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.tv_publish_person)
    TextView tvPublishPerson;
    @BindView(R2.id.tv_publish_org)
    TextView tvPublishOrg;
    @BindView(R2.id.cardView)
    CardView mCardView;

    /**
     * Restored from the arguments in onCreateView, so it survives the fragment being recreated
     * with the same Bundle.
     */
    private JournalOutBean journal;

    /**
     * Passes data through the arguments Bundle rather than a constructor field, because a
     * recreated fragment gets its arguments back but not its fields.
     */
    public static CardFragment newInstance(JournalOutBean data) {
        CardFragment pagerFragment = new CardFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        pagerFragment.setArguments(args);
        return pagerFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_home_fragment_card, container, false);
        // Read here, before binding, because populateViews in onViewCreated dereferences it right
        // after this method returns.
        journal = (JournalOutBean) getArguments().getSerializable("data");
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which nulls the bound views.
     */
    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        populateViews();
        bindClickListeners();
    }

    /**
     * Both listeners build the same Bundle and route. A quick repeat tap is dropped when
     * ClickUtils.isFastClick reports true, so one tap opens one detail screen.
     */
    private void bindClickListeners() {
        mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;

                Bundle bundle = new Bundle();
                bundle.putInt("id", journal.getJournal().getId());
                Router.with(getContext())
                        .setExtras(bundle)
                        .navigate("/home/dynamic/detail");
            }
        });

        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;

                Bundle bundle = new Bundle();
                bundle.putInt("id", journal.getJournal().getId());
                Router.with(getContext())
                        .setExtras(bundle)
                        .navigate("/home/dynamic/detail");
            }
        });
    }

    private void populateViews() {
        // The maximum elevation is set to eight times the current elevation, so a card at 2 px may
        // rise to 16 px. That leaves headroom for whatever raises the card.
        mCardView.setMaxCardElevation(mCardView.getCardElevation()
                * 8.0F);
        tvContent.setText(journal.getJournal().getMain_point());
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());// 默认情况下textView不能滚动，需要添加此代码
        // Removes every 期 from the total before display.
        tvCount.setText(StringUtils.removeSubstrings(journal.getJournal().getAlljournals(), "期"));
        // Removes 第 and 期, so a name of the form 第N期 shows just N.
        tvNum.setText(StringUtils.removeSubstrings(journal.getJournal().getPeriodical_name(), "第", "期"));
        tvPublishOrg.setText(journal.getJournal().getPublishorg());
        tvPublishPerson.setText(journal.getJournal().getPublisher());
        // The displayed date keeps the date part and turns hyphens into dots, so "yyyy-MM-dd
        // HH:mm" shows as "yyyy.MM.dd".
        tvDate.setText(StringUtils.formatDate(TextUtils.isEmpty(journal.getJournal().show_publish_time) ? journal.getJournal().getPublish_date() : journal.getJournal().show_publish_time));
    }

    /**
     * Returns null after onDestroyView, since unbinding clears the field.
     */
    public CardView getCardView() {
        return mCardView;
    }
}
