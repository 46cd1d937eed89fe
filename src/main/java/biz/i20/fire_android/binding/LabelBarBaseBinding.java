/*
 * Holds the RecyclerView of a label bar layout as playlist, plus a protected LabelBarViewModel
 * slot. The constructor passes the root and local field count to ViewDataBinding before storing
 * the list view. setViewModel is abstract, so the concrete binding decides how a model is stored
 * and rebound.
 */
package biz.i20.fire_android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.fire_android.widget.firegram.labelbar.picker.LabelBarViewModel;

public abstract class LabelBarBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView playlist;
    protected LabelBarViewModel viewModel;

    protected LabelBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  RecyclerView playlist, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playlist = playlist;
    }

    public abstract void setViewModel(@Nullable LabelBarViewModel labelBarViewModel);
}
