/*
 * Abstract data-binding holder for a form with four radio options in a RadioGroup, a text input
 * and label texts. A concrete subclass binds a vote panel to it through setForm.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.component.rating.mapping.VotePanel;

public abstract class RadioFormBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton optionOne;
    @NonNull
    public final RadioButton optionTwo;
    @NonNull
    public final RadioButton optionThree;
    @NonNull
    public final RadioButton optionFour;
    @NonNull
    public final RadioGroup optionGroup;
    @NonNull
    public final EditText inputText;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView componentUserPointAddVoteBtn;
    @NonNull
    public final TextView labelThree;
    protected VotePanel mOption;

    /**
     * Labels are kept by position. labelOne holds the labelZero argument,
     * componentUserPointAddVoteBtn holds labelTwo, and labelThree holds labelThree. The option
     * buttons, the group and the input keep the arguments with their own names.
     */
    protected RadioFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton optionOne, RadioButton optionTwo, RadioButton optionThree,
        RadioButton optionFour, RadioGroup optionGroup, EditText inputText, TextView labelZero,
        TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionGroup = optionGroup;
        this.inputText = inputText;
        this.labelOne = labelZero;
        this.componentUserPointAddVoteBtn = labelTwo;
        this.labelThree = labelThree;
    }

    /**
     * Accepts null; the protected field of the same type in this class is mOption.
     */
    public abstract void setForm(@Nullable VotePanel Option);

}
