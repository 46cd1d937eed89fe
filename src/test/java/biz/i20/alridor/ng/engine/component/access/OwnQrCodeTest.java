/*
 * Signs in, opens the qr_code component and decodes the bitmap it displays with the ZXing reader.
 * The decoded text is then parsed as a Uri and checked against the signed-in user's id. Native
 * graphics mode is used so the drawn bitmap holds real pixels to decode.
 */
package biz.i20.alridor.ng.engine.component.access;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import biz.alridor.ids.R;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tools.LocalServer;

/** The "qr_code" component shows a QR code that a scanner reads back as the signed-in user's link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OwnQrCodeTest {


    @Before
    public void setUp() throws Exception {
        // Each test starts the local server before it signs in.
        LocalServer.start();
    }

    @Test
    public void theCodeReadsAsTheUsersLink() throws Exception {
        LocalServer.signIn("demo@example.org", "demo-password");
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("qr_code"));
        ImageView image = screen.findViewById(R.id.qr_code);
        // The ImageView is expected to hold a BitmapDrawable, whose bitmap is read directly.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();

        // One ARGB int per pixel, copied row by row with a stride equal to the width.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The hybrid binarizer turns the luminance into black and white before decoding; if no
        // code is found, decode throws and the test fails.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();

        // The signed-in user's id is 1, which the link's path must carry.
        assertEquals(1, UserManager.get().getUserInfo().getId());
        Uri link = Uri.parse(read);
        // The decoded text is each assertion's message; the authority is content, the path is
        // users/1, and uniqueNumber is 1001.
        assertEquals(read, "content", link.getAuthority());
        assertEquals(read, Arrays.asList("users", "1"), link.getPathSegments());
        assertEquals(read, "1001", link.getQueryParameter("uniqueNumber"));
    }
}
