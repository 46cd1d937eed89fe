package biz.i20.alridor.event.detail;

import app.tracking.Trackable;

import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.actionmenu.TopBarComponent;

import java.util.Map;

import kotlin.a0;
import kotlin.h0.d.k_2;
import kotlin.h0.d.l_2;

/**
 * Screen-level helper that forwards every subscription call to the parent screen, so disposables
 * added here share the parent's lifetime.
 */
public final class EventDelegate implements Trackable {
  private final EntityDetailScreen parent;

  public EventDelegate(EntityDetailScreen parent) {
    l_2.g(parent, "parent");

    this.parent = parent;
  }

  @Override public Map<String, g.d.f0.b> getTaggedDisposables() {
    return parent.getTaggedDisposables();
  }

  /**
   * Shows or hides the edit icon according to the current permission; calling it again re-syncs
   * the icon. Nothing happens when the presenter has no top bar.
   */
  public final void onEditClick() {
    TopBarComponent topBar = parent.findPresenter().getBackgroundSource();

    if (EventEditPolicy.INSTANCE.canCreateOrEdit()) {
      if (topBar != null) {
        // The tag "edit" must match the one used for removal below, or a stale icon would stay
        // visible.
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
   * invokeEditAction.
   */
  private static final class EditActionFunction extends k_2 implements kotlin.h0.c.a<a0> {
    EditActionFunction(EntityDetailScreen parent) {
      super(0, parent, EntityDetailScreen.class, "invokeEditAction", "invokeEditAction()V", 0);
    }

    public final void invokeEditAction2() {
      ((EntityDetailScreen) this.g).invokeEditAction();
    }

    @Override public a0 c() {
      invokeEditAction2();
      return a0.a;
    }
  }

  @Override public g.d.f0.a getDisposables() {
    return parent.getDisposables();
  }

  /**
   * Registers the disposable with the parent and returns the same instance so calls can be
   * chained.
   */
  @Override public g.d.f0.b connect(g.d.f0.b $this$connect) {
    l_2.g($this$connect, "$this$connect");

    parent.connect($this$connect);
    return $this$connect;
  }

  @Override public g.d.f0.b replaceTagged(String subscriptionTag, g.d.f0.b disposable) {
    l_2.g(subscriptionTag, "subscriptionTag");
    l_2.g(disposable, "disposable");

    parent.replaceTagged(subscriptionTag, disposable);
    return disposable;
  }

  @Override public g.d.f0.b addDisposable(g.d.f0.b disposable) {
    l_2.g(disposable, "disposable");

    parent.addDisposable(disposable);
    return disposable;
  }

  @Override public void disposeTag(String subscriptionTag) {
    l_2.g(subscriptionTag, "subscriptionTag");

    parent.disposeTag(subscriptionTag);
  }
}
