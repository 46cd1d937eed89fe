/*
 * Deferred factory handed to FieldLabels.createLabelLayout; when invoked, it makes a
 * primary-styled TextView in the captured context to sit under a field label.
 */
package biz.i20.alridor.form.presenter;

import android.content.Context;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LabelViewCreator extends Lambda<TextView> implements Function0<TextView> {

    final Context ctx;

    LabelViewCreator(Context ctx) {
        super(0);
        this.ctx = ctx;
    }

    @Override
    public final TextView invoke() {
        return FieldLabels.instance.createPrimaryText(ctx);
    }
}
