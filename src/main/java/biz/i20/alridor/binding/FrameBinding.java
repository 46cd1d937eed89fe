/*
 * Abstract binding base exposing one FrameLayout as stateContainer and requiring subclasses to
 * implement setPresenter, which receives a PollQuizView as the layout's variable.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.poll.result.PollQuizView;

public abstract class FrameBinding extends ViewDataBinding {
    public final FrameLayout stateContainer;

    protected FrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stateContainer = container;
    }

    public abstract void setPresenter(PollQuizView Presenter);
}
