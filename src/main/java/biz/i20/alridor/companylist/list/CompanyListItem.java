/*
 * Inflates the small organization row and on each bind loads the logo into the row's logo view
 * through Glide, then sets the name text. The Partner wrapper is built once per item and read
 * again on every bind.
 */
package biz.i20.alridor.companylist.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ComponentCompanyListItemSmallBinding;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.alridor.util.ImageType;
import biz.i20.data.database.catalog.Partner;
import biz.i20.data.database.wrapper.PageViewModel;

import com.bumptech.glide.Glide;

/**
 * List row for one organization: its logo and name. A tap opens the organization.
 */
public class CompanyListItem extends BaseListItem {
    /**
     * Built from the entity after the base constructor has finished, since field initializers run
     * after super(obj, parent).
     */
    private final Partner company = new Partner(getEntity());

    public CompanyListItem(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(LayoutIds.component_company_list_item_small, parent, false);
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle bundle, boolean selected) {
        super.bindData(ctx, parentHolder, bundle, selected);
        // The binding type comes from this assignment and matches the small row layout inflated in
        // inflateView.
        ComponentCompanyListItemSmallBinding binding = parentHolder.getTypedBinding();
        // The company-logo placeholder shows while the logo loads and when it fails.
        GlideExtensionsKt.applyErrorAndPlaceholder(Glide.with(ctx).load(company.getLogoImageUrl()), ctx, ImageType.COMPANY_LOGO)
                .into(binding.componentCompanyListItemCompanyLogo);
        ViewExtensionsKt.setTextOrGone(binding.fillerCompanyName, company.getName());
    }
}
