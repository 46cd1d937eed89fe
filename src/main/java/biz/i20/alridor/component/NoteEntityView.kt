/*
 * Shows one note entity as a row with a title line, a text line and two icons, and keeps the row
 * in step with note updates. createView builds the layout only when note mode is on. onViewCreated
 * and matching notesIsUpdated events both go through bindNote, which also refreshes the held
 * entity. The left icon opens a note action, and the right icon deletes the note and then
 * navigates away.
 */
package biz.i20.alridor.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.text.setVisibleOrGone
import biz.alridor.ids.R
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.event.factory.EventFactory
import biz.i20.alridor.a0.c.b.events.NoteEvent
import biz.i20.alridor.componentdsl.createDefaultComponent
import biz.i20.alridor.binding.CounterImageBinding
import biz.i20.alridor.attach.Event
import biz.i20.alridor.settings.SettingsManager
import biz.i20.alridor.session.AppTagManager
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel

class NoteEntityView constructor(
    vm: PageViewModel<*, *>,
    parent: Component?
) : EntityScreen(vm, parent) {

    /**
     * True when the view model has no noteParentId parameter. It decides whether the title line is
     * filled and shown, and it is passed on to the note action.
     */
    private val hasParent = !vm.hasParam("noteParentId")

    /**
     * Stays null when note mode was off at createView, so every use goes through safe calls. In
     * that case bindNote only updates the entity.
     */
    private var binding: CounterImageBinding? = null

    private fun bindNote(entity: EntityWrapper?) {
        // Runs first so that later reads of entity, by clicks and by event matching, see the same
        // note the row shows.
        updateEntity(entity)
        if (hasParent) {
            binding?.countText?.text = entity?.getString("title")
        }
        binding?.countText?.setVisibleOrGone(hasParent)
        binding?.titleText?.text = entity?.getString("text")
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, extra: String?) {
        super.onActivityResult(requestCode, resultCode, data, extra)
        // A successful result from a started screen closes this one; any other result code leaves
        // it open.
        if (resultCode == Activity.RESULT_OK) {
            onBackPressed()
        }
    }

    override fun dispatchEvent(eventObject: Event) {
        // The setting is read again on each event, separately from createView, which is why
        // binding may be null here.
        if (SettingsManager.Companion.current.isNoteModeEnabled) {
            when (eventObject.eventType) {
                "notesIsUpdated" -> {
                    // Unchecked cast: a notesIsUpdated event must carry a NoteEvent payload, or
                    // this throws.
                    val event = eventObject.payload as NoteEvent
                    // Only an update for the same modelId rebinds; updates to other notes are
                    // ignored.
                    if (event.note.modelId == entity.modelId) {
                        bindNote(event.note);
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        bindNote(entity);
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        if (SettingsManager.Companion.current.isNoteModeEnabled) {
            val binding = DataBindingUtil.inflate<CounterImageBinding>(
                LayoutInflater.from(ctx),
                R.layout.component_note_view_entity,
                parent,
                false
            )
            this.binding = binding
            binding.leftIcon.setOnClickListener {
                executeAction(
                    NavigationActions.instance.noteActionFor(
                        entity,
                        false,
                        hasParent
                    )
                )
            }

            binding.rightIcon.setOnClickListener {
                // The tag link under noteParentId is removed first. The delete event is then
                // bubbled before entity.delete(), so listeners get the entity while it still
                // exists. Last, the screen navigates to a default component.
                AppTagManager.Companion.current.removeTag(
                    "note",
                    entity.modelId,
                    "noteParentId"
                )
                bubbleEvent(EventFactory.notesUpdated(NoteEvent.EventType.DELETE, entity))
                entity.delete()
                executeAction(createDefaultComponent())
            }
            return binding.root
        }
        // With note mode off, an empty placeholder View is returned and no click handlers are
        // attached.
        return View(ctx)
    }
}
