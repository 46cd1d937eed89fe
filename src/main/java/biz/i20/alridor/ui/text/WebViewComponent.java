/*
 * Renders an HTML string in a WebView built in code, with full width, content height and 8 dp side
 * margins. createView builds the view and passes it to the caller's settings callback before it
 * becomes the root. onViewCreated then loads the HTML through HtmlRenderer. The webView field
 * links the two steps, so createView must run first.
 */
package biz.i20.alridor.ui.text;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.text.ViewExtensionsKt;

import biz.i20.alridor.component.HtmlRenderer;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.component.part.AbstractPart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class WebViewComponent extends AbstractPart {

    private final String html;

    private final Function1<WebView, Unit> webViewSettings;

    private WebView webView;

    public WebViewComponent(
            final ViewComponentBase parentComponent,
            final String html,
            final Function1<? super WebView, Unit> webViewSettings
    ) {
        super(parentComponent);
        this.html = html;

        // The unchecked cast only narrows the wildcard; the callback runs once per createView.
        this.webViewSettings = (Function1<WebView, Unit>) webViewSettings;
    }

    @NotNull
    @Override
    public View createView(
            @NonNull final Context ctx,
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent
    ) {
        final WebView view = new WebView(ctx);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -2);
        params.setMargins(ViewExtensionsKt.dpToPx(8), 0, ViewExtensionsKt.dpToPx(8), 0);
        final Unit unit = Unit.INSTANCE;
        view.setLayoutParams(params);
        // Disables nested scrolling, so the WebView does not dispatch nested scroll events to its
        // parents.
        view.setNestedScrollingEnabled(false);

        webView = view;
        // The settings run before the view becomes the root and before any content is loaded, so
        // they apply to the first load.
        webViewSettings.invoke(view);
        setRoot(webView);
        return getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View v) {
        super.onViewCreated(v);
        // Every '#' in the HTML is replaced by its percent-encoded form %23 before loading; html
        // must be non-null here or replace throws.
        HtmlRenderer.instance.loadHtml(
                html.replace("#", "%23"),
                webView
        );
    }

}
