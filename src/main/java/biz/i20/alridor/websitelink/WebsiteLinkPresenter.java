/*
 * Shows or hides a website link view according to the url held in its interactor, and opens that
 * url when the link is clicked. updateUrl stores the url and then rebinds visibility. onViewSet
 * wires the click handler and binds, so a url set before the view exists takes effect once the
 * view is attached. The Factory builds each presenter with its own new interactor.
 */
package biz.i20.alridor.websitelink;

import biz.i20.alridor.util.AppUtils;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class WebsiteLinkPresenter extends app.ui.base.ViewPresenter<biz.i20.alridor.websitelink.WebsiteLinkViewHolder> {
    @org.jetbrains.annotations.NotNull
    public static final biz.i20.alridor.websitelink.WebsiteLinkPresenter.Factory Companion = new biz.i20.alridor.websitelink.WebsiteLinkPresenter.Factory(null);
    private final android.app.Activity activity;
    private final biz.i20.alridor.websitelink.WebsiteLinkInteractor interactor;
    
    public WebsiteLinkPresenter(@org.jetbrains.annotations.NotNull
    android.app.Activity activity, @org.jetbrains.annotations.NotNull
    biz.i20.alridor.websitelink.WebsiteLinkInteractor interactor) {
        super(WebsiteLinkViewHolder.Companion);
        this.activity = activity;
        this.interactor = interactor;
    }
    
    private final void updateVisibility() {
        // getView() is null until a view is set; in that case the url is only stored, and
        // onViewSet applies it later.
        WebsiteLinkViewHolder view = getView();
        if (view != null) {
            String url = interactor.getUrl();
            // The link is only shown when there is a non-blank url
            view.bind(new WebsiteLinkVm(!(url == null || StringsKt.isBlank(url))));
        }
    }
    
    public final void onLinkClick() {
        // The url is read at click time, so the click follows the latest updateUrl value.
        AppUtils.INSTANCE.openWebsite(activity, interactor.getUrl());
    }
    
    @java.lang.Override
    public void onViewSet(@org.jetbrains.annotations.NotNull
    biz.i20.alridor.websitelink.WebsiteLinkViewHolder v) {
        super.onViewSet(v);
        // Replaces the holder's no-op default handler with this presenter's click handler.
        v.setOnLinkClick(() -> {
            onLinkClick();
            return Unit.INSTANCE;
        });
        updateVisibility();
    }
    
    public final void updateUrl(@org.jetbrains.annotations.Nullable
    java.lang.String url) {
        interactor.setUrl(url);
        updateVisibility();
    }
    
    public static final class Factory {
        
        private Factory() {
            super();
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public static biz.i20.alridor.websitelink.WebsiteLinkPresenter create$default(biz.i20.alridor.websitelink.WebsiteLinkPresenter.Factory factory,
                android.app.Activity activity, java.lang.String url, int mask, java.lang.Object marker) {
            // Bit 2 of mask marks url as not supplied and forces it to null; for example,
            // create$default(Companion, activity, null, 2, null) from EntityScreenView becomes
            // create(activity, null). The marker argument is unused.
            return factory.create(activity, (mask & 2) != 0 ? null : url);
        }
        
        @org.jetbrains.annotations.NotNull
        public final biz.i20.alridor.websitelink.WebsiteLinkPresenter create(@org.jetbrains.annotations.NotNull
        android.app.Activity activity, @org.jetbrains.annotations.Nullable
        java.lang.String url) {
            return new WebsiteLinkPresenter(activity, new WebsiteLinkInteractor(url));
        }
    }
}
