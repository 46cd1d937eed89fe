/*
 * Base binding for an opening hours section made of an expander icon, a title, a week container
 * and one ImageTwoTextBinding per weekday. It is driven by an OpeningHoursSection model that
 * subclasses set through setModel and that getModel reads back.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.component.part.OpeningHoursSection;

public abstract class PartialOpeningHoursBinding extends ViewDataBinding {

  public final ImageView expander;

  public final ImageTwoTextBinding friday;

  public final ImageTwoTextBinding monday;

  public final ImageTwoTextBinding saturday;

  public final ConstraintLayout container;

  public final TextView sectionOpeningHoursTitle;

  public final ImageTwoTextBinding sunday;

  public final ImageTwoTextBinding thursday;

  public final ImageTwoTextBinding tuesday;

  public final ImageTwoTextBinding wednesday;

  public final LinearLayout week;
  protected OpeningHoursSection model;

  /**
   * The seven day bindings arrive in alphabetical order of day name, not in week order: friday,
   * monday, saturday, sunday, thursday, tuesday, then wednesday. A caller that passes them in week
   * order will show days in the wrong rows.
   */
  protected PartialOpeningHoursBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView image,
      ImageTwoTextBinding firstDetail,
      ImageTwoTextBinding secondDetail,
      ImageTwoTextBinding thirdDetail,
      ConstraintLayout container,
      ImageView smallIcon,
      TextView title,
      ImageTwoTextBinding forthDetail,
      ImageTwoTextBinding fifthDetail,
      ImageTwoTextBinding sixthDetail,
      ImageTwoTextBinding seventhDetail,
      LinearLayout hours) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expander = image;
    this.friday = firstDetail;
    this.monday = secondDetail;
    this.saturday = thirdDetail;
    this.container = container;
    this.sectionOpeningHoursTitle = title;
    this.sunday = forthDetail;
    this.thursday = fifthDetail;
    this.tuesday = sixthDetail;
    this.wednesday = seventhDetail;
    this.week = hours;
  }

  public abstract void setModel(OpeningHoursSection model);

  /**
   * Returns null until the model field has been assigned.
   */
  public OpeningHoursSection getModel() {
    return model;
  }
}
