/*
 * Acts as the callback of an ApiRequest and swaps a container for an overlay while the request
 * runs. onAttach keeps the request so the error text can run it again. onStart shows the overlay
 * in loading mode and onError switches it to error mode. onSuccess and onFinish both remove the
 * overlay and make the container visible again. The overlay is inflated when it is first needed
 * and placed in the container's own parent, just after the container.
 */
package com.torvavel.press.biz.core.loading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.core.network.api.ApiCallback;
import com.core.network.api.ApiRequest;
import com.torvavel.press.biz.core.R;

/**
 * Covers a container while its request runs: the loading view, then on failure the error text,
 * whose tap runs the request again. The container comes back when the request succeeds.
 */
public class LoadingHelper implements ApiCallback {

    private final View loadingView;
    private final View container;
    /**
     * Null whenever no overlay is in the layout; show creates it and hide removes it and sets it
     * back to null.
     */
    private View overlay;
    /**
     * Stays null until onAttach, and the retry tap does nothing while it is null.
     */
    private ApiRequest request;

    /**
     * @param loadingView the view to show while loading; null for the default one
     * @param container   the view that the loading view covers
     */
    public LoadingHelper(View loadingView, View container) {
        this.loadingView = loadingView;
        this.container = container;
    }

    @Override
    public void onAttach(ApiRequest apiRequest) {
        request = apiRequest;
    }

    @Override
    public void onStart() {
        show(false);
    }

    @Override
    public void onSuccess(Object response) {
        hide();
    }

    @Override
    public void onError(String errorMessage, int statusCode) {
        show(true);
    }

    @Override
    public void onFinish() {
        hide();
    }

    private void show(boolean error) {
        // A container that is not yet in a layout has no parent to hold the overlay, so nothing is
        // shown and the container keeps its visibility.
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent == null) {
            return;
        }
        if (overlay == null) {
            // Inflated with attachToRoot false so the parent's layout params apply, then added by
            // hand at a chosen position below.
            overlay = LayoutInflater.from(container.getContext()).inflate(R.layout.module_biz_core_layout_loading, parent, false);
            if (loadingView != null) {
                ViewGroup anim = overlay.findViewById(R.id.loading_anim_container);
                anim.removeAllViews();
                // A custom loading view replaces whatever the layout put in the animation slot.
                anim.addView(loadingView);
            }
            overlay.findViewById(R.id.loading_error).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (request != null) {
                        request.execute();
                    }
                }
            });
            // Goes at the index just after the container and takes the container's layout params,
            // so it fills the slot the hidden container leaves.
            parent.addView(overlay, parent.indexOfChild(container) + 1, container.getLayoutParams());
        }
        container.setVisibility(View.GONE);
        overlay.findViewById(R.id.loading_anim_container).setVisibility(error ? View.GONE : View.VISIBLE);
        overlay.findViewById(R.id.loading_error).setVisibility(error ? View.VISIBLE : View.GONE);
    }

    private void hide() {
        if (overlay != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            overlay = null;
        }
        container.setVisibility(View.VISIBLE);
    }
}
