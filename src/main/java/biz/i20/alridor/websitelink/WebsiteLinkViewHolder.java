/*
 * Wraps the inflated partial_website_link view, whose website TextView forwards clicks to a
 * replaceable callback, and shows or hides the whole root from a WebsiteLinkVm. The Binder
 * companion inflates the layout and builds the holder. Presenters then swap in their own callback
 * with setOnLinkClick.
 */
package biz.i20.alridor.websitelink;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.text.ViewExtensionsKt;
import biz.alridor.ids.R;

public final class WebsiteLinkViewHolder extends app.ui.base.BaseViewHolder {
    @org.jetbrains.annotations.NotNull
    private final android.widget.TextView link;
    @org.jetbrains.annotations.NotNull
    public static final biz.i20.alridor.websitelink.WebsiteLinkViewHolder.Binder Companion = new biz.i20.alridor.websitelink.WebsiteLinkViewHolder.Binder(null);
    @org.jetbrains.annotations.NotNull
    private kotlin.jvm.functions.Function0<kotlin.Unit> onLinkClick;
    
    public WebsiteLinkViewHolder(@org.jetbrains.annotations.NotNull
    android.view.View root, @org.jetbrains.annotations.NotNull
    android.widget.TextView link) {
        super(root);
        this.link = link;
        // Starts with the no-op callback, so a click before any handler is set does nothing.
        this.onLinkClick = NoOpCallback.INSTANCE;
        // The listener reads the field at click time instead of capturing a handler, so a handler
        // set later with setOnLinkClick takes effect without registering the listener again.
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WebsiteLinkViewHolder.this.getOnLinkClick().invoke();
            }
        });
    }
    
    public final void bind(@org.jetbrains.annotations.NotNull
    biz.i20.alridor.websitelink.WebsiteLinkVm vm) {
        // The whole root is toggled, not just the link text.
        ViewExtensionsKt.setVisibleOrGone(getRoot(), vm.isVisible());
    }
    
    @org.jetbrains.annotations.NotNull
    public final kotlin.jvm.functions.Function0<kotlin.Unit> getOnLinkClick() {
        return onLinkClick;
    }
    
    public final void setOnLinkClick(@org.jetbrains.annotations.NotNull
    kotlin.jvm.functions.Function0<kotlin.Unit> onLinkClick) {
        this.onLinkClick = onLinkClick;
    }
    
    public static final class Binder extends app.ui.base.ViewBinder<biz.i20.alridor.websitelink.WebsiteLinkViewHolder> {
        
        private Binder() {
            super();
        }

        public Binder(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
        
        @org.jetbrains.annotations.NotNull
        @java.lang.Override
        public android.view.View inflateView(@org.jetbrains.annotations.NotNull
        android.content.Context ctx, @org.jetbrains.annotations.Nullable
        android.view.ViewGroup parent) {
            // attachToRoot is false, so the caller adds the root to the parent itself.
            return LayoutInflater.from(ctx).inflate(R.layout.partial_website_link, parent, false);
        }
        
        @org.jetbrains.annotations.NotNull
        @java.lang.Override
        public biz.i20.alridor.websitelink.WebsiteLinkViewHolder holderFromView(@org.jetbrains.annotations.NotNull
        android.view.View v) {
            // The website id must name a TextView in the layout, or the cast throws.
            TextView link = (TextView) v.findViewById(R.id.website);
            return new WebsiteLinkViewHolder(v, link);
        }
    }
}
