/*
 * Abstract data-binding base holding two text views, tag and tagCount, with no model variable.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineTextBinding
extends ViewDataBinding {
    public final TextView tagCount;
    public final TextView tag;

    /**
     * The Guideline is accepted but not kept; the first text view is tag and the second tagCount.
     */
    protected GuidelineTextBinding(Object object, View view, int n, Guideline guideline, TextView textView, TextView textView2) {
        super(object, view, n);
        this.tag = textView;
        this.tagCount = textView2;
    }
}
