/*
 * Maps a Permission to its machine name. It serves as the element transform when operators are
 * joined into the colon-separated parameter string, and one shared instance is used.
 */
package biz.i20.alridor.accesspicker;

import androidx.annotation.NonNull;

import app.data.permission.Permission;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OperatorNameSelector extends Lambda<CharSequence> implements Function1<Permission, CharSequence> {
  public static final OperatorNameSelector INSTANCE = new OperatorNameSelector();

  OperatorNameSelector() {
    super(1);
  }

  @NonNull
  @Override
  public final CharSequence invoke(@NonNull Permission it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return it.getMachineName();
  }
}
