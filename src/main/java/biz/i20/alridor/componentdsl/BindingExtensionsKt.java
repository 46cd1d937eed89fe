package biz.i20.alridor.componentdsl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BindingExtensionsKt {
    /**
     * Returns the context of the binding's root view.
     */
    public static final Context getContext(ViewDataBinding receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$this$context");
        View view = receiver.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "root");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "root.context");
        return context;
    }

    /**
     * Shorthand for LayoutInflater.from on the given context.
     */
    public static final LayoutInflater inflater(Context receiver) {
        LayoutInflater from = LayoutInflater.from(receiver);
        Intrinsics.checkNotNullExpressionValue(from, "LayoutInflater.from(this)");
        return from;
    }

    /**
     * Builds an inflater from the root view's context, so the inflated views share that theme.
     */
    public static final LayoutInflater inflater(ViewDataBinding receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$this$inflater");
        View view = receiver.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "root");
        LayoutInflater from = LayoutInflater.from(view.getContext());
        Intrinsics.checkNotNullExpressionValue(from, "LayoutInflater.from(root.context)");
        return from;
    }


}
