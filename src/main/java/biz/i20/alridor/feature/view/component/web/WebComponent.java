/*
 * Renders a web page component. It inflates the web layout, enables JavaScript and turns off
 * universal access from file URLs. It then loads the component's "link" value, or its "url" value
 * when there is no link.
 */
package biz.i20.alridor.feature.view.component.web;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import biz.alridor.ids.R;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.data.database.wrapper.PageViewModel;

public final class WebComponent extends ViewComponentBase {
    public WebComponent(PageViewModel<?, ?> obj, Component component) {
        super(obj, component);
    }

    @Override
    public View createView(Context ctx, ViewGroup viewGroup) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.component_web, viewGroup, false);
        WebView webView = (WebView) view.findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        String link = getComponentObject().getStringOrNull("link");
        // A missing "link" falls back to getString("url"), so "link" wins when both are set.
        if (link == null) {
            link = getComponentObject().getString("url");
        }
        WebView webView2 = (WebView) view.findViewById(R.id.web_view);
        // Setting a plain WebViewClient makes the WebView load followed links itself instead of
        // handing them to another app.
        webView2.setWebViewClient(new WebViewClient());
        ((WebView) view.findViewById(R.id.web_view)).loadUrl(link);
        return view;
    }
}
