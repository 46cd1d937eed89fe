/*
 * Owns a FilterController and, once a FilterView is attached, replaces the view's four no-op
 * checkbox listeners with lambdas that pass each new checked state to the matching controller
 * setter. getFilterController exposes that same controller, whose filterPlaces output then follows
 * the checkboxes.
 */
package app.map.filter;

import app.ui.base.ViewPresenter;

import kotlin.Unit;

public final class FilterPresenter  extends ViewPresenter<FilterView> {
  private final FilterController filterController;

  public final FilterController getFilterController() {
    return this.filterController;
  }

  private void onTodayCheckedChanged(boolean today) {
    FilterController controller = this.filterController;
    controller.setToday(today);
  }

  private void onComingCheckedChanged(boolean come) {
    FilterController controller = this.filterController;
    controller.setComing(come);
  }

  private void onFavoriteCheckedChanged(boolean favorite) {
    FilterController controller = this.filterController;
    controller.setFavorite(favorite);
  }

  private void onAllEventsCheckedChanged(boolean all) {
    FilterController controller = this.filterController;
    controller.setAllEvents(all);
  }

  @Override
  public void onViewSet(FilterView v) {
    super.onViewSet(v);
    // Each lambda returns Unit to fit Function1; the Boolean it receives is unboxed when passed to
    // the handler.
    v.setAllEventsListener(checked -> {
      onAllEventsCheckedChanged(checked);
      return Unit.INSTANCE;
    });
    v.setTodayListener(checked -> {
      onTodayCheckedChanged(checked);
      return Unit.INSTANCE;
    });
    v.setComingListener(checked -> {
      onComingCheckedChanged(checked);
      return Unit.INSTANCE;
    });
    v.setFavoriteListener(checked -> {
      onFavoriteCheckedChanged(checked);
      return Unit.INSTANCE;
    });
  }

  public FilterPresenter() {
    super(FilterView.FACTORY);
    // The controller lives as long as the presenter, so a view attached later gets fresh listeners
    // while the flags already set remain.
    this.filterController = new FilterController();
  }
}
