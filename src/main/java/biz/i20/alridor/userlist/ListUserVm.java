/*
 * Holds, as one fixed value, everything a user row shows: name, profession text, the name of the
 * image field, badge drawables, portrait request and topics. Companion.create works out each value
 * from a Profile and from the component's context, such as a permission, the current role and
 * project, and an enclosing detail screen. equals and hashCode cover all seven fields, so two rows
 * with the same derived values compare equal. UserListItem.equals depends on this.
 */
package biz.i20.alridor.userlist;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.event.detail.EntityDetailScreen;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.ng.engine.component.access.AccessInteractor;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.ImageRequestFactory;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Event;
import biz.i20.data.database.profile.Profile;

import com.bumptech.glide.RequestBuilder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListUserVm {
    private final EntityWrapper user;
    private final String fullName;
    private final String professionText;
    private final String originalImageField;
    private final List<Drawable> badges;
    private final RequestBuilder<Drawable> portraitLoad;
    private final String topics;

    /**
     * A single shared instance that exposes create. Rows call it instead of the constructor.
     */
    public static final Companion Companion = new Companion();

    public ListUserVm(EntityWrapper user, String fullName, String professionText, String originalImageField, List<? extends Drawable> badges, RequestBuilder<Drawable> portraitLoad, String topics) {
        this.user = user;
        this.fullName = fullName;
        this.professionText = professionText;
        this.originalImageField = originalImageField;
        // Unchecked cast from the wildcard list. The list is stored as passed, without a copy.
        this.badges = (List<Drawable>) badges;
        this.portraitLoad = portraitLoad;
        this.topics = topics;
    }

    public final List<Drawable> getBadges() {
        return badges;
    }

    public final EntityWrapper getUser() {
        return user;
    }

    public final String getFullName() {
        return fullName;
    }

    public final String getOriginalImageField() {
        return originalImageField;
    }

    public final RequestBuilder<Drawable> getPortraitLoad() {
        return portraitLoad;
    }

    public final String getProfessionText() {
        return professionText;
    }

    public final String getTopics() {
        return topics;
    }

    public static final class Companion {
        private Companion() {
        }

        public final ListUserVm create(Component component, Profile user) {
            ScreenActivity activity = component.getCurrentActivity();
            // When this permission is granted, the company replaces the job field as the
            // profession text.
            boolean useJob = PermissionChecker.hasPermission(PermissionChecker.INSTANCE, "showCompanyOnUserListInsteadJob", null, 2, null);
            // The default image is hidden only when both hold: the user lacks the required role,
            // and the current project is the named one.
            boolean shouldHideDefaultImage =
                    !AccessInteractor.Companion.getInstance().hasRequiredRole() &&
                            AppUtils.isCurrentProject("fmsh");

            // For example, with the permission granted the text is the company. Without it, the
            // text is the entity's "job" string.
            String profession = useJob ? user.getCompany() : user.getEntity().getString("job");
            // Only the field name is chosen here. UserListItem passes it to
            // NameFormatter.bindImageField when binding.
            String orig = shouldHideDefaultImage ? "oldImageOriginalUrl" : "imageOriginalUrl";

            ImageRequestFactory requests = ImageRequestFactory.INSTANCE;
            boolean showVerifiedBadge = requests.shouldShowVerifiedLabel(user);
            boolean showAuthenticatedBadge = requests.shouldShowAuthLabel(user);

            // Badges are sized to UserListItem's avatar size. Each flag decides whether its badge
            // is included.
            List<Drawable> badges =
                    ViewHelper.instance.buildBadgeDrawables(activity, user, UserListItem.Companion.getAvatarSize(), showVerifiedBadge, showAuthenticatedBadge);

            RequestBuilder<Drawable> portraitLoad = requests.createDrawableRequest(activity, user.getEntity());
            String topics = extractTopics(component, user);

            // The profile's entity becomes the stored user, and its display name becomes fullName.
            return new ListUserVm(user.getEntity(), user.getDisplayName(), profession, orig, badges, portraitLoad, topics);
        }

        // Topics listed for this user on the entity of the enclosing detail screen, if any
        private String extractTopics(Component component, Profile user) {
            int currentUserId = user.getId();

            // Looks up the nearest detail screen around the component. When there is none, the
            // method falls through to null.
            EntityDetailScreen entityDetailScreen = (EntityDetailScreen) component.findAncestor(EntityDetailScreen.class);

            if (entityDetailScreen != null) {
                EntityWrapper entity = entityDetailScreen.getEntity();

                if (entity != null) {
                    Event event = new Event(entity);

                    Iterable<Event.UserTopic> topics = event.getUserTopics();

                    if (topics != null) {
                        Event.UserTopic userTopic = null;
                        // Takes the first topic whose id equals the user's id. Any later entries
                        // with the same id are ignored.
                        for (Event.UserTopic topic : topics) {
                            if (topic.getId() == currentUserId) {
                                userTopic = topic;
                                break;
                            }
                        }

                        if (userTopic != null) {
                            List<String> t = userTopic.getTopics();

                            if (t != null) {
                                // Entries are joined with a blank line between them. For example,
                                // ["A", "B"] gives "A\n\nB".
                                return TextUtils.join("\n\n", t);
                            }
                        }
                    }
                }
            }

            // Reached when the screen, its entity, the topic list, a matching entry or its topics
            // is missing. UserListItem hides the topics view for null.
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof ListUserVm) {
            ListUserVm componentVm = (ListUserVm) obj;
            // All seven fields must match. The image request is compared through its own equals.
            return Intrinsics.areEqual(user, componentVm.user) && Intrinsics.areEqual(fullName, componentVm.fullName) && Intrinsics.areEqual(professionText, componentVm.professionText) && Intrinsics.areEqual(originalImageField, componentVm.originalImageField) && Intrinsics.areEqual(badges, componentVm.badges) && Intrinsics.areEqual(portraitLoad, componentVm.portraitLoad) && Intrinsics.areEqual(topics, componentVm.topics);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the seven field hashes with multiplier 31, in field order starting from user. A
        // null field counts as 0.
        return (31 * (31 * (31 * (31 * (31 * (31 * (user != null ? user.hashCode() : 0) + (fullName != null ? fullName.hashCode() : 0)) + (professionText != null ? professionText.hashCode() : 0)) + (originalImageField != null ? originalImageField.hashCode() : 0)) + (badges != null ? badges.hashCode() : 0)) + (portraitLoad != null ? portraitLoad.hashCode() : 0)) + (topics != null ? topics.hashCode() : 0));
    }

    @Override
    public String toString() {
        return "ListUserVm(e=" + user + ", fullName=" + fullName + ", professionText=" + professionText + ", originalImageField=" + originalImageField + ", badges=" + badges + ", portraitLoad=" + portraitLoad + ", topics=" + topics + ")";
    }
}
