/*
 * A check-your-data profile item that takes part in validation. It keeps a flagged bit as a plain
 * field and a wrong state as a BooleanObservable, exposed through getWrongState and starting at
 * false. setWrong writes into that observable, and hasAvatar always reports true.
 */
package biz.i20.alridor.profile.edit;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.ItemMyProfileCheckYourDataBinding;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CheckYourDataItem extends DataBindingItem<ItemMyProfileCheckYourDataBinding> implements ValidatedItem {
    static final KProperty[] $$delegatedProperties;
    private boolean flagged;
    private final BooleanObservable wrongState;
    /**
     * This is the same object as wrongState, so what setWrong writes here is what getWrongState
     * returns.
     */
    private final BooleanObservable wrongStateRef;
    private final int layoutId;

    static {
        KProperty wrongProperty = Reflection.mutableProperty1(new MutablePropertyReference1Impl(CheckYourDataItem.class, "wrong", "getWrong()Z", 0));
        $$delegatedProperties = new KProperty[]{wrongProperty};
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    public final BooleanObservable getWrongState() {
        return this.wrongState;
    }

    @Override
    public boolean isFlagged() {
        return this.flagged;
    }

    public boolean hasAvatar() {
        return true;
    }

    @Override
    public void setFlagged(boolean z) {
        this.flagged = z;
    }

    @Override
    public void setWrong(boolean z) {
        // Index 0 is the wrong property, and the delegate ignores it and only sets the boolean.
        this.wrongStateRef.setDelegateValue(this, $$delegatedProperties[0], z);
    }

    public CheckYourDataItem() {
        this.layoutId = R.layout.item_my_profile_check_your_data;
        // Mask 1 leaves the value at its default of false.
        this.wrongState = new BooleanObservable(false, 1, null);
        this.wrongStateRef = this.wrongState;
    }
}
