/*
 * Presents items as radio buttons with an accept button and reports the one chosen. createView
 * inflates the layout and stores its binding. It adds one radio per item labelled by mapper,
 * checks the one equal to initial, and enables accept only if a value is already selected.
 * Clicking a radio calls select, which records the value and enables accept on the first choice.
 * Clicking accept calls accept, which passes selectedValue to onSelected. createView must run
 * before any click, because the listeners exist only after it and select and accept rely on the
 * stored binding.
 */
package biz.i20.alridor.multichoice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.SaasSingleChoiceBinding;
import biz.i20.alridor.binding.RadioBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SingleChoiceViewModel<T> {

   private final Function1<T, Unit> onSelected;
   private final List<T> items;
   private final T initial;
   private final Function1<T, String> mapper;
   /**
    * Starts as initial and changes only through select; null means nothing is chosen yet.
    */
   private T selectedValue;
   /**
    * Set by createView. Reading it earlier makes the null checks throw
    * UninitializedPropertyAccessException.
    */
   private SaasSingleChoiceBinding binding;

   // $FF: synthetic method
   public static final void onOptionClicked(SingleChoiceViewModel viewModel, Object value) {
      viewModel.select(value);
   }

   // $FF: synthetic method
   public static final void onAcceptClicked(SingleChoiceViewModel viewModel) {
      viewModel.accept();
   }

   private final void select(T value) {
      // Only a first choice has to enable accept, because createView already enabled it when
      // selectedValue was non-null. Example: with initial null, tapping b turns the button on;
      // then tapping c only changes the value.
      if (this.selectedValue == null) {
         SaasSingleChoiceBinding current = this.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         Button accept = current.button;
         Intrinsics.checkNotNullExpressionValue(accept, "binding.accept");
         accept.setEnabled(true);
      }

      this.selectedValue = value;
   }

   private final void accept() {
      Function1<T, Unit> listener = this.onSelected;
      T value = this.selectedValue;
      // checkNotNull throws when selectedValue is null.
      Intrinsics.checkNotNull(value);
      listener.invoke(value);
   }

   public final View createView(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      int layoutId = LayoutIds.saas_single_choice;
      boolean acceptEnabled = false;
      ViewDataBinding inflated = DataBindingUtil.inflate(inflater, layoutId, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(\u2026choice, container, false)");
      SaasSingleChoiceBinding created = (SaasSingleChoiceBinding)inflated;
      this.binding = created;
      if (created == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // Clearing the group first stops a second createView from adding a second set of radios.
      created.optionGroup.removeAllViews();
      Iterator<T> iterator = this.items.iterator();
      int index = 0;

      while (iterator.hasNext()) {
         final T item = iterator.next();
         int nextIndex = index + 1;
         // index counts positions. A wrapped, negative value means more items than an int can
         // count, and it throws.
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }

         int itemLayoutId = LayoutIds.saas_single_choice_rb_item;
         SaasSingleChoiceBinding current = this.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         RadioBinding itemBinding = (RadioBinding)DataBindingUtil.inflate(inflater, itemLayoutId, current.optionGroup, false);
         RadioButton radio = itemBinding.radioButton;
         Intrinsics.checkNotNullExpressionValue(radio, "itemBinding.text");
         radio.setText(this.mapper.invoke(item));
         radio = itemBinding.radioButton;
         Intrinsics.checkNotNullExpressionValue(radio, "itemBinding.text");
         // areEqual compares with equals and allows null, so with initial null no radio starts
         // checked. Example: items [a, b, c] with initial b give ids 0, 1, 2, with only b checked.
         radio.setChecked(Intrinsics.areEqual(this.initial, item));
         itemBinding.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               SingleChoiceViewModel.onOptionClicked(SingleChoiceViewModel.this, item);
            }
         });
         radio = itemBinding.radioButton;
         Intrinsics.checkNotNullExpressionValue(radio, "itemBinding.text");
         // the position in the list serves as the button id
         radio.setId(index);
         current = this.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         RadioGroup group = current.optionGroup;
         Intrinsics.checkNotNullExpressionValue(itemBinding, "itemBinding");
         group.addView(itemBinding.getRoot());
         index = nextIndex;
      }

      SaasSingleChoiceBinding current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      } else {
         current.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               SingleChoiceViewModel.onAcceptClicked(SingleChoiceViewModel.this);
            }
         });
         current = this.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         } else {
            Button accept = current.button;
            Intrinsics.checkNotNullExpressionValue(accept, "binding.accept");
            // With a value already selected (initial or chosen) the user can accept at once.
            if (this.selectedValue != null) {
               acceptEnabled = true;
            }

            // Example: with initial null, acceptEnabled stays false, so the button stays off until
            // select runs.
            accept.setEnabled(acceptEnabled);
            ViewDataBinding root = this.binding;
            if (root == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            } else {
               return root.getRoot();
            }
         }
      }
   }

   public SingleChoiceViewModel() {
      // Mask 15 sets bits 1, 2, 4 and 8, so every argument takes its default: NoOpSelectListener,
      // no items, no initial value and ValueStringMapper.
      this(null, null, null, null, 15, null);
   }

   public SingleChoiceViewModel(Function1<? super T, Unit> onSelectedListener, List<? extends T> items, T initial, Function1<? super T, String> mapper) {
      Intrinsics.checkNotNullParameter(onSelectedListener, "onSelectedListener");
      Intrinsics.checkNotNullParameter(items, "items");
      Intrinsics.checkNotNullParameter(mapper, "mapper");
      this.onSelected = (Function1<T, Unit>) onSelectedListener;
      this.items = (List<T>) items;
      this.initial = initial;
      this.mapper = (Function1<T, String>) mapper;
      // Seeding selectedValue with initial lets accept report initial without any click.
      this.selectedValue = this.initial;
   }

   // $FF: synthetic method
   // each set bit of mask replaces the matching argument with its default
   public SingleChoiceViewModel(Function1 onSelectedListener, List items, Object initial, Function1 mapper, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? NoOpSelectListener.INSTANCE : onSelectedListener, (mask & 2) != 0 ? new ArrayList() : items,
            (T) ((mask & 4) != 0 ? null : initial), (mask & 8) != 0 ? ValueStringMapper.INSTANCE : mapper);
   }
}
