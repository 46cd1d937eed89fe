/*
 * Binds a meeting list row whose root is a FrameLayout. Ten views are found by id and one,
 * firstInfoView, by its binding tag, and all eleven go to the base class. The only effect on the
 * views is on firstInfoView: whenever a full invalidation is pending, executeBindings gives it a
 * tinted start drawable. setVariable accepts BR.viewModel and passes it to setModel.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.i20.alridor.meeting.list.MeetingListItem;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.util.ThemeColors;
import biz.i20.alridor.util.ViewStyles;

public class MeetingItemBinding extends AbstractFlexBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 2 to 11. Slot 1 is firstInfoView, found by its tag because it has a
    // bound attribute, and slot 0 is the root.
    sViewsWithIds.put(R.id.terms_and_tracks, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.place, 4);
    sViewsWithIds.put(R.id.comment, 5);
    sViewsWithIds.put(R.id.schedule_container, 6);
    sViewsWithIds.put(R.id.time_left, 7);
    sViewsWithIds.put(R.id.time_before, 8);
    sViewsWithIds.put(R.id.you_created_this_meeting, 9);
    sViewsWithIds.put(R.id.status, 10);
    sViewsWithIds.put(R.id.favorite_button, 11);
  }
  /**
   * 0x2 is the only bit tested; starting at -1 keeps it set until the constructor's invalidateAll
   * runs.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public MeetingItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 12 slots are the root, one tagged view and ten id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private MeetingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, so slot numbers appear out of
    // order. For example, comment (slot 5) comes first and firstInfoView (slot 1) seventh.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.CheckBox) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (com.google.android.flexbox.FlexboxLayout) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // firstInfoView was found by its binding tag, so the tag is cleared after capture.
    this.firstInfoView.setTag(null);
    setRootTag(root);
    // Makes sure the first pass tints the icon even though no variable has been set yet.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // A non-null value of another type throws ClassCastException before setModel is reached.
      setModel((MeetingListItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable MeetingListItem Model) {
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags under the lock lets a concurrent invalidateAll set a fresh
      // bit for the next pass.
      mDirtyFlags = 0;
    }

    // Only invalidateAll sets 0x2 and setModel touches no flag, so the icon is applied on the
    // first pass and after each later invalidation.
    if ((dirtyFlags & 0x2L) != 0) {
      // event time icon, tinted with the default element color
      TextView targetView = this.firstInfoView;
      // AppCompatResources loads the drawable through the view's own context, which also handles
      // vector drawables on older platform versions.
      ViewStyles.ViewDecorator.setStartDrawableTint(targetView,
          AppCompatResources.getDrawable(targetView.getContext(), R.drawable.ic_event_time),
          ThemeColors.toColorInt(ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR));
    }
  }
}
