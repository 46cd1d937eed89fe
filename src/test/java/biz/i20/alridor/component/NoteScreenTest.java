package biz.i20.alridor.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.access.RealmEntityStore;
import biz.alridor.ids.R;
import biz.i20.alridor.action.handler.ActionDispatcher;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tools.LocalServer;

/** Notes: the note screen's editor (noteEdit), as the note action opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoteScreenTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        SettingsManager.Companion.getCurrent().put("note_mode_enabled", true);
        SessionManager.Companion.getOrCreate();
    }

    private static ScreenActivity open(ActionViewModel action) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActionDispatcher.handleAction(from, action);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
    }

    @Test
    public void theEditorStoresAWrittenNoteAndRefusesAnEmptyOne() throws Exception {
        EntityWrapper blank = new EntityWrapper();
        blank.setType("note");
        // a note of its own (no parent): title and text
        ScreenActivity editor = open(NavigationActions.instance.noteActionFor(blank, false, false));
        View save = editor.getWindow().getDecorView().findViewWithTag("noteIcon");
        ((EditText) editor.findViewById(R.id.note_title)).setText("Tasting");
        save.performClick();
        assertFalse(editor.isFinishing());

        ((EditText) editor.findViewById(R.id.note_text)).setText("Try the white tea again");
        save.performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        List<EntityWrapper> notes = RealmEntityStore.Companion.getInstance().findEntities("note", null, new ArrayList<>());
        assertEquals(1, notes.size());
        assertEquals("Tasting", notes.get(0).getString("title"));
        assertEquals("Try the white tea again", notes.get(0).getString("text"));
    }
}
