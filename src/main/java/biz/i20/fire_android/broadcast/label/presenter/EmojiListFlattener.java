/*
 * Turns an emitted list of FieldInfo into an Observable of its elements in list order, which
 * getEmojiName's flatMap searches one by one.
 */
package biz.i20.fire_android.broadcast.label.presenter;

import biz.i20.fire_android.model.FieldInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class EmojiListFlattener<T, R> implements Function {
    public static final EmojiListFlattener INSTANCE = new EmojiListFlattener();

    public final ObservableSource<? extends FieldInfo> flattenList(List<FieldInfo> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Observable.fromIterable(it);
    }

    @Override
    public Object apply(Object list) {
        // A non-List argument makes this cast throw ClassCastException.
        return flattenList((List) list);
    }
}
