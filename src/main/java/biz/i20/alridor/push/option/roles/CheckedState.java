/*
 * Keeps the on/off state of the role picker's header switch and reports each change to one
 * replaceable callback. bind pushes the starting value into the switch, then routes every later
 * toggle through applyChecked, which stores the new value for isChecked before calling the
 * callback. Until setOnCheckedChange is called the callback does nothing, so toggles before then
 * only update the stored value.
 */
package biz.i20.alridor.push.option.roles;

import androidx.appcompat.widget.SwitchCompat;

import biz.i20.alridor.binding.ViewRolePickerAllRolesControllerBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CheckedState {
    private final boolean initialChecked;
    private Function1<? super Boolean, Unit> onCheckedChange;
    private boolean checked;

    public CheckedState(boolean checked) {
        // Only bind reads initialChecked; later toggles change checked, not this.
        initialChecked = checked;
        this.checked = checked;
        this.onCheckedChange = IgnoreCallback.INSTANCE;
    }

    private final void applyChecked(boolean checked) {
        this.checked = checked;
        onCheckedChange.invoke(checked);
    }

    public final void bind(ViewRolePickerAllRolesControllerBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        SwitchCompat checkerView = binding.checker;
        Intrinsics.checkNotNullExpressionValue(checkerView, "binding.checker");
        // The switch is set before its listener is attached, so this starting value does not reach
        // the callback.
        checkerView.setChecked(initialChecked);
        binding.checker.setOnCheckedChangeListener((c, checked) -> applyChecked(checked));
    }

    public final boolean isChecked() {
        return checked;
    }

    public final void setOnCheckedChange(Function1<? super Boolean, Unit> onCheckedChange) {
        Intrinsics.checkNotNullParameter(onCheckedChange, "<set-?>");
        this.onCheckedChange = onCheckedChange;
    }

    static final class IgnoreCallback extends Lambda implements Function1 {
        public static final IgnoreCallback INSTANCE = new IgnoreCallback();

        IgnoreCallback() {
            super(1);
        }

        public final void ignore(boolean checked) {

        }

        @Override
        public Object invoke(Object o) {
            ignore((Boolean) o);
            return Unit.INSTANCE;
        }
    }
}
