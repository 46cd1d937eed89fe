/*
 * Decides where bookmark actions may appear and collects the current user's bookmarks. Both
 * canBookmark and isRemovable require hasBookmarkAccess and an entity type that isFavorite allows.
 * They then match the component's exact class against one of two fixed class lists, which the
 * static block builds once; canBookmark also requires isUnlockedFor. getBookmarkedEntities and
 * getEntityTypes read the same (type, id) bookmark pairs from UserTagManager and group them by
 * type in first-seen order. Apart from the static premiumOverride flag, which both permission
 * checks read, the policy holds no state.
 */
package biz.i20.alridor.bookmark;

import biz.i20.alridor.component.EntityDetailPage;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.contest.registration.ContestRegistrationView;
import biz.i20.alridor.ui.part.entity.EntityDetailsPart;
import biz.i20.alridor.event.detail.EntityDetailScreen;
import biz.i20.alridor.entity.EntityScreenView;
import biz.i20.alridor.slider.base.ExhibitSliderItem;
import biz.i20.alridor.a0.c.b.tabs.GroupEntityComponent;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.catalog.CatalogItem;
import biz.i20.alridor.companylist.list.CompanyListItem;
import biz.i20.alridor.a0.c.b.x1.j.place.PlaceDetails;
import biz.i20.alridor.a0.c.b.x1.j.productlist.ProductComponent;
import biz.i20.alridor.presentation.main.component.list.item.exhibit.ExhibitListItem;
import biz.i20.alridor.meeting.manager.MeetingDetailsView;
import biz.i20.alridor.newsdetail.view.NewsDetailPartView;
import biz.i20.alridor.profile.description.UserEntityComponent;
import biz.i20.alridor.session.UserTagManager;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import app.access.RealmEntityStore;
import app.data.realm.ScreenComponentStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Rules that decide which components can show bookmark actions
 * and which entity types can be bookmarked.
 */
public final class BookmarkPolicy {
    public static final BookmarkPolicy INSTANCE = new BookmarkPolicy();

    /**
     * Component classes on which bookmarking can be offered. They are matched by exact class, so a
     * subclass of a listed type does not qualify.
     */
    private static final List<Class<? extends EntityScreen>> bookmarkableTypes;

    /**
     * Component classes that isRemovable checks, also by exact class equality.
     */
    private static final List<Class<? extends BaseListItem>> excludedTypes;

    static {
        // Listed as Kotlin classes and converted to Java classes below, which gives 11 entries in
        // the listed order.
        Iterable bookmarkableKClasses = CollectionsKt.listOf(new KClass[]{Reflection.getOrCreateKotlinClass(UserEntityComponent.class),
                Reflection.getOrCreateKotlinClass(EntityDetailScreen.class), Reflection.getOrCreateKotlinClass(MeetingDetailsView.class),
                Reflection.getOrCreateKotlinClass(ContestRegistrationView.class), Reflection.getOrCreateKotlinClass(NewsDetailPartView.class),
                Reflection.getOrCreateKotlinClass(EntityScreenView.class), Reflection.getOrCreateKotlinClass(EntityDetailsPart.class),
                Reflection.getOrCreateKotlinClass(GroupEntityComponent.class), Reflection.getOrCreateKotlinClass(PlaceDetails.class),
                Reflection.getOrCreateKotlinClass(EntityDetailPage.class), Reflection.getOrCreateKotlinClass(ExhibitSliderItem.class)});
        ArrayList bookmarkableClasses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bookmarkableKClasses, 10));
        for (KClass kClass : (Iterable<KClass>) bookmarkableKClasses) {
            bookmarkableClasses.add(JvmClassMappingKt.getJavaClass(kClass));
        }
        bookmarkableTypes = bookmarkableClasses;
        // Four entries, converted the same way as the bookmarkable list.
        Iterable excludedKClasses = CollectionsKt.listOf(new KClass[]{Reflection.getOrCreateKotlinClass(CompanyListItem.class),
                Reflection.getOrCreateKotlinClass(ExhibitListItem.class), Reflection.getOrCreateKotlinClass(CatalogItem.class),
                Reflection.getOrCreateKotlinClass(ProductComponent.class)});
        ArrayList excludedClasses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(excludedKClasses, 10));
        for (KClass kClass : (Iterable<KClass>) excludedKClasses) {
            excludedClasses.add(JvmClassMappingKt.getJavaClass(kClass));
        }
        excludedTypes = excludedClasses;
    }

    private BookmarkPolicy() {
    }

    /**
     * Only UserEntityComponent is restricted. It is locked when the shown user's entity has
     * isGuest set or when hasPaidAccess is false; every other component passes.
     */
    private boolean isUnlockedFor(ViewComponentBase c) {
        return !(c instanceof UserEntityComponent && (((UserEntityComponent) c).getUser().getEntity().getBoolean("isGuest") || !hasPaidAccess()));
    }

    // Without a configured favorite component every entity type is allowed.
    private boolean isFavorite(String entityType) {
        // Each lookup step that returns null ends in true, so only a present type list can reject
        // a type, and then only a type that is absent from it. Example: the list [event, news]
        // allows news and rejects company.
        int userId = SettingsManager.Companion.getInstance().getUserId();
        ScreenModel screenModel = new ScreenComponentStore(null, 1, null).findObjById(userId);
        if (screenModel != null) {
            ViewComponentObject findComponent = screenModel.findComponent("favorite");
            if (findComponent != null) {
                List<String> favoriteIds = FavoritesComponent.Companion.readFavoriteTypes(findComponent);
                if (favoriteIds != null) {
                    return favoriteIds.contains(entityType);
                }
                return true;
            }
            return true;
        }
        return true;
    }

    /**
     * Static and shared by every caller; it starts false. When it is true, both hasPaidAccess and
     * hasBookmarkAccess return true whatever the permissions are.
     */
    static private boolean premiumOverride;

    /**
     * Uses the show-favorite permission key, while hasBookmarkAccess uses the add-to-favorite key.
     */
    private boolean hasPaidAccess() {
        return PermissionChecker.hasPermission(PermissionChecker.INSTANCE, PermissionChecker.INSTANCE.getShowFavoriteKey(), null, 2, null) || premiumOverride;
    }

    public final List<EntityWrapper> getBookmarkedEntities() {
        // Bookmarks grouped by entity type, then reduced to their ids.
        Iterable bookmarks = ((UserTagManager) UserTagManager.Companion.getInstance()).getBookmarks();
        // Example: bookmarks (event,1), (news,5), (event,3) give the groups event ->
        // [(event,1),(event,3)] and news -> [(news,5)]. The loop below then reduces these to event
        // -> [1,3] and news -> [5].
        Map groups = new LinkedHashMap<>();
        for (Object bookmark : bookmarks) {
            Object entityType = ((Pair) bookmark).getFirst();
            Object group = groups.get(entityType);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(entityType, group);
            }
            ((List) group).add(bookmark);
        }
        // Sized from the group count, and a LinkedHashMap so that BookmarkEntityLoader receives
        // the types in first-seen order.
        Map idsByType = new LinkedHashMap<>(MapsKt.mapCapacity(groups.size()));
        for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
            Object entityType = entry.getKey();
            Iterable pairs = (Iterable) entry.getValue();
            Collection ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pairs, 10));
            for (Pair pair : (Iterable<Pair>) pairs) {
                ids.add(pair.getSecond());
            }
            idsByType.put(entityType, ids);
        }
        // Realm access happens only inside executeInRealm; the loader's wrapped entities become
        // the result.
        return RealmEntityStore.Companion.executeInRealm(new BookmarkEntityLoader(idsByType));
    }

    /**
     * Returns each bookmarked entity type once, in the order it first appears: bookmarks
     * (event,1), (news,5), (event,3) give [event, news]. No bookmarks give an empty list.
     */
    public final List<String> getEntityTypes() {
        Iterable bookmarks = ((UserTagManager) UserTagManager.Companion.getInstance()).getBookmarks();
        Map groups = new LinkedHashMap<>();
        for (Object bookmark : bookmarks) {
            Object entityType = ((Pair) bookmark).getFirst();
            Object group = groups.get(entityType);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(entityType, group);
            }
            ((List) group).add(bookmark);
        }
        return CollectionsKt.toList(groups.keySet());
    }

    public final boolean isRemovable(ViewComponentBase c, String entityType) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        // The && short-circuits, so isFavorite, which reads the screen store, runs only when
        // bookmark access is granted.
        if (hasBookmarkAccess() && isFavorite(entityType)) {
            List<Class<? extends BaseListItem>> list = excludedTypes;
            // An empty exclusion list skips the loop and falls through to false.
            if (!(list instanceof Collection) || !list.isEmpty()) {
                Iterator<Class<? extends BaseListItem>> it = list.iterator();
                while (it.hasNext()) {
                    // Exact class equality: the component's runtime class must itself be one of
                    // the listed classes.
                    if (Intrinsics.areEqual((Class) it.next(), c.getClass())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final boolean canBookmark(ViewComponentBase c, String entityType) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        // All three checks must pass before the class list is consulted. For a
        // UserEntityComponent, isUnlockedFor adds the guest test and the paid-access test.
        if (hasBookmarkAccess() && isFavorite(entityType) && isUnlockedFor(c)) {
            List<Class<? extends EntityScreen>> list = bookmarkableTypes;
            if (!(list instanceof Collection) || !list.isEmpty()) {
                Iterator<Class<? extends EntityScreen>> it = list.iterator();
                while (it.hasNext()) {
                    if (Intrinsics.areEqual((Class) it.next(), c.getClass())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks only the add-to-favorite permission key or premiumOverride, and needs no component or
     * entity type.
     */
    public final boolean hasBookmarkAccess() {
        return PermissionChecker.hasPermission(PermissionChecker.INSTANCE, PermissionChecker.INSTANCE.getAddToFavoriteKey(), null, 2, null) || premiumOverride;
    }
}
