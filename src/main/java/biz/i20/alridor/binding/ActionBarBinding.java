package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the action bar; none of the icons, the divider or the guideline passed in are
 * kept as fields.
 */
public abstract class ActionBarBinding extends ViewDataBinding {

  protected ActionBarBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView filterSearchIcon,
      ImageView saveIcon,
      ImageView addFriendIcon,
      ImageView userIcon,
      Guideline divider,
      ImageView chatIcon,
      ImageView backIcon) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
