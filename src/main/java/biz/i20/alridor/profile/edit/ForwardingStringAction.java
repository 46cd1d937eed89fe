/*
 * Lets any one-argument function serve as a String-to-Unit callback: invoke passes the string on
 * and returns Unit, dropping whatever callback returned. createTextField wraps every text field's
 * setter this way.
 */
package biz.i20.alridor.profile.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ForwardingStringAction extends Lambda<Unit> implements Function1<String, Unit> {
    final Function1 callback;

    ForwardingStringAction(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    public final void forward(String str) {
        this.callback.invoke(str);
    }

    @Override
    public Unit invoke(String str) {
        forward(str);
        return Unit.INSTANCE;
    }
}
