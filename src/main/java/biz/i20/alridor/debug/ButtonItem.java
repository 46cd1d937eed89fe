/*
 * List item for a debug button row: bindItem writes the name onto the bound button and makes each
 * click call the stored no-argument callback, and getLayoutId returns the partial debug button
 * layout. DebugSheet builds it for IntListPreference entries, with a MultiChoiceDialogAction as
 * the callback.
 */
package biz.i20.alridor.debug;

import android.view.View;
import android.widget.Button;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.PartialDebugButtonBinding;
import biz.i20.alridor.profile.edit.DataBindingItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ButtonItem extends DataBindingItem<PartialDebugButtonBinding> {
  private final String name;
  private final Function0<Unit> onClickListener;
  private final int layoutId;

  public ButtonItem(String name, Function0<Unit> onClickListener) {
    super();
    this.name = name;
    this.onClickListener = onClickListener;
    layoutId = LayoutIds.partial_debug_button;
  }

  @Override
  public void bindItem(PartialDebugButtonBinding binding, List<? extends Object> payloads) {
    Button button = binding.button;
    button.setText(name);
    // Binding again sets a fresh listener, replacing the one a recycled view held, so each click
    // reaches this item's callback.
    binding.button.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        getOnClickListener().invoke();
      }
    });
  }

  public final Function0<Unit> getOnClickListener() {
    return onClickListener;
  }

  @Override
  public int getLayoutId() {
    return layoutId;
  }
}
