/*
 * Renders one footer tab as a tinted image. The constructor decides once whether any ancestor is a
 * ScreenComponent, and that decision fixes the tint color. It also wraps the entity in an
 * AccountItem. On each bind, the tab's image is loaded from that item's place entity and then
 * tinted with either the theme's menu tint or black. The layout is inflated without being
 * attached, so attaching it is left to the list.
 */
package biz.i20.alridor.list.footer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.PartialFooterTabBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.util.ZalveroImageLoader;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.d.q.account.AccountItem;
import biz.lorronia.database.attachment.Attachment;

import java.util.List;

public final class FooterTabComponent extends BaseListItem {
    private final boolean tinted;

    private final AccountItem footerData;

    public FooterTabComponent(@NonNull final PageViewModel<?, ?> obj, final Component parent) {
        super(obj, parent);
        final List<Component> ancestors = getAncestors();

        boolean tinted = false;
        // The emptiness check only skips the loop, so an empty ancestor list leaves tinted false
        // and the tab is drawn black.
        if (!ancestors.isEmpty()) {
            for (final Component ancestor : ancestors) {
                if (ancestor instanceof ScreenComponent) {
                    tinted = true;
                    break;
                }
            }
        }

        this.tinted = tinted;
        this.footerData = new AccountItem(getEntity());
    }

    /**
     * Uses the theme's tint color for tabs inside a screen and black otherwise; a single-color
     * list applies the same color to every view state.
     */
    private ColorStateList buildTintList() {
        final int color = tinted ?
                ThemeManager.Companion.getInstance().getColor(ThemeManager.ColorType.MENU_ELEMENT_TINT_COLOR)
                : Color.BLACK;
        return ColorStateList.valueOf(color);
    }

    @Override
    public void bindHolder(@NonNull Context ctx, @NonNull CardViewHolder vh, boolean lastItem) {
    }

    @Override
    public void bindData(@NonNull final Context ctx, @NonNull final CardViewHolder parentHolder, @Nullable final Bundle bundle, final boolean bindForChange) {
        super.bindData(ctx, parentHolder, bundle, bindForChange);

        // The cast relies on the holder's binding being a PartialFooterTabBinding; any other
        // binding type throws ClassCastException.
        final PartialFooterTabBinding binding = (PartialFooterTabBinding) parentHolder.getTypedBinding();

        final ZalveroImageLoader imageLoader = ZalveroImageLoader.INSTANCE;
        final ImageView view = binding.image;
        final EntityWrapper entity = footerData.getPlace();
        // When the account item has no place entity, null is passed to the loader instead of an
        // Attachment.
        imageLoader.loadImageInto(view, entity != null ? new Attachment(entity) : null);

        // The tint is set on every bind after the load request, so a reused view always takes this
        // tab's tint.
        ImageViewCompat.setImageTintList(binding.image, buildTintList());
    }

    @Override
    @NonNull
    public View inflateView(@NonNull Context context, @Nullable final ViewGroup group) {
        // attachToRoot is false, so the parent group only supplies layout params and the list
        // attaches the view itself.
        final View view = LayoutInflater.from(context).inflate(LayoutIds.partial_footer_tab, group, false);
        return view;
    }
}
