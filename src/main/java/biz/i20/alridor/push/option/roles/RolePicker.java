/*
 * Builds the role-picking view and turns the user's input into a RoleSelection handed to a
 * callback. A header switch (CheckedState) decides whether a role list is used, and a footer of
 * role checkboxes (CheckboxChoices) holds which roles are picked; the divider and footer are shown
 * only while the switch is on. createView must run before bindListeners, since it sets the binding
 * that the listeners and visibility changes use. Pressing the button emits a RoleListOption of the
 * checked roles when the switch is on, or NoRole when it is off.
 */
package biz.i20.alridor.push.option.roles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.user.model.Role;
import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.ActionBarBinding;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.multichoice.CheckboxChoices;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class RolePicker {

    /**
     * Shared factory; create and createPicker read the role list from SettingsManager.
     */
    public static final RolePickerFactory Companion = new RolePickerFactory(null);
    private final boolean multiSelect;
    private final CheckedState rolesVm;
    private final CheckboxChoices<Role> choiceVm;
    private final Function1<RoleSelection, Unit> onRolePicked;
    /**
     * Null until createView inflates the layout, and every method that touches views depends on
     * it.
     */
    private ActionBarBinding binding;

    public RolePicker(boolean multiSelect, CheckedState rolesVm,
            CheckboxChoices<Role> choiceVm,
            Function1<? super RoleSelection, Unit> onRolePicked) {
        Intrinsics.checkNotNullParameter(rolesVm, "rolesVm");
        Intrinsics.checkNotNullParameter(choiceVm, "choiceVm");
        Intrinsics.checkNotNullParameter(onRolePicked, "onRolePicked");
        this.multiSelect = multiSelect;
        this.rolesVm = rolesVm;
        this.choiceVm = choiceVm;
        this.onRolePicked = (Function1<RoleSelection, Unit>) onRolePicked;
    }

    private final void setDividerVisible(boolean visible) {
        View view = binding.divider;
        Intrinsics.checkNotNullExpressionValue(view, "binding.divider");
        ViewExtensionsKt.setVisibleOrGone(view, visible);
        LinearLayout layout = binding.footer.container;
        // Hiding both the divider and the footer container keeps them in step with the switch.
        Intrinsics.checkNotNullExpressionValue(layout, "binding.choices.choices");
        ViewExtensionsKt.setVisibleOrGone(layout, visible);
    }

    private final void emitResult() {
        RoleSelection picked;
        // The checkbox choices are read at press time but ignored while the switch is off, so
        // roles ticked before turning it off are dropped from the result.
        if (rolesVm.isChecked()) {
            picked = new RoleListOption(choiceVm.getSelected());
        } else {
            picked = NoRole.INSTANCE;
        }
        onRolePicked.invoke(picked);
    }

    private final void onRoleSelectAvailabilityChanged(boolean visible) {
        setDividerVisible(visible);
    }

    public final View createView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding dataBinding =
                DataBindingUtil.inflate(inflater, R.layout.view_role_picker, container, false);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "DataBindingUtil.inflate(\u2026picker, container, false)");
        this.binding = (ActionBarBinding) dataBinding;
        // The switch gets its starting value here, before bindListeners installs the callback, so
        // that first value does not change visibility; setDividerVisible below applies it instead.
        rolesVm.bind(binding.header);
        choiceVm.populate(binding.footer);
        setDividerVisible(multiSelect);
        return binding.getRoot();
    }

    public final void bindListeners() {
        // Replaces CheckedState's no-op callback, so from now on each toggle shows or hides the
        // divider and footer.
        rolesVm.setOnCheckedChange(new AvailabilityListener(this));
        binding.button.setOnClickListener(v -> emitResult());
    }

    // Function reference to onRoleSelectAvailabilityChanged, handed to the switch state
    static final class AvailabilityListener extends FunctionReferenceImpl implements Function1 {
        AvailabilityListener(RolePicker picker) {
            super(1, picker, RolePicker.class, "onRoleSelectAvailabilityChanged",
                    "onRoleSelectAvailabilityChanged(Z)V", 0);
        }

        @Override
        public Object invoke(Object o) {
            onChanged((Boolean) o);
            return Unit.INSTANCE;
        }

        public final void onChanged(boolean available) {
            ((RolePicker) receiver).onRoleSelectAvailabilityChanged(available);
        }
    }

    public static final class RolePickerFactory {
        private RolePickerFactory() {
        }

        public RolePickerFactory(DefaultConstructorMarker marker) {
            this();
        }

        private final CheckboxChoices<Role> buildChoices(List<Integer> selectedIds) {
            List allRoles = ((SettingsManager) SettingsManager.Companion.getInstance()).getRoles();
            List selected = new ArrayList();
            for (Object element: allRoles) {
                // Keeps allRoles order and drops unknown ids: with roles 1, 2, 3 and selectedIds
                // [3, 1, 7], selected is [role 1, role 3].
                if (selectedIds.contains(((Role) element).getId())) {
                    selected.add(element);
                }
            }
            return new CheckboxChoices<>(allRoles, selected, null, 4, null);
        }

        public final RolePicker create(biz.i20.alridor.accesspicker.RoleSelection roles,
                Function1<? super RoleSelection, Unit> onRolePicked) {
            Intrinsics.checkNotNullParameter(roles, "roles");
            Intrinsics.checkNotNullParameter(onRolePicked, "onRolePicked");
            // An all-roles selection starts with the switch off and the footer hidden; any other
            // starts with the switch on and the saved role ids checked.
            return createPicker(!roles.isAllRoles(), roles.getRoles(), onRolePicked);
        }

        public final RolePicker createPicker(boolean multiSelect, List<Integer> selectedRolesIds,
                Function1<? super RoleSelection, Unit> onRolePicked) {
            Intrinsics.checkNotNullParameter(selectedRolesIds, "selectedRolesIds");
            Intrinsics.checkNotNullParameter(onRolePicked, "onRolePicked");
            CheckedState rolesVm = new CheckedState(multiSelect);
            CheckboxChoices<Role> choices = buildChoices(selectedRolesIds);
            return new RolePicker(multiSelect, rolesVm, choices, onRolePicked);
        }
    }
}
