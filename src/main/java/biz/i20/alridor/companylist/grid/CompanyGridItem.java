/*
 * Inflates the grid cell layout, then on each bind loads the organization's logo through Glide
 * into the icon view, with the company-logo placeholder and error image, and sets the name text.
 * The Partner wrapper is built once per item and read on every bind, and the layout params keep
 * the cell to a single span of the staggered grid.
 */
package biz.i20.alridor.companylist.grid;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.CardItemBinding;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.alridor.util.ImageType;
import biz.i20.data.database.catalog.Partner;
import biz.i20.data.database.wrapper.PageViewModel;

import com.bumptech.glide.Glide;

/**
 * Grid cell for one organization: its logo above its name, one column of the grid. A tap opens
 * the organization.
 */
public final class CompanyGridItem extends BaseListItem {
    /**
     * Field initializers run after the superclass constructor returns, so getEntity() already sees
     * what super(obj, parent) set up.
     */
    private final Partner company = new Partner(getEntity());

    public CompanyGridItem(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(LayoutIds.component_company_list_grid_item, parent, false);
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle bundle, boolean selected) {
        super.bindData(ctx, parentHolder, bundle, selected);
        CardItemBinding binding = parentHolder.getTypedBinding();
        // Glide's into replaces any earlier request on the same view, so a recycled cell does not
        // end up showing the previous organization's logo.
        GlideExtensionsKt.applyErrorAndPlaceholder(Glide.with(ctx).load(company.getLogoImageUrl()), ctx, ImageType.COMPANY_LOGO)
                .into(binding.icon);
        ViewExtensionsKt.setTextOrGone(binding.title, company.getName());
    }

    @Override
    protected void applyLayoutParams(View root, StaggeredGridLayoutManager.LayoutParams layoutParams) {
        // false keeps the cell to one span; the params are set back on the root so that the change
        // takes effect.
        layoutParams.setFullSpan(false);
        root.setLayoutParams(layoutParams);
    }
}
