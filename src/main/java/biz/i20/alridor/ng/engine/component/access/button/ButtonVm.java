/*
 * Holds an immutable id and label for one button row. equals, hashCode and toString all use both
 * fields, so ButtonItem equality holds only when both id and text match.
 */
package biz.i20.alridor.ng.engine.component.access.button;

import androidx.annotation.NonNull;

import java.util.Objects;

/** Simple view model for button item */
public final class ButtonVm {
    private final String id, text;

    public ButtonVm(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public final String getId() {
        return id;
    }

    public final String getText() {
        return text;
    }

    @Override
    public boolean equals(@androidx.annotation.Nullable Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj instanceof ButtonVm) {
            ButtonVm other = (ButtonVm) obj;
            // Objects.equals treats two null ids, or two null texts, as equal.
            return Objects.equals(id, other.id) && Objects.equals(text, other.text);
        }
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        return "ButtonVm(id=" + this.id + ", text=" + this.text + ")";
    }

    @Override
    public int hashCode() {
        // Null fields count as 0. For example, id "a" (hash 97) with null text gives 31 * 97 + 0 =
        // 3007.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }
}
