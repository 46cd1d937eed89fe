/*
 * Drives the note editor and viewer through the actions NavigationActions builds, with note mode
 * switched on before each test. The first test shows that the editor saves a standalone note only
 * once both its title and its text are set. The second saves a note on a stored place, checks the
 * note's title and its parent tag, then reopens it in the viewer and deletes it. Saved notes are
 * always read back from the entity store, never from the screens.
 */
package biz.i20.alridor.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.access.RealmEntityStore;
import biz.alridor.ids.R;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.AppTagManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tools.LocalServer;

/** Notes: the note screen (note) with its editor (noteEdit) and viewer (noteView), as the note action opens them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class NoteScreenTest {

    /**
     * Plain activity from ScreenHost.prepare that serves as the launcher for every screen these
     * tests open.
     */
    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
        // Put in setUp so the setting is already in place before any test opens a screen.
        SettingsManager.Companion.getCurrent().put("note_mode_enabled", true);
    }

    private ScreenActivity open(ActionViewModel action) {
        return ScreenHost.open(starter, action);
    }

    private static List<EntityWrapper> notes() {
        // Fetches every stored entity of type note with no filter; the size checks and index 0
        // assume the store held no notes before the one just saved.
        return RealmEntityStore.Companion.getInstance().findEntities("note", null, new ArrayList<>());
    }

    @Test
    public void theEditorStoresAWrittenNoteAndRefusesAnEmptyOne() throws Exception {
        EntityWrapper blank = new EntityWrapper();
        blank.setType("note");
        // a note of its own (no parent): title and text
        ScreenActivity editor = open(NavigationActions.instance.noteActionFor(blank, false, false));
        View save = editor.getWindow().getDecorView().findViewWithTag("noteIcon");
        ((EditText) editor.findViewById(R.id.note_title)).setText("Tasting");
        // Only the title is filled at this point, so this click must leave the editor open.
        save.performClick();
        assertFalse(editor.isFinishing());

        ((EditText) editor.findViewById(R.id.note_text)).setText("Try the white tea again");
        save.performClick();
        assertTrue(editor.isFinishing());
        // The editor closing with RESULT_OK is what reports a successful save to the activity that
        // opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        List<EntityWrapper> notes = notes();
        assertEquals(1, notes.size());
        assertEquals("Tasting", notes.get(0).getString("title"));
        assertEquals("Try the white tea again", notes.get(0).getString("text"));
    }

    @Test
    public void aNoteWrittenOnAnEntityReopensInTheViewerWhichDeletesIt() throws Exception {
        EntityWrapper place = new EntityWrapper();
        place.setType("place");
        place.setId(7001);
        place.putValue("name", "Tea room");
        place.save();
        // a note on an entity: its text only, titled with the entity's name
        ScreenActivity editor = open(NavigationActions.instance.noteActionFor(place, false, false));
        ((EditText) editor.findViewById(R.id.note_text)).setText("Ask for the oolong");
        editor.getWindow().getDecorView().findViewWithTag("noteIcon").performClick();
        assertTrue(editor.isFinishing());
        EntityWrapper note = notes().get(0);
        assertEquals("Tea room", note.getString("title"));
        // tied to the entity under the note's own id, where the project import (NoteLinker) looks for it
        assertEquals("place,7001", AppTagManager.Companion.getInstance().getTagString("note", note.getModelId(), "noteParentId"));

        // opened again, the stored note shows in the viewer, whose remove button deletes it
        ScreenActivity viewer = open(NavigationActions.instance.noteActionFor(note, true, false));
        // This button exists only in the viewer, so a non-null result shows that passing true as
        // the second argument opened the viewer rather than the editor.
        View remove = viewer.findViewById(R.id.note_view_component_remove_button);
        assertNotNull("the viewer", remove);
        assertNotNull(LocalServer.shown(viewer.getWindow().getDecorView(), TextView.class, "Ask for the oolong"));
        remove.performClick();
        // Checked right after the click with no await, so the removal must reach the store
        // synchronously.
        assertTrue(notes().isEmpty());
    }
}
