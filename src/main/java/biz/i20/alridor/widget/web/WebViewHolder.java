/*
 * Holds a WebView that the factory builds as both the holder's root and its content view. loadData
 * escapes the data, passes it to HtmlRenderer, and shows the root only for non-empty data.
 * applySettings lets WebModule configure the WebView.
 */
package biz.i20.alridor.widget.web;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.ui.base.ViewBinder;
import app.ui.text.ViewExtensionsKt;

import biz.i20.alridor.alert.AlertViewHolder;
import biz.i20.alridor.component.HtmlRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class WebViewHolder extends AlertViewHolder {
    public static final Factory factory = new Factory(null);
    private final WebView webView;

    public WebViewHolder(View root, WebView webView) {
        super(root);
        this.webView = webView;
    }

    public final void loadData(String data) {
        // '#' is escaped as %23 before the data is handed to the WebView
        HtmlRenderer.instance.loadHtml(

                StringsKt.replace(data, "#", "%23", false)

                ,

                webView);
        // 0 is VISIBLE and 8 is GONE. Empty data is still handed to the renderer, but the view
        // collapses.
        this.getRoot().setVisibility(data.length() > 0 ? 0 : 8);
    }

    public final void applySettings(Function1<? super WebView, Unit> settingsSetter) {
        settingsSetter.invoke(this.webView);
    }

    public static final class Factory extends ViewBinder<WebViewHolder> {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public View inflateView(Context ctx, ViewGroup parent) {
            WebView view = new WebView(ctx);
            // -1 by -2 means full width and content height, with 8dp margins on the left and right
            // and none above or below.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -2);
            params.setMargins(ViewExtensionsKt.dpToPx(8), 0, ViewExtensionsKt.dpToPx(8), 0);
            view.setLayoutParams(params);
            // Turned off so the WebView does not take part in nested scrolling inside a scrolling
            // parent.
            view.setNestedScrollingEnabled(false);
            return view;
        }

        @Override
        public WebViewHolder holderFromView(View v) {
            // The same view is passed twice because the inflated WebView is itself the root.
            return new WebViewHolder(v, (WebView) v);
        }

    }
}
