/*
 * Keeps the draft comment text for one act and posts new comments for it. createLabel sends a
 * request for the act id with an optional position and runs it on the io scheduler. On the
 * computation scheduler it turns the reply into a UserComment owned by the current session's user.
 */
package biz.i20.fire_android.comment;

import biz.i20.fire_android.model.ActComment;
import biz.i20.fire_android.api.request.ActEventRequest;
import biz.i20.fire_android.repository2.UserRepository;
import biz.i20.fire_android.user.session.SessionInfo;
import biz.i20.fire_android.model.UserComment;

import kotlin.jvm.internal.Intrinsics;

public final class ActCommentInteractor {

    /**
     * Written by the panel's text watcher and read when sending and by CommentTimer's blank check;
     * null until the first edit.
     */
    private CharSequence text;
    private final int actId;
    private final UserRepository labelService;
    private final SessionInfo sessionInfo;

    public ActCommentInteractor(int actId, UserRepository labelService, SessionInfo um) {
        Intrinsics.checkNotNullParameter(labelService, "labelService");
        Intrinsics.checkNotNullParameter(um, "um");
        this.actId = actId;
        this.labelService = labelService;
        this.sessionInfo = um;
    }

    public final io.reactivex.Single<UserComment> createLabel(Long position, String comment) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        // Milliseconds become whole seconds by integer division, so 61999 gives 61; a null
        // position stays null and is passed on as null.
        Integer pos = position != null ? (int) (position / 1000) : null;
        io.reactivex.Single<UserComment> single = labelService.createLabel(ActEventRequest.Factory.createAtPosition(actId, pos,
                null, comment))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(new io.reactivex.functions.Function<ActComment, UserComment>() {
                    @Override
                    public final UserComment apply(ActComment labelResponse) {
                        Intrinsics.checkNotNullParameter(labelResponse, "labelResponse");
                        ActComment it = new ActComment();
                        it.setId(labelResponse.getId());
                        // The profile id comes from the session, not from the reply; the other
                        // fields are copied from the reply.
                        it.setProfileId(sessionInfo.getUserId());
                        it.setCreated(labelResponse.getCreated());
                        it.setPosition(labelResponse.getPosition());
                        it.setComment(labelResponse.getComment());
                        it.setType(labelResponse.getType());
                        return new UserComment(it, "", true, null);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(single, "labelService.createLabel…\"\", true, null)\n        }");
        return single;
    }

    public final CharSequence getText() {
        return this.text;
    }

    public final void setText(CharSequence subject) {
        this.text = subject;
    }
}
