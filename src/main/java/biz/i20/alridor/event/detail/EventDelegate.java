/*
 * Lets code on an event detail screen join that screen's subscription tracking and switch its edit
 * action on or off. Every Trackable method forwards to the parent EntityDetailScreen, so
 * disposables handled here live in the parent's map and composite and are disposed with them.
 * onEditClick reads the top bar from the parent's presenter and, per EventEditPolicy, either adds
 * an edit icon whose tap runs the parent's openEntityList or removes the view tagged "edit".
 */
package biz.i20.alridor.event.detail;

import app.tracking.Trackable;

import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.actionmenu.TopBarComponent;

import java.util.Map;

import kotlin.Unit;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class EventDelegate implements Trackable {
  /**
   * Owner of all subscription state; this class keeps none of its own.
   */
  private final EntityDetailScreen parent;

  public EventDelegate(EntityDetailScreen parent) {
    // A null parent throws here at once instead of failing at the first forwarded call.
    Intrinsics.checkNotNullParameter(parent, "parent");

    this.parent = parent;
  }

  @Override public Map<String, io.reactivex.disposables.Disposable> getSubscriptions() {
    return parent.getSubscriptions();
  }

  public final void onEditClick() {
    // The top bar may be null, and then neither branch changes anything.
    TopBarComponent topBar = parent.findPresenter().getTopBar();

    if (EventEditPolicy.INSTANCE.canCreateOrEdit()) {
      if (topBar != null) {
        // The tag "edit" is the same one the else branch removes by, so losing the permission
        // takes the icon away on the next call.
        topBar.addActionIcon(DrawableIds.ic_edit_new_24dp, new EditActionFunction(parent), "edit");
      }
    } else {
      if (topBar != null) {
        topBar.removeViewByTag("edit");
      }
    }
  }

  /**
   * Zero-argument callback bound to the parent screen; invoking it calls the parent's
   * openEntityList (the event workshop).
   */
  private static final class EditActionFunction extends TypedFunctionReference<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    EditActionFunction(EntityDetailScreen parent) {
      // Binds a zero-argument reference to the parent as receiver, named openEntityList, so invoke
      // has a screen to call.
      super(0, parent, EntityDetailScreen.class, "openEntityList", "openEntityList()V", 0);
    }

    public final void openEntityList() {
      ((EntityDetailScreen) this.receiver).openEntityList();
    }

    @Override public Unit invoke() {
      openEntityList();
      return Unit.INSTANCE;
    }
  }

  @Override public io.reactivex.disposables.CompositeDisposable getDisposables() {
    return parent.getDisposables();
  }

  /**
   * After the parent records it, the same disposable is handed back so the call can be chained.
   */
  @Override public io.reactivex.disposables.Disposable connect(io.reactivex.disposables.Disposable disposable) {
    Intrinsics.checkNotNullParameter(disposable, "disposable");

    parent.connect(disposable);
    return disposable;
  }

  @Override public io.reactivex.disposables.Disposable replaceTagged(String subscriptionTag, io.reactivex.disposables.Disposable disposable) {
    Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
    Intrinsics.checkNotNullParameter(disposable, "disposable");

    parent.replaceTagged(subscriptionTag, disposable);
    return disposable;
  }

  @Override public io.reactivex.disposables.Disposable addDisposable(io.reactivex.disposables.Disposable disposable) {
    Intrinsics.checkNotNullParameter(disposable, "disposable");

    parent.addDisposable(disposable);
    return disposable;
  }

  /**
   * Disposal by tag acts on the parent's subscriptions, including ones the parent registered
   * itself.
   */
  @Override public void disposeTag(String subscriptionTag) {
    Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");

    parent.disposeTag(subscriptionTag);
  }
}
