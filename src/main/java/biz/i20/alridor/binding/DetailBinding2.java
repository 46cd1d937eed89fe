package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.component.part.OpeningHoursSection;

/**
 * Base binding for a detail page with seven included detail rows and an opening hours area; the
 * small icon passed in is not kept.
 */
public abstract class DetailBinding2 extends ViewDataBinding {

  public final ImageView expander;

  public final ImageTwoTextBinding first;

  public final ImageTwoTextBinding second;

  public final ImageTwoTextBinding third;

  public final ConstraintLayout container;

  public final TextView sectionOpeningHoursTitle;

  public final ImageTwoTextBinding fourth;

  public final ImageTwoTextBinding fifth;

  public final ImageTwoTextBinding sixth;

  public final ImageTwoTextBinding seventh;

  public final LinearLayout hours;
  protected OpeningHoursSection model;

  protected DetailBinding2(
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
    // Each detail argument is stored in its field in order, so callers must pass them first to
    // seventh.
    super(_bindingComponent, _root, _localFieldCount);
    this.expander = image;
    this.first = firstDetail;
    this.second = secondDetail;
    this.third = thirdDetail;
    this.container = container;
    this.sectionOpeningHoursTitle = title;
    this.fourth = forthDetail;
    this.fifth = fifthDetail;
    this.sixth = sixthDetail;
    this.seventh = seventhDetail;
    this.hours = hours;
  }

  /**
   * Implementations receive the opening hours section shown in this layout.
   */
  public abstract void setModel(OpeningHoursSection model);
}
