/*
 * Builds a list page of users grouped by name, with each group shown as a subtitle row followed by
 * one contact card per user. The constructor reads the database once: sub-items become an id-keyed
 * map of speaker info, and user links are grouped by name. createItems flattens each group into
 * items, attaches each user's speaker info by id, and turns every item into a view bound under the
 * given parent. shouldShow hides the page when there are no groups, and GroupTitleFormatter
 * supplies the subtitle text.
 */
package biz.i20.alridor.ui.speakers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.binding.CardButtonBinding;
import biz.i20.alridor.binding.ItemSubtitleBinding;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.contact.ContactItem;
import biz.i20.alridor.contact.SubtitleItem;
import biz.i20.alridor.profile.edit.BindingViewHolder;
import biz.i20.alridor.profile.edit.DataBindingItem;
import biz.i20.alridor.listpage.ListPage;
import biz.i20.alridor.util.SettingTextResolver;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class GroupedUserList extends ListPage {
    /**
     * Shared formatter instance; SpeakerTable also uses it, so both lists title their groups the
     * same way.
     */
    public static final GroupTitleFormatter FACTORY = new GroupTitleFormatter((DefaultConstructorMarker)null);
    /**
     * Maps a group name to that group's users and is fixed at construction; group order in
     * createItems follows this map's iteration order.
     */
    private final Map<String, List<EntityWrapper>> usersByGroup;
    /**
     * Speaker info keyed by id; a user with no entry here gets null speaker info in its contact.
     */
    private final Map<Integer, EntityWrapper> speakerInfoById;

    @Override
    public boolean shouldShow() {
        // A page with groups is shown even if every group is empty, because each group still
        // yields a subtitle row.
        return !this.usersByGroup.isEmpty();
    }

    @Override
    public List<View> createItems(Context ctx, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Maps one group entry to a sequence holding its subtitle item first, then one ContactItem
        // per user in list order.
        final class GroupEntryMapper extends Lambda implements Function1 {
            GroupEntryMapper() {
                super(1);
            }

            public final Sequence<DataBindingItem<? extends ViewDataBinding>> invoke(Map.Entry<String, ? extends List<EntityWrapper>> entry) {
                Intrinsics.checkNotNullParameter(entry, "<name for destructuring parameter 0>");
                final String groupName = entry.getKey();
                List<EntityWrapper> users = entry.getValue();
                String title = GroupedUserList.FACTORY.buildTitle(groupName, users);
                SubtitleItem subItem = new SubtitleItem(title);
                // Sized to the group's user count; collectionSizeOrDefault falls back to 10 only
                // for a non-Collection.
                Collection contactItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(users, 10));

                for (EntityWrapper entity : users) {
                    contactItems.add(new ContactItem(GroupedUserList.this.getActivity(), ContactItem.Contact.Companion.create(entity, (EntityWrapper)GroupedUserList.this.getSpeakerInfoById().get(entity.getId()))));
                }

                // the group's subtitle followed by its contacts
                return CollectionsKt.asSequence(CollectionsKt.plus(CollectionsKt.listOf(subItem), contactItems));
            }

            @Override
            public Object invoke(Object o) {
                return invoke((Map.Entry) o);
            }
        }

        // Turns an item into its root view by creating a holder under the parent and binding it
        // with an empty payload list; any item other than ContactItem or SubtitleItem returns null
        // and is dropped by mapNotNull.
        final class GroupItemMapper extends Lambda<View> implements Function1<DataBindingItem<? extends ViewDataBinding>, View> {
            final ViewGroup group;

            @Override
            public final View invoke(DataBindingItem<? extends ViewDataBinding> item) {
                Intrinsics.checkNotNullParameter(item, "item");
                ViewDataBinding binding;
                if (item instanceof ContactItem) {
                    ContactItem contactItem = (ContactItem)item;
                    BindingViewHolder holder = (BindingViewHolder)contactItem.createHolder(this.group);
                    contactItem.bindHolder(holder, (List)(new ArrayList()));
                    binding = (ViewDataBinding)((CardButtonBinding)holder.getBinding());
                } else {
                    if (!(item instanceof SubtitleItem)) {
                        return null;
                    }

                    SubtitleItem subtitleItem = (SubtitleItem)item;
                    BindingViewHolder holder = (BindingViewHolder)subtitleItem.createHolder(this.group);
                    subtitleItem.bindHolder(holder, (List)(new ArrayList()));
                    binding = (ViewDataBinding)((ItemSubtitleBinding)holder.getBinding());
                }

                return binding.getRoot();
            }

            GroupItemMapper(ViewGroup group) {
                super(1);
                this.group = group;
            }
        }

        // Sequences are lazy, so no holder is created until toList walks the chain; the result
        // lists the views in group order, each subtitle before its users.
        return SequencesKt.toList(SequencesKt.mapNotNull(SequencesKt.flatMap(MapsKt.asSequence(this.usersByGroup), new GroupEntryMapper()), new GroupItemMapper(parent)));
    }

    public final Map<Integer, EntityWrapper> getSpeakerInfoById() {
        return this.speakerInfoById;
    }

    public GroupedUserList(ViewComponentBase parentComponent) {
        super(parentComponent, null, 2, null);
        Intrinsics.checkNotNullParameter(parentComponent, "parentComponent");
        Iterable<EntityWrapper> speakerInfos = this.getDatabase().getSubItems();
        // Capacity comes from Kotlin's mapCapacity with a floor of 16: 30 sub-items give 30 / 0.75
        // + 1 = 41, while 11 or fewer give less than 16 and are raised to 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(speakerInfos, 10)), 16);
        Map<Integer, EntityWrapper> speakersById = new LinkedHashMap<>(capacity);

        for (EntityWrapper info : speakerInfos) {
            // If two sub-items share an id, the later one replaces the earlier.
            speakersById.put(info.getId(), info);
        }

        this.speakerInfoById = speakersById;
        // Grouped once here; every createItems call reuses this map.
        this.usersByGroup = this.getDatabase().groupLinksByType("user");
    }

    /**
     * Builds a group subtitle from the group name, the group's entity type and the number of
     * entities it holds.
     */
    public static final class GroupTitleFormatter {
        private GroupTitleFormatter() {
        }

        public final String formatTitle(String groupName, String entityType, Collection<?> entities) {
            Intrinsics.checkNotNullParameter(entityType, "entityType");
            Intrinsics.checkNotNullParameter(entities, "entities");
            // groupName is not null-checked here and is passed to the resolver as given.
            return SettingTextResolver.INSTANCE.resolveEntityName(groupName, entityType, entities.size());
        }

        public final String buildTitle(String groupName, Collection<EntityWrapper> entities) {
            Intrinsics.checkNotNullParameter(entities, "entities");
            EntityWrapper first = CollectionsKt.firstOrNull(entities);
            String entityType;
            // The type comes from the first entity only; an empty group, or a first entity with a
            // null class, gives an empty type string.
            if (first == null || (entityType = first.getEntityClass()) == null) {
                entityType = "";
            }
            return this.formatTitle(groupName, entityType, entities);
        }

        public GroupTitleFormatter(DefaultConstructorMarker marker) {
            this();
        }
    }
}
