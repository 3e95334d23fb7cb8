/*
 * Shows an article's HTML body inside a list row's web view and tells the hosting context once the
 * page has loaded far enough. The constructor binds the view, turns off scrolling, sets text zoom
 * and installs both clients, then listens for attach and detach so the web view is paused while
 * its row is off the window and resumed when it returns. bindData builds the page by putting
 * processed content into an asset template and loading it. Progress above 30 and page finish both
 * call notifyParentPageLoaded.
 */
package com.torvavel.press.detail.page.detail.holder;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.commonwebview.webview.CommonWebView;
import com.torvavel.press.detail.page.R;
import com.torvavel.press.detail.page.bean.DetailBean;
import com.torvavel.press.detail.page.detail.adapter.DetailAdapter;
import com.selrovel.core.utils.DensityHelper;
import com.torvavel.press.detail.page.utils.HtmlContentProcessor;
import com.selrovel.core.recycleView.GenericViewHolder;
import com.selrovel.core.utils.AppContextHolder;
import com.selrovel.core.utils.ScreenSizeHelper;

import java.util.List;
import java.util.Map;

public class DetailWebViewHolder extends GenericViewHolder<DetailBean> implements View.OnAttachStateChangeListener {
    @BindView(R.id.web_view)
    CommonWebView mWebView;
    /**
     * The page string last handed to the web view; loadContent rebuilds it on each bind.
     */
    private String html;
    private webhelper.FileChooserHelper helper;

    public DetailWebViewHolder(@NonNull ViewGroup parent, int viewType) {
        super(parent, viewType);
        ButterKnife.bind(this, itemView);
        initWebView();
        itemView.addOnAttachStateChangeListener(this);
    }

    private void loadContent() {
        // The template goes through String.format with two string arguments, an empty one and then
        // the processed body, so any literal percent sign in it must be written as %%.
        String template = ScreenSizeHelper.readAsset("html/html_standard_code.html");
        // Null content becomes an empty string before processing, so the page still loads with an
        // empty body.
        String processed = HtmlContentProcessor.processContent(TextUtils.isEmpty(data.content) ? "" : data.content, new HtmlContentProcessor.ImageUrlsCallback() {
            @Override
            public void onImageUrls(String[] imageUrls) {

            }
        }, new HtmlContentProcessor.ImageMapsCallback() {
            @Override
            public void onImageMaps(List<Map<String, String>> imageMaps) {

            }
        }, new HtmlContentProcessor.TextCallback() {
            @Override
            public void onText(String text) {

            }
        }, new HtmlContentProcessor.AudioCountCallback() {
            @Override
            public void onAudioCount(int audioCount) {

            }
        });
        html = String.format(template, "", processed);
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        //禁止长按
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the web view's own long-press
                // handling never starts.
                return true;
            }
        });
        helper = new webhelper.FileChooserHelper(mWebView) {
            @Override
            public String getName() {
                return super.getName();
            }
        };
        mWebView.setHelper(helper);
    }

    private void initWebView() {
        // Both scroll bars are turned off and the view is not a scroll container.
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setScrollContainer(false);
        adjustTextZoom();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                notifyParentPageLoaded();
            }

            //拦截http/https链接，其他协议交给默认处理
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An empty URL, or one with an http or https scheme, returns true and is not
                // loaded in place. Any other scheme goes to the default handling, and so does a
                // URL with no scheme, because its null scheme matches neither.
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    if (uri != null && (!TextUtils.equals(uri.getScheme(), "http") && !TextUtils.equals(uri.getScheme(), "https")))
                        return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // This fires on each progress step past 30, e.g. 45, 80 and 100, and
                // onPageFinished calls it once more. duplicateFirstItems can therefore run several
                // times for one load.
                if (newProgress > 30) {
                    notifyParentPageLoaded();
                }
            }
        });
    }

    /**
     * 按照设置大小调整相对font-size
     */
    private void adjustTextZoom() {
        // Zoom starts at 100 percent. With the big font setting on API 22 or later it becomes the
        // DensityHelper density times 100, rounded, so a density of 2.75 gives 275.
        int zoom = Math.round(100.0f);
        //大字体单独做适配
        if ("big".equalsIgnoreCase(ScreenSizeHelper.getFontSize()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            DensityHelper densityHelper = DensityHelper.fromContext(AppContextHolder.getContext(), AppContextHolder.getResources());
            zoom = Math.round(densityHelper.getDensity() * 100);
        }
        if (mWebView.getSettings() != null) mWebView.getSettings().setTextZoom(zoom);
    }

    /**
     * 通知父页面webView已经加载完成
     */
    private void notifyParentPageLoaded() {
        // Walks the chain of wrapped contexts, the activity among them, until one implements
        // AppendCallback. The walk stops at the first context that is not a wrapper, and nothing
        // is called if none matches.
        Context context = itemView.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof DetailAdapter.AppendCallback) {
                ((DetailAdapter.AppendCallback) context).duplicateFirstItems();
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }

    @Override
    public void bindData() {
        // Null content leaves the web view as it was. Otherwise the row's click listener is
        // removed and the page is rebuilt and reloaded on every bind.
        if (data.content == null) {
            return;
        }
        itemView.setOnClickListener(null);
        loadContent();
    }

    /**
     * Both pause and resume accept a null web view, which is what the view binding's unbind leaves
     * behind.
     */
    public void pauseWebView() {
        if (mWebView != null) mWebView.onPause();
    }

    public void resumeWebView() {
        if (mWebView != null) mWebView.onResume();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        resumeWebView();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        pauseWebView();
    }
}
