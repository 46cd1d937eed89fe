/*
 * Header part for a schedule section, built on the part's database; the constructor wraps that
 * database in both a bookmark presenter and a Schedule. createView inflates the layout, tints the
 * date, title and favorite checkbox, binds the presenter and sets the favorite button's
 * visibility. onViewCreated then fills tags, date, title, badge and header image through
 * bindSection, and unbinds the presenter afterwards. Views are looked up again through getRoot
 * each time, so bindSection needs createView to have set the root first.
 */
package biz.i20.alridor.ui.header.partial;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.R;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.favorites.bookmark.BookmarkCheckBoxPresenter;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.program.h2.ProgramBadges;
import biz.i20.alridor.event.detail.EventTagViews;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.alridor.util.ImageType;
import biz.i20.alridor.util.ViewColors;
import biz.i20.data.database.catalog.Schedule;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.flexbox.FlexboxLayout;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SectionHeaderHolder extends AbstractPart {

    private final Schedule section;
    private final BookmarkCheckBoxPresenter favoriteHelper;

    public SectionHeaderHolder(ViewComponentBase parentComponent) {
        super(parentComponent);
        // Both objects are created here so that favoriteHelper is ready when createView binds it.
        favoriteHelper = new BookmarkCheckBoxPresenter(parentComponent, getDatabase());
        section = new Schedule(getDatabase());
    }

    private void tintViews(View root) {
        int tintColor = ViewColors.withAlpha(ThemeManager.ColorType.TINT_COLOR, 1f);

        for (TextView tv : CollectionsKt.listOf(
                (TextView) root.findViewById(R.id.date),
                (TextView) root.findViewById(R.id.title)
        )) {
            tv.setTextColor(tintColor);
        }

        final int yellow = ContextCompat.getColor(root.getContext(), R.color.favorites_yellow_color);
        final ColorStateList colorStateList = ViewColors.stateColorList(tintColor, yellow, yellow);
        CompoundButtonCompat.setButtonTintList((CheckBox) root.findViewById(R.id.favorite_btn), colorStateList);
    }


    @Override
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup parent) {
        setRoot(inflater.inflate(R.layout.partial_section_entity_header, parent, false));
        tintViews(getRoot());
        favoriteHelper.bind((CheckBox) getRoot().findViewById(R.id.favorite_btn));
        // Bookmarked shows the wrapper and leaves the dummy INVISIBLE to hold its space; not
        // bookmarked hides both.
        ViewExtensionsKt.setVisibleOrGone((FrameLayout) getRoot().findViewById(R.id.favorite_btn_wrapper), favoriteHelper.isBookmarked());
        ((FrameLayout) getRoot().findViewById(R.id.favorite_btn_dummy)).setVisibility(favoriteHelper.isBookmarked() ? View.INVISIBLE : View.GONE);
        return getRoot();
    }


    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        bindSection(v.getContext());
        // Unbinding follows bindSection, after the button visibility was already decided in
        // createView from the bound presenter.
        favoriteHelper.unbind();
    }

    public final void bindSection(Context ctx) {
        EventTagViews section_tags = new EventTagViews(getComponent().getCurrentActivity(), section.getEntity());
        // Tags go into a FlexboxLayout filled by EventTagViews, not built as separate views.
        section_tags.fillTags(ctx, section, (FlexboxLayout) getRoot().findViewById(R.id.tags));

        ((TextView) getRoot().findViewById(R.id.date)).setText(section_tags.formatDateRange());
        // The trailing 4 is the Kotlin default mask that leaves the third argument at its default.
        // For example, if hideTimeOnSection is allowed for the entity, the call returns true, the
        // negation gives false and the date is GONE.
        ViewExtensionsKt.setVisibleOrGone((TextView) getRoot().findViewById(R.id.date), !PermissionChecker.canUseFunctionFor$default(PermissionChecker.INSTANCE, section.getEntity(), "hideTimeOnSection", null, 4, null));
        ViewExtensionsKt.setTextOrGone((TextView) getRoot().findViewById(R.id.title), section.getName());

        // without a logo url the program badge is shown instead
        String logoUrl = section.getLogoUrl();
        // isBlank also treats an empty or whitespace-only URL as missing, so such values fall back
        // to the program badge.
        if (logoUrl == null || StringsKt.isBlank(logoUrl)) {
            ProgramBadges.instance.loadBadge(getDatabase().getEntityId(), (ImageView) getRoot().findViewById(R.id.badge));
            // A click handler is bound only on this branch; a logo loaded from the URL gets none
            // here.
            ProgramBadges.instance.bindBadgeClickFromController(getComponent(), getDatabase().getEntityId(), (ImageView) getRoot().findViewById(R.id.badge));
        } else {
            Glide.with(ctx).load(logoUrl).into((ImageView) getRoot().findViewById(R.id.badge));
        }

        RequestBuilder<Drawable> request = Glide.with(ctx).load(section.getHeaderImageUrl());
        // The header image comes from the section's own URL, with the request adjusted for the
        // EVENT_HEADER image type.
        GlideExtensionsKt.applyImageType(request, ctx, ImageType.EVENT_HEADER).into((ImageView) getRoot().findViewById(R.id.header_image));
    }
}
