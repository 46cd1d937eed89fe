/*
 * List item for a debug text input row, built by DebugSheet for number and string preferences.
 * bindItem shows the name as hint and the getter's value as text, sets a numeric or plain
 * keyboard, and writes edits back through the setter when the field loses focus. getLayoutId
 * returns the partial debug text input layout.
 */
package biz.i20.alridor.debug;

import android.view.View;
import android.widget.EditText;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.TextInputBinding;
import biz.i20.alridor.profile.edit.DataBindingItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TextInputItem extends DataBindingItem<TextInputBinding> {
  private final String name;
  private final boolean numeric;
  private final Function0<String> valueGetter;
  private final Function1<String, Unit> valueSetter;
  private final int layoutId;

  public TextInputItem(String name, boolean numeric, Function0<String> valueGetter,
      Function1<? super String, Unit> valueSetter) {
    super();
    this.name = name;
    this.numeric = numeric;
    this.valueGetter = valueGetter;
    // Unchecked cast; a setter typed for any supertype of String still accepts the String it is
    // given here.
    this.valueSetter = (Function1<String, Unit>) valueSetter;
    layoutId = LayoutIds.partial_debug_text_input;
  }

  @Override
  public void bindItem(TextInputBinding binding, List<? extends Object> payloads) {
    binding.setHint(this.name);
    // The getter runs on every bind, so a recycled row shows the preference's value at that time.
    binding.setText(this.valueGetter.invoke());
    EditText input = binding.inputField;

    // The new value is applied only once the field loses focus, and only if it changed
    input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public final void onFocusChange(View view, boolean hasFocus) {
        EditText field = binding.inputField;
        String text = String.valueOf(field.getText());
        // Compares against a fresh getter read, so leaving the field unchanged, e.g. "42" with a
        // stored 42, does not call the setter.
        if (!hasFocus && !Intrinsics.areEqual(text, getValueGetter().invoke()))
          getValueSetter().invoke(text);
      }
    });

    EditText inputField = binding.inputField;
    // 2 is a numeric keyboard, 1 a plain text one
    int inputType;
    if (this.numeric) {
      inputType = 2;
    } else {
      inputType = 1;
    }
    inputField.setInputType(inputType);
  }

  public final Function0<String> getValueGetter() {
    return this.valueGetter;
  }

  public final Function1<String, Unit> getValueSetter() {
    return this.valueSetter;
  }

  @Override
  public int getLayoutId() {
    return this.layoutId;
  }
}
