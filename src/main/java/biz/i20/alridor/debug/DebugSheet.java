/*
 * Bottom sheet for changing preference overrides at runtime. getView builds a scrolling vertical
 * layout with a reset button above a RecyclerView, whose rows come from the preference list
 * ItemsFactory gathers by reflection. Each supported preference type becomes a text input, switch
 * or button row wired to getter and setter function objects over that preference. The adapter and
 * the list are created once for the fragment, while the built view is dropped in onDestroyView and
 * rebuilt on the next getView.
 */
package biz.i20.alridor.debug;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.BooleanPreference;
import app.prefs.BooleanPreferenceBase;
import app.prefs.DefaultIntPreference;
import app.prefs.DefaultStringPreference;
import app.prefs.FloatPreferenceBase;
import app.prefs.FloatPreferenceDefault;
import app.prefs.IntListPreference;
import app.prefs.IntPreference;
import app.prefs.Preference;
import app.prefs.StringPreference;

import biz.i20.alridor.profile.edit.DataBindingItem;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DebugSheet extends BottomSheetDialogFragment {
  private HashMap viewCache;
  /**
   * Tree built by getView; later calls return it unchanged until onDestroyView sets it back to
   * null.
   */
  private View contentView;
  /**
   * Both delegates build their value on first access and keep it, so later calls share one adapter
   * and one preference list.
   */
  private final Lazy adapter$delegate = LazyKt.lazy(AdapterFactory.INSTANCE);
  private final Lazy items$delegate = LazyKt.lazy(ItemsFactory.INSTANCE);

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView = null;
    clearCache();
  }

  @Override
  public View getView() {
    if (contentView != null) {
      return contentView;
    }
    // Collects one row per preference; types with no matching check add nothing.
    Iterable preferences = getItems();
    Collection destination = new ArrayList();
    Iterator it = preferences.iterator();
    DataBindingItem item;
    // One editable row per supported preference type
    while (it.hasNext()) {
      Preference property = (Preference) it.next();
      String key = property.getKey();
      // The first matching check wins, so a preference that fits several types gets the earlier
      // row kind.
      if (property instanceof DefaultIntPreference) {
        // Integer and float rows pass true for a numeric keyboard; the two string rows below pass
        // false.
        item = createItem(key, true, new IntValueGetter(property), new IntSetter(property));
      } else if (property instanceof IntPreference) {
        item = createItem(key, true, new IndexValueGetter(property), new IndexSetter(property));
      } else if (property instanceof DefaultStringPreference) {
        item = createItem(key, false, new TextValueGetter(property), new TextSetter(property));
      } else if (property instanceof StringPreference) {
        item = createItem(key, false, new NullableTextValueGetter(property), new NullableTextSetter(property));
      } else if (property instanceof FloatPreferenceBase) {
        item = createItem(key, true, new FloatValueGetter(property), new FloatSetter(property));
      } else if (property instanceof FloatPreferenceDefault) {
        item = createItem(key, true, new DefaultFloatValueGetter(property), new DefaultFloatSetter(property));
      } else if (property instanceof BooleanPreference) {
        item = new SwitchSettingItem(key, new BoolValueGetter(property), new BoolSetter(property));
      } else if (property instanceof BooleanPreferenceBase) {
        item = new SwitchSettingItem(key, new BoolValueGetterOrFalse(property),
            new NullableBoolSetter(property));
      } else if (property instanceof IntListPreference) {
        // Integer lists have no inline editor; their button opens a comma separated input dialog.
        item = new ButtonItem(key,
            new MultiChoiceDialogAction(key, property, this));
      } else {
        item = null;
      }
      if (item != null) {
        destination.add(item);
      }
    }
    // Replaces any rows the adapter already held with the freshly built list.
    getAdapter().set((List) destination);

    FragmentActivity activity = this.getActivity();
    // Throws if the sheet is not attached to an activity, so this must run while it is.
    Intrinsics.checkNotNull(activity);
    NestedScrollView sv = new NestedScrollView(activity);
    LinearLayout ll = new LinearLayout(activity);
    // 1 is LinearLayout's vertical orientation, stacking the button above the list.
    ll.setOrientation(1);
    Button button = new Button(activity);
    button.setText("Reset all to defaults");
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        resetAll();
      }
    });
    Unit unit = Unit.INSTANCE;
    ll.addView(button);
    RecyclerView rv = new RecyclerView(activity);
    rv.setAdapter(com.mikepenz.fastadapter.FastAdapter.Companion.with(this.getAdapter()));
    rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
    // Disabled so the outer NestedScrollView scrolls the list together with the button.
    rv.setNestedScrollingEnabled(false);
    ll.addView(rv);
    sv.addView(ll);
    contentView = sv;
    return sv;
  }

  public void clearCache() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  /**
   * Builds a text input row; numeric picks the keyboard type, and the setter gets the field's text
   * when it loses focus.
   */
  public final TextInputItem createItem(String name, boolean numeric,
      Function0<String> valueGetter,
      Function1<? super String, Unit> valueSetter) {
    return new TextInputItem(name, numeric, valueGetter, valueSetter);
  }

  public final com.mikepenz.fastadapter.adapters.ItemAdapter<com.mikepenz.fastadapter.IItem<?>> getAdapter() {
    return (com.mikepenz.fastadapter.adapters.ItemAdapter) this.adapter$delegate.getValue();
  }

  public final List<Preference<?>> getItems() {
    return (List) this.items$delegate.getValue();
  }

  /**
   * Sets a null override on every preference in the list, including those that got no row.
   */
  public final void resetAll() {
    Iterator iterator = this.getItems().iterator();
    while (iterator.hasNext()) {
      ((Preference) iterator.next()).setOverride(null);
    }
  }
}
