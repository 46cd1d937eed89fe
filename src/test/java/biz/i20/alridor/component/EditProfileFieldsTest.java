/*
 * Tests the profile editor's remaining fields, opened as privateOffice_EDIT after the user field
 * settings are replaced. The main test seeds the stub server's user, signs in, imports the
 * project, opens the editor and waits until every row is bound with the stored values. It then
 * checks that an emptied required name and an invalid required phone block the save. After that it
 * fills each field, picks a date and a graduation year, saves, and checks both the server's stored
 * user and the re-read user info. Two smaller tests check single row items directly, without a
 * screen.
 */
package biz.i20.alridor.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.ItemMyProfilePhoneBinding;
import biz.i20.alridor.binding.RemovableEditTextBinding;
import biz.i20.alridor.binding.ThreeIncludeBinding;
import biz.i20.alridor.profile.edit.BindingViewHolder;
import biz.i20.alridor.profile.edit.DatePickerItem;
import biz.i20.alridor.profile.edit.EducationItem;
import biz.i20.alridor.profile.edit.PhoneInputItem;
import biz.i20.alridor.profile.edit.TextInputItem;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mikepenz.fastadapter.FastAdapter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.threeten.bp.LocalDate;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The profile editor's other fields (privateOffice_EDIT), as the settings switch them on: first
 * and last name, phone with country, e-mail, company, profession, info, birth date and the
 * education list. A required phone that is no valid number and an emptied required name stop the
 * save; filled in, saving puts every field and reads the user info back.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileFieldsTest {

    /**
     * Finds the holder of the first adapter item of the given type; when a title is given, only an
     * item with that title matches. Returns null when no item matches, or when the matching row
     * has no holder.
     */
    private static RecyclerView.ViewHolder holder(RecyclerView list, Class<?> itemType, String title) {
        // Measuring and then laying out to a 20000-pixel height makes the list create holders for
        // rows far below the screen. Without this, findViewHolderForAdapterPosition returns null
        // for those rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        FastAdapter<?> adapter = (FastAdapter<?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            // The cast runs only when a title is passed, so a title must only be given together
            // with TextInputItem or a subtype of it.
            if (itemType.isInstance(item) && (title == null || title.equals(((TextInputItem) item).getTitle()))) {
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                // rows laid out here (below the screen) bind at once, as a frame would bind them
                if (row != null) ((BindingViewHolder<?>) row).getBinding().executePendingBindings();
                return row;
            }
        }
        return null;
    }

    /**
     * Expects a row with that title to exist; it returns the first EditText inside that row.
     */
    private static EditText field(RecyclerView list, ScreenActivity screen, int title) {
        return firstEditText(holder(list, TextInputItem.class, screen.getString(title)).itemView);
    }

    private static String text(RecyclerView list, ScreenActivity screen, int title) {
        return field(list, screen, title).getText().toString();
    }

    /**
     * Maps a bound holder back to its adapter item through the holder's current adapter position.
     */
    private static Object item(RecyclerView list, RecyclerView.ViewHolder row) {
        return ((FastAdapter<?>) list.getAdapter()).getItem(row.getAdapterPosition());
    }

    /**
     * Searches depth-first, checking the view before its children, and returns null when the
     * subtree has no EditText.
     */
    private static EditText firstEditText(android.view.View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEditText(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aWrongPhoneIsRefusedThenEveryFieldIsSaved() throws Exception {
        AppServer server = LocalServer.start();
        // Runs before the sign-in so that the user info fetched at sign-in already holds one
        // education entry, id 15000, for 2015 to 2019.
        server.getState().updateUser(1, JsonParser.parseString(
                "{\"userEducation\":[{\"id\":15000,\"education\":13501,\"from\":2015,\"to\":2019}]}").getAsJsonObject());
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        // after the project's import (it stores the project's own field settings); the sign-in's imports keep them
        SettingsManager.Companion.getInstance().put("userFieldsSettings", new LinkedHashSet<>(Arrays.asList(
                "{\"key\":\"name\",\"isEnabled\":true,\"isFlagged\":true}",
                "{\"key\":\"surName\",\"isEnabled\":true}",
                "{\"key\":\"phone\",\"isEnabled\":true,\"isFlagged\":true}",
                "{\"key\":\"email\",\"isEnabled\":true}",
                "{\"key\":\"company\",\"isEnabled\":true}",
                "{\"key\":\"profession\",\"isEnabled\":true}",
                "{\"key\":\"info\",\"isEnabled\":true}",
                "{\"key\":\"dateOfBirth\",\"isEnabled\":true}",
                "{\"key\":\"userEducation\",\"isEnabled\":true}")));
        // The settings put above decide which rows this editor builds; the first name and the
        // phone are flagged.
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("privateOffice_EDIT"));
        RecyclerView list = screen.findViewById(R.id.list);
        // every row bound: the editor shows the user's values and the phone's country
        assertTrue(LocalServer.awaitInStep(() -> holder(list, EducationItem.class, null) != null
                && "Guest".equals(text(list, screen, R.string.component_my_profile_field_job))
                && "1".equals(((ItemMyProfilePhoneBinding) ((BindingViewHolder<?>) holder(list, PhoneInputItem.class, null)).getBinding())
                        .countryPicker.getSelectedCountryCode())));
        assertEquals("Teahouse", text(list, screen, R.string.component_my_profile_field_company));
        assertEquals("Demo", text(list, screen, R.string.component_my_profile_field_last_name));
        // The education item is read from the adapter, not the view, so its institution title and
        // graduation year come from the model.
        EducationItem education = (EducationItem) item(list, holder(list, EducationItem.class, null));
        assertEquals("Tea academy", education.getCurrentInstitutionTitle());
        assertEquals("2019", education.getYearOfGraduation());

        // the name and phone are required: an emptied name and a number that is no valid one are refused, nothing is sent
        TextInputItem name = (TextInputItem) item(list, holder(list, TextInputItem.class, screen.getString(R.string.component_my_profile_field_first_name)));
        field(list, screen, R.string.component_my_profile_field_first_name).setText("");
        RecyclerView.ViewHolder phoneRow = holder(list, PhoneInputItem.class, null);
        PhoneInputItem phone = (PhoneInputItem) item(list, phoneRow);
        EditText phoneField = phoneRow.itemView.findViewById(R.id.phone);
        // Three digits is not a valid number, so the flagged phone is refused.
        phoneField.setText("123");
        screen.findViewById(R.id.btn_create).performClick();
        assertTrue(LocalServer.await(() -> phone.getWrongValue().get() && name.getWrongValue().get()));
        // The server still holds the seeded values, which shows the refused save sent nothing.
        assertEquals("+10000000001", server.getState().getUser(1).get("phone").getAsString());
        assertEquals("Dana", server.getState().getUser(1).get("name").getAsString());

        field(list, screen, R.string.component_my_profile_field_first_name).setText("Daria");
        field(list, screen, R.string.component_my_profile_field_last_name).setText("Dee");

        // Ten national digits with country code 1 are stored as "14155552671", as the checks below
        // expect.
        phoneField.setText("4155552671");
        field(list, screen, R.string.component_my_profile_field_email).setText("dana@teahouse.example");
        field(list, screen, R.string.component_my_profile_field_company).setText("Tea guild");
        field(list, screen, R.string.component_my_profile_field_job).setText("Taster");
        field(list, screen, R.string.component_my_profile_field_info).setText("Oolong first");
        // A click on the date row opens the picker as a fragment, and the dialog helper below
        // finds it there.
        holder(list, DatePickerItem.class, null).itemView.performClick();
        assertTrue(LocalServer.await(() -> dialog(screen) != null));
        DatePickerDialog picker = dialog(screen);
        // The month passed to the picker's callback counts from zero, so month 4 is May; the birth
        // date check below expects 1990-05-12.
        picker.getOnDateSetListener().onDateSet(picker, 1990, 4, 12);
        ((ThreeIncludeBinding) ((BindingViewHolder<?>) holder(list, EducationItem.class, null)).getBinding()).includeThird.getRoot().performClick();
        ListView years = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The list is taken to start at 1950 at position 0, so position 70 picks 2020; the saved
        // entry's "to" value is checked against that below.
        years.performItemClick(null, 2020 - 1950, 0);
        screen.findViewById(R.id.btn_create).performClick();

        // The save has finished once the re-read user info shows the new company; only then are
        // the stored values compared.
        assertTrue(LocalServer.await(() -> "Tea guild".equals(UserManager.get().getUserInfo().getCompany())));
        assertFalse(phone.getWrongValue().get() || name.getWrongValue().get());
        JsonObject stored = server.getState().getUser(1);
        assertEquals("the picker hands on its full number", "14155552671", stored.get("phone").getAsString());
        assertEquals("dana@teahouse.example", stored.get("email").getAsString());
        assertEquals("Taster", stored.get("profession").getAsString());
        assertEquals("Oolong first", stored.get("info").getAsString());
        assertEquals(LocalDate.of(1990, 5, 12), UserManager.get().getUserInfo().getBirthDate());
        JsonObject entry = stored.getAsJsonArray("userEducation").get(0).getAsJsonObject();
        // Besides the new end year, the entry keeps its institution id 13501 and its start year
        // 2015.
        assertEquals(13501, entry.get("education").getAsInt());
        assertEquals(2015, entry.get("from").getAsInt());
        assertEquals(2020, entry.get("to").getAsInt());
        assertEquals("14155552671", UserManager.get().getUserInfo().getPhone());
        assertEquals("Daria", stored.get("name").getAsString());
        assertEquals("Dee", stored.get("surName").getAsString());
        assertEquals("Daria", UserManager.get().getUserInfo().getName());
        assertEquals("Dee", UserManager.get().getUserInfo().getSurName());
    }

    /**
     * Builds the item without a screen, then does what the editor does on opening by marking it
     * valid.
     */
    @Test
    public void aStoredPhoneRowStartsValid() {
        // the editor marks every row valid on opening; a row with a stored number then shows no error
        PhoneInputItem phone = new PhoneInputItem("Phone", "+10000000001", number -> kotlin.Unit.INSTANCE);
        phone.setValid(true);
        assertFalse(phone.getErrorVisible().get());
        assertTrue(phone.getValidVisible().get());
    }

    /**
     * One holder is bound to the first item and then rebound to the second, as RecyclerView reuses
     * rows. executePendingBindings after each bind applies the data binding at once.
     */
    @Test
    public void aRowBoundToAnotherItemLeavesTheFirstItemsText() {
        // a row handed from one text item to another takes the new text; the first item keeps its own
        TextInputItem first = new TextInputItem("Name", "Dana", text -> kotlin.Unit.INSTANCE, false, field -> kotlin.Unit.INSTANCE, true);
        TextInputItem second = new TextInputItem("Company", "Teahouse", text -> kotlin.Unit.INSTANCE, false, field -> kotlin.Unit.INSTANCE, true);
        BindingViewHolder<RemovableEditTextBinding> row = first.createHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        first.bindHolder(row, Collections.emptyList());
        row.getBinding().executePendingBindings();
        second.bindHolder(row, Collections.emptyList());
        row.getBinding().executePendingBindings();
        assertEquals("Teahouse", row.getBinding().inputField.getText().toString());
        // Rebinding must not write the second item's text back into the first item's observable.
        assertEquals("Dana", first.getTextObservable().get());
    }

    /**
     * Returns the first DatePickerDialog among the screen's fragments, or null while none is
     * attached.
     */
    private static DatePickerDialog dialog(ScreenActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DatePickerDialog) return (DatePickerDialog) fragment;
        }
        return null;
    }
}
