/*
 * Builds and fills the header view for an event entity. The Factory inflates the layout, looks up
 * its child views and passes them to the constructor, which tints the date, title and favorite
 * checkbox once. bind then creates a new bookmark presenter for the entity and sets the favorite
 * button's visibility. It also rebuilds the tag views in the flow, fills the date and title, loads
 * the program badge and requests the header image through Glide. The tag list persists across bind
 * calls, so each bind can remove the previous tags before adding new ones.
 */
package biz.i20.alridor.ui.common.component.part.header.event;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import app.ui.text.ViewExtensionsKt;
import app.ui.util.ViewGroupUtilsKt;

import biz.alridor.ids.R;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.favorites.bookmark.BookmarkCheckBoxPresenter;
import biz.i20.alridor.ui.viewholder.BaseViewHolder;
import biz.i20.alridor.program.h2.ProgramBadges;
import biz.i20.alridor.event.detail.EventTagViews;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.alridor.util.ImageType;
import biz.i20.alridor.util.ViewColors;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Event;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EventSectionHolder extends BaseViewHolder {
    private final ViewComponentBase component;
    private final ConstraintLayout content;
    private final Activity activity;
    private final ImageView headerImage;
    private final ImageView badge;
    private final TextView date;
    private final TextView title;
    private final FrameLayout favoriteBtnWrapper;
    private final View favoriteBtnDummy;
    private final CheckBox favoriteBtn;
    private final Flow tagFlow;

    /**
     * The Factory constructor is private, so this field holds the only instance.
     */
    public static final Factory factory = new Factory();

    /**
     * Tag views added by the most recent bind, kept so the next bind can detach them from content.
     */
    private final List<View> tagViews;
    /**
     * Replaced on every bind, so events forwarded by the adapter reach the presenter for the
     * current entity.
     */
    private BookmarkCheckBoxPresenter favoriteHelper;

    public final BookmarkCheckBoxPresenter getFavoriteHelper() { return favoriteHelper; }

    public EventSectionHolder(ViewComponentBase c, ConstraintLayout content, Activity activity, View root, ImageView headerImage, View titleSubstrate, ImageView badge, TextView date, TextView title, FrameLayout favoriteBtnWrapper, View favoriteBtnDummy, CheckBox favoriteBtn, Flow tagFlow) {
        super(root);
        this.component = c;
        this.content = content;
        this.activity = activity;
        this.headerImage = headerImage;
        this.badge = badge;
        this.date = date;
        this.title = title;
        this.favoriteBtnWrapper = favoriteBtnWrapper;
        this.favoriteBtnDummy = favoriteBtnDummy;
        this.favoriteBtn = favoriteBtn;
        this.tagFlow = tagFlow;

        this.tagViews = new ArrayList<>();

        // Tinting depends only on the theme and resources, so it runs once per holder rather than
        // on every bind.
        tintViews();
    }


    private void tintViews() {
        // Full-opacity theme tint, shared by both texts and the checkbox state list built below.
        int tintColor = ViewColors.withAlpha(ThemeManager.ColorType.TINT_COLOR, 1f);

        for (TextView tv : CollectionsKt.listOf(
                date,
                title
        )) {
            tv.setTextColor(tintColor);
        }

        final int yellow = ContextCompat.getColor(getRoot().getContext(), R.color.favorites_yellow_color);
        // The checkbox tint list combines the theme tint with the favorites yellow, which is
        // passed for the last two states.
        final ColorStateList colorStateList = ViewColors.stateColorList(tintColor, yellow, yellow);
        CompoundButtonCompat.setButtonTintList(favoriteBtn, colorStateList);
    }

    private void bindTags(EventTagViews tags) {
        // The old tags must leave content before the list is cleared; clearing first would lose
        // the references and stack stale tags on every rebind.
        ViewGroupUtilsKt.removeViews(content, this.tagViews);
        final List<TextView> views = tags.buildTagViews(this.activity);
        this.tagViews.clear();
        this.tagViews.addAll(views);
        // Adding the views to the Flow helper lets it lay them out as a wrapping row.
        ViewGroupUtilsKt.addViewsToFlow(this.tagFlow, views);
    }

    public final void bind(EntityWrapper data) {
        favoriteHelper = new BookmarkCheckBoxPresenter(this.component, data);

        favoriteHelper.bind(favoriteBtn);
        // If bookmarked, the wrapper shows and the dummy is INVISIBLE, still holding its space;
        // otherwise the wrapper and the dummy are both GONE.
        ViewExtensionsKt.setVisibleOrGone(favoriteBtnWrapper, favoriteHelper.isBookmarked());
        this.favoriteBtnDummy.setVisibility(favoriteHelper.isBookmarked() ? View.INVISIBLE : View.GONE);

        // One EventTagViews instance supplies both the tag views and the formatted date range.
        EventTagViews sectionTags = new EventTagViews(activity, data);

        bindTags(sectionTags);
        ViewExtensionsKt.setTextOrGone(date, sectionTags.formatDateRange());
        ViewExtensionsKt.setTextOrGone(title, new Event(data).getName());

        ProgramBadges.instance.loadBadge(data.getProgramId(), this.badge);
        // The same program id drives both the badge image and its click handling.
        ProgramBadges.instance.bindBadgeClick(activity, data.getProgramId(), this.badge);

        RequestManager requestManager = Glide.with(activity);

        ImageType imageType = ImageType.EVENT_HEADER;
        // The header uses the default request for EVENT_HEADER rather than a URL taken from the
        // entity; applyImageType then adapts it to that type before loading.
        RequestBuilder<Drawable> sectionHeader = GlideExtensionsKt.loadDefault(requestManager, imageType);
        GlideExtensionsKt.applyImageType(sectionHeader, activity, imageType).into(this.headerImage);
    }


    public static final class Factory {
        private Factory() {
        }

        public final EventSectionHolder create(Activity activity, ViewGroup parent, ViewComponentBase c) {
            // With attachToRoot false, the parent supplies only layout parameters and the view is
            // returned unattached.
            final View view = LayoutInflater.from(activity).inflate(R.layout.partial_event_entity_header, parent, false);


            ConstraintLayout content = view.findViewById(R.id.content);
            ImageView headerImage = view.findViewById(R.id.header_image);
            View titleSubstrate = view.findViewById(R.id.title_substrate);
            ImageView badge = view.findViewById(R.id.badge);
            TextView date = view.findViewById(R.id.date);
            TextView title = view.findViewById(R.id.title);
            FrameLayout favoriteBtnWrapper = view.findViewById(R.id.favorite_btn_wrapper);
            FrameLayout favoriteBtnDummy = view.findViewById(R.id.favorite_btn_dummy);
            CheckBox favoriteBtn = view.findViewById(R.id.favorite_btn);
            Flow tagFlow = view.findViewById(R.id.tags_flow);

            // The inflated view becomes the root passed to BaseViewHolder.
            return new EventSectionHolder(c, content, activity, view, headerImage, titleSubstrate, badge, date, title, favoriteBtnWrapper, favoriteBtnDummy, favoriteBtn, tagFlow);
        }

    }
}
