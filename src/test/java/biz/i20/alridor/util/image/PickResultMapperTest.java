/*
 * Checks PickResultMapper.mapSingleResult on rx_paparazzo2 Responses that hold a fixed avatar.jpg
 * file. RESULT_OK must emit the file, RESULT_CANCELED must complete empty, and codes 2, 3 and 7
 * must each map to a different error. The test runs without the Robolectric runner.
 */
package biz.i20.alridor.util.image;

import android.app.Activity;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.PermissionDeniedException;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;

import java.io.File;

import org.junit.Test;

/** The picker's result codes: OK gives the file, cancel nothing, a denial its own error. */
public class PickResultMapperTest {

    /**
     * Only the result code varies; the first field is null and the file is the same each time.
     */
    private static Response<Object, FileData> response(int code) {
        return new Response<>(null, code, new FileData(new File("avatar.jpg")));
    }

    @Test
    public void okGivesThePickedFile() {
        // File.equals compares paths, so a new File with the same name matches the emitted one.
        PickResultMapper.INSTANCE.mapSingleResult(response(Activity.RESULT_OK)).test()
                .assertValue(new File("avatar.jpg"));
    }

    @Test
    public void cancelCompletesEmpty() {
        PickResultMapper.INSTANCE.mapSingleResult(response(Activity.RESULT_CANCELED)).test()
                .assertNoValues().assertComplete();
    }

    @Test
    public void deniedAndNeverAskAgainAreTwoErrors() {
        // Code 2 gives rx_paparazzo2's PermissionDeniedException, and code 3 gives the mapper's
        // own never-ask exception.
        PickResultMapper.INSTANCE.mapSingleResult(response(2)).test().assertError(PermissionDeniedException.class);
        PickResultMapper.INSTANCE.mapSingleResult(response(3)).test()
                .assertError(PickResultMapper.PermissionDeniedNeverAskException.class);
        // A code the mapper does not handle, such as 7, ends in java.lang.UnknownError.
        PickResultMapper.INSTANCE.mapSingleResult(response(7)).test().assertError(UnknownError.class);
    }
}
