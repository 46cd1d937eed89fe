/*
 * A page part that shows a website link row only when its url is non-blank and opens that url
 * through AppUtils on click. createView inflates the holder and makes its root the part's root.
 * onViewCreated then wires the click handler onto that holder, so createView must run first.
 */
package biz.i20.alridor.websitelink;

import biz.i20.alridor.util.AppUtils;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class WebsiteLinkSection extends biz.i20.alridor.component.part.AbstractPart {
    private biz.i20.alridor.websitelink.WebsiteLinkViewHolder view;
    private java.lang.String url;
    
    @java.lang.Override
    public boolean shouldShow() {
        // A null url, as the field starts, counts as blank.
        return !(url == null || StringsKt.isBlank(url));
    }
    
    @java.lang.Override
    public void onViewCreated(@org.jetbrains.annotations.NotNull
    android.view.View v) {
        super.onViewCreated(v);
        // view is assigned in createView; reaching this line before createView has run would
        // dereference null.
        view.setOnLinkClick(() -> {
            onLinkClick();
            return Unit.INSTANCE;
        });
    }
    
    @org.jetbrains.annotations.NotNull
    @java.lang.Override
    public android.view.View createView(@org.jetbrains.annotations.NotNull
    android.content.Context ctx, @org.jetbrains.annotations.NotNull
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable
    android.view.ViewGroup parent) {
        view = WebsiteLinkViewHolder.Companion.createHolder(ctx, parent);
        setRoot(view.getRoot());
        return getRoot();
    }
    
    public final void onLinkClick() {
        AppUtils.INSTANCE.openWebsite(getActivity(), url);
    }
    
    protected WebsiteLinkSection() {
        super(null);
    }
}
