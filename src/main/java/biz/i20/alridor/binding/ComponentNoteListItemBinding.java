/*
 * Declares a note list item binding that exposes only its text view; the image view argument is
 * taken but not kept.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ComponentNoteListItemBinding extends ViewDataBinding {

    // Variables
    public final TextView text;

    /**
     * The parameter order is image first, then text.
     */
    protected ComponentNoteListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView mImageView
        , TextView mTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = mTextView;
    }

}
