/*
 * Maps a question form layout into five views: a name field, a theme field, a scroll container, a
 * question text field and the root layout. It accepts an item variable through setVariable and
 * setItem. executeBindings writes to no view and only clears the pending flag.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.question.form.QuestionFormComponent;

public class QuestionBinding extends AbstractEditBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Each id maps to the slot the private constructor reads: name 1, theme 2, text container
        // 3, question text 4; slot 0 is the root.
        viewsWithIds.put(ViewIds.component_question_name, 1);
        viewsWithIds.put(ViewIds.component_question_theme, 2);
        viewsWithIds.put(ViewIds.component_question_text_container, 3);
        viewsWithIds.put(ViewIds.component_question_text, 4);
    }

    private long dirtyFlags = -1;

    public QuestionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private QuestionBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Argument order differs from slot order: name, text, container, theme, then the root
        // layout from slot 0.
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (EditText) bindings[4]
                , (NestedScrollView) bindings[3]
                , (EditText) bindings[2]
                , (LinearLayout) bindings[0]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 only marks a full rebind; executeBindings does not test it, but
            // hasPendingBindings reports true until the next pass.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value that is not a QuestionFormComponent throws ClassCastException here; null passes
        // the cast.
        if (BR.item == variableId) {
            setItem((QuestionFormComponent) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(QuestionFormComponent Item) {

    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }


}
