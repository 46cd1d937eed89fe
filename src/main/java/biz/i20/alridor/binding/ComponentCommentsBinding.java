/*
 * Abstract data-binding base for a comments component made of a clear icon, a text input with its
 * wrapper frame, a RecyclerView list and an outer frame, together with a bindable CommentsView. A
 * concrete subclass inflates the views, passes them to the constructor in a fixed order, and
 * applies the view model in setViewModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.comments.CommentsView;

public abstract class ComponentCommentsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText input;

  @NonNull
  public final FrameLayout inputWrapper;

  @NonNull
  public final RecyclerView list;

  @Bindable
  protected CommentsView viewModel;

  protected ComponentCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearIcon, FrameLayout searchFrame, EditText searchInput,
      FrameLayout resultsFrame, RecyclerView resultsList, NestedScrollView formScrollView) {
    // Constructor arguments are stored under different field names: searchFrame becomes container,
    // searchInput becomes input, resultsFrame becomes inputWrapper and resultsList becomes list.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearIcon = clearIcon;
    this.container = searchFrame;
    this.input = searchInput;
    this.inputWrapper = resultsFrame;
    this.list = resultsList;
  }

  public abstract void setViewModel(@Nullable CommentsView viewModel);
}
