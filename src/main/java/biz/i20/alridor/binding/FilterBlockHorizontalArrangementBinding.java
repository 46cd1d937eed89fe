/*
 * Abstract data-binding base for a horizontal filter block: a label, a horizontal scroll view, the
 * linear layout inside it that holds the entries, and a surrounding frame. The view model is a
 * HorizontalArrangementBlock, applied by a subclass in setViewModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.filterblock.arrangement.HorizontalArrangementBlock;

public abstract class FilterBlockHorizontalArrangementBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bricksArea;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final HorizontalScrollView scrollableArea;

  @NonNull
  public final TextView vocabularyName;

  protected FilterBlockHorizontalArrangementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout tabContainer, ConstraintLayout labelFrame, FrameLayout contentFrame,
      HorizontalScrollView scrollView, TextView labelText) {
    // Mapping from arguments to fields: tabContainer becomes bricksArea, contentFrame becomes
    // frame, scrollView becomes scrollableArea and labelText becomes vocabularyName.
    super(_bindingComponent, _root, _localFieldCount);
    this.bricksArea = tabContainer;
    this.frame = contentFrame;
    this.scrollableArea = scrollView;
    this.vocabularyName = labelText;
  }

  public abstract void setViewModel(@Nullable HorizontalArrangementBlock viewModel);
}
