/*
 * Abstract binding for a detail screen with an image, a floating action button and a search input
 * inside a CardView. It also holds a bindable SearchBarController in mModel, which subclasses
 * receive through setModel. The four view fields are final and set once in the constructor.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.contest.map.SearchBarController;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class DetailFormBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final CardView searchContainer;

  @NonNull
  public final EditText searchInput;

  @Bindable
  protected SearchBarController mModel;

  protected DetailFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, FloatingActionButton fab, CardView card, EditText input) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.fab = fab;
    // The constructor's card and input parameters become the searchContainer and searchInput
    // fields.
    this.searchContainer = card;
    this.searchInput = input;
  }

  public abstract void setModel(@Nullable SearchBarController model);
}
