/*
 * Base holder for the comments footer layout, keeping the count text, the only-my check box and
 * the question icon as public fields for callers to reach directly.
 */
package biz.i20.fire_android.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CommentsFooterBinding extends ViewDataBinding {

    public final TextView commentsCount;
    public final CheckBox onlyMyCheckBox;
    public final ImageView question;


    /**
     * Subclasses pass the views in this order: count, hint, check box, question.
     */
    protected CommentsFooterBinding(Object bindingComponent, View root, int localFieldCount
            , TextView commentsCount
            , TextView commentsHint
            , CheckBox onlyMy
            , ImageView question
    ) {
        super(bindingComponent, root, localFieldCount);
        this.commentsCount = commentsCount;
        this.onlyMyCheckBox = onlyMy;
        this.question = question;
    }

}
