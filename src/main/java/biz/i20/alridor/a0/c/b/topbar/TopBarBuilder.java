/*
 * Ensures a screen has a "topbar" region and then adds icon entities to its topbar component.
 * addTopBar first replaces the region when shouldShowTopBar allows it. Then, for screens opened
 * from the menu or holding a "channel" component, it may add a hashtag icon and a profile icon.
 * The profile icon comes from resolveTopBarEvent, which falls back to findChannelEvent.
 * isMissingType guards both additions, so calling addTopBar again does not add duplicates of those
 * types.
 */
package biz.i20.alridor.a0.c.b.topbar;

import biz.i20.alridor.actionmenu.ActionButtonFactory;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.navigation2.ScreenBuilder;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.d.q.channel.Channel;
import biz.i20.data.database.profile.Profile;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TopBarBuilder {
    /**
     * The single shared instance. Its constructor is private, and it keeps no state between calls.
     */
    public static final TopBarBuilder instance = new TopBarBuilder();

    private TopBarBuilder() {
    }

    /**
     * Creates a fresh region named "topbar" holding one component built by ScreenBuilder for this
     * screen.
     */
    private final RegionWrapper createTopBar(ScreenModel screen) {
        RegionWrapper region = new RegionWrapper("topbar");
        region.addComponent(ScreenBuilder.instance.topbarComponent(screen));
        return region;
    }

    /**
     * findChannelEvent is consulted only when loadCachedEvent gives null.
     */
    private final EntityWrapper resolveTopBarEvent(ScreenModel screenObj) {
        EntityWrapper entityWrapper = loadCachedEvent();
        if (entityWrapper == null) {
            entityWrapper = findChannelEvent(screenObj);
        }
        return entityWrapper;
    }

    // True when none of the component's entities has the given type
    private final boolean isMissingType(ViewComponentObject component, String type) {
        Iterable<EntityWrapper> entities = component.getEntities();
        // For example, with entity types ["profileIcon"] and type "BM_HASHTAG_ICON" the result is
        // true. A component with no entities also gives true.
        ArrayList<String> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
        for (EntityWrapper next : entities) {
            collection.add(next.getType());
        }

        if (!collection.isEmpty()) {
            for (String entityTypeTag : collection) {
                if (Intrinsics.areEqual(entityTypeTag, type)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A top bar is added only if three conditions hold. The screen must not already have a topbar
     * region containing a "topbar" component. The screen id must differ from the current user id.
     * ADD_TOP_BAR must not be false, and it defaults to true. For example, screen id 42 with
     * current user 42 gives false.
     */
    private final boolean shouldShowTopBar(ScreenModel screenObj) {
        RegionWrapper topbarRegion = screenObj.findRegion("topbar");
        final boolean hasTopBar;
        if (topbarRegion != null && topbarRegion.hasComponent("topbar")) {
            hasTopBar = true;
        } else {
            hasTopBar = false;
        }

        boolean isMine = SettingsManager.Companion.getInstance().getStorage().getCurrentUserId() == screenObj.getId();
        boolean addTopBar = screenObj.getBoolean("ADD_TOP_BAR", true);
        return !hasTopBar && !isMine && addTopBar;

    }

    private final EntityWrapper findChannelEvent(ScreenModel screenObj) {
        Profile topBarEntity;
        // Without a "channel" component there is nothing to derive an icon from, so null is
        // returned.
        PageViewModel channelComponent = screenObj.findComponentByType("channel");
        if (channelComponent == null) {
            return null;
        }
        EntityWrapper entityWrapper = channelComponent.getEntity();
        String type = entityWrapper.getType();
        int hashCode = type.hashCode();
        // Each branch needs a hash match and an exact equals match on "channel" or "user". Any
        // other entity type gives null.
        if (hashCode != 3599307) {
            if (hashCode == 738950403 && type.equals("channel")) {
                topBarEntity = (new Channel(entityWrapper)).findFirstMessage();
            } else {
                topBarEntity = null;
            }
        } else if (type.equals("user")) {
            topBarEntity = new Profile(entityWrapper);
        } else {
            topBarEntity = null;
        }

        // A channel with no first message ends here, so no profile icon is made.
        if (topBarEntity == null) {
            return null;
        }
        return ActionButtonFactory.INSTANCE.createProfileIcon(topBarEntity);
    }

    private final EntityWrapper loadCachedEvent() {
        boolean isLoggedIn = UserManager.FACTORY.getInstance().isLoggedIn();
        if (!isLoggedIn) {
            return null;
        }
        return null;

    }

    public final void addTopBar(ScreenModel screenObj) {
        // Any older "topbar" region is removed before the new one is added, so the screen keeps
        // only one.
        if (shouldShowTopBar(screenObj)) {
            screenObj.removeRegion("topbar");
            screenObj.getRegions().add(createTopBar(screenObj));
        }
        // Looked up again because the region may have just been replaced. It may also be a region
        // that was already there and was kept.
        RegionWrapper topbarRegion = screenObj.findRegion("topbar");

        final boolean isFromMenu = screenObj.getBoolean("IS_FROM_MENU", false);
        // Icons are added only for screens opened from the menu or holding a "channel" component.
        // Other screens keep their top bar unchanged.
        if (topbarRegion != null && (isFromMenu || screenObj.hasComponentType("channel"))) {
            ViewComponentObject topbarItem = topbarRegion.findComponent("topbar");
            boolean showHashtag = false;

            // The hashtag icon is limited to these two project ids, and it also requires start
            // search to be enabled and a topbar component to be present.
            if (AppUtils.isCurrentProject("bmfire") || AppUtils.isCurrentProject("ctcprototype")) {
                showHashtag = true;
            }
            boolean searchEnabled = SettingsManager.Companion.getInstance().isStartSearchEnabled();
            if (searchEnabled && showHashtag && (topbarItem != null)) {
                boolean hashtagMissing = TopBarBuilder.instance.isMissingType(topbarItem, "BM_HASHTAG_ICON");
                if (hashtagMissing) {
                    topbarItem.addEntity(ActionButtonFactory.INSTANCE.createHashtagIcon());
                }
            }
            if (topbarItem != null) {
                // The profile icon is added only once. If resolveTopBarEvent yields null, nothing
                // is added.
                if (TopBarBuilder.instance.isMissingType(topbarItem, "profileIcon")) {
                    EntityWrapper entity = TopBarBuilder.instance.resolveTopBarEvent(screenObj);
                    if (entity != null) {
                        topbarItem.addEntity(entity);
                    }
                }
            }
        }

    }
}
