/*
 * Opens content screens that hold filtered list components over entities saved to the local store:
 * a note list and a question list. The note test checks the order by edit value and the reordering
 * after an edit made in the note editor. It also checks that tapping a row opens the viewer, found
 * as the next started activity. The question test checks that one list with filters for two entity
 * types shows both. Helpers walk the view tree depth-first, to read titles in screen order and to
 * dump the tree for failure messages.
 */
package biz.i20.alridor.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.access.RealmEntityStore;
import biz.alridor.ids.R;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tools.LocalServer;

/**
 * The note list (list_note): the user's notes under their section header, the last edited first (a note edited in the
 * editor moves to the top); a tap on a note opens it in the note viewer. The
 * question list (list_question): its questions as rows, the users among them as user rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoteAndQuestionListsTest {

    /**
     * Builds an unsaved entity whose id and model id are the same, with its type and one value;
     * callers add further values and save it.
     */
    private static EntityWrapper entity(int id, String type, String key, String value) {
        EntityWrapper entity = new EntityWrapper(null, 1, null);
        entity.setId(id);
        entity.setModelId(id);
        entity.setType(type);
        entity.putValue(key, value);
        return entity;
    }

    /**
     * A greater edit value ranks the note higher in the list, as the first test expects.
     */
    private static void note(int id, String title, String text, long edited) {
        EntityWrapper note = entity(id, "note", "title", title);
        note.putValue("text", text);
        note.putValue("PARAM_EDIT_DATE", edited);
        note.save();
    }

    /** The shown texts among the titles. */
    private static List<String> titles(View view, List<String> out) {
        // Matches the text exactly against the two note titles, and only visible views count.
        if (view instanceof TextView && view.isShown() && List.of("Tasting", "Shopping").contains(((TextView) view).getText().toString())) {
            out.add(((TextView) view).getText().toString());
        }
        // A pre-order walk, so the titles are gathered in the tree order of their rows.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) titles(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /** The view tree's classes and texts (and the lists' item counts), for messages and checks. */
    private static StringBuilder dump(View view, StringBuilder out) {
        // Writes each view as its simple class name with + when shown or - when not. Text views
        // add their quoted text, and lists add # and the adapter's item count, or -1 without an
        // adapter.
        out.append(view.getClass().getSimpleName()).append(view.isShown() ? "+" : "-");
        if (view instanceof TextView) out.append('"').append(((TextView) view).getText()).append('"');
        if (view instanceof RecyclerView) out.append("#").append(((RecyclerView) view).getAdapter() == null ? -1 : ((RecyclerView) view).getAdapter().getItemCount());
        out.append(' ');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    @Test
    public void listsTheNotesAndOpensATappedOne() throws Exception {
        Activity starter = ScreenHost.prepare();
        // Note mode is switched on in the current settings before the screen is built.
        SettingsManager.Companion.getCurrent().put("note_mode_enabled", true);
        note(16810, "Tasting", "Try the white tea again", 1796200000000L);
        note(16811, "Shopping", "Two kettles", 1796300000000L);
        ViewComponentObject list = LocalServer.component("list_note");
        ContentFilter filter = new ContentFilter(null, 1, null);
        filter.putValue("entityType", "note");
        // The filter limits the list component to entities of type note.
        list.addFilter(filter);
        ScreenModel screen = ScreenHost.contentScreen("Notes", 16812, list);
        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen));
        View page = activity.getCurrentComponent().getView();
        // Waits for both titles to show; on failure the message is the dumped view tree.
        assertTrue(dump(page, new StringBuilder()).toString(), LocalServer.await(() -> titles(page, new ArrayList<>()).size() == 2));
        // Shopping has the greater edit value, so it comes before Tasting.
        assertEquals("the last edited first", List.of("Shopping", "Tasting"), titles(page, new ArrayList<>()));
        // The notes sit under a section header titled Other.
        assertNotNull("the section header", LocalServer.shown(page, TextView.class, "Other"));

        // the older note edited in the editor moves to the top
        ScreenActivity editor = ScreenHost.open(activity, NavigationActions.instance.noteActionFor(
                RealmEntityStore.Companion.getInstance().findEntity("note", 16810), false, false));
        ((EditText) editor.findViewById(R.id.note_text)).setText("Try the white tea twice");
        // After the text change, the view tagged noteIcon in the editor is clicked. The list then
        // puts the edited note first, so the change reached the store with a newer edit value.
        editor.getWindow().getDecorView().findViewWithTag("noteIcon").performClick();
        assertTrue("reordered", LocalServer.await(() -> List.of("Tasting", "Shopping").equals(titles(page, new ArrayList<>()))));

        // a tap on a note opens it in the viewer
        View row = LocalServer.shown(page, TextView.class, "Tasting");
        while (!row.hasOnClickListeners() && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The walk stops at the first view with a click listener, or at the direct child of the
        // recycler view, and that view is clicked.
        row.performClick();
        // The tap only records the start of a new activity. Its intent is taken from the shadow
        // and the activity is built from it.
        assertTrue("the viewer started", LocalServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        ScreenActivity viewer = Robolectric.buildActivity(ScreenActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The viewer shows the remove button and the text as the editor changed it.
        assertNotNull(viewer.findViewById(R.id.note_view_component_remove_button));
        assertNotNull(LocalServer.shown(viewer.getWindow().getDecorView(), TextView.class, "Try the white tea twice"));
    }

    @Test
    public void theQuestionListShowsItsQuestionsAndUsers() throws Exception {
        Activity starter = ScreenHost.prepare();
        // The question is stored by its name, and the user by name and surName.
        entity(16813, "question", "name", "How long to steep oolong?").save();
        EntityWrapper expert = entity(16814, "user", "surName", "Sokolova");
        expert.putValue("name", "Vera");
        expert.save();
        ViewComponentObject list = LocalServer.component("list_question");
        for (String type : new String[]{"question", "user"}) {
            ContentFilter filter = new ContentFilter(null, 1, null);
            filter.putValue("entityType", type);
            // Both filters go on one component, one for each entity type, so the list draws on
            // both types.
            list.addFilter(filter);
        }
        ScreenModel screen = ScreenHost.contentScreen("Questions", 16815, list);
        View page = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen)).getCurrentComponent().getView();
        // the question by its name; the user as a user row, by the full name (a plain row would show only "Vera")
        assertTrue(dump(page, new StringBuilder()).toString(), LocalServer.await(() -> LocalServer.shown(page, TextView.class, "How long to steep oolong?") != null
                && dump(page, new StringBuilder()).toString().contains("Sokolova")));
    }
}
