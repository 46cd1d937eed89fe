/*
 * Abstract binding base for a layout with a title, a caption and two LinearLayout zones.
 * Subclasses implement setViewModel for a QuizHeaderPresenter.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.quizstate.view.header.QuizHeaderPresenter;

public abstract class SplitLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final LinearLayout leftZone;
    @NonNull
    public final LinearLayout relatedContainer;
    @NonNull
    public final TextView caption;

    public abstract void setViewModel(@Nullable QuizHeaderPresenter card);

    /**
     * The rightZone argument is stored as relatedContainer, while title, leftZone and caption keep
     * their names.
     */
    protected SplitLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView title, LinearLayout leftZone, LinearLayout rightZone, TextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.leftZone = leftZone;
        this.relatedContainer = rightZone;
        this.caption = caption;
    }
}
