/*
 * Feeds CommentsHub one FiregramInfo that Gson parses from a literal reply. The reply holds two
 * labels of profile 7 and one of profile 8. A TestObserver records the lists the hub emits, and
 * each check reads the latest one. The avatars repository answers only getAvatar, as "avatar/"
 * plus the profile id; createLabel and editLabel throw. texts marks the user's own comments with a
 * star.
 */
package biz.i20.fire_android.comments;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.tracking.DisposableTracker;
import biz.i20.fire_android.api.request.ActEventRequest;
import biz.i20.fire_android.appsupport.AppHolder;
import biz.i20.fire_android.model.ActComment;
import biz.i20.fire_android.model.UserComment;
import biz.i20.fire_android.network.response.FiregramInfo;
import biz.i20.fire_android.repository2.UserRepository;
import biz.i20.fire_android.user.session.UserPrefs;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.terrakok.cicerone.Router;

/**
 * The act's comment list: the user's and friends' commented labels of the fire bar reply, sorted
 * by position, narrowed to the user's own with the only-mine toggle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentsHubTest {

    private final UserRepository avatars = new UserRepository() {
        public Single<ActComment> createLabel(ActEventRequest request) { throw new UnsupportedOperationException(); }
        public Single<ActComment> editLabel(int actId, UserComment comment, String newText) { throw new UnsupportedOperationException(); }
        public Single<String> getAvatar(int profileId) { return Single.just("avatar/" + profileId); }
    };

    private static List<String> texts(List<UserComment> comments) {
        List<String> out = new ArrayList<>();
        // Example: an own comment "late mine" reads as "late mine*".
        for (UserComment c : comments) out.add(c.getText() + (c.isMine() ? "*" : ""));
        return out;
    }

    @Test
    public void ownAndFriendsCommentsByPositionThenOnlyMine() {
        AppHolder.setInstance(new AppHolder(RuntimeEnvironment.getApplication(), new Router()));
        FiregramInfo info = new Gson().fromJson("{\"user_labels\":["
                + "{\"id\":1,\"profile_id\":7,\"position\":30,\"comment\":\"late mine\"},"
                + "{\"id\":2,\"profile_id\":7,\"position\":5,\"comment\":\" \"}],"
                + "\"friends_labels\":[{\"id\":3,\"profile_id\":8,\"position\":10,\"comment\":\"friend\"}]}",
                FiregramInfo.class);
        CommentsHub hub = new CommentsHub(4, new UserPrefs(), avatars, false, new DisposableTracker());

        TestObserver<List<UserComment>> comments = hub.observeComments(Observable.just(info)).test();
        // Earlier lists can precede the final one, so the last emitted value is taken.
        List<UserComment> all = comments.values().get(comments.valueCount() - 1);
        // Label 2's comment is blank and is dropped; friend at 10 then mine at 30 gives this
        // order, and label 2 at 5 would have come first.
        assertEquals(List.of("friend", "late mine*"), texts(all));
        // The friend's avatar comes from getAvatar(8).
        assertEquals("avatar/8", all.get(0).getAvatarUrl());

        // The toggle re-emits to the same observer at once, leaving only profile 7's non-blank
        // comment.
        hub.showOnlyMyComments(true);
        assertEquals(List.of("late mine*"), texts(comments.values().get(comments.valueCount() - 1)));
    }
}
