/*
 * Abstract data-binding base for a hashtag search list with a text input, a button and a
 * RecyclerView. A subclass implements setModel to attach the HashTagDialog kept in model.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.hashtag.dialog.HashTagDialog;

public abstract class SearchListBinding extends ViewDataBinding {
  public final RecyclerView hashTagsList;

  public final AppCompatButton button;

  public final EditText searchInput;

  protected HashTagDialog model;

  protected SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, AppCompatButton button, EditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    // The recycler argument is stored as hashTagsList.
    this.hashTagsList = recycler;
    this.button = button;
    this.searchInput = searchInput;
  }

  public abstract void setModel(HashTagDialog model);
}
