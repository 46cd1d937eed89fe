/*
 * Holds the views of a question form: an included addressee binding, an anonymity check box,
 * sender text, three frame wrappers and a send button. It also keeps a view model field for the
 * subclass that implements setViewModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ScrollFormBinding extends ViewDataBinding {
    @NonNull
    public final AddresseeBinding addresseeContainer;
    @NonNull
    public final CheckBox anonymitySwitcher;
    @NonNull
    public final FrameLayout infoWrapper;
    @NonNull
    public final TextView from;
    @NonNull
    public final FrameLayout questionBodyWrapper;
    @NonNull
    public final FrameLayout themeWrapper;
    @NonNull
    public final MaterialButton sendBtn;
    @NonNull
    public final TextView fromLabel;
    /**
     * Subclasses can read this field; this class never assigns it.
     */
    protected biz.i20.alridor.a0.c.b.question.AskQuestionComponent mViewModel;

    /**
     * Parameters come in a different order from the field declarations, for example from before
     * fromLabel and scrollView before sendBtn. Subclasses must pass views in this parameter order.
     */
    protected ScrollFormBinding(Object _bindingComponent, View _root, int _localFieldCount, AddresseeBinding addresseeContainer, CheckBox anonymitySwitcher, TextView from, TextView fromLabel, FrameLayout infoWrapper, FrameLayout questionBodyWrapper, NestedScrollView scrollView, MaterialButton sendBtn, FrameLayout themeWrapper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addresseeContainer = addresseeContainer;
        this.anonymitySwitcher = anonymitySwitcher;
        this.from = from;
        this.fromLabel = fromLabel;
        this.infoWrapper = infoWrapper;
        this.questionBodyWrapper = questionBodyWrapper;
        this.sendBtn = sendBtn;
        this.themeWrapper = themeWrapper;
    }

    public abstract void setViewModel(@Nullable biz.i20.alridor.a0.c.b.question.AskQuestionComponent viewModel);
}
