/*
 * Connects a CheckboxChoices selection to a confirm button inside an inflated layout. createView
 * inflates the layout and calls bind, which fills the scrollable container with checkbox rows and
 * wires the button. A button press runs confirm, which passes the current selection to onSelected
 * and then runs dismissAction. Builder.create assembles a CheckboxChoices from the items, initial
 * selection and mapper and wraps it here.
 */
package biz.i20.alridor.multichoice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ButtonIncludeBinding;
import biz.i20.alridor.binding.LinearOnlyBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MultiChoiceViewModel<T> {

   private final Function1<List<? extends T>, Unit> onSelected;
   private final CheckboxChoices<T> choiceVm;
   private final Function0<Unit> dismissAction;

   public static final MultiChoiceViewModel.Builder builder = new MultiChoiceViewModel.Builder((DefaultConstructorMarker)null);

   // $FF: synthetic method
   public static final void handleConfirm(MultiChoiceViewModel viewModel) {
      viewModel.confirm();
   }

   /**
    * The listener runs before dismissAction and receives the live list from getSelected, not a
    * copy.
    */
   private final void confirm() {
      this.onSelected.invoke(this.choiceVm.getSelected());
      this.dismissAction.invoke();
   }

   public final void bind(ButtonIncludeBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      CheckboxChoices<T> choices = this.choiceVm;
      LinearOnlyBinding scrollable = binding.toolbar;
      Intrinsics.checkNotNullExpressionValue(scrollable, "binding.choicesScrollable");
      // Rows are rebuilt from the current selection, so binding again keeps earlier toggles.
      choices.populate(scrollable);
      binding.button.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            MultiChoiceViewModel.handleConfirm(MultiChoiceViewModel.this);
         }
      });
   }

   /**
    * Each call inflates a fresh layout, while the CheckboxChoices and its selection are shared
    * across calls.
    */
   public final View createView(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      ViewDataBinding inflated = DataBindingUtil.inflate(inflater, LayoutIds.saas_multiple_choice_select, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(\u2026select, container, false)");
      ButtonIncludeBinding binding = (ButtonIncludeBinding)inflated;
      this.bind(binding);
      return binding.getRoot();
   }

   public MultiChoiceViewModel(Function1<? super List<? extends T>, Unit> onSelectedListener, CheckboxChoices<T> choiceVm, Function0<Unit> dismiss) {
      Intrinsics.checkNotNullParameter(onSelectedListener, "onSelectedListener");
      Intrinsics.checkNotNullParameter(choiceVm, "choiceVm");
      Intrinsics.checkNotNullParameter(dismiss, "dismiss");
      this.onSelected = (Function1<List<? extends T>, Unit>) (Function1) onSelectedListener;
      this.choiceVm = choiceVm;
      this.dismissAction = dismiss;
   }

   public static final class Builder {
      private Builder() {
      }

      // $FF: synthetic method
      public Builder(DefaultConstructorMarker marker) {
         this();
      }

      public final <T> MultiChoiceViewModel<T> create(Function1<? super List<? extends T>, Unit> onSelectedListener, List<? extends T> items,
            List<? extends T> initialSelected, Function1<? super T, String> mapper, Function0<Unit> dismiss) {
         Intrinsics.checkNotNullParameter(onSelectedListener, "onSelectedListener");
         Intrinsics.checkNotNullParameter(items, "items");
         Intrinsics.checkNotNullParameter(initialSelected, "initialSelected");
         Intrinsics.checkNotNullParameter(mapper, "mapper");
         Intrinsics.checkNotNullParameter(dismiss, "dismiss");
         // Each view model gets its own CheckboxChoices, seeded with initialSelected.
         CheckboxChoices<T> choices = new CheckboxChoices<>(items, initialSelected, mapper);
         return new MultiChoiceViewModel<>(onSelectedListener, choices, dismiss);
      }
   }
}
