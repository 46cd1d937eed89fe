package biz.i20.alridor.hashtag.dialog;

import android.widget.TextView;

import java.util.List;

import kotlin.h0.d.l_2;
import kotlin.q_2;
import kotlin.w;

/**
 * Combiner pairing the current view with the formatted tag list for the suggestions stream.
 */
final class TextTagsZipper<T1, T2, R> implements g.d.h0.b {
    public static final TextTagsZipper INSTANCE = new TextTagsZipper();

    @Override
    public Object a(Object first, Object second) {
        return zip((TextView) first, (List) second);
    }

    public final q_2<TextView, List<String>> zip(TextView t1, List<String> t2) {
        l_2.g(t1, "t1");
        l_2.g(t2, "t2");
        return w.a(t1, t2);
    }
}
