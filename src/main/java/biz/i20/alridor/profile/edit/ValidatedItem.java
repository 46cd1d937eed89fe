/*
 * Contract for list items that can be checked for an avatar and marked as flagged or wrong.
 */
package biz.i20.alridor.profile.edit;

public interface ValidatedItem {
    boolean hasAvatar();

    boolean isFlagged();

    void setFlagged(boolean flagged);

    void setWrong(boolean wrong);
}
