/*
 * Base holder for a two-line name layout, exposing both text views and keeping the first line, the
 * second line and the verified flag that the subclass binds.
 */
package biz.i20.fire_android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class UserNameBinding extends ViewDataBinding {

    public final TextView secondLineText;
    public final TextView firstLineText;


    protected String firstLine;
    protected String secondLine;
    protected boolean isVerified;

    /**
     * secondLineText comes before firstLineText in the parameter list, so subclasses must pass the
     * second line first.
     */
    protected UserNameBinding(Object bindingComponent, View root, int localFieldCount
            , TextView secondLineText
            , TextView firstLineText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.secondLineText = secondLineText;
        this.firstLineText = firstLineText;
    }

}
