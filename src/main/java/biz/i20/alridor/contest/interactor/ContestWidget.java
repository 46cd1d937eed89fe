/*
 * Shows the contest list as a list component fed by the shared ContestInteractor. Its model flow
 * observes the interactor's list and converts it to entities, and groupData splits them with
 * RegistrationGrouper. Refreshes are forwarded: creating the view and each parent refresh signal
 * both call refreshContests, which reloads from the API and republishes through the same observed
 * stream.
 */
package biz.i20.alridor.contest.interactor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.entitysource.EntityGenerator;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.sections.RegistrationGrouper;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import media.types.OrganizationKey;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ContestWidget extends ListComponent {

    /**
     * Taken from the interactor cache when the widget is created, and kept for its lifetime.
     */
    private final ContestInteractor contestInteractor = ContestInteractor.factory.getCurrent();

    @Override
    public Observable<Unit> createRefreshSignal() {

        Observable f = super.createRefreshSignal();

        // Returns null when the parent gives no signal. Otherwise each signal also starts an
        // interactor reload.
        return f != null ? f.doOnNext(new Consumer<Unit>() {
            @Override
            public void accept(Unit a1) {
                contestInteractor.refreshContests();
            }
        }) : null;
    }

    @Override
    public List<EntityGroup> groupData(List<EntityWrapper> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new RegistrationGrouper().group(data);
    }

    public ContestWidget(ViewComponentObject obj, Component component) {
        super(obj, component);
    }

    @Override
    public View createView(Context ctx, ViewGroup group) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        View v = super.createView(ctx, group);
        // Runs after the parent builds the view, so the contests are reloaded each time a view is
        // created.
        contestInteractor.refreshContests();
        return v;
    }

    @Override
    protected CollectionFlow createModelFlow(){
        return CollectionFlow.Companion.createDefault(CollectionFlow.factory, this, null, new EntityGenerator() {
            @Override
            public boolean isLoading() {
                return true;
            }

            @Override
            public media.types.TypeMatcher getStatus() {
                return new OrganizationKey("contest");
            }

            @Override
            public Observable<List<EntityWrapper>> load(Unit params) {
                Intrinsics.checkNotNullParameter(params, "params");

                // Each list the interactor publishes, including the one already set when this
                // subscribes, becomes a new entity list for the flow.
                return contestInteractor
                        .observeContests()
                        .map(ContestEntitiesMapper.instance);

            }
        }, null, null, null, 58, null);
    }


}
