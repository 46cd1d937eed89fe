/*
 * Base binding for a poll result text item, made of a card and a label. It keeps a ResultTextItem
 * model for subclasses and declares an abstract setter for it.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.poll.result.ResultTextItem;

public abstract class PartialPollResultTextBinding extends ViewDataBinding {
  public final CardView card;

  public final TextView label;

  protected ResultTextItem model;

  protected PartialPollResultTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.label = label;
  }

  public abstract void setModel(ResultTextItem model);
}
