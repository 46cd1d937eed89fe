/*
 * Shows one program entity in a ProgramViewHolder row and opens that program's place action when
 * the row is clicked. The program is looked up in the local entity store under the "program" type,
 * by id or from a wrapper's id, and kept in one field. That field is bound when a view is attached
 * and rebound on each change, so the program can be set before or after the view.
 */
package biz.i20.alridor.program;

import android.app.Activity;

import app.access.RealmEntityStore;

import biz.i20.alridor.alert.AlertItemAdapter;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.event.EventItem;

import kotlin.Unit;

public final class ProgramPresenter extends AlertItemAdapter<ProgramViewHolder> {

    private final Activity activity;
    private EventItem program;

    public ProgramPresenter(Activity activity) {
        super(ProgramViewHolder.FACTORY);
        this.activity = activity;
    }

    /**
     * Does nothing until a program is set, since its id builds the place action.
     */
    public final void openProgram() {
        if (this.program == null) {
            return;
        }
        FavoritesKt.showFavoritesInActivity(NavigationActions.instance.placeAction(this.program.getEntity()), this.activity);
    }

    @Override
    public void onViewSet(ProgramViewHolder v) {
        super.onViewSet(v);
        v.bindProgram(this.program);
        v.setOnClick(() -> {
            openProgram();
            return Unit.INSTANCE;
        });
    }

    public final void setProgram(EventItem program) {
        this.program = program;
        ProgramViewHolder programViewHolder = getView();
        if (programViewHolder != null) {
            programViewHolder.bindProgram(program);
        }
    }

    public final void loadProgram(Integer entityId) {
        EntityWrapper wrapper = RealmEntityStore.INSTANCE.findEntity("program", entityId);
        // A missing entity sets the program to null, so the row is rebound with null and later
        // clicks do nothing.
        setProgram(wrapper != null ? new EventItem(wrapper) : null);
    }

    public final void setProgramEntity(EntityWrapper e) {
        loadProgram(e.getEntityId());
    }
}
