package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the synopsis controls: the list, the save button and the share icon, bound to a SynopsisInfoFragment.
 */
public abstract class RecyclerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.SeekBar dummySeekBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final View listConstraint;

  @NonNull
  public final android.widget.TextView saveBtn;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout controlsLayout;

  @NonNull
  public final android.widget.ImageView shareIcon;

  @NonNull
  public final android.widget.RelativeLayout shareContainer;

  @Bindable
  protected biz.i20.alridor.component.SynopsisInfoFragment viewModel;

  protected RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.SeekBar dummySeekBar,
      androidx.recyclerview.widget.RecyclerView list,
      View listConstraint,
      android.widget.TextView saveBtn,
      androidx.constraintlayout.widget.ConstraintLayout controlsLayout,
      android.widget.ImageView shareIcon,
      android.widget.RelativeLayout shareContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dummySeekBar = dummySeekBar;
    this.list = list;
    this.listConstraint = listConstraint;
    this.saveBtn = saveBtn;
    this.controlsLayout = controlsLayout;
    this.shareIcon = shareIcon;
    this.shareContainer = shareContainer;
  }

  /** The player's container (black in landscape): the fragment hosts the video view in it. */
  public androidx.constraintlayout.widget.ConstraintLayout getVideoContainer() {
    return controlsLayout;
  }

  /** The container of the share button (its click shares the synopsis). */
  public android.widget.RelativeLayout getShareButtonContainer() {
    return shareContainer;
  }

  public abstract void setViewModel(@Nullable biz.i20.alridor.component.SynopsisInfoFragment viewModel);
}
