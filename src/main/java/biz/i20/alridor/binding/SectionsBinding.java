package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the three section layouts, the two frames and the title. They are assigned in the same
 * order as the constructor parameters.
 */
public abstract class SectionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout leftSection;

  @NonNull
  public final LinearLayout rightSection;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final FrameLayout bottomFrame;

  protected SectionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftSection, LinearLayout rightSection, TextView titleText,
      FrameLayout leftFrame, LinearLayout bottomSection, FrameLayout bottomFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftSection = leftSection;
    this.rightSection = rightSection;
    this.titleText = titleText;
    this.leftFrame = leftFrame;
    this.bottomSection = bottomSection;
    this.bottomFrame = bottomFrame;
  }
}
