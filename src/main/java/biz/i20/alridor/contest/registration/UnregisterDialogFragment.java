/*
 * A full-width, untitled dialog asking the user to confirm leaving a contest. Its data-bound
 * layout receives the fragment as its item, which gives the layout access to dismissDialog and
 * confirmUnregister. Confirming does not call the page directly: it emits an unregister request on
 * an interactor obtained from ContestInteractor.factory and then closes the dialog.
 */
package biz.i20.alridor.contest.registration;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ButtonPairBinding;
import biz.i20.alridor.contest.interactor.ContestInteractor;

import java.util.HashMap;

public final class UnregisterDialogFragment extends DialogFragment {
   private HashMap viewCache;

   @Override
   public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

   @Override
   public void onStart() {
        super.onStart();
        final Dialog dialog = this.getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                // Done in onStart, when the dialog's window exists. The window matches the
                // parent's width and wraps its content's height.
                window.setLayout(-1, -2);
            }
        }
    }

   @Override
   public Dialog onCreateDialog(final Bundle bundle) {
        final Dialog onCreateDialog = super.onCreateDialog(bundle);
        // Asks for FEATURE_NO_TITLE, which Window requires before any content is set.
        onCreateDialog.requestWindowFeature(1);
        return onCreateDialog;
    }

   /**
    * Empties viewCache when one exists. onDestroyView calls it after the superclass has torn the
    * view down.
    */
   public void clearCache() {
        final HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

   public final void dismissDialog() {
        this.dismiss();
    }

   public final void confirmUnregister() {
        ContestInteractor.factory.get().emitUnregisterRequest();
        this.dismiss();
    }

   @Override
   public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final ViewDataBinding inflate = DataBindingUtil.inflate(layoutInflater, LayoutIds.component_contest_unregister_dialog, viewGroup, false);
        final ButtonPairBinding buttonPairBinding = (ButtonPairBinding)inflate;
        buttonPairBinding.setItem(this);
        return buttonPairBinding.getRoot();
    }
}
