/*
 * Lists notes sorted by edit date, newest first, and grouped by "NOTE_LIST_GROUPER". A private
 * PublishSubject feeds the refresh signal: dispatchEvent pushes to it on a "notesIsUpdated" event.
 * createRefreshSignal merges that subject with the inherited signal, so either source emits a
 * refresh. When note mode is on in SettingsManager, ItemComponentFactory builds the rows and the
 * top bar gets an add icon that opens a note action for a new empty entity.
 */
package biz.i20.alridor.education;

import android.view.View;

import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.factory.ItemComponentFactory;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.sort.SortComparator;
import biz.i20.data.database.sort.SortSpec;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NoteListController extends ListComponent {
  /**
   * Emits once per "notesIsUpdated" event, and hide() exposes it to the refresh stream without
   * letting subscribers push values into it.
   */
  private final PublishSubject<Unit> noteUpdates;

  public NoteListController(ViewComponentObject obj, Component parent) {
    super(obj, parent);
    PublishSubject<Unit> subject = PublishSubject.create();
    noteUpdates = subject;
    // Writes the grouping type into the passed view component object, which changes the caller's
    // object.
    obj.put("typeOfGrouping", "NOTE_LIST_GROUPER");
  }

  public static final void triggerAddNote(NoteListController controller) {
    controller.onNoteAddClick();
  }

  private final SortComparator buildSortParams() {
    // Sorts by the "PARAM_EDIT_DATE" key with descending set to true, so the most recently edited
    // notes come first.
    SortSpec sortSpec = new SortSpec(null, 1, null);
    sortSpec.put("descending", Boolean.valueOf(true));
    sortSpec.setType("key");
    sortSpec.put("key", "PARAM_EDIT_DATE");
    return sortSpec;
  }

  @Override
  protected EntityCollection createModelFlow() {
    CollectionFlow flow = CollectionFlow.Companion.createDefault$default(CollectionFlow.Companion, this, null, null, null, null, null, 62, null);
    flow.addSorter(buildSortParams());
    return flow;
  }

  @Override
  public Observable<Unit> createRefreshSignal() {
    // listOfNotNull drops a null inherited signal, so the note subject alone can still drive a
    // refresh.
    return Observable.merge(CollectionsKt.listOfNotNull(super.createRefreshSignal(), noteUpdates.hide()));
  }

  @Override
  public void dispatchEvent(Event eventObject) {
    String eventType = eventObject.getEventType();
    // Only "notesIsUpdated" is consumed here; every other event type goes to the inherited
    // handler.
    if (eventType.hashCode() == -1229061520 && eventType.equals("notesIsUpdated"))
      noteUpdates.onNext(Unit.INSTANCE);
    else
      super.dispatchEvent(eventObject);
  }

  @Override
  protected BaseListItem createComponent(ViewComponentObject itemObj) {
    // Note mode is read on each call, so rows created after a settings change use the matching
    // factory.
    return SettingsManager.Companion.getInstance().isNoteModeEnabled() ? ItemComponentFactory.INSTANCE.create(itemObj, this) : super.createComponent(itemObj);
  }

  private final void onNoteAddClick() {
    executeAction(NavigationActions.instance.noteActionFor(new EntityWrapper(null, 1, null), false, true));
  }

  @Override
  public void onViewCreated(View v) {
    TopBarComponent source;
    super.onViewCreated(v);
    if (SettingsManager.Companion.getInstance().isNoteModeEnabled()) {
      // The icon is added only when note mode is on and the presenter has a top bar.
      source = findPresenter().getTopBar();
      if (source != null)
        source.addActionIcon(DrawableIds.note_menu, new AddNoteClickHandler(this), null);
    }
  }


  /**
   * Function reference to onNoteAddClick; invoking it calls the static triggerAddNote bridge and
   * returns Unit.
   */
  final class AddNoteClickHandler extends FunctionReferenceImpl implements Function0 {
    AddNoteClickHandler(NoteListController controller) {
      super(0, controller, NoteListController.class, "onNoteAddClick", "onNoteAddClick()V", 0);
    }

    @Override
    public Object invoke() {
      run();
      return Unit.INSTANCE;
    }

    public final void run() {
      NoteListController.triggerAddNote((NoteListController) receiver);
    }
  }
}
