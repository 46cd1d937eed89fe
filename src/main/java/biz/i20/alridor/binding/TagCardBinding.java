/*
 * Abstract data-binding base for an event card. It exposes the card, badge, favorite check box,
 * several text views and the schedule and flexbox containers. A subclass implements setModel to
 * bind an EventListItem.
 */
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

public abstract class TagCardBinding extends ViewDataBinding {
  public final ImageView badge;

  public final MaterialCardView card;

  public final TextView comment;

  public final CheckBox favoriteButton;

  public final TextView place;

  public final LinearLayout scheduleContainer;

  public final FlexboxLayout termsAndTracks;

  public final TextView time;

  public final TextView timeBefore;

  public final TextView timeLeft;

  public final TextView title;

  protected TagCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, MaterialCardView card, TextView title, CheckBox checkbox, TextView subtitle,
      LinearLayout container, FlexboxLayout tagsParent, TextView firstTag, TextView secondTag,
      TextView thirdTag, TextView fourthTag) {
    super(_bindingComponent, _root, _localFieldCount);
    // Arguments are renamed as they are stored: icon to badge, title to comment, checkbox to
    // favoriteButton, subtitle to place, container to scheduleContainer and tagsParent to
    // termsAndTracks. The four tag views go in order to time, timeBefore, timeLeft and the title
    // field, so the title field does not hold the title argument.
    this.badge = icon;
    this.card = card;
    this.comment = title;
    this.favoriteButton = checkbox;
    this.place = subtitle;
    this.scheduleContainer = container;
    this.termsAndTracks = tagsParent;
    this.time = firstTag;
    this.timeBefore = secondTag;
    this.timeLeft = thirdTag;
    this.title = fourthTag;
  }

  public abstract void setModel(EventListItem model);
}
