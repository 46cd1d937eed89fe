/*
 * Presenter that feeds a SpeakerTable from a SpeakerDataStore. Data arrives through updateData, or
 * through setSpeakerEntity, which first derives the grouped users and the id-keyed speaker info
 * from one entity; either path stores the data and then redraws. A redraw only happens while a
 * view is attached, and attaching a view triggers one, so data set earlier appears once the view
 * arrives.
 */
package biz.i20.alridor.ui.speakers;

import android.app.Activity;

import biz.i20.alridor.alert.AlertItemAdapter;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class SpeakerPresenter extends AlertItemAdapter<SpeakerTable> {
    public static final SpeakerPresenterFactory FACTORY;
    private final Activity activity;
    private final SpeakerDataStore interactor;

    @Override
    public void onViewSet(SpeakerTable v) {
        Intrinsics.checkNotNullParameter(v, "v");
        super.onViewSet(v);
        // Redraws immediately so that data stored before the view was attached is shown.
        this.refreshView();
    }

    public final void updateData(Map<String, ? extends List<EntityWrapper>> users, Map<Integer, EntityWrapper> speakerInfos) {
        Intrinsics.checkNotNullParameter(users, "users");
        Intrinsics.checkNotNullParameter(speakerInfos, "speakerInfos");
        // The store is updated first so that the redraw reads the new maps.
        this.interactor.update(users, speakerInfos);
        this.refreshView();
    }

    public final void setSpeakerEntity(EntityWrapper entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        Iterable<EntityWrapper> speakerInfos = entity.getSubItems();
        // Sized as in GroupedUserList: the collection size through Kotlin's mapCapacity, with a
        // floor of 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(speakerInfos, 10)), 16);
        Map<Integer, EntityWrapper> speakersById = new LinkedHashMap<>(capacity);

        for (EntityWrapper info : speakerInfos) {
            // A later sub-item with an id already seen replaces the earlier one.
            speakersById.put(info.getId(), info);
        }

        this.updateData(entity.groupLinksByType("user"), speakersById);
    }

    public final void refreshView() {
        SpeakerTable table = (SpeakerTable)this.getView();
        // With no view attached this does nothing, and the data waits in the store until
        // onViewSet.
        if (table != null) {
            table.bindSpeakers(this.activity, this.interactor.getUsersByGroup(), this.interactor.getSpeakersById());
        }

    }

    public SpeakerPresenter(Activity activity, SpeakerDataStore interactor) {
        super(SpeakerTable.FACTORY);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.activity = activity;
        this.interactor = interactor;
    }

    static {
        FACTORY = new SpeakerPresenterFactory((DefaultConstructorMarker)null);
    }

    public static final class SpeakerPresenterFactory {
        private SpeakerPresenterFactory() {
        }

        public SpeakerPresenterFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final SpeakerPresenter create(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Each presenter gets its own new store.
            return new SpeakerPresenter(activity, new SpeakerDataStore());
        }
    }
}
