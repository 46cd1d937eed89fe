/*
 * Builds a user list row. The constructor derives a ListUserVm once, and the other methods only
 * read it. inflateView picks checkbox or arrow by parent type, and bindData fills a
 * UserListHolder. renderBadges draws the badges shifted so they overlap. Where a tap leads depends
 * on the parent's type, and equality is delegated to the view model.
 */
package biz.i20.alridor.userlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.people.display.NameFormatter;
import biz.i20.alridor.education.DefaultItemListController;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.eventtext.ListMarker;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.profile.Profile;

import app.ui.text.ViewExtensionsKt;
import app.ui.util.ViewGroupUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class UserListItem extends BaseListItem {

    public static final Companion Companion = new Companion();

    /**
     * 12dp converted to pixels once, when the class loads. ListUserVm asks for the same size
     * through Companion when it builds badges.
     */
    private static final int AVATAR_SIZE = ViewExtensionsKt.dpToPx(12);
    /**
     * Integer division in pixels. For example, 36px gives a 12px shift per badge.
     */
    private static final int BADGE_OVERLAP = AVATAR_SIZE / 3;

    private final ListUserVm vm;

    public UserListItem(ViewComponentObject obj, Component parent) {
        super(obj, parent);
        // Passes this row as the component, so the ancestor lookup for topics starts here.
        vm = ListUserVm.Companion.create(this, new Profile(getUser()));
    }

    @Override
    public View inflateView(Context context, ViewGroup container) {
        // Under a ListMarker parent the row shows the checkbox and hides the arrow. Otherwise it
        // does the reverse.
        boolean isUserProfileTestMode = getParent() instanceof ListMarker;

        View v = LayoutInflater.from(context).inflate(LayoutIds.component_user_list_item, container, false);
        ViewExtensionsKt.setVisibleOrGone(v.findViewById(ViewIds.checkbox), isUserProfileTestMode);
        ViewExtensionsKt.setVisibleOrGone(v.findViewById(ViewIds.arrow), !isUserProfileTestMode);
        return v;
    }

    @Override
    public ActionViewModel buildTarget() {
        // Under a DefaultItemListController parent the tap opens the expert action for the entity.
        // Otherwise it opens the user content action for the view model's user.
        return getParent() instanceof DefaultItemListController ? NavigationActions.instance.expertAction(getEntity()) : NavigationActions.instance.userContentAction(vm.getUser());
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle data, boolean isMember) {
        super.bindData(ctx, parentHolder, data, isMember);
        // The cast assumes the holder was created as a UserListHolder. Any other holder fails
        // here.
        UserListHolder h = (UserListHolder) parentHolder;
        // Missing profession text keeps its space (invisible). Missing topics remove the view
        // (gone).
        ViewExtensionsKt.setTextOrInvisible(h.getProfessionView(), vm.getProfessionText());
        h.getTitleView().setText(vm.getFullName());
        ViewExtensionsKt.setTextOrGone(h.getTopicsView(), vm.getTopics());

        vm.getPortraitLoad().into(h.getPortrait());
        // Runs after the portrait request. It applies the image field name chosen in ListUserVm.
        NameFormatter.INSTANCE.bindImageField(vm.getUser(), h.getPortrait(), vm.getOriginalImageField());
        renderBadges(h.getBadgesContainer());
    }

    public EntityWrapper getUser() {
        return getEntity();
    }

    @Override
    public String toString() {
        return new Profile(getComponentObject().getEntity()).getDisplayName();
    }

    @Override
    public boolean equals(Object obj) {
        // Two rows are equal when their view models hold equal values.
        return (obj instanceof UserListItem) && Intrinsics.areEqual(((UserListItem) obj).vm, vm);
    }

    private void renderBadges(ViewGroup container) {
        // Recycled holders still hold the previous row's badges. Clearing first stops them from
        // piling up on each bind.
        container.removeAllViews();
        Context ctx = container.getContext();
        List<ImageView> imageViews = new ArrayList<>(vm.getBadges().size());
        for (Drawable badge : vm.getBadges()) {
            imageViews.add(ViewHelper.instance.createImageView(ctx, badge, AVATAR_SIZE));
        }
        // Offsets are set before the views are added. For example, three badges get shifts of 0,
        // -12 and -24 px when BADGE_OVERLAP is 12.
        for (int index = 0; index < imageViews.size(); index++) {
            positionBadge(index, imageViews.get(index));
        }

        ViewGroupUtilsKt.addViews(container, imageViews);
    }

    // Shifts each badge left so that the badges overlap each other
    private void positionBadge(int index, ImageView view) {
        // BADGE_OVERLAP is already in pixels and is used as is. With index 0
        // there is no shift, and each later badge moves further left.
        view.setTranslationX(index * -(BADGE_OVERLAP));
    }

    /**
     * Exposes the avatar size to ListUserVm without making the constant public.
     */
    public static final class Companion {
        private Companion() {
        }

        public final int getAvatarSize() {
            return AVATAR_SIZE;
        }
    }

}
