/*
 * Abstract data-binding base for a text-entry form with title and text inputs, each wrapped in a
 * TextInputLayout. It also holds an inner LinearLayout, a FrameLayout named
 * htmlPreventStatusContainer and a nested DualButtonBinding exposed as buttons. A
 * NewsWorkshopFragment model given to setModel drives it.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import biz.i20.alridor.news.attach.NewsWorkshopFragment;

public abstract class FormInputBinding
extends ViewDataBinding {
    public final DualButtonBinding buttons;
    public final FrameLayout htmlPreventStatusContainer;
    public final LinearLayout innerContent;
    public final TextInputEditText textInput;
    public final TextInputLayout textLayout;
    public final TextInputEditText titleInput;
    public final TextInputLayout titleLayout;
    protected NewsWorkshopFragment model;

    /**
     * The NestedScrollView argument is accepted but not stored. The first input and layout pair is
     * assigned to text and the second pair to title, so callers must keep that order.
     */
    protected FormInputBinding(Object object, View view, int n, DualButtonBinding dualButtonBinding, FrameLayout frameLayout, LinearLayout linearLayout, NestedScrollView nestedScrollView, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2) {
        super(object, view, n);
        this.buttons = dualButtonBinding;
        this.htmlPreventStatusContainer = frameLayout;
        this.innerContent = linearLayout;
        this.textInput = textInputEditText;
        this.textLayout = textInputLayout;
        this.titleInput = textInputEditText2;
        this.titleLayout = textInputLayout2;
    }

    public abstract void setModel(NewsWorkshopFragment model);
}
