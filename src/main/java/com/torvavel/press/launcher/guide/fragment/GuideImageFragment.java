/*
 * Displays one guide image and, on the page at position 1, an entry button that leads on to
 * splash. newInstance stores the position and image id in the arguments. onCreateView inflates the
 * layout, finds both ImageViews and sets the image. onActivityCreated runs after onCreateView, so
 * guideIntoView is already found when it is made visible and given its click handler.
 */
package com.torvavel.press.launcher.guide.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.daily.router.Router;
import com.torvavel.press.launcher.R;
import com.selrovel.core.utils.AppContextHolder;

/**
 * 新手引导图
 *
 */

public class GuideImageFragment extends Fragment {

    private ImageView guideImageView;
    private ImageView guideIntoView;

    public static GuideImageFragment newInstance(int sectionNumber,int resImageId) {
        GuideImageFragment fragment = new GuideImageFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        args.putInt("guide_res_id", resImageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null){
            // With the two images GuideActivity supplies, position 1 is the last page. With a
            // longer array, the button would appear on the second page rather than the last.
            if (getArguments().getInt("section_number") == 1){
                guideIntoView.setVisibility(View.VISIBLE);
                guideIntoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Routes to the splash path and then finishes the host activity, so back
                        // does not return to the guide. The activity can be null once the fragment
                        // is detached, hence the check.
                        Router.with(getContext()).navigate(AppContextHolder.getString(R.string.path_splash));
                        if (getActivity()!=null) getActivity().finish();
                    }
                });
            }
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.module_launcher_fragment_guide_image, container, false);
        guideImageView = root.findViewById(R.id.guide_image_view);
        guideIntoView = root.findViewById(R.id.guide_image_into);
        // Without arguments the ImageView keeps whatever the layout gives it.
        if (getArguments() != null) guideImageView.setImageResource(getArguments().getInt("guide_res_id"));
        return root;
    }

}
