/*
 * Switches the activity given to the constructor into picture-in-picture mode. The parameters'
 * action list comes from buildActions, which returns an empty list, so the window shows no custom
 * actions.
 */
package biz.i20.fire_android.playback.pip;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.os.Build;

import java.util.List;

import kotlin.collections.CollectionsKt;

@TargetApi(Build.VERSION_CODES.O)
public class PictureInPictureController {
    private final Activity activity;

    public PictureInPictureController(Activity activity) {
        this.activity = activity;
    }

    private final List<RemoteAction> buildActions() {
        return CollectionsKt.emptyList();
    }

    public void enterPictureInPicture() {
        PictureInPictureParams params = new PictureInPictureParams.Builder()
            .setActions(buildActions())
            .build();
        // PictureInPictureParams and this call exist only from API level O, which matches the
        // class's TargetApi mark.
        activity.enterPictureInPictureMode(params);
    }
}
