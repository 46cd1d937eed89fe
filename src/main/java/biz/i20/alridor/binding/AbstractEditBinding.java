/*
 * Holds the views of an editing form as public final fields. There are three EditText fields, the
 * NestedScrollView that holds one of them, and an outer LinearLayout. The fields are filled once
 * in the constructor from the views a subclass passes in.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractEditBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText componentQuestionName;
    @NonNull
    public final android.widget.EditText componentQuestionText;
    @NonNull
    public final androidx.core.widget.NestedScrollView componentQuestionTextContainer;
    @NonNull
    public final android.widget.EditText componentQuestionTheme;
    @NonNull
    public final android.widget.LinearLayout container;

    protected AbstractEditBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.EditText zalveroEditText
        , @NonNull android.widget.EditText zalveroEditText2
        , @NonNull androidx.core.widget.NestedScrollView zalveroEditTextScroll
        , @NonNull android.widget.EditText component2
        , @NonNull android.widget.LinearLayout container
        ) {
        super(bindingComponent, root, localFieldCount);
        // componentQuestionName and componentQuestionText come from the first and second EditText
        // arguments. componentQuestionTheme comes from the third EditText, which is passed after
        // the scroll view, so keep that argument order when calling.
        this.componentQuestionName = zalveroEditText;
        this.componentQuestionText = zalveroEditText2;
        this.componentQuestionTextContainer = zalveroEditTextScroll;
        this.componentQuestionTheme = component2;
        this.container = container;
    }
}
