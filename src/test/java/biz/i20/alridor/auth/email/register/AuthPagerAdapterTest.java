/*
 * Builds an AuthPagerAdapter from two TabItems in a real AppCompatActivity. It checks that the
 * count, titles and fragments follow the list's order, and that after setItems swaps in a new list
 * the adapter reflects only that list. The tab fragments are plain Fragment objects compared by
 * identity.
 */
package biz.i20.alridor.auth.email.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import biz.alridor.ids.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The sign-in host shows each form as one tab, in the order given, and follows a new list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthPagerAdapterTest {

    @Test
    public void eachSignInFormIsOneTabInOrder() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, so the activity's creation already uses it.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        Fragment email = new Fragment();
        Fragment code = new Fragment();

        AuthPagerAdapter pager = AuthPagerAdapter.Companion.create(activity,
                Arrays.asList(new TabItem("E-mail", email), new TabItem("Code", code)));

        assertEquals(2, pager.getCount());
        assertEquals("Code", pager.getPageTitle(1));
        assertSame(email, pager.getItem(0));
        assertSame(code, pager.getItem(1));

        // After setItems with only "Code", index 0 gives the code fragment that was at index 1.
        pager.setItems(Collections.singletonList(new TabItem("Code", code)));
        assertEquals(1, pager.getCount());
        assertSame(code, pager.getItem(0));
    }
}
