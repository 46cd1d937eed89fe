/*
 * Abstract data-binding base for a sectioned layout made of two field lists, a gap text view, a
 * media frame, a sections container and a user-points frame. The subclass supplies all six views
 * through the constructor.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SectionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fieldList1;

  @NonNull
  public final LinearLayout fieldList2;

  @NonNull
  public final TextView gap;

  @NonNull
  public final FrameLayout mediaSection;

  @NonNull
  public final LinearLayout sections;

  @NonNull
  public final FrameLayout userPointsWrapper;

  protected SectionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftSection, LinearLayout rightSection, TextView titleText,
      FrameLayout leftFrame, LinearLayout bottomSection, FrameLayout bottomFrame) {
    // Mapping from arguments to fields: leftSection becomes fieldList1, rightSection fieldList2,
    // titleText gap, leftFrame mediaSection, bottomSection sections and bottomFrame
    // userPointsWrapper.
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldList1 = leftSection;
    this.fieldList2 = rightSection;
    this.gap = titleText;
    this.mediaSection = leftFrame;
    this.sections = bottomSection;
    this.userPointsWrapper = bottomFrame;
  }
}
