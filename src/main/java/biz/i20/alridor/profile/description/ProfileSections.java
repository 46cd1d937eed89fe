/*
 * Builds the tab pager adapter for a user profile with an information tab and, unless a permission
 * hides it, an activity timeline tab. Companion.createSections wraps each tab's component in a
 * ScreenFragment, orders the tabs and hands the list to a new adapter built on the given
 * FragmentManager.
 */
package biz.i20.alridor.profile.description;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.collection.section.PlaceEventsListComponent;
import biz.i20.alridor.profile.section.ProfileSection;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.ui.activity.screen.ScreenFragment;
import biz.i20.alridor.r.d.tabs.ComponentPagerAdapter;
import biz.i20.alridor.r.d.tabs.ComponentTab;
import biz.i20.data.database.profile.Profile;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProfileSections extends ComponentPagerAdapter {

    public static final Companion companion = new Companion(null);

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // методы создания
        public final ProfileSections createSections(Profile user, Context ctx, FragmentManager fm) {
            String informationTitle = ctx
                    .getString(StringIds.component_profile_new_section_information);
            ScreenFragment.Companion factory = ScreenFragment.Companion;
            ScreenFragment informationScreen = factory.createForComponent(
                    ProfileSection.Companion.create(user));

            ComponentTab informationTab = new ComponentTab(
                    informationTitle,
                    informationScreen,
                    null,
                    4,
                    null);

            ComponentTab timelineTab = null;
            // The timeline tab is built only when the hideActivityUsers permission is absent;
            // otherwise timelineTab stays null.
            if (!PermissionChecker.hasPermission(PermissionChecker.INSTANCE, "hideActivityUsers", null, 2, null)) {
                String timelineTitle = ctx
                        .getString(StringIds.component_profile_new_section_activity);
                ScreenFragment timelineScreen = factory.createForComponent(
                        PlaceEventsListComponent.Companion.ofUser(user));
                timelineTab = new ComponentTab(timelineTitle, timelineScreen, null, 4, null);
            }

            // listOfNotNull drops a null timeline tab, so the result holds one or two tabs. For
            // example, with the timeline hidden and activity-first true, the list is just the
            // information tab.
            List<ComponentTab> tabs = isActivityTabFirst(user)
                    ? kotlin.collections.CollectionsKt.listOfNotNull(new ComponentTab[]{timelineTab, informationTab})
                    : kotlin.collections.CollectionsKt
                            .listOfNotNull(new ComponentTab[]{informationTab, timelineTab});

            ProfileSections sections = new ProfileSections(fm);
            sections.setItems(tabs);

            return sections;
        }

        private final boolean isActivityTabFirst(Profile profile) {
            // Activity goes first only on someone else's profile where
            // showFirstActivityTabOnUserScreen is allowed for that entity. The user's own profile
            // always opens on information.
            return !profile.isCurrentProfile() && PermissionChecker.INSTANCE.canUseFunctionFor(
                    profile.getEntity(),
                    "showFirstActivityTabOnUserScreen");
        }
    }

    private ProfileSections(FragmentManager fm) {
        super(fm);
    }

    public ProfileSections(FragmentManager fm, DefaultConstructorMarker marker) {
        this(fm);
    }
}
