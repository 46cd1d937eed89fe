/*
 * Lists the current user's meetings and events in grouped sections. Each load takes ScheduleSync's
 * meetings and events, appends the entities matched by an "event" filter related to the current
 * user, and removes repeats with UniqueEventFilter; groupData then splits the list with
 * EventMeetingSections. The list refreshes on the base signal or a FavoriteUpdates trigger, and
 * each refresh reloads the meeting manager's meetings. The toolbar gains AddEventMenu's plus
 * button when any create option is allowed.
 */
package biz.i20.alridor.schedule.related;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.menu.actions.ActionItem;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.entitysource.EntityGenerator;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.sections.EventMeetingSections;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.meeting.manager.MeetingManager;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.favorites.ScheduleSync;
import biz.i20.alridor.ui.widget.DividerItemDecoration;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.filter.Filter;
import biz.i20.data.database.filter.RelationshipFilter;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import media.types.ArrayTypeMatcher;
import media.types.TypeMatcher;

public final class RelatedEventsList extends ListComponent {
    private final MeetingManager eventStore;

    /**
     * Builds a new filter on each load, so it uses the current user at that time: entities of type
     * "event" with a "user" relationship to that user's unique number.
     */
    private final ContentFilter getMyScheduleQuery() {
        int uniqueID = UserManager.FACTORY.get().getUniqueNumber();
        ContentFilter filter = ContentFilter.Factory.create$default(ContentFilter.FACTORY, "event", null, 2, null);
        filter.addFilter(RelationshipFilter.Companion.createWithIds("user", uniqueID));
        return filter;
    }

    @Override
    public Observable<Unit> createRefreshSignal() {
        Observable<Unit> updaterTrigger = FavoriteUpdates.INSTANCE.observeUpdaterTrigger();
        // listOfNotNull drops a null base signal. Because the FavoriteUpdates trigger is a
        // BehaviorSubject that already holds a value, a new subscription emits at once; doOnNext
        // reloads meetings before each signal passes downstream.
        Observable<Unit> merged = Observable.merge(CollectionsKt.listOfNotNull(super.createRefreshSignal(), updaterTrigger));
        return merged != null ? merged.doOnNext(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                RelatedEventsList.this.eventStore.reloadMeetings();
            }
        }) : null;
    }

    @Override
    public List<ActionItem> buildToolbarActions() {
        // createAddButton returns null when no option is allowed; filterNotNull removes it,
        // leaving only the base actions.
        return CollectionsKt.filterNotNull(
                CollectionsKt.plus(super.buildToolbarActions(), new AddEventMenu(this).createAddButton()));
    }

    @Override
    public List<RecyclerView.ItemDecoration> createItemDecorations(Context ctx, List<EntityWrapper> entities) {
        // One dark divider decoration for every list; the entities are not consulted.
        DividerItemDecoration dd = new DividerItemDecoration(ctx, 1, null, 4, null);
        dd.setDivider(ContextCompat.getDrawable(ctx, DrawableIds.divider_dark));
        return CollectionsKt.listOf(dd);
    }

    @Override
    public List<EntityGroup> groupData(List<EntityWrapper> data) {
        return new EventMeetingSections().group(data);
    }

    @Override
    protected CollectionFlow createModelFlow() {
        return CollectionFlow.Factory.createDefault$default(CollectionFlow.factory, this, null, new EntityGenerator() {
            @Override
            public Observable<List<EntityWrapper>> load(Unit params) {
                Filter relatedEventsFilter = RelatedEventsList.this.getMyScheduleQuery();
                Single mySchedule = ((ScheduleSync) ScheduleSync.factory.get()).getMeetingsAndEvents();
                if (relatedEventsFilter != null) {
                    // The filtered entities are read when load runs and appended after the
                    // schedule by UniqueEventFilter, where schedule entries win on repeats.
                    List relatedEvents = relatedEventsFilter.getFilteredEntities();
                    mySchedule = mySchedule.map(new UniqueEventFilter(relatedEvents));
                }

                return mySchedule.toObservable();
            }

            @Override
            public boolean isLoading() {
                return true;
            }

            @Override
            public TypeMatcher getStatus() {
                return new ArrayTypeMatcher(new String[]{"meeting", "event", "contest"});
            }
        }, null, null, null, 58, null);
    }

    public RelatedEventsList(ViewComponentObject obj, Component parent) {
        super(obj, parent);
        this.eventStore = MeetingManager.factory.get();
    }
}
