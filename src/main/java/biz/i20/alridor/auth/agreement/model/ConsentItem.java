/*
 * Models one consent checkbox: a fixed id that the view matches by string, a fixed required flag,
 * and a checked flag that AgreementsController updates as the user toggles the box.
 */
package biz.i20.alridor.auth.agreement.model;

public class ConsentItem {

    private final String id;
    private final boolean required;
    private boolean checked;

    public ConsentItem(String id, boolean required, boolean checked) {
        this.id = id;
        this.required = required;
        this.checked = checked;
    }

    public final String getId() {
        return id;
    }

    public final boolean getRequired() {
        return required;
    }

    public final boolean getChecked() {
        return checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }
}
