package biz.i20.alridor.a0.c.b.topbar;

import app.access.RealmEntityStore;

import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.text.StringsKt;

/**
 * Screen component that resolves a note entity for the screen and, when one is found, attaches it
 * as a "content" component.
 */
public class ContentComponent extends ScreenComponent {

    private EntityWrapper note;

    public ContentComponent(ScreenModel obj, ScreenActivity screen) {
        super(obj, screen);
        String type = obj.getType();
        EntityWrapper entity = obj.getEntity();
        // When the entity's type passes StringsKt.isBlank and the screen has a nonzero id, the note is looked
        // up in the store by the screen's own type and id; otherwise a non-empty entity type means
        // the entity itself is the note.
        if (StringsKt.isBlank(entity.getType()) && obj.getId() != 0) {
            this.note = RealmEntityStore.Companion.getRealmHolder().findEntity(type, obj.getId());
        } else if (entity.getType().length() > 0) {
            this.note = entity;
        }

        // With neither branch taken the note stays null and no "content" component is added.
        if (note != null) {
            if (shouldAttachContent()) {
                obj.addComponent("content", new ViewComponentObject(note), true);
            }
        }
    }

    /**
     * Subclasses override this to keep the note without attaching it as content.
     */
    protected boolean shouldAttachContent() {
        return true;
    }

    public final EntityWrapper getContentEntity() {
        return note;
    }

    protected final void setContentEntity(EntityWrapper note) {
        this.note = note;
    }

    /**
     * Reloads the note by its type and id so later reads see current stored data; the store's
     * result replaces the field even if it is null.
     */
    protected final void refreshNote() {
        EntityWrapper entity = note;
        if (entity != null) {
            note = RealmEntityStore.Companion.getRealmHolder().findEntity(entity.getType(), entity.getVersion());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshNote();
    }
}
