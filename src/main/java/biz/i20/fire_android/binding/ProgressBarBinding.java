/*
 * Base holder for a progress layout that keeps only an isLoading flag for its subclass; the
 * progress bar view passed to the constructor is kept in no field.
 */
package biz.i20.fire_android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ProgressBarBinding extends ViewDataBinding {

    protected boolean isLoading;

    protected ProgressBarBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialProgressBar progress
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
