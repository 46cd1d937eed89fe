/*
 * Abstract data-binding holder that combines two included bindings, a checkable row and a debug
 * sheet, under one detail value set through setDetail.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.comments.post.PostCommentView;

public abstract class ItemHolderBinding extends ViewDataBinding {

    @NonNull
    public final CheckableRowBinding controls;
    @NonNull
    public final DebugSheetBinding presentation;

    /**
     * controls takes the header binding and presentation takes the body binding. Both are built
     * before this constructor runs.
     */
    protected ItemHolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckableRowBinding header, DebugSheetBinding body) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controls = header;
        this.presentation = body;
    }

    public abstract void setDetail(@Nullable PostCommentView Detail);

}
