/*
 * Abstract data-binding base for a layout holding one MaterialButton and one RadioGroup. A
 * concrete subclass passes in the located views and implements setViewModel to accept a
 * RoomPickerDialog.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.rating2.RoomPickerDialog;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonGroupBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final RadioGroup radioGroup;
    /**
     * Not assigned here; a subclass's setViewModel can keep the dialog in this field.
     */
    protected RoomPickerDialog mViewModel;

    protected ButtonGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton button
        , RadioGroup radioGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.radioGroup = radioGroup;
    }

    public abstract void setViewModel(RoomPickerDialog ViewModel);
}
