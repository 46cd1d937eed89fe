/*
 * Holds the three views of a loyalty input row: the text layout that shows the error and enabled
 * state, the edit text, and the end icon used for delete and restore clicks. CreateLoyaltyItem
 * finds them once. Binding code and both event hooks then reach them through the getters.
 */
package biz.i20.alridor.loyalty.createmodule.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class VinShassiViewHolder extends RecyclerView.ViewHolder {
    private final TextInputLayout inputLayout;
    private final TextInputEditText inputText;
    private final ImageView endIcon;

    public final ImageView getEndIcon() {
        return this.endIcon;
    }

    public final TextInputEditText getInputText() {
        return this.inputText;
    }

    public final TextInputLayout getInputLayout() {
        return this.inputLayout;
    }

    public VinShassiViewHolder(View itemView, TextInputLayout inputLayout, TextInputEditText inputText, ImageView endIcon) {
        super(itemView);
        this.inputLayout = inputLayout;
        this.inputText = inputText;
        this.endIcon = endIcon;
    }
}
