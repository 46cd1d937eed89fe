/*
 * Edits a note through two text inputs and saves it when the user confirms or when the screen is
 * asked whether it is busy. A note with parent id 0 keeps its own title. Otherwise the title input
 * is hidden and the title is copied from the parent's name. createView must run before any save,
 * because validation reads the binding it stores. Saving writes the text, edit time and title to
 * the store, links and tags a new note to its parent, then bubbles a CREATE or UPDATE
 * notes-updated event.
 */
package biz.i20.alridor.component;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.access.RealmEntityStore;
import app.data.realm.TypedRealmStore;
import app.ui.text.ViewExtensionsKt;
import app.ui.util.AttributeDimensionReader;
import biz.alridor.ids.R;
import biz.i20.alridor.alert.SubscriptionOwner;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.binding.TwoInputBinding;
import biz.i20.alridor.a0.c.b.events.NoteEvent;
import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.session.AppTagManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.PageViewModel;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class NoteEditHolder extends EntityScreen {
    private TwoInputBinding binding;
    private final boolean isOtherNote;
    private final boolean isNewNote;

    public NoteEditHolder(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
        Intrinsics.checkNotNullParameter(obj, "obj");
        // Defaults to false when the page model lacks the flag, which makes the screen edit an
        // existing note.
        this.isNewNote = obj.getBoolean("createNewNote", false);

        // A note without a parent entity carries its own title
        this.isOtherNote = obj.getInt("noteParentId") == 0;
    }

    public static final boolean isOtherNote(NoteEditHolder holder) {
        return holder.isOtherNote;
    }

    private void saveNoteRecord() {


        NoteEvent.EventType type;
        // The type follows only the createNewNote flag, so every save of a new note bubbles
        // CREATE, even a repeat save.
        if (isNewNote) {
            type = NoteEvent.EventType.CREATE;
        } else {
            type = NoteEvent.EventType.UPDATE;
        }

        EventFactory factory = EventFactory.instance;
        EntityWrapper entity = getEntity();
        bubbleEvent(factory.notesUpdated(type, entity));
    }

    private void onNoteClick() {
        ScreenActivity activity = getCurrentActivity();
        // A passing validation has already saved the note, so it is stored before the activity
        // finishes.
        boolean validated = this.validateAndSave();
        if (validated) {
            AttributeDimensionReader.instance.hideKeyboard(binding.getRoot());
            // -1 is Activity.RESULT_OK.
            activity.setResult(-1);
            activity.finish();
        } else {
            // The message matches the inputs shown: both fields for a standalone note, only the
            // text otherwise.
            int messageId = this.isOtherNote ? R.string.need_fill_all_fields : R.string.need_fill_text_field;
            AlertManager.INSTANCE.showError(messageId);
            AttributeDimensionReader.instance.showKeyboard(activity);
        }
    }

    private void saveNote(final String title, final String text) {
        int parentId = this.getComponentObject().getInt("noteParentId");
        final EntityWrapper storedParent = RealmEntityStore.Companion.getRealmHolder().findObjById(parentId);
        // When the store returns null, a new EntityWrapper is used instead, so the code below
        // never reads the parent through null.
        final EntityWrapper parentEntity = storedParent != null ? storedParent : new EntityWrapper();
        final class NoteWriter extends Lambda
                implements Function2 {
            NoteWriter() {
                super(2);
            }

            public final void write(io.realm.Realm realm, Profile entity) {
                Intrinsics.checkNotNullParameter(realm, "r");
                Intrinsics.checkNotNullParameter(entity, "e");
                entity.setValue(realm, "text", text);
                entity.setValue(realm, "PARAM_EDIT_DATE", (new Date()).getTime());
                // Linked notes take their title from the parent's name, so whatever the hidden
                // title input holds is ignored.
                entity.setValue(realm, "title", (NoteEditHolder.isOtherNote(NoteEditHolder.this) ? title : parentEntity.getString("name")));
            }

            @Override
            public Object invoke(Object first, Object second) {
                this.write((io.realm.Realm) first, (Profile) second);
                return Unit.INSTANCE;
            }
        }

        RealmEntityStore.Companion.getRealmHolder().updateOrInsert(this.getEntity(), new NoteWriter());
        boolean linkToParent;
        // Only a new note with a parent is linked; existing notes and standalone notes skip both
        // the child link and the tag.
        if (!this.isOtherNote && this.isNewNote) {
            linkToParent = true;
        } else {
            linkToParent = false;
        }

        if (linkToParent) {
            parentEntity.getChildren().add(this.getEntity());
            // The tag value is the parent's type and id joined by a comma; for example, type topic
            // and id 42 give "topic,42".
            AppTagManager.Companion.getInstance().putTag("note", this.getEntity().getModelId(), "noteParentId", parentEntity.getType() + "," + parentEntity.getId());
        }

        this.saveNoteRecord();
    }

    private boolean validateAndSave() {
        Editable editable = binding.noteTitle.getText();
        Intrinsics.checkNotNullExpressionValue(editable, "binding!!.noteTitle.text");
        String title = StringsKt.trim(editable).toString();

        editable = binding.noteText.getText();
        Intrinsics.checkNotNullExpressionValue(editable, "binding!!.noteText.text");
        String noteText = StringsKt.trim(editable).toString();

        // Valid needs non-blank text, plus a non-blank title for a standalone note only. For
        // example, text " hi " with an empty title passes only when the note has a parent.
        boolean valid = !StringsKt.isBlank(noteText) && (!this.isOtherNote || !StringsKt.isBlank(title));
        if (valid) {

            saveNote(title, noteText);
        }
        return valid;
    }

    @Override
    public boolean isBusy() {
        boolean isBusy;
        // The result of validation is held here; a pass also saves the note, while the value
        // returned comes only from the superclass.
        isBusy = this.validateAndSave();
        if (!isBusy && this.isNewNote) {
            // A new note that fails validation is deleted, so no empty entity is left in the
            // store.
            this.getEntity().delete();
        }
        return super.isBusy();
    }

    @Override
    public void dispatchEvent(Event eventObject) {
        Intrinsics.checkNotNullParameter(eventObject, "eventObject");
        // Only NOTE_CLICK is handled; every other event is dropped and not passed to the
        // superclass.
        if (Intrinsics.areEqual("NOTE_CLICK", eventObject.getEventType())) {
            this.onNoteClick();
        }

    }

    @Override
    public View createView(Context ctx, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");

        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.component_note_edit_entity, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026it_entity, parent, false)");

        TwoInputBinding inputBinding = (TwoInputBinding) binding;
        // Kept for validateAndSave, which dereferences it; a save before this assignment would hit
        // a null binding.
        this.binding = inputBinding;

        View view = inputBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");

        EditText titleInput = inputBinding.noteTitle;
        Intrinsics.checkNotNullExpressionValue(titleInput, "binding.noteTitle");

        // The title input is shown only for standalone notes.
        ViewExtensionsKt.setVisibleOrGone(titleInput, this.isOtherNote);

        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
        // Once layout finishes, a new note focuses its first visible input: the title for a
        // standalone note, the text otherwise.
        if (this.isNewNote) {
            onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public final void onGlobalLayout() {
                    EditText target;
                    if (NoteEditHolder.isOtherNote(NoteEditHolder.this)) {
                        target = inputBinding.noteTitle;
                    } else {
                        target = inputBinding.noteText;
                    }

                    Intrinsics.checkNotNullExpressionValue(target, "if (isOtherNote) binding\u2026tle else binding.noteText");
                    target.requestFocus();
                }
            };

            AttributeDimensionReader.instance.doOnGlobalLayout(view, onGlobalLayoutListener);

        } else {
            // Existing notes are prefilled from the stored entity, then NoteLayoutListener focuses
            // the text with the cursor at its end.
            inputBinding.noteTitle.setText(this.getEntity().getString("title"));
            inputBinding.noteText.setText(this.getEntity().getString("text"));
            AttributeDimensionReader.instance.doOnGlobalLayout(view, new NoteLayoutListener(inputBinding));
        }
        return view;
    }
}
