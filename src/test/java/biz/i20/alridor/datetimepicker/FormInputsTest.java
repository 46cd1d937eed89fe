/*
 * Exercises three form inputs on a bare activity with a frame parent. A text input and a masked
 * phone input have their change callbacks recorded. A date-time item has its date and its time
 * picked through their dialogs. Each input builds its view holder from the activity and parent,
 * and the test drives the real views. It then compares the callback history, the input's data and
 * the shown text.
 */
package biz.i20.alridor.datetimepicker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.phoneinput.PhoneInputAdapter;
import biz.i20.alridor.textinput.TextInputAdapter;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

/** The inputs of the forms (the record form builds these three): text, masked phone and date-time (its date and time halves). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormInputsTest {

    /**
     * There is one activity and one parent per test, because JUnit creates a fresh instance of the
     * class for each test method.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);

    @Test
    public void typedTextAndAMaskedPhoneReachTheFormAsTyped() {
        List<CharSequence> texts = new ArrayList<>();
        // The callback records every change, and it returns Unit.INSTANCE because the Kotlin
        // function type expects a Unit result from Java.
        TextInputAdapter text = new TextInputAdapter(t -> { texts.add(t.toString()); return Unit.INSTANCE; });
        EditText textField = text.getOrCreateViewHolder(activity, parent).getRoot().findViewById(ViewIds.input);
        textField.setText("Tea for two");
        assertEquals("Tea for two", text.getData().toString());
        // The latest value reported must equal the text that was typed.
        assertEquals("Tea for two", texts.get(texts.size() - 1));

        List<String> phones = new ArrayList<>();
        PhoneInputAdapter phone = new PhoneInputAdapter(t -> { phones.add(t.toString()); return Unit.INSTANCE; });
        EditText phoneField = phone.getOrCreateViewHolder(activity, parent).getRoot().findViewById(ViewIds.input);
        phoneField.setText("79161234567");
        // The eleven digits typed in one go are shown through the mask, with plus sign, brackets,
        // spaces and dashes added.
        assertEquals("+7 (916) 123-45-67", phoneField.getText().toString());
        // The callback receives the bare digits, not the masked text; contains only asks that this
        // value appears among the reports.
        assertEquals("the mask reports the digits", true, phones.contains("79161234567"));
    }

    @Test
    public void pickingADateOrATimeKeepsTheOtherHalfAndShowsIt() {
        List<LocalDateTime> picked = new ArrayList<>();
        DateTimePickerItem item = new DateTimePickerItem(activity, d -> { picked.add(d); return Unit.INSTANCE; });
        DateTimePickerViewHolder holder = item.getOrCreateViewHolder(activity, parent);
        // The initial value is set so that each pick can be seen to keep the other half.
        item.setData(LocalDateTime.of(2027, 1, 10, 18, 30));

        holder.getRoot().findViewById(ViewIds.date).performClick();
        // Lets the click's posted work run, so the date dialog fragment has been added before it
        // is looked up.
        ShadowLooper.idleMainLooper();
        DatePickerDialog dialog = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("");
        // The month passed here is zero-based, as the expected value shows: year 2027, month 1,
        // day 14 becomes 14 February, with the time 18:30 kept.
        dialog.getOnDateSetListener().onDateSet(dialog, 2027, 1, 14);

        LocalDateTime expected = LocalDateTime.of(LocalDate.of(2027, 2, 14), LocalTime.of(18, 30));
        // Exactly one callback follows the date pick, and it carries the combined date and time.
        assertEquals(List.of(expected), picked);
        assertEquals(expected, item.getData());
        TextView dateText = holder.getRoot().findViewById(ViewIds.date).findViewById(ViewIds.date);
        assertEquals(true, dateText.getText().toString().contains("14"));

        // the time half (TimePickItem): the platform's time picker sets 09:05 and the date is kept
        holder.getRoot().findViewById(ViewIds.time).performClick();
        ShadowLooper.idleMainLooper();
        // The time half uses the platform's time picker dialog, so the shadow's latest dialog is
        // that picker.
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(9, 5);
        // updateTime only moves the picker; the new time is delivered when the positive button is
        // clicked.
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LocalDateTime later = LocalDateTime.of(LocalDate.of(2027, 2, 14), LocalTime.of(9, 5));
        assertEquals(List.of(expected, later), picked);
        assertEquals(later, item.getData());
        TextView timeText = holder.getRoot().findViewById(ViewIds.time).findViewById(ViewIds.time);
        // The time is shown zero-padded, so 9:05 reads "09:05".
        assertEquals("09:05", timeText.getText().toString());
    }
}
