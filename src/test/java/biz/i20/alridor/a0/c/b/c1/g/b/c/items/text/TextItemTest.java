/*
 * Builds a TextItem whose TextModel has only its first argument, the text, set. It creates the
 * item's view holder on a plain FrameLayout, binds it with an empty payload list and reads the
 * title view through the holder's binding.
 */
package biz.i20.alridor.a0.c.b.c1.g.b.c.items.text;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A text row inflates its layout and shows its model's text. */
@RunWith(RobolectricTestRunner.class)
public class TextItemTest {

    @Test
    public void aTextRowShowsItsText() {
        TextItem item = new TextItem();
        item.setModel(new TextModel("Oolong", null, null, null, null, null, null, null, null, null, null));
        // The FrameLayout only acts as the parent for inflation; the test reaches the row's views
        // through the holder's binding.
        TextViewHolder holder = item.getViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        item.bindView(holder, Collections.emptyList());
        assertEquals("Oolong", holder.getBinding().title.getText().toString());
    }
}
