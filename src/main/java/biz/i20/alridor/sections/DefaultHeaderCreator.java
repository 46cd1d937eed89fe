/*
 * Single shared function that turns a section name into a header model, passing the name as the
 * text, null for every other field and a fixed mask. GroupedSections uses it when no header
 * creator is supplied.
 */
package biz.i20.alridor.sections;

import biz.i20.alridor.a0.c.b.c1.g.b.c.items.text.TextModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DefaultHeaderCreator extends Lambda<TextModel> implements Function1<String, TextModel> {
    public static final DefaultHeaderCreator INSTANCE = new DefaultHeaderCreator();

    DefaultHeaderCreator() {
        super(1);
    }

    @Override
    public final TextModel invoke(String it) {
        return new TextModel(it, null, null, null, null, null, null, null, null, null, null, 2046, null);
    }
}
