/*
 * Shows a title above a vertical list of child views. Subclasses fill it by overriding
 * getTitleText, createItems and createImageRequest. By default these give an empty title, no rows
 * and no title icon. createView must run before onViewCreated, because it inflates the layout and
 * sets the title and list fields that onViewCreated uses. The title icon loads asynchronously and
 * is set on the title when ready.
 */
package biz.i20.alridor.component.part;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.text.ViewExtensionsKt;
import app.ui.util.ViewGroupUtilsKt;
import biz.alridor.ids.R;
import biz.i20.alridor.component.ViewComponentBase;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public class TitledListSection extends AbstractPart {
    private TextView title;
    private LinearLayout list;
    /**
     * Affects only the title's visibility, never the visibility of the root.
     */
    private final boolean forceVisible;

    public TitledListSection(ViewComponentBase parent, boolean forceVisible) {
        super(parent);
        this.forceVisible = forceVisible;
    }

    // Default-argument constructor: bit 2 of the mask means forceVisible was left out
    public TitledListSection(ViewComponentBase parent, boolean forceVisible, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 with forceVisible true still yields false.
        this(parent, (mask & 2) != 0 ? false : forceVisible);
    }

    public String getTitleText(Context ctx) {
        return "";
    }

    public List<View> createItems(Context ctx, ViewGroup parent) {
        return CollectionsKt.emptyList();
    }

    /**
     * Returning null skips the icon load entirely.
     */
    public RequestBuilder<Drawable> createImageRequest(Context ctx) {
        return null;
    }

    @Override
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup parent) {
        // The view is not attached here. The returned root is added by the caller.
        View view = inflater.inflate(R.layout.partial_titled_list, parent, false);
        this.setRoot(view);
        this.title = (TextView) this.getRoot().findViewById(R.id.title);
        this.list = (LinearLayout) this.getRoot().findViewById(R.id.list);
        return this.getRoot();
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        Context ctx = v.getContext();
        String titleText = this.getTitleText(ctx);
        this.title.setText(this.getTitleText(ctx));
        // The title is shown when non-blank; forceVisible true
        // always shows it.
        ViewExtensionsKt.setVisibleOrGone(this.title, !StringsKt.isBlank(titleText) || this.forceVisible);
        // Glide delivers the drawable later into this target. onLoadCleared is empty, so an icon
        // already set stays on the title.
        RequestBuilder<Drawable> request = this.createImageRequest(ctx);
        if (request != null) {
            request.into(new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // The loaded image becomes the title's start compound drawable at its
                    // intrinsic size.
                    TitledListSection.getTitle(TitledListSection.this).setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                }
            });
        }

        // Rows are created with the list as parent, so their layout params can resolve against it.
        List<View> items = this.createItems(ctx, this.list);
        ViewGroupUtilsKt.addViews(this.list, items);
        // Zero rows hide the whole part, title included, even when forceVisible is true.
        ViewExtensionsKt.setVisibleOrGone(this.getRoot(), !items.isEmpty());
    }

    // Gives the image target access to the title view
    public static final TextView getTitle(TitledListSection section) {
        return section.title;
    }
}
