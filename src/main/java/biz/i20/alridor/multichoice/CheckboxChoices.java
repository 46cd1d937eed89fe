/*
 * Keeps a multi-select list of items and draws it as one checkable text row per item inside a
 * LinearLayout. populate rebuilds the rows from items, checking each one found in selected, and
 * wires each row's click to toggle. toggle flips the row's check mark and adds the item to
 * selected or removes it. selected starts as a new list holding initialSelected's elements and is
 * the only state that changes afterwards. getSelected hands out that same list, so a caller sees
 * later toggles.
 */
package biz.i20.alridor.multichoice;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.CheckedItemBinding;
import biz.i20.alridor.binding.LinearOnlyBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CheckboxChoices<T> {

   private final List<T> items;
   private final List<T> initialSelected;
   private final Function1<T, String> mapper;
   /**
    * The live selection. Membership is tested with equals, so items equal to one another show the
    * same check state when rows are rebuilt.
    */
   private final ArrayList<T> selected;

   // $FF: synthetic method
   public static final void onItemClicked(CheckboxChoices choices, Object item, CheckedTextView view) {
      choices.toggle(item, view);
   }

   private final void toggle(T item, CheckedTextView view) {
      // The new state is the negation of the row's current one. An unchecked row becomes checked
      // and its item is appended; a checked row becomes unchecked and remove drops the first equal
      // element.
      boolean checked = view.isChecked() ^ true;
      view.setChecked(checked);
      ArrayList<T> current = this.selected;
      if (checked) {
         current.add(item);
      } else {
         current.remove(item);
      }

   }

   public final void populate(LinearOnlyBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      LayoutInflater inflater = BindingExtensionsKt.inflaterFrom(BindingExtensionsKt.getContext(binding));
      // Clearing first lets populate run again on the same container without duplicating rows.
      binding.container.removeAllViews();

      for (final T item : this.items) {
         // Inflated without attaching, so the row can be labelled and wired before addView puts it
         // in the container.
         final CheckedItemBinding itemBinding = (CheckedItemBinding)DataBindingUtil.inflate(inflater, LayoutIds.saas_multiple_choice_checkbox_item, binding.container, false);
         CheckedTextView text = itemBinding.checkedView;
         Intrinsics.checkNotNullExpressionValue(text, "itemBinding.text");
         // mapper turns each item into its row text.
         text.setText(this.mapper.invoke(item));
         text = itemBinding.checkedView;
         Intrinsics.checkNotNullExpressionValue(text, "itemBinding.text");
         // Rows show the current selection, so after rebuilding the rows agree with getSelected.
         text.setChecked(this.selected.contains(item));
         itemBinding.checkedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               CheckboxChoices<T> choices = CheckboxChoices.this;
               CheckedTextView itemText = itemBinding.checkedView;
               Intrinsics.checkNotNullExpressionValue(itemText, "itemBinding.text");
               CheckboxChoices.onItemClicked(choices, item, itemText);
            }
         });
         LinearLayout container = binding.container;
         Intrinsics.checkNotNullExpressionValue(itemBinding, "itemBinding");
         container.addView(itemBinding.getRoot());
      }
   }

   /**
    * Returns the live list, not a copy.
    */
   public final ArrayList<T> getSelected() {
      return this.selected;
   }

   public CheckboxChoices() {
      // Mask 7 sets bits 1, 2 and 4, so all three arguments take defaults: no items, no selection
      // and ToStringMapper as the label function.
      this(null, null, null, 7, null);
   }

   public CheckboxChoices(List<? extends T> items, List<? extends T> initialSelected, Function1<? super T, String> mapper) {
      Intrinsics.checkNotNullParameter(items, "items");
      Intrinsics.checkNotNullParameter(initialSelected, "initialSelected");
      Intrinsics.checkNotNullParameter(mapper, "mapper");
      this.items = (List<T>) items;
      this.initialSelected = (List<T>) initialSelected;
      this.mapper = (Function1<T, String>) mapper;
      // The elements are copied into a new ArrayList, so toggling never changes the list passed
      // in.
      this.selected = new ArrayList<>(initialSelected);
   }

   // $FF: synthetic method
   // each set bit of mask replaces the matching argument with its default
   public CheckboxChoices(List items, List initialSelected, Function1 mapper, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? new ArrayList() : items, (mask & 2) != 0 ? new ArrayList() : initialSelected,
            (mask & 4) != 0 ? ToStringMapper.INSTANCE : mapper);
   }
}
