/*
 * A predicate that keeps only items whose user name has at least one non-whitespace character;
 * GroupedListPresenter applies it before grouping by first letter.
 */
package biz.i20.alridor.relchips;

import biz.i20.alridor.user.picker.item.UserSelectionItemVm;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class NonBlankNameFilter extends Lambda implements Function1 {
   public static final  NonBlankNameFilter INSTANCE = new NonBlankNameFilter();

   public final boolean isNameNonBlank( UserSelectionItemVm it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // A name made only of spaces, such as "   ", is rejected as well.
      return !StringsKt.isBlank((CharSequence)it.getUser().getName());
   }

   public Object invoke(Object item) {
      return this.isNameNonBlank((UserSelectionItemVm)item);
   }

   NonBlankNameFilter() {
      super(1);
   }
}
