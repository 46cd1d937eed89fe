package biz.i20.fire_android.repository2;

import biz.i20.fire_android.api.request.ActEventRequest;
import biz.i20.fire_android.model.ActComment;
import biz.i20.fire_android.model.UserComment;
import biz.i20.fire_android.model.UserProfile;
import biz.i20.fire_android.repository.BaseRepository;

import io.reactivex.Single;

/**
 * New labels go through the label API (POST fire/label); edits and profiles through the primary
 * API.
 */
public final class UserRepositoryImpl extends BaseRepository implements UserRepository {

    @Override
    public Single<ActComment> createLabel(ActEventRequest request) {
        return callSecondary(api -> api.createLabel(request));
    }

    /**
     * The edited label keeps its creation time and position; only the text is new.
     */
    @Override
    public Single<ActComment> editLabel(int actId, UserComment comment, String newText) {
        ActEventRequest request = ActEventRequest.Factory.createAt(actId, comment.getTime(), newText, comment.getPosition());
        return callPrimary(api -> api.updateLabel(comment.getId(), request));
    }

    /**
     * An empty string when the person has no profile data.
     */
    @Override
    public Single<String> getAvatar(int profileId) {
        return callPrimary(api -> api.fetchPerson(profileId)).map(response -> {
            UserProfile profile = response.getData();
            return profile != null ? profile.getAvatar() : "";
        });
    }
}
