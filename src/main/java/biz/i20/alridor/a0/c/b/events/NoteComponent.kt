/*
 * Builds a note screen from a screen model. The constructor settles which entity holds the note,
 * then fills the screen's content region with an editor or a viewer and adds a top bar. The entity
 * is stored back into contentEntity before either builder runs, since both read it with a non-null
 * assertion. The viewer hands off to the editor whenever the entity is not a stored note, so view
 * mode on a missing note opens an editor for a new note.
 */
package biz.i20.alridor.a0.c.b.events

import app.access.RealmEntityStore
import biz.alridor.ids.StringIds
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.navigation2.ScreenBuilder
import biz.i20.alridor.actionmenu.ActionButtonFactory
import biz.i20.alridor.a0.c.b.topbar.ContentComponent
import biz.i20.alridor.ui.activity.screen.ScreenActivity
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.RegionWrapper
import biz.i20.data.database.wrapper.ScreenModel
import biz.i20.data.database.wrapper.ViewComponentObject

class NoteComponent(componentObject: ScreenModel, screen: ScreenActivity) :
    ContentComponent(componentObject, screen) {

    /**
     * Id of the entity the note belongs to, read from the screen model; 0 means none was given,
     * and the database lookup is skipped.
     */
    private var noteParentId: Int

    init {
        noteParentId = componentObject.getInt("noteParentId")
        var noteEntity = contentEntity
        if (noteEntity == null) {
            noteEntity = if (noteParentId != 0) {
                // A lookup that finds nothing also falls back to an empty wrapper, which the
                // builders then treat as a note still to be created.
                RealmEntityStore.realmHolder.findObjById(noteParentId) ?: EntityWrapper()
            } else {
                EntityWrapper()
            }
        } else if (!noteEntity.isType("note") && noteEntity.hasLinkOfAnyType("note")) {
            // An entity that is not itself a note but links to one is swapped for its linked note.
            noteEntity = noteEntity.findNote()
        }
        contentEntity = noteEntity
        val componentMode = componentObject.getInt("mode")
        val isOther = componentObject.getBoolean("noteIsOther")
        // mode 1 opens the editor, any other mode the viewer
        if (componentMode == 1) {
            addNoteEditor(isOther)
        } else {
            addNoteViewer(isOther)
        }
    }

    private fun addTopBar(regions: MutableCollection<RegionWrapper>, showSave: Boolean) {
        val topBarRegion = RegionWrapper("topbar")
        val topBarComponent = ScreenBuilder.instance.topbarComponent(screenObject)
        if (showSave) {
            val saveButton = ActionButtonFactory.createNoteIcon()
            saveButton.putValue("imageName", null)
            saveButton.putValue("text", getString(StringIds.ready_text))
            saveButton.header = NavigationActions.instance.saveAction()
            topBarComponent.addEntity(saveButton)
        }
        topBarComponent.putValue("name", getString(StringIds.note))
        topBarRegion.addComponent(topBarComponent)
        regions.add(topBarRegion)
    }

    private fun addNoteEditor(isOther: Boolean) {
        var noteEntity = contentEntity!!
        // Anything not typed note, or a note with modelId 0, counts as unsaved, so a fresh note
        // wrapper is edited and createNewNote is set to true.
        val createNoteEntity = (!noteEntity.isType("note") || noteEntity.modelId == 0)
        if (createNoteEntity) {
            noteEntity = EntityWrapper()
            noteEntity.type = "note"
        }
        val screen = componentObject as ScreenModel
        val contentComponent = ViewComponentObject(noteEntity)
        val mainRegion = RegionWrapper("content")
        if (!isOther) {
            // For a new note the parent is the entity the screen resolved; for an existing note it
            // is the configured noteParentId. Notes marked as other get no parent value at all.
            contentComponent.putValue(
                "noteParentId",
                if (createNoteEntity) contentEntity!!.entityId else noteParentId
            )
        }
        contentComponent.type = "noteEdit"
        contentComponent.putValue("createNewNote", createNoteEntity)
        mainRegion.addComponent(contentComponent)
        screen.replaceRegion(mainRegion)
        addTopBar(screen.regions, true)
    }

    private fun addNoteViewer(isOther: Boolean) {
        val noteEntity = contentEntity!!
        // This is the same unsaved test the editor uses, so the viewer and editor agree on when a
        // note must be created.
        if (!noteEntity.isType("note") || noteEntity.modelId == 0) {
            addNoteEditor(isOther)
            return
        }

        val screen = componentObject as ScreenModel
        val contentComponent = ViewComponentObject(noteEntity)
        val mainRegion = RegionWrapper("content")
        if (!isOther) {
            contentComponent.putValue("noteParentId", noteParentId)
        }
        contentComponent.type = "noteView"
        contentComponent.putValue("name", getString(StringIds.note))
        mainRegion.addComponent(contentComponent)
        screen.replaceRegion(mainRegion)
        addTopBar(screen.regions, false)
    }
}
