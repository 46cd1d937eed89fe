/*
 * Abstract base binding that exposes a title and a subtitle TextView as public final fields,
 * filled from the constructor's two view arguments.
 */
package biz.i20.fire_android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
    // views
    public final TextView mTitleView;
    public final TextView mSubtitleView;

    protected TextPairBinding(Object bindingComponent, View root, int localFieldCount, TextView Title, TextView Subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.mTitleView = Title;
        this.mSubtitleView = Subtitle;
    }

}
