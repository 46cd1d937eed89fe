/*
 * Shows one company as a carousel card: it inflates the card layout, makes the card clickable and
 * rippling only when the wrapped entity has a non-blank link, and loads the company logo with
 * Glide. A click goes through handleCardClick to openCompanyUrl, which reads the link again and
 * opens it as a website from the current activity. Binding and click handling both read the same
 * viewModel wrapper, which is built from this slide's entity.
 */
package biz.i20.alridor.company.carousel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import biz.alridor.ids.R;
import biz.i20.alridor.slider2.PagerComponent;
import biz.i20.alridor.slider.base.BaseSlide;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.alridor.util.ImageType;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.catalog.LinkedItemWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;

import kotlin.text.StringsKt;

public final class CompanyCardComponent extends BaseSlide {
    /**
     * Built once from getEntity() when the slide is constructed, then read for the link and the
     * image on every bind and every click.
     */
    private final LinkedItemWrapper viewModel = new LinkedItemWrapper(getEntity());

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.item_company_carousel, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        Context context = getContext();
        ((MaterialCardView) view.findViewById(R.id.card)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // The listener is always attached, but openCompanyUrl checks the link again, so a
                // click on a card with a blank link does nothing.
                CompanyCardComponent.handleCardClick(CompanyCardComponent.this);
            }
        });
        MaterialCardView materialCardView = (MaterialCardView) view.findViewById(R.id.card);
        // A link of "   " counts as blank under isBlank, so a card with such a link stays
        // unclickable.
        materialCardView.setClickable(!StringsKt.isBlank(this.viewModel.getLink()));
        // The card only ripples when it has a link to open
        int color = 0;
        if (!StringsKt.isBlank(this.viewModel.getLink())) {
            // Otherwise the color stays 0, which ColorStateList.valueOf turns into a fully
            // transparent ripple.
            color = getColor(R.color.black_1_16);
        }
        MaterialCardView materialCardView2 = (MaterialCardView) view.findViewById(R.id.card);
        materialCardView2.setRippleColor(ColorStateList.valueOf(color));
        RequestManager requestManager = Glide.with(context);
        // Loads the logo with the company-logo placeholder and error drawables, and with animation
        // turned off.
        GlideExtensionsKt.applyErrorAndPlaceholder(GlideExtensionsKt.loadDrawableImageModel(requestManager, this.viewModel.getImageWrapper()), context, ImageType.COMPANY_LOGO)
                .apply(new RequestOptions().dontAnimate())
                .into((ImageView) getView().findViewById(R.id.company_logo));
    }

    private final void openCompanyUrl() {
        String link = this.viewModel.getLink();
        if (!StringsKt.isBlank(link)) {
            AppUtils.INSTANCE.openWebsite(getCurrentActivity(), link);
        }
    }

    public static final void handleCardClick(CompanyCardComponent item) {
        item.openCompanyUrl();
    }

    public CompanyCardComponent(PageViewModel<?, ?> obj, PagerComponent parent) {
        super(obj, parent);
    }

}
