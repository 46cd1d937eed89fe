/*
 * Abstract binding base pairing a ProgressBar with a WebView, stored as progress and
 * university2035AuthView.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

/**
 * A web view with a progress bar.
 */
public abstract class WebProgressBinding extends ViewDataBinding {
    public final ProgressBar progress;
    public final WebView university2035AuthView;
    /**
     * progressBar comes first and webView second, each stored once here.
     */
    protected WebProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progressBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progressBar;
        this.university2035AuthView = webView;
    }
}
