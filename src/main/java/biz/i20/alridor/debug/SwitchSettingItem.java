/*
 * A list item for one debug toggle. It shows a switch labelled with the given name, sets its
 * checked state from the getter callback, and passes user toggles to the setter callback. The
 * constructor fixes the label, the two callbacks and the layout to inflate. bindItem can run many
 * times on recycled views, so each time it removes the old listener before setting the checked
 * state, and that state change is not reported as a user change.
 */
package biz.i20.alridor.debug;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.PartialDebugSwitchBinding;
import biz.i20.alridor.profile.edit.DataBindingItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchSettingItem extends DataBindingItem<PartialDebugSwitchBinding> {
    private final int layoutId;
    private final String name;

    private final Function0<Boolean> valueGetter;

    private final Function1<Boolean, Unit> valueSetter;

    @SuppressWarnings("unchecked")
    public SwitchSettingItem(String name, Function0<Boolean> valueGetter, Function1<? super Boolean, Unit> valueSetter) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(valueGetter, "valueGetter");
        Intrinsics.checkNotNullParameter(valueSetter, "valueSetter");
        this.name = name;
        this.valueGetter = valueGetter;
        // The cast narrows the setter's wildcard parameter type; the setter only ever receives
        // Boolean values from the listener below.
        this.valueSetter = (Function1<Boolean, Unit>) valueSetter;
        this.layoutId = LayoutIds.partial_debug_switch;
    }

    @Override
    public void bindItem(PartialDebugSwitchBinding binding, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        SwitchCompat switchCompat = binding.toggleSwitch;
        Intrinsics.checkNotNullExpressionValue(switchCompat, "binding.switchButton");
        switchCompat.setText(this.name);
        // A recycled switch may still carry a listener from an earlier bind; removing it keeps the
        // setChecked call below from triggering that old item's setter.
        binding.toggleSwitch.setOnCheckedChangeListener(null);
        SwitchCompat switchCompat2 = binding.toggleSwitch;
        Intrinsics.checkNotNullExpressionValue(switchCompat2, "binding.switchButton");
        switchCompat2.setChecked(this.valueGetter.invoke().booleanValue());
        binding.toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The setter is called only when the new state differs from what the getter
                // reports now; e.g. getter true and switch true writes nothing.
                if (isChecked != ((Boolean) SwitchSettingItem.this.getValueGetter().invoke()).booleanValue()) {
                    SwitchSettingItem.this.getValueSetter().invoke(isChecked);
                }
            }
        });
    }

    public final Function0<Boolean> getValueGetter() {
        return this.valueGetter;
    }

    public final Function1<Boolean, Unit> getValueSetter() {
        return this.valueSetter;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }
}
