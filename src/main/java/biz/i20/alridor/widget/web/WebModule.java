/*
 * Adapts a WebView to the alert item framework. It runs a caller-supplied settings function on
 * each view as it is set, and forwards HTML strings to the bound holder.
 */
package biz.i20.alridor.widget.web;

import android.webkit.WebView;

import biz.i20.alridor.alert.AlertItemAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WebModule extends AlertItemAdapter<WebViewHolder> {
    private final Function1<WebView, Unit> settings;

    public WebModule(Function1<? super WebView, Unit> settingsSetter) {
        super(WebViewHolder.factory);
        this.settings = (Function1<WebView, Unit>) settingsSetter;
    }

    public WebModule(Function1 settingsSetter, int mask, DefaultConstructorMarker marker) {
        // Bit 1 selects the do-nothing settings function instead of the one passed in.
        this((mask & 1) != 0 ? NoOpWebSettings.INSTANCE : settingsSetter);
    }

    @Override
    public void onViewSet(WebViewHolder v) {
        super.onViewSet(v);
        v.applySettings(settings);
    }

    public final void loadData(String data) {
        WebViewHolder h = getView();
        // With no view bound the data is dropped rather than stored, so loading needs a prior
        // onViewSet.
        if (h != null) {
            h.loadData(data);
        }
    }
}
