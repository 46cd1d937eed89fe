/*
 * Shows a multi-choice list inside a dialog fragment with an optional title. Factory.create builds
 * the fragment, a MultiChoiceViewModel whose dismiss callback closes this fragment, and an
 * arguments Bundle holding the title under EXTRA_TITLE. onCreateView inflates a frame layout, adds
 * the view model's view to it and sets the title from the arguments. When no view model is
 * attached, onCreateView dismisses the fragment instead. onCreateDialog removes the window title
 * and sizes the window.
 */
package biz.i20.alridor.multichoice;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StyleIds;
import biz.i20.alridor.binding.FrameContentBinding;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChoiceDialogFragment<T> extends DialogFragment {

   /**
    * Held only in memory and never saved to arguments, so a fragment recreated by the system has
    * none and closes itself.
    */
   private MultiChoiceViewModel<T> viewModel;
   private HashMap cache;

   /**
    * Entry point for building instances; see Factory.create.
    */
   public static final ChoiceDialogFragment.Factory factory = new ChoiceDialogFragment.Factory((DefaultConstructorMarker)null);

   // $FF: synthetic method
   public static final void setViewModel(ChoiceDialogFragment fragment, MultiChoiceViewModel viewModel) {
      fragment.viewModel = viewModel;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Empties the view cache along with the destroyed view.
      this.clearCache();
   }

   @Override
   public int getTheme() {
      // Replaces the default dialog theme with the app's alert dialog style.
      return StyleIds.MaterialAlertDialogStyle;
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
      // no title bar; full width, height wraps the content
      dialog.requestWindowFeature(1);
      Window window = dialog.getWindow();
      if (window != null) {
         window.setLayout(-1, -2);
      }

      return dialog;
   }

   public void clearCache() {
      // Does nothing while cache is null.
      HashMap views = this.cache;
      if (views != null) {
         views.clear();
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflated unattached, because the fragment system attaches the returned root itself.
      ViewDataBinding inflated = DataBindingUtil.inflate(inflater, LayoutIds.saas_dialog_wrap_wrap, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(\u2026p_wrap, container, false)");
      FrameContentBinding binding = (FrameContentBinding)inflated;
      FrameLayout frame = binding.frame;
      MultiChoiceViewModel<T> vm = this.viewModel;
      String title;
      if (vm != null) {
         // The choice list goes into the frame before the title is set. Its rows and confirm
         // button are wired inside createView.
         frame.addView(vm.createView(inflater, frame));
         TextView titleView = binding.label;
         Intrinsics.checkNotNullExpressionValue(titleView, "binding.title");
         // The title is null when there is no arguments Bundle, and also when EXTRA_TITLE is
         // absent from it.
         Bundle arguments = this.getArguments();
         if (arguments != null) {
            title = arguments.getString("EXTRA_TITLE");
         } else {
            title = null;
         }

         ViewExtensionsKt.setTextOrGone(titleView, title);
         return binding.getRoot();
      } else {
         // Re-created by the fragment manager after the activity was: the view model and the
         // listener it answered are gone, so the dialog closes.
         this.dismiss();
         return null;
      }
   }

   public static final class Factory {
      private Factory() {
      }

      // $FF: synthetic method
      public Factory(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Requires the same non-null arguments as MultiChoiceViewModel.Builder.create, plus a title.
       * The fragment keeps its view model in a field. Confirming a choice therefore calls listener
       * with the selection and then fragment.dismiss, through the Function0 built here.
       */
      public final <T> ChoiceDialogFragment<T> create(Function1<? super List<? extends T>, Unit> listener, String title,
            List<? extends T> items, List<? extends T> initialSelected, Function1<? super T, String> mapper) {
         Intrinsics.checkNotNullParameter(listener, "listener");
         Intrinsics.checkNotNullParameter(title, "title");
         Intrinsics.checkNotNullParameter(items, "items");
         Intrinsics.checkNotNullParameter(initialSelected, "initialSelected");
         Intrinsics.checkNotNullParameter(mapper, "mapper");
         final ChoiceDialogFragment<T> fragment = new ChoiceDialogFragment<>();
         ChoiceDialogFragment.setViewModel(fragment, MultiChoiceViewModel.builder.create(listener, items, initialSelected, mapper, new Function0<Unit>() {
            public final void dismiss() {
               fragment.dismiss();
            }

            @Override
            public Unit invoke() {
               this.dismiss();
               return Unit.INSTANCE;
            }
         }));
         Bundle arguments = new Bundle();
         // Only the title goes into the Bundle; items, selection and listener live in the view
         // model.
         arguments.putString("EXTRA_TITLE", title);
         Unit applied = Unit.INSTANCE;
         fragment.setArguments(arguments);
         return fragment;
      }
   }
}
