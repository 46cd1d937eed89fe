/*
 * Base binding for the streams screen, holding five views that a subclass hands in and leaving the
 * view model to that subclass. The constructor only stores each argument in the field of the same
 * role.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the streams screen: stream tabs, description, info messages and the list.
 */
public abstract class ComponentVideoSetListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout content;

  @NonNull
  public final android.widget.TextView currentStreamDescription;

  @NonNull
  public final android.widget.FrameLayout infoMessagesContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final com.google.android.material.tabs.TabLayout streamsList;

  protected ComponentVideoSetListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout content,
      android.widget.TextView currentStreamDescription,
      android.widget.FrameLayout infoMessagesContainer,
      androidx.recyclerview.widget.RecyclerView list,
      com.google.android.material.tabs.TabLayout streamsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.currentStreamDescription = currentStreamDescription;
    this.infoMessagesContainer = infoMessagesContainer;
    this.list = list;
    this.streamsList = streamsList;
  }

  /**
   * Takes a VideoSetListFragment as the view model; this base has no field for it, so the subclass
   * decides how it is kept.
   */
  public abstract void setViewModel(@Nullable biz.i20.alridor.videoset.VideoSetListFragment viewModel);
}
