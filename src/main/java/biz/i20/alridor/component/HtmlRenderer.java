/*
 * Shows HTML in a WebView through one shared instance. Blank input hides the view. Text not
 * starting with <html> is wrapped in a page template read from the assets, with its placeholders
 * filled in. The result is then loaded with JavaScript enabled.
 */
package biz.i20.alridor.component;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.util.AppUtils;
import biz.alridor.ids.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HtmlRenderer {
    public static final HtmlRenderer instance = new HtmlRenderer();
    private HtmlRenderer() {
    }

    public final void loadHtml(String html, WebView webView) {
        Intrinsics.checkNotNullParameter(html, "html");
        Intrinsics.checkNotNullParameter(webView, "webView");
        String template = html;
        if (StringsKt.isBlank(html)) {
            // Nothing is loaded here, and this method never makes the view visible again, so a
            // view hidden once stays gone even if later calls pass non-blank HTML.
            webView.setVisibility(View.GONE);
        } else {
            // HTML fragments are embedded into the news page template
            if (!StringsKt.startsWith(html, "<html>", false)) {
                // The check is case-sensitive, so a page starting with <HTML> or a doctype is
                // wrapped too.
                AppUtils appUtils = AppUtils.instance;
                Context context = webView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "webView.context");
                String pageTemplate = appUtils.readAsset(context, "news/news-page-template.html");
                String text = webView.getContext().getString(R.string.component_news_broken_image_description);
                Intrinsics.checkNotNullExpressionValue(text, "webView.context.getStrin…broken_image_description)");
                text = StringsKt.replace(pageTemplate, "#{BROKEN_IMAGE_DESCRIPTION}", text, false);

                // The content goes in after the broken-image placeholder is filled, so placeholder
                // text inside the fragment itself is left as it is.
                template = StringsKt.replace(text, "#{PAGE_CONTENT}", html, false);
            }
            WebSettings settings = webView.getSettings();
            Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
            settings.setJavaScriptEnabled(true);
            webView.loadData(template, "text/html; charset=UTF-8", null);

        }
    }
}
