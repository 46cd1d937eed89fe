/*
 * View holder that shows grouped users as rows in a vertical LinearLayout. bindSpeakers flattens
 * each group into a subtitle item followed by one contact item per user, looks up speaker info by
 * user id, turns each item into a bound view created under the table, and replaces the table's old
 * children with those views. TableViewFactory builds the layout in code, and its holder uses that
 * single LinearLayout as both root and table.
 */
package biz.i20.alridor.ui.speakers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import app.ui.text.ViewExtensionsKt;
import app.ui.base.ViewBinder;
import app.ui.util.ViewGroupUtilsKt;

import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.alert.AlertViewHolder;
import biz.i20.alridor.binding.CardButtonBinding;
import biz.i20.alridor.binding.ItemSubtitleBinding;
import biz.i20.alridor.contact.ContactItem;
import biz.i20.alridor.contact.SubtitleItem;
import biz.i20.alridor.profile.edit.BindingViewHolder;
import biz.i20.alridor.profile.edit.DataBindingItem;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SpeakerTable extends AlertViewHolder {
    /**
     * The container that receives the rows; the factory passes the root view itself here.
     */
    private final LinearLayout table;
    public static final TableViewFactory FACTORY = new TableViewFactory((DefaultConstructorMarker)null);

    public final LinearLayout getTable() {
        return this.table;
    }

    public final void bindSpeakers(Activity activity, Map<String, List<EntityWrapper>> users, Map<Integer, EntityWrapper> speakerInfos) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(users, "users");
        Intrinsics.checkNotNullParameter(speakerInfos, "speakerInfos");
        // Creates a holder for the item with the table as parent, binds it with an empty payload
        // list and returns its root view; any item other than ContactItem or SubtitleItem gives
        // null and is left out.
        final class TableEntryMapper extends Lambda<View> implements Function1<DataBindingItem<? extends ViewDataBinding>, View> {
            @Override
            public final View invoke(DataBindingItem<? extends ViewDataBinding> item) {
                Intrinsics.checkNotNullParameter(item, "item");
                ViewDataBinding binding;
                if (item instanceof ContactItem) {
                    ContactItem contactItem = (ContactItem)item;
                    BindingViewHolder holder = (BindingViewHolder)contactItem.createHolder(SpeakerTable.this.getTable());
                    contactItem.bindHolder(holder, (List)(new ArrayList()));
                    binding = (ViewDataBinding)((CardButtonBinding)holder.getBinding());
                } else {
                    if (!(item instanceof SubtitleItem)) {
                        return null;
                    }

                    SubtitleItem subtitleItem = (SubtitleItem)item;
                    BindingViewHolder holder = (BindingViewHolder)subtitleItem.createHolder(SpeakerTable.this.getTable());
                    subtitleItem.bindHolder(holder, (List)(new ArrayList()));
                    binding = (ViewDataBinding)((ItemSubtitleBinding)holder.getBinding());
                }

                return binding.getRoot();
            }

            TableEntryMapper() {
                super(1);
            }
        }

        // Expands one group entry into its subtitle item followed by one contact item per user, in
        // the group's list order.
        final class EntryMapper extends Lambda implements Function1 {
            final Activity activity;
            final Map<Integer, EntityWrapper> speakerInfos;

            EntryMapper(Activity activity, Map<Integer, EntityWrapper> speakerInfos) {
                super(1);
                this.activity = activity;
                this.speakerInfos = speakerInfos;
            }

            public final Sequence<DataBindingItem<? extends ViewDataBinding>> invoke(Map.Entry<String, ? extends List<EntityWrapper>> entry) {
                Intrinsics.checkNotNullParameter(entry, "<name for destructuring parameter 0>");
                final String groupName = entry.getKey();
                List<EntityWrapper> groupUsers = entry.getValue();
                // Title text comes from GroupedUserList's shared formatter.
                String title = GroupedUserList.FACTORY.buildTitle(groupName, groupUsers);
                SubtitleItem subItem = new SubtitleItem(title);
                // Sized to the group's user count; collectionSizeOrDefault uses 10 only for a
                // non-Collection.
                Collection contactItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(groupUsers, 10));

                for (EntityWrapper entity : groupUsers) {
                    // A user with no speaker info under its id gets null in its contact.
                    contactItems.add(new ContactItem(this.activity, ContactItem.Contact.Companion.create(entity, (EntityWrapper)this.speakerInfos.get(entity.getId()))));
                }

                // the group's subtitle followed by its contacts
                return CollectionsKt.asSequence(CollectionsKt.plus(CollectionsKt.listOf(subItem), contactItems));
            }

            @Override
            public Object invoke(Object o) {
                return invoke((Map.Entry) o);
            }
        }

        // flatMap is lazy, so nothing is built until toList below; for groups A with users u1 and
        // u2 and an empty group B, the sequence is subtitle A, u1, u2, subtitle B.
        Sequence groups = SequencesKt.flatMap(MapsKt.asSequence(users), new EntryMapper(activity, speakerInfos));
        TableEntryMapper rows = new TableEntryMapper();
        // All new rows are collected before the table is cleared, so the old rows stay in place
        // until every new one is built.
        List list = SequencesKt.toList(SequencesKt.mapNotNull(groups, rows));
        this.table.removeAllViews();
        ViewGroupUtilsKt.addViews(this.table, list);
        // The root is hidden when there are no rows; any group, even an empty one, adds a subtitle
        // row and keeps the root visible.
        ViewExtensionsKt.setVisibleOrGone(this.getRoot(), !list.isEmpty());
    }

    public SpeakerTable(View root, LinearLayout table) {
        super(root);
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(table, "table");
        this.table = table;
    }

    public static final class TableViewFactory extends ViewBinder<SpeakerTable> {
        @Override
        public View inflateView(Context ctx, ViewGroup parent) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            LinearLayout root = new LinearLayout(ctx);
            // 1 is LinearLayout.VERTICAL.
            root.setOrientation(1);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            root.setLayoutParams((android.view.ViewGroup.LayoutParams)(new android.view.ViewGroup.LayoutParams(-1, -2)));
            root.setDividerDrawable(ContextCompat.getDrawable(ctx, DrawableIds.divider_8dp));
            // 2 is SHOW_DIVIDER_MIDDLE, so the divider drawable appears between rows, not before
            // the first row or after the last.
            root.setShowDividers(2);
            return (View)root;
        }

        @Override
        public SpeakerTable holderFromView(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            // The view must be the LinearLayout from inflateView; any other view type fails this
            // cast.
            return new SpeakerTable(v, (LinearLayout)v);
        }

        private TableViewFactory() {
        }

        public TableViewFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
