package biz.i20.alridor.profile.edit;

/**
 * A profile row that can be locked against editing and tells whether it holds a value.
 */
public interface EditableItem {
    boolean hasAvatar();

    void setEditable(boolean editable);
}
