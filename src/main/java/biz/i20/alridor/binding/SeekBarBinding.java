/*
 * Abstract data-binding base for a screen with a RecyclerView list and a RelativeLayout root,
 * bound to an EditorialSynopsisInfoFragment. The fragment reaches the root through
 * getVideoContainer, and a subclass applies the model in setViewModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.component.EditorialSynopsisInfoFragment;

public abstract class SeekBarBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout rootLayout;

  @Bindable
  protected EditorialSynopsisInfoFragment viewModel;

  protected SeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar seekBar, RecyclerView seekList, View resultsFrame, RelativeLayout rootLayout) {
    // seekList is stored as list and rootLayout under its own name. The seek bar and results frame
    // arguments are not kept in fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.list = seekList;
    this.rootLayout = rootLayout;
  }

  /** The player's container (black in landscape): the fragment hosts the video view in it. */
  public RelativeLayout getVideoContainer() {
    return rootLayout;
  }

  public abstract void setViewModel(@Nullable EditorialSynopsisInfoFragment viewModel);
}
