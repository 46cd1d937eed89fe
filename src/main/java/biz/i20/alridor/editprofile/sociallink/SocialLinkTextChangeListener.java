/*
 * Reports each edit in a social link row's input to a callback, together with the item the row
 * shows at that moment. attachEvent adds one watcher to the input chosen in onBind, forwarding
 * changed text as a String.
 */
package biz.i20.alridor.editprofile.sociallink;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.fire_android.ui.TextChangedWatcher;

import com.google.android.material.textfield.TextInputEditText;

import com.mikepenz.fastadapter.listeners.CustomEventHook;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SocialLinkTextChangeListener extends CustomEventHook<SocialLinkItem> {
  private final Function2<SocialLinkItem, String, Unit> onTextChanged;

  public SocialLinkTextChangeListener(Function2<? super SocialLinkItem, ? super String, Unit> onTextChanged) {
    this.onTextChanged = (Function2<SocialLinkItem, String, Unit>) onTextChanged;
  }

  @Override
  public View onBind(RecyclerView.ViewHolder viewHolder) {
    return viewHolder instanceof SocialLinkViewHolder ? ((SocialLinkViewHolder) viewHolder).getInput() : null;
  }

  @Override
  public void attachEvent(View view, final RecyclerView.ViewHolder viewHolder) {
    // Any view that is not a TextInputEditText gets no watcher.
    EditText text = view instanceof TextInputEditText ? (TextInputEditText) view : null;
    if (text != null) {
      text.addTextChangedListener(new TextChangedWatcher(new Function1<CharSequence, Unit>() {
        @Override
        public Unit invoke(CharSequence charSequence) {
          handleText(charSequence);
          return Unit.INSTANCE;
        }

        public final void handleText(final CharSequence it) {
          // The item is looked up from the holder at each change, not captured when attaching, so
          // a recycled holder reports whichever item it shows now; a holder with no item yields
          // null and the edit is dropped.
          SocialLinkItem socialLinkItem = (SocialLinkItem) com.mikepenz.fastadapter.FastAdapter.Companion.getHolderAdapterItem(viewHolder);
          if (socialLinkItem != null) {
            onTextChanged.invoke(socialLinkItem, it.toString());
          }
        }
      }));
    }
  }
}
