/*
 * Base data binding with no view fields; it only carries a protected SubtitleItem model, and no
 * setter for it is declared here.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.contact.SubtitleItem;

public abstract class ItemSubtitleBinding extends ViewDataBinding {
  protected SubtitleItem model;

  protected ItemSubtitleBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
