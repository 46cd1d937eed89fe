package biz.i20.alridor.debug;

import app.prefs.Preference;

import biz.i20.alridor.settings.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty1;
import kotlin.reflect.full.KClasses;
import kotlin.reflect.jvm.KCallablesJvm;

/**
 * Shared factory that collects every preference exposed by the settings manager.
 */
final class ItemsFactory extends Lambda<List<? extends Preference<?>>>
    implements Function0<List<? extends Preference<?>>> {
  public static final ItemsFactory INSTANCE;

  ItemsFactory() {
    super(0);
  }

  static {
    ItemsFactory instance = new ItemsFactory();
    INSTANCE = instance;
  }

  // Reads every property of the settings manager, sorted by name, and keeps the non-null preferences
  @Override
  public final List<Preference<?>> invoke() {
    // Sorting by property name fixes the row order, since reflection gives no set order.
    Iterable properties = CollectionsKt
        .sortedWith(KClasses.getMemberProperties(Reflection.getOrCreateKotlinClass(SettingsManager.class)),
            new SortByOrder());
    ArrayList destination = new ArrayList();

    for (Object element : properties) {
      KProperty1 property = (KProperty1) element;
      // Needed to read properties that are not public.
      KCallablesJvm.setAccessible(property, true);
      // Only preferences get a row; the manager's other fields (its instance, storage, flags)
      // are skipped.
      Object value = property.get(SettingsManager.Companion.getCurrent());
      if (value instanceof Preference) {
        destination.add(value);
      }
    }

    return destination;
  }
}
