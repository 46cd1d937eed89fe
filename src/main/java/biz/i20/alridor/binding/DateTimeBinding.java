/*
 * Base data binding for a labelled date and time row; it keeps the date, label and time text
 * views.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DateTimeBinding extends ViewDataBinding {

  public final TextView date;

  public final TextView labelText;

  public final TextView time;

  /**
   * Fields are filled by position, so dateText becomes date and timeText becomes time, while the
   * two icons are not kept.
   */
  protected DateTimeBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView dateText,
      ImageView dateIcon,
      TextView labelText,
      TextView timeText,
      ImageView timeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = dateText;
    this.labelText = labelText;
    this.time = timeText;
  }
}
