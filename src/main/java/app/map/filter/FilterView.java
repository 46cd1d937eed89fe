/*
 * Wraps four compound buttons from the map filter layout and turns each checked-state change into
 * a call on a replaceable Function1 listener. The Android listeners are registered once in the
 * constructor and read the listener fields at event time, so setting a field later redirects
 * events without touching the buttons. The fields start as the shared no-op singletons. Factory
 * inflates the layout and finds the four check boxes by id to build the holder.
 */
package app.map.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.res.LayoutIds;
import app.res.ViewIds;

import app.ui.base.BaseViewHolder;
import app.ui.base.ViewBinder;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class FilterView extends BaseViewHolder {
  /**
   * One shared binder; its private constructor leaves FACTORY as the only instance.
   */
  public static final Factory FACTORY = new Factory();

  private final CompoundButton allEventsBox;

  private final CompoundButton todayBox;

  private final CompoundButton comingBox;

  private final CompoundButton favoriteBox;

  /**
   * Read on every change event, so whichever function was set last receives the checked state.
   */
  private Function1<? super Boolean, Unit> allEventsListener;

  private Function1<? super Boolean, Unit> todayListener;

  private Function1<? super Boolean, Unit> comingListener;

  private Function1<? super Boolean, Unit> favoriteListener;

  public final Function1<Boolean, Unit> getAllEventsListener() {
    // The cast narrows ? super Boolean to Boolean without a runtime check, since generic arguments
    // are erased.
    return (Function1<Boolean, Unit>) this.allEventsListener;
  }

  public final void setAllEventsListener(Function1<? super Boolean, Unit> listener) {
    this.allEventsListener = listener;
  }

  public final Function1<Boolean, Unit> getTodayListener() {
    return (Function1<Boolean, Unit>) this.todayListener;
  }

  public final void setTodayListener(Function1<? super Boolean, Unit> listener) {
    this.todayListener = listener;
  }

  public final Function1<Boolean, Unit> getComingListener() {
    return (Function1<Boolean, Unit>) this.comingListener;
  }

  public final void setComingListener(Function1<? super Boolean, Unit> listener) {
    this.comingListener = listener;
  }

  public final Function1<Boolean, Unit> getFavoriteListener() {
    return (Function1<Boolean, Unit>) this.favoriteListener;
  }

  public final void setFavoriteListener(Function1<? super Boolean, Unit> listener) {
    this.favoriteListener = listener;
  }

  public FilterView(View root, CompoundButton allEventsCB, CompoundButton todayCB, CompoundButton comingCB, CompoundButton favoriteCB) {
    super(root);
    this.allEventsBox = allEventsCB;
    this.todayBox = todayCB;
    this.comingBox = comingCB;
    this.favoriteBox = favoriteCB;
    // These defaults keep invoke from hitting a null field if a box changes before a presenter
    // sets its listeners.
    this.allEventsListener = AllEventsNoOp.INSTANCE;
    this.todayListener = TodayNoOp.INSTANCE;
    this.comingListener = ComingNoOp.INSTANCE;
    this.favoriteListener = FavoriteNoOp.INSTANCE;
    allEventsCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton button, boolean b) {
        // b is autoboxed to Boolean for invoke, and the Unit result is discarded.
        FilterView.this.allEventsListener.invoke(b);
      }
    });
    todayCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton button, boolean b) {
        FilterView.this.todayListener.invoke(b);
      }
    });
    comingCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton button, boolean b) {
        FilterView.this.comingListener.invoke(b);
      }
    });
    favoriteCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton button, boolean b) {
        FilterView.this.favoriteListener.invoke(b);
      }
    });
    // Clearing the button drawable removes the check mark graphic from all four boxes; the checked
    // state still toggles and still fires the listeners above.
    Iterator iterator = CollectionsKt.listOf(new CompoundButton[]{allEventsCB, todayCB, comingCB, favoriteCB}).iterator();

    while(iterator.hasNext()) {
      CompoundButton b = (CompoundButton)iterator.next();
      b.setButtonDrawable(null);
    }
  }

  public static final class Factory extends ViewBinder<FilterView> {
    @Override
    public FilterView holderFromView(View v) {
      // findViewById returns null for a missing id, which makes the constructor throw
      // NullPointerException when it registers a change listener; the cast fails if the view is
      // not a CheckBox.
      CheckBox allEvents = (CheckBox)v.findViewById(ViewIds.all_events);
      CheckBox today = (CheckBox)v.findViewById(ViewIds.today);
      CheckBox coming = (CheckBox)v.findViewById(ViewIds.coming);
      CheckBox favorite = (CheckBox)v.findViewById(ViewIds.favorite);
      return new FilterView(v, allEvents, today, coming, favorite);
    }

    @Override
    public View inflateView(Context ctx, ViewGroup parent) {
      // With attachToRoot false, parent only supplies layout parameters and the view is not added
      // to it, so adding it is left to the caller.
      View v = LayoutInflater.from(ctx).inflate(LayoutIds.view_map_filter, parent, false);
      return v;
    }

    private Factory() {
    }
  }
}
