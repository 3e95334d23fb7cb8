/*
 * Stand-in for the web view library's file-chooser helper, which can't be had here: the members
 * the detail page calls.
 */
package webhelper;

import com.commonwebview.webview.CommonWebView;

public class FileChooserHelper {

    /**
     * The helper serves the given web view, which registers it through setHelper.
     */
    public FileChooserHelper(CommonWebView webView) {
    }

    /**
     * The name under which the page's script reaches this helper.
     */
    public String getName() {
        return "FileChooserHelper";
    }
}
