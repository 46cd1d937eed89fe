/*
 * Drives the point search and point add screens against the local stub server. The search screen
 * shows the signed-in user's point total, unique number and a QR code. A number typed into the
 * search field opens the add screen for that user. A like with a comment rates the user once, and
 * pointsOf checks the result against the server ledger. A second rating shows an already-voted
 * dialog and leaves the total unchanged. The helpers walk the view tree to collect visible texts.
 */
package biz.i20.alridor.component.rating.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.List;
import java.util.Map;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.EditCommentBinding;
import biz.i20.alridor.binding.RadioFormBinding;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * Points: pointUserSearch shows the user's own points and finds another user by number, whose
 * pointUserAdd screen rates that user once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointUserScreensTest {

    /**
     * Depth-first, pre-order walk that adds the text of each visible TextView to out.
     * getVisibility reads only a view's own flag, so children of a hidden ViewGroup are still
     * visited and checked one by one.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The user's points over all categories, from the server's ledger. */
    private static int pointsOf(AppServer server, int userId) {
        // Sums the points field of every ledger entry whose userInfo id matches, so points in
        // several categories add up to one total. A user with no entries yields 0.
        int total = 0;
        for (JsonElement entry : server.getState().pointTotals()) {
            JsonObject points = entry.getAsJsonObject();
            if (points.getAsJsonObject("userInfo").get("id").getAsInt() == userId) total += points.get("points").getAsInt();
        }
        return total;
    }

    /** Searches the number on the search screen and opens the pointUserAdd screen it asks for. */
    private static ScreenActivity find(ScreenActivity search, String number) throws InterruptedException {
        // The search field is the inputField of the EditCommentBinding bound to the QR code
        // container view.
        EditText input = DataBindingUtil.<EditCommentBinding>findBinding(search.findViewById(R.id.component_user_point_search_qr_code)).inputField;
        input.setText(number);
        // IME_ACTION_DONE submits the search the way the keyboard's done key would.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The lookup is asynchronous, so this waits until a started intent is queued.
        // getNextStartedActivity then removes it, so a later find call waits for a fresh one.
        assertTrue(LocalServer.await(() -> shadowOf(search).peekNextStartedActivity() != null));
        return Robolectric.buildActivity(ScreenActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
    }

    /**
     * Clicks like first, then fills the comment and presses vote, all through the RadioFormBinding
     * found under input_text.
     */
    private static void rateWithLike(ScreenActivity add, String comment) {
        add.findViewById(R.id.component_user_point_add_button_like).performClick();
        RadioFormBinding form = DataBindingUtil.findBinding(add.findViewById(R.id.input_text));
        form.inputText.setText(comment);
        form.componentUserPointAddVoteBtn.performClick();
    }

    @Test
    public void findAUserByNumberAndRateThemOnce() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        ScreenActivity search = LocalServer.openScreen(LocalServer.component("pointUserSearch"));
        // the user's own number and points
        String total = String.valueOf(pointsOf(server, 1));
        assertTrue(LocalServer.await(() -> texts(search.getWindow().getDecorView(), new ArrayList<>()).contains(total)));
        // This runs after the await above, once the screen has loaded its data, and matches the
        // unique number as plain text.
        assertTrue(texts(search.getWindow().getDecorView(), new ArrayList<>()).contains("1001"));
        // the user's own QR code reads as the user's link
        Bitmap code = ((BitmapDrawable) DataBindingUtil.<EditCommentBinding>findBinding(search.findViewById(
                R.id.component_user_point_search_qr_code)).componentUserPointSearchQrCode.getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row, width entries per row, which is the layout
        // RGBLuminanceSource takes.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // PURE_BARCODE tells ZXing the image holds only an unrotated code, so it decodes without
        // first searching for the code in the picture.
        Uri link = Uri.parse(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(
                code.getWidth(), code.getHeight(), pixels))), Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
        // The decoded link must have the path users/1. Passing link.toString() as the message
        // shows the whole link on failure.
        assertEquals(link.toString(), List.of("users", "1"), link.getPathSegments());
        assertEquals(link.toString(), "1001", link.getQueryParameter("uniqueNumber"));

        // Rating user 6001 once must finish the add screen and leave that user with 2 points in
        // the ledger.
        ScreenActivity add = find(search, "6001");
        assertTrue(texts(add.getWindow().getDecorView(), new ArrayList<>()).contains("Lee"));
        rateWithLike(add, "Great taster");
        assertTrue(LocalServer.await(add::isFinishing));
        assertEquals(2, pointsOf(server, 6001));

        // Rating the same user again must leave the ledger at 2 and bring up a dialog with the
        // already-voted string.
        ScreenActivity again = find(search, "6001");
        rateWithLike(again, "Once more");
        assertTrue(LocalServer.await(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals(2, pointsOf(server, 6001));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())
                .contains(again.getString(R.string.component_user_point_add_you_already_voted)));
    }
}
