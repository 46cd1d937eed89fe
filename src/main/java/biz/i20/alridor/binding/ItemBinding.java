/*
 * Abstract data-binding base that only forwards its constructor arguments and keeps an
 * AddEducationItem for subclasses in a protected field.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.profile.edit.AddEducationItem;

public abstract class ItemBinding extends ViewDataBinding {
    protected AddEducationItem item;
    protected ItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
