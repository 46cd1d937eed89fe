/*
 * Abstract data-binding holder for a synopsis editing layout. It keeps one editable field and
 * three text labels as final view references, and a protected SynopsisEditFragment slot whose
 * assignment is left to the abstract setViewModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.hashtag.dialog.SynopsisEditFragment;

public abstract class ComponentSynopsisEditBinding extends ViewDataBinding {

    public final EditText description;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;
    protected SynopsisEditFragment viewModel;

    /**
     * The inputField argument becomes the description field. The views arrive already found, so
     * the constructor only stores them.
     */
    protected ComponentSynopsisEditBinding(Object bindingComponent, View root, int localFieldCount, EditText inputField, TextView titleText, TextView subtitleText, TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.description = inputField;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    public abstract void setViewModel(SynopsisEditFragment synopsisEditFragment);
}
