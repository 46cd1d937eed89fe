/*
 * Fragment that lists two addressee choices, a role picker and a users option, and keeps its save
 * button usable only while at least one choice reports isSelectable. Companion.newInstance stores
 * the save and cancel callbacks on the instance and puts the editable flag into the arguments.
 * onCreateView then inflates the layout into the binding field, and onViewCreated binds each
 * option to its row, refreshes them, sets the top bar title and hides the buttons when not
 * editable. Push events from the workshop are passed on to both options in the same fixed order.
 */
package biz.i20.alridor.a0.c.b.j2.option.addressee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.ActionButtonsBinding;
import biz.i20.alridor.binding.SubtitledItemBinding;
import biz.i20.alridor.push.model.PushDetailed;
import biz.i20.alridor.push.workshop.PushWorkshopListener;
import biz.i20.alridor.rolepicker.addressee.AddresseeItem;
import biz.i20.alridor.push.option.roles.RolePickerOption;
import biz.i20.alridor.push.option.users.UsersOption;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.fire_android.base.BaseFragment;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AddresseeFragment extends BaseFragment implements PushWorkshopListener {

    /**
     * Holder for the factory method, reached through the static Companion field.
     */
    public static final class Companion {
        private Companion() {

        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The callbacks live only in instance fields, not in the Bundle, so only the editable flag
         * is kept in the fragment arguments.
         */
        public final AddresseeFragment newInstance(Function0<Unit> onSaveClickListener,
                                                   Function0<Unit> onCancelClickListener,
                                                   boolean editable) {
            AddresseeFragment addresseeFragment = new AddresseeFragment();
            addresseeFragment.setOnSaveClick(onSaveClickListener);
            addresseeFragment.setOnCancelClick(onCancelClickListener);
            Bundle bundle = new Bundle();
            bundle.putBoolean(AddresseeFragment.EXTRA_EDITABLE, editable);
            Unit unit = Unit.INSTANCE;
            addresseeFragment.setArguments(bundle);
            return addresseeFragment;
        }
    }

    private static final String EXTRA_EDITABLE = "EXTRA_EDITABLE";
    private ActionButtonsBinding binding;
    private HashMap viewCache2;
    /**
     * Both click callbacks default to no-op lambdas, so invokeSave or invokeCancel before a setter
     * runs does nothing.
     */
    private Function0<Unit> onSaveClick = () -> Unit.INSTANCE;
    private Function0<Unit> onCancelClick = () -> Unit.INSTANCE;
    /**
     * Both options are created with this fragment at field initialisation, so they exist before
     * any view is built.
     */
    private final RolePickerOption roleOption = new RolePickerOption(this);
    private final UsersOption specialOption = new UsersOption(this);
    public static final Companion Companion = new Companion(null);

    /**
     * A new two-item list is built on each call, always in the order role option, then users
     * option.
     */
    private final List<AddresseeItem> getOptions() {
        return CollectionsKt.listOf(new AddresseeItem[]{this.roleOption, this.specialOption});
    }

    /**
     * Returns true only when no option reports isSelectable; with the two fixed options, it is
     * false as soon as either one is selectable.
     */
    private final boolean allOptionsFilled() {
        List<AddresseeItem> options = getOptions();
        // A List is always a Collection, so this reduces to a non-empty check, and with two
        // options the scan always runs.
        if (!(options instanceof Collection) || !options.isEmpty()) {
            Iterator<AddresseeItem> it = options.iterator();
            while (it.hasNext()) {
                if (it.next().isSelectable()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Uses list minus, so the result drops the given item and keeps the others in their order.
     */
    private final List<AddresseeItem> getOptionsExcept(AddresseeItem addresseeItem) {
        return CollectionsKt.minus(getOptions(), addresseeItem);
    }

    /**
     * True only when at least one option is selectable.
     */
    private final boolean canSave() {
        boolean z = false;
        List<AddresseeItem> options = getOptions();
        if (!(options instanceof Collection) || !options.isEmpty()) {
            Iterator<AddresseeItem> it = options.iterator();
            while (it.hasNext()) {
                if (it.next().isSelectable()) {
                    z = true;
                    break;
                }
            }
        }
        if (!z) {
            return false;
        }
        return true;
    }

    /**
     * Reads the binding, so it must only run after onCreateView has assigned it. Clickable and
     * enabled are both set from the same value.
     */
    private final void updateSaveButtons() {
        boolean canSave = canSave();
        Button button = this.binding.save;
        button.setClickable(canSave);
        Button button2 = this.binding.save;
        button2.setEnabled(canSave);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override // biz.i20.fire_android.base.BaseFragment
    public void clearViewCache() {
        // Clears the cache map when one exists; a null map is left as is.
        HashMap hashMap = this.viewCache2;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Both options are bound to their rows before refreshOptions, which updates their values
        // and then the save button from the binding.
        RolePickerOption rolePickerOption = this.roleOption;
        SubtitledItemBinding subtitledItemBinding = this.binding.optionRole;
        rolePickerOption.bind(subtitledItemBinding);
        UsersOption usersOption = this.specialOption;
        SubtitledItemBinding subtitledItemBinding2 = this.binding.optionSpecial;
        usersOption.bind(subtitledItemBinding2);
        refreshOptions();
        ScreenComponent currentScreenComponent = ActivityNavigator.INSTANCE.getCurrentScreenComponent();
        TopBarComponent topBar;
        // The title is set only when a current screen component exists and it has a top bar;
        // otherwise this step is skipped.
        if (!(currentScreenComponent == null || (topBar = currentScreenComponent.getTopBar()) == null)) {
            topBar.setTitleRes(R.string.addressees);
        }
        // When not editable, save and cancel are both hidden rather than disabled.
        boolean isEditable = isEditable();
        Button button = this.binding.save;
        ViewExtensionsKt.setVisibleOrGone(button, isEditable);
        Button button2 = this.binding.cancel;
        ViewExtensionsKt.setVisibleOrGone(button2, isEditable);
    }

    /**
     * True only when the given item is not selectable and some other option is. Example: role not
     * selectable and users selectable gives true; role selectable gives false whatever users
     * reports.
     */
    public final boolean hasOtherFilledOption(AddresseeItem addresseeItem) {
        boolean z = false;
        if (!addresseeItem.isSelectable()) {
            List<AddresseeItem> optionsExcept = getOptionsExcept(addresseeItem);
            if (!(optionsExcept instanceof Collection) || !optionsExcept.isEmpty()) {
                Iterator<AddresseeItem> it = optionsExcept.iterator();
                while (it.hasNext()) {
                    if (it.next().isSelectable()) {
                        z = true;
                        break;
                    }
                }
            }
            if (z) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each option updates its value in list order, role first, and only then is the save button
     * state computed from the new values.
     */
    public final void refreshOptions() {
        for (AddresseeItem addresseeItem : getOptions()) {
            addresseeItem.updateValue();
        }
        updateSaveButtons();
    }

    /**
     * With no arguments the fragment counts as editable. With arguments but no EXTRA_EDITABLE key,
     * getBoolean returns false, so the result is false.
     */
    public final boolean isEditable() {
        Bundle arguments = getArguments();
        return arguments == null || arguments.getBoolean(EXTRA_EDITABLE);
    }

    public final void invokeCancel() {
        this.onCancelClick.invoke();
    }

    /**
     * Every option other than the given one is refreshed first. refreshOptions then updates all
     * values, the given one included, and the save button.
     */
    public final void clearDependentOptions(AddresseeItem addresseeItem) {
        Iterator<AddresseeItem> it = getOptionsExcept(addresseeItem).iterator();
        while (it.hasNext()) {
            it.next().refresh();
        }
        refreshOptions();
    }

    public final void invokeSave() {
        this.onSaveClick.invoke();
    }

    protected final void setOnCancelClick(Function0<Unit> onCancelClick) {
        this.onCancelClick = onCancelClick;
    }

    protected final void setOnSaveClick(Function0<Unit> onSaveClick) {
        this.onSaveClick = onSaveClick;
    }

    @Override // biz.i20.alridor.push.workshop.PushWorkshopListener
    public void onPushSent(PushDetailed pushDetailed) {
        // Forwarded to the role option first, then to the users option.
        for (AddresseeItem addresseeItem : getOptions()) {
            addresseeItem.onPushSent(pushDetailed);
        }
    }

    @Override // biz.i20.alridor.push.workshop.PushWorkshopListener
    public void onSaveStarted(PushDetailed pushDetailed) {
        for (AddresseeItem addresseeItem : getOptions()) {
            addresseeItem.onSaveStarted(pushDetailed);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflated binding is cast to ActionButtonsBinding and stored. onViewCreated and
        // updateSaveButtons dereference this field, so it must be set before they run.
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, R.layout.component_push_workshop_addressee, viewGroup, false);
        ActionButtonsBinding addresseeBinding = (ActionButtonsBinding) inflated;
        this.binding = addresseeBinding;
        // Makes this fragment the layout's item variable.
        addresseeBinding.setItem(this);
        ViewDataBinding viewDataBinding = this.binding;
        return viewDataBinding.getRoot();
    }


}
