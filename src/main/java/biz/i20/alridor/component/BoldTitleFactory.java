/*
 * Shared one-argument function that wraps a string in a TextModel set in the bold default
 * typeface, passing Integer 0 and the constant 1006 with every other argument null.
 */
package biz.i20.alridor.component;

import android.graphics.Typeface;

import biz.i20.alridor.a0.c.b.c1.g.b.c.items.text.TextModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BoldTitleFactory extends Lambda<TextModel> implements Function1<String, TextModel> {
   public static final BoldTitleFactory INSTANCE = new BoldTitleFactory();

   BoldTitleFactory() {
      super(1);
   }

   @Override
   public final TextModel invoke(String it) {
      return new TextModel(it, null, null, null, Integer.valueOf(0), null, null, null, null, null, Typeface.DEFAULT_BOLD, 1006, null);
   }
}
