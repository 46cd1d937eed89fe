/*
 * Zero-argument action that opens a Material input dialog for an IntListPreference. showDialog
 * prefills the dialog with the stored numbers joined by commas, and a local handler parses the
 * submitted text back into a list of integers and sets it as the preference's override. The action
 * needs the sheet attached to a context when it runs, and each run builds a new dialog and
 * handler.
 */
package biz.i20.alridor.debug;

import android.content.Context;

import app.prefs.IntListPreference;
import app.prefs.Preference;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class MultiChoiceDialogAction extends Lambda implements Function0 {
  final String title;
  final Preference preference;
  final DebugSheet sheet;

  MultiChoiceDialogAction(String title, Preference preference, DebugSheet sheet) {
    super(0);
    this.title = title;
    this.preference = preference;
    this.sheet = sheet;
  }

  public final void showDialog() {
    Context context = this.sheet.getContext();
    // Throws if the sheet has no context, so the button must be clicked while the sheet is shown.
    Intrinsics.checkNotNull(context);
    MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
    builder.title(this.title);
    Iterable values = (Iterable) ((IntListPreference) this.preference).get();
    // Uses the list's size as capacity when it is a collection, otherwise 10.
    Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));

    // Each number becomes text, so a stored [1, 5, 12] yields "1", "5", "12" and then the
    // prefilled "1,5,12".
    for (Object value : values) {
      destination.add(String.valueOf(((Number) value).intValue()));
    }
    // Current values shown as a comma separated list
    String initialSelection = CollectionsKt.joinToString(destination, ",", "", "", -1, "...",
        null);

    final class InputHandler extends Lambda implements Function1 {
      InputHandler() {
        super(1);
      }

      /**
       * Splits on commas and parses each part, so "1,5,12" becomes [1, 5, 12]. Spaces around
       * parts are trimmed, so "1, 5" becomes [1, 5], and empty parts are skipped, so an empty
       * input sets an empty list.
       */
      public final void handleInput(String input) {
        Preference target = (IntListPreference) MultiChoiceDialogAction.this.preference;
        // Splits on every comma with no limit, so "1,,5" gives "1", "" and "5".
        Iterable parts = StringsKt.split(input, new String[]{","}, false, 0);
        Collection numbers = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));

        for (Object part : parts) {
          String trimmed = ((String) part).trim();
          if (trimmed.length() > 0) {
            // A part that is not an integer, such as "a", makes parseInt throw a
            // NumberFormatException and no override is set.
            numbers.add(Integer.parseInt(trimmed));
          }
        }
        target.setOverride((List) numbers);
      }

      @Override
      public Object invoke(Object value) {
        this.handleInput((String) value);
        return Unit.INSTANCE;
      }
    }

    InputHandler handler = new InputHandler();
    // No hint is shown; the current list fills the field so it can be edited in place.
    builder.input(null, initialSelection, new InputDialogCallback(handler));
    builder.show();
  }

  @Override
  public Object invoke() {
    MultiChoiceDialogAction.this.showDialog();
    return Unit.INSTANCE;
  }
}
