/*
 * Shows the information tab of a place: parts for address, opening hours, phone, images, media,
 * info text, contacts and comment are attached one after another into the inner_content layout.
 * The nested Factory produces the ViewComponentObject, typed PLACE_INFORMATION, that the pager
 * wraps in a screen fragment for this tab. After attaching, the collected results decide whether
 * the gap text is shown.
 */
package biz.i20.alridor.engine.component.view.screens.place.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.place.model.Place;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.component.part.AddressSection;
import biz.i20.alridor.component.part.DividedLinearPart;
import biz.i20.alridor.component.part.OpeningHoursSection;
import biz.i20.alridor.component.part.PhoneSection;
import biz.i20.alridor.ui.speakers.UserListSection;
import biz.i20.alridor.assetimage.component.AssetImageListComponent;
import biz.i20.alridor.list.section.asset.MediaPreviewBuilder;
import biz.i20.alridor.ui.text.IconTextComponent;
import biz.i20.alridor.ui.text.ResourceTextComponent;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.ui.text.ViewExtensionsKt;

public final class PlaceInformationSection extends EntityScreen {
    public static final Factory FACTORY = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The type string is set on the wrapper before it is returned; PlaceSectionPagerAdapter
         * passes the result to ScreenFragment.factory.createForComponent.
         */
        public final ViewComponentObject createInformation(Place place) {
            ViewComponentObject o = new ViewComponentObject(place);
            o.setType("PLACE_INFORMATION");
            return o;
        }
    }

    public PlaceInformationSection(PageViewModel<?, ?> mapEntity, Component component) {
        super(mapEntity, component);
    }

    /**
     * Builds a divided part whose header pairs the comment icon with the localized title and whose
     * body is a text component reading the "comment" key; the trailing arguments are passed as
     * they stand.
     */
    private final AbstractPart createCommentSection() {
        return new DividedLinearPart(this, new IconTextComponent(this, DrawableIds.ic_comments_make_comment, getString(StringIds.comment)), new ResourceTextComponent(this, "comment", null, 4, null), null, 8, null);
    }

    private final AbstractPart createContactSection() {
        return new DividedLinearPart(this, new IconTextComponent(this, DrawableIds.ic_contact, getString(StringIds.contacts)), new UserListSection(this), null, 8, null);
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        ((LinearLayout) v.findViewById(ViewIds.inner_content)).removeAllViews();
        List<AbstractPart> parts = CollectionsKt.listOf(new AbstractPart[]{
                new AddressSection(this),
                new OpeningHoursSection(this),
                new PhoneSection(this),
                new AssetImageListComponent(this),
                new MediaPreviewBuilder(this),
                new ResourceTextComponent(this, "info", null, 4, null),
                createContactSection(),
                createCommentSection()
        });
        // Holds one attach result per part, presized to the part count; collectionSizeOrDefault
        // returns the list size here, which is 8.
        List<Boolean> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        // Every part is attached, even after one has reported content, so each gets to add its
        // views; the check for any shown part runs afterwards.
        for (AbstractPart part : parts) {
            LinearLayout innerContent = (LinearLayout) v.findViewById(ViewIds.inner_content);
            results.add(part.attach(innerContent));
        }
        // For example, if only the phone part returns true, anyShown becomes true and the gap is
        // hidden.
        boolean anyShown = false;
        for (Boolean shown : results) {
            if (shown) {
                anyShown = true;
                break;
            }
        }
        // the gap text is only visible when none of the parts showed anything
        TextView gap = (TextView) v.findViewById(ViewIds.gap);
        ViewExtensionsKt.setVisibleOrGone(gap, !anyShown);
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        View view = LayoutInflater.from(ctx).inflate(LayoutIds.component_place_entity_section_information, parent, false);
        return view;
    }
}
