package biz.i20.alridor.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;

import biz.i20.alridor.event.list.item.EventListItem;

/**
 * Binding base for an event card that shows a tag row and up to four tag labels.
 */
public abstract class TagCardBinding extends ViewDataBinding {
  public final ImageView icon;

  public final MaterialCardView card;

  public final TextView title;

  public final CheckBox checkbox;

  public final TextView subtitle;

  public final LinearLayout container;

  public final FlexboxLayout tags;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final TextView fourthLabel;

  /**
   * Parameter names differ from the fields: tagsParent becomes tags and firstTag to fourthTag
   * become firstLabel to fourthLabel.
   */
  protected TagCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, MaterialCardView card, TextView title, CheckBox checkbox, TextView subtitle,
      LinearLayout container, FlexboxLayout tagsParent, TextView firstTag, TextView secondTag,
      TextView thirdTag, TextView fourthTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.card = card;
    this.title = title;
    this.checkbox = checkbox;
    this.subtitle = subtitle;
    this.container = container;
    this.tags = tagsParent;
    this.firstLabel = firstTag;
    this.secondLabel = secondTag;
    this.thirdLabel = thirdTag;
    this.fourthLabel = fourthTag;
  }

  /**
   * Implementations take an EventListItem and fill the card from it on the next rebind.
   */
  public abstract void setModel(EventListItem model);
}
