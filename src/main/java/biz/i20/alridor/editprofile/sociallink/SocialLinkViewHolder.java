/*
 * Looks up the row's input layout, text field, cancel button and type icon once per inflated view,
 * and exposes them to the item, which binds them, and to the event hooks, which attach listeners.
 */
package biz.i20.alridor.editprofile.sociallink;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.ViewIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SocialLinkViewHolder extends RecyclerView.ViewHolder {
  private final ImageView icon;
  private final TextInputEditText input;
  private final TextInputLayout layout;
  private final View cancelButton;

  public SocialLinkViewHolder(View itemView) {
    super(itemView);
    TextInputLayout layoutView = itemView.findViewById(ViewIds.input_layout);
    this.layout = layoutView;
    TextInputEditText inputView = itemView.findViewById(ViewIds.input_text);
    this.input = inputView;
    ImageView imageView = itemView.findViewById(ViewIds.cancel);
    // The cancel view is found as an ImageView but stored and exposed as a plain View.
    this.cancelButton = (View) imageView;
    // The local is reused for the icon; the cancel button already holds its own reference.
    imageView = itemView.findViewById(ViewIds.icon);
    this.icon = imageView;
  }

  public final TextInputLayout getLayout() {
    return this.layout;
  }

  public final TextInputEditText getInput() {
    return this.input;
  }

  public final View getCancelButton() {
    return this.cancelButton;
  }

  public final ImageView getIcon() {
    return this.icon;
  }
}
