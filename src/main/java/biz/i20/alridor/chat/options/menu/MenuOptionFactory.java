/*
 * Builds the action list for a profile screen. createOptions wraps the entity in a Profile, and
 * buildOptions picks the owner list when the profile is the current user's, otherwise the list for
 * viewing someone else. Each entry is added only if its gate passes: session access, version-based
 * permission checks, settings flags, login state, bookmark access or roles. Entries keep the order
 * in which their checks run. Most click handlers call into the chat component given at
 * construction.
 */
package biz.i20.alridor.chat.options.menu;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ng.engine.component.access.AccessInteractor;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.bookmark.BookmarkPolicy;
import biz.i20.alridor.bookmark.FavoritesComponent;
import biz.i20.alridor.people.display.SessionNavigator;
import biz.i20.alridor.menu.actions.ActionItem;
import biz.i20.alridor.profile.description.UserEntityComponent;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.profile.Profile;
import app.data.permission.Permission;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class MenuOptionFactory extends BaseOptionsProvider<Profile> {

    private final UserEntityComponent chatComponent;

    private final SettingsManager appConfig;

    public MenuOptionFactory(UserEntityComponent component) {
        super();
        this.chatComponent = component;
        // The settings singleton is captured once here, but its flags are read again each time a
        // list is built.
        this.appConfig = SettingsManager.Companion.getInstance();
    }

    // Options shown on another user's profile
    private List<ActionItem> buildUserOptions(final Component component, final Profile userProfile) {
        // Entries are appended in this order when their checks pass: message, meeting, question,
        // poll, note, verify. Since every entry is conditional, the list may be empty.
        List<ActionItem> list = new ArrayList<>();
        if (SessionNavigator.Companion.getInstance().canAccess(userProfile)) {
            // Each handler returns Unit.INSTANCE because the callback is a Kotlin function type
            // returning Unit.
            list.add(new ActionItem(ViewIds.option_user_message, DrawableIds.ic_user_option_message, component.getString(StringIds.user_option_message), () -> {
                chatComponent.startChat();
                return Unit.INSTANCE;
            }));
        }
        final PermissionChecker checker = PermissionChecker.INSTANCE;
        // The meeting and question gates are both decided by the shared permission checker from
        // the viewed profile's version.
        if (checker.canMeetWithUser(userProfile.getVersion())) {
            list.add(new ActionItem(ViewIds.option_user_meeting, DrawableIds.ic_user_option_meeting, component.getString(StringIds.user_option_meeting), () -> {
                chatComponent.goToMeetings();
                return Unit.INSTANCE;
            }));
        }
        if (checker.canQuestionUser(userProfile.getVersion())) {
            list.add(new ActionItem(ViewIds.option_user_question, DrawableIds.ic_option_question, component.getString(StringIds.option_question), () -> {
                chatComponent.invokeAskQuestion();
                return Unit.INSTANCE;
            }));
        }

        // Worked example: with polls enabled, restricted to authorized users and nobody logged in,
        // the condition is true && (false || false), so the poll is left out. With the restriction
        // off, it is added regardless of login.
        boolean pollDisplayed = appConfig.isPollOnUserEnabled();
        boolean pollForAuthorized = appConfig.isPollEnabledForAuthorized();

        // Polling restricted to authorized users requires a logged-in user
        if (pollDisplayed && (!pollForAuthorized || UserManager.Companion.getInstance().isLoggedIn())) {
            list.add(new ActionItem(ViewIds.option_user_polling, DrawableIds.ic_option_polling, component.getString(StringIds.option_polling), () -> {
                chatComponent.invokeGoToPoll();
                return Unit.INSTANCE;
            }));
        }
        ActionItem opItem = createNoteOption(component, userProfile);
        // createNoteOption may return null; only a non-null item is appended.
        if (opItem != null) {
            list.add(opItem);
        }
        AccessInteractor interactor = AccessInteractor.Companion.getInstance();
        // Verify is offered only when the viewer holds some role and containsRole is false for the
        // viewed profile's point ids.
        if (interactor.hasAnyRole() && !interactor.containsRole(userProfile.getPointIds())) {
            list.add(new ActionItem(ViewIds.option_user_verify, DrawableIds.ic_user_option_verify, component.getString(StringIds.user_option_verify), () -> {
                chatComponent.invokeVerifyAction();
                return Unit.INSTANCE;
            }));
        }
        return list;
    }

    // Options shown on the current user's own profile
    private List<ActionItem> buildOwnerOptions(final Component component) {
        // Owner entries in order are QR (settings flag), edit, favorites and schedule. Edit is the
        // only unconditional entry, so this list is never empty.
        final List<ActionItem> list = new ArrayList<>();
        if (appConfig.isUseQRForUserProfile()) {
            list.add(new ActionItem(ViewIds.option_user_qr, DrawableIds.ic_option_qr, component.getString(StringIds.option_qr), () -> {
                chatComponent.invokeShowQR();
                return Unit.INSTANCE;
            }));
        }
        list.add(new ActionItem(ViewIds.option_user_edit, DrawableIds.ic_edit, component.getString(StringIds.option_edit), () -> {
            chatComponent.goEdit();
            return Unit.INSTANCE;
        }));

        if (BookmarkPolicy.INSTANCE.hasBookmarkAccess()) {
            list.add(new ActionItem(ViewIds.option_user_favorites, DrawableIds.ic_star_border_black_24dp, component.getString(StringIds.bookmarked), () -> {
                // The favorites entity is loaded when the option is clicked, not when the list is
                // built, because the call sits inside the handler.
                FavoritesKt.showFavoritesFromComponent(FavoritesComponent.Companion.loadFavoritesEntity(), component);
                return Unit.INSTANCE;
            }));
        }
        // The schedule entry requires EDIT permission on the global function named
        // canShowMeetingsOnSelfScreen.
        boolean meetingSection = PermissionChecker.INSTANCE.canUseGlobalFunction("canShowMeetingsOnSelfScreen", Permission.EDIT);
        if (meetingSection) {
            list.add(new ActionItem(ViewIds.option_user_my_schedule, DrawableIds.ic_my_schedule, component.getString(StringIds.option_my_schedule), () -> {
                chatComponent.invokeGoToMySchedule();
                return Unit.INSTANCE;
            }));
        }

        return list;
    }

    @Override
    public List<ActionItem> createOptions(Component c, EntityWrapper entity) {
        // Wraps the raw entity in a new Profile on each call, then delegates to buildOptions.
        return buildOptions(c, new Profile(entity));
    }

    public List<ActionItem> buildOptions(final Component c, final Profile entityWrapper) {
        // isCurrentProfile decides the branch: true yields the owner list, false the list for
        // another user's profile.
        return entityWrapper.isCurrentProfile() ? buildOwnerOptions(c) : buildUserOptions(c, entityWrapper);
    }
}
