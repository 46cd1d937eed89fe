package biz.i20.fire_android.repository2;

import biz.i20.fire_android.api.request.ActEventRequest;
import biz.i20.fire_android.model.ActComment;
import biz.i20.fire_android.model.UserComment;

import io.reactivex.Single;

/**
 * The user's labels on an act (fires, emoji and comments) and the avatars of their authors.
 */
public interface UserRepository {
    Single<ActComment> createLabel(ActEventRequest request);

    Single<ActComment> editLabel(int actId, UserComment comment, String newText);

    Single<String> getAvatar(int profileId);
}
