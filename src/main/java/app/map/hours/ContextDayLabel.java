/*
 * Adapts an opening hour to the one-argument Kotlin function type by returning its hours text,
 * rendered with the Context captured at construction.
 */
package app.map.hours;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContextDayLabel extends Lambda<CharSequence> implements Function1<OpeningHour, CharSequence> {
  final Context ctx;

  ContextDayLabel(Context ctx) {
    super(1);
    this.ctx = ctx;
  }

  @Override
  public final CharSequence invoke(OpeningHour it) {
    return it.getHoursText(ctx);
  }
}
