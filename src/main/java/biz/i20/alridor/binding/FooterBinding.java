/*
 * Holds two included bindings, a header and a footer, that a subclass constructor supplies once.
 * It declares no variables and no setViewModel.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FooterBinding extends ViewDataBinding {
    @NonNull
    public final CheckableTextBinding includedHeader;
    @NonNull
    public final DebugSheetBinding includedFooter;

    protected FooterBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckableTextBinding includedHeader, DebugSheetBinding includedFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedHeader = includedHeader;
        this.includedFooter = includedFooter;
    }

}
