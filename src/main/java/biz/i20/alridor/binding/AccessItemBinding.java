/*
 * Abstract data-binding base for a layout that exposes no views and holds one
 * AccessSettingsComponent model, which subclasses store and rebind through setModel.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.ng.engine.component.access.AccessSettingsComponent;

public abstract class AccessItemBinding
extends ViewDataBinding {
    protected AccessSettingsComponent model;

    protected AccessItemBinding(Object object, View view, int n) {
        super(object, view, n);
    }

    public abstract void setModel(AccessSettingsComponent model);
}
