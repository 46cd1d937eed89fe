/*
 * Presenter that gathers one answer per poll, validates them and submits them as a single vote
 * request, then turns the outcome into alerts and view updates. selectAnswers fills an ordered map
 * keyed by poll. submitVotes snapshots that map, checks each answer in the stream before the
 * network call, and routes the response or error back through static bridge methods. Subscription
 * bookkeeping for Trackable is delegated to the parent quiz view. Factory chooses the concrete
 * subclass from the entity.
 */
package biz.i20.alridor.quiz.state.vote.poll.answers;

import app.errors.ApiError;
import app.errors.ResponseWrapper;
import app.tracking.Trackable;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.alert.SubscriptionOwner;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.api2.ApiException;
import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.event.mode.PollAnswer;
import biz.i20.alridor.event.mode.PollInfo;
import biz.i20.alridor.network.PollErrorsResponse;
import biz.i20.alridor.poll.result.PollQuizView;
import biz.i20.alridor.poll.result.error.EmptyPollStateException;
import biz.i20.alridor.poll.result.error.PollRuntimeException;
import biz.i20.alridor.poll.result.error.PollStateException;
import biz.i20.alridor.quiz.state.vote.poll.view.PollVoteView;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public abstract class PollVotePresenter implements Trackable {
    /**
     * Shared factory instance; the marker constructor only forwards to the private one.
     */
    public final static Factory FACTORY = new Factory(null);
    /**
     * Taken from the view's parent, so every subscription this presenter registers is owned and
     * disposed by that parent.
     */
    private final PollQuizView disposables;
    private final PollVoteView vs;
    private final List<PollInfo> polls;
    /**
     * Insertion order is kept, and a new answer for the same poll replaces the old one in place,
     * so votes are sent in the order the polls were first answered.
     */
    private final Map<PollInfo, PollAnswer> selectedAnswers;

    public PollVotePresenter(PollVoteView vs, List<PollInfo> polls) {
        this.disposables = vs.getParent();
        this.vs = vs;
        this.polls = polls;
        this.selectedAnswers = new LinkedHashMap<>();
    }

    public abstract void onAnswersSelected(List<PollAnswer> answers);

    /**
     * Matches the error to a poll by id; only a matching poll with code 40302 becomes a
     * max-choices message, built with index 0 and a limit of 0 when the poll has none; anything
     * else shows the generic unknown error.
     */
    private void handleResponseError(PollErrorsResponse.ErrorInfo it) {
        PollInfo poll = null;
        for (PollInfo poll1 : this.polls) {
            if (poll1.getId() == it.getId()) {
                poll = poll1;
                break;
            }
        }

        if (poll == null || it.getCode() != 40302) {
            AlertManager.INSTANCE.showError(StringIds.unknown_error);
        } else {
            Integer maxChoices = poll.getMaxChoices();
            handleVoteError(
                    new PollStateException(
                            poll.getQuestion(),
                            0,
                            maxChoices != null
                                    ? maxChoices
                                    : 0
                    )
            );
        }
    }

    private void handleVoteError(Throwable error) {
        boolean pollStop = false;
        Timber.e(error);
        // If the error is an API error
        if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            ResponseWrapper errorBody = apiException.getErrorBody();
            int messageRes;

            // The response carries no error body
            if (errorBody == null) {
                vs.getParent().showEmptyState();
                messageRes = StringIds.server_error;
                apiException.getErrorCode();
            } else {
                ApiError apiError = errorBody.getError();
                // Throws if the body carries no error object, so such a response fails inside this
                // handler instead of showing an alert.
                Intrinsics.checkNotNull(apiError);
                int errorCode = apiError.getCode();
                // Error codes 1 and 2 close the voting
                pollStop = errorCode == 1 || errorCode == 2;
                if (pollStop) vs.getParent().showEmptyState();
                messageRes = pollStop ? StringIds.voting_closed : StringIds.server_error;
            }
            AlertManager.INSTANCE.showInfo(messageRes);
        } else if (error instanceof PollRuntimeException || error instanceof EmptyPollStateException) {
            AlertManager.INSTANCE.showWarning(StringIds.component_vote_you_must_vote_for_all_polls);
        } else if (error instanceof PollStateException) {
            // Covers limit violations thrown by validateMaxChoices and those built in
            // handleResponseError.
            AlertManager.INSTANCE.showError(buildMaxChoicesMessage(((PollStateException) error)));
        } else {
            AlertManager.INSTANCE.showError(
                    error
            );
        }
    }

    private void handleVoteResponse(PollErrorsResponse voteResponse) {
        // Only the first error is examined; an empty error list counts as success.
        PollErrorsResponse.ErrorInfo firstOrNull = CollectionsKt.firstOrNull(
                voteResponse.getErrors()
        );
        if (firstOrNull == null) {
            onVoteSuccess(voteResponse);
        } else {
            handleResponseError(firstOrNull);
        }
    }

    @Override
    public Map<String, Disposable> getSubscriptions() {
        return disposables.getSubscriptions();
    }

    /**
     * Empty hook for subclasses.
     */
    public void onStart() {

    }

    protected final void validateMaxChoices(PollAnswer answer) {
        Intrinsics.checkNotNullParameter(answer, "answer");
        // Completeness is checked before the limit, so an empty or partly answered vote reports
        // that problem first.
        validateAnswered(answer);
        List<PollInfo> pollList = this.polls;
        Object found = null;
        for (int index = 0; index < pollList.size(); ++index) {
            Object candidate = pollList.get(index);
            if (((PollInfo) candidate).getId() == answer.getPollId()) {
                found = candidate;
                break;
            }
        }

        PollInfo poll = (PollInfo) found;
        // The answer's poll id must be in the poll list; otherwise this throws a null-pointer
        // error rather than a poll error.
        Intrinsics.checkNotNull(poll);
        int answerCount = answer.getAnswers().size();
        boolean exceedsMax = (Boolean) new ChoiceCountCheck(poll, answerCount).invoke();
        if (exceedsMax) {
            // Example: a limit of 2 with 3 answers throws with a count of 3.
            throw new PollStateException(poll.getQuestion(), answerCount, poll.getMaxChoices());
        }
    }

    protected final void validateAnswered(PollAnswer answer) {
        Intrinsics.checkNotNullParameter(answer, "answer");
        Function0 isEmpty = new EmptyAnswersCheck(answer.getAnswers());
        Function0 hasUnanswered = new UnansweredCheck(answer);
        // An empty answer list is caught here first; the unanswered check would return false for
        // it anyway.
        if ((Boolean) isEmpty.invoke()) {
            throw new PollRuntimeException();
        }
        if ((Boolean) hasUnanswered.invoke()) {
            throw new EmptyPollStateException();
        }
    }

    /**
     * Checks only completeness, not the choice limit, and turns both completeness exceptions into
     * false; any other exception still propagates.
     */
    protected final boolean isValid(PollAnswer answer) {
        Intrinsics.checkNotNullParameter(answer, "answer");
        boolean valid;
        try {
            validateAnswered(answer);
            valid = true;
        } catch (PollRuntimeException notAnswered) {
            valid = false;
        } catch (EmptyPollStateException unanswered) {
            valid = false;
        }

        return valid;
    }

    protected final Map<PollInfo, PollAnswer> getSelectedAnswers() {
        return this.selectedAnswers;
    }

    protected final PollVoteView getParent() {
        return this.vs;
    }

    @Override
    public CompositeDisposable getDisposables() {
        return disposables.getDisposables();
    }

    @Override
    public Disposable connect(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        disposables.connect(disposable);
        return disposable;
    }

    @Override
    public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        disposables.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public Disposable addDisposable(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        disposables.addDisposable(disposable);
        return disposable;
    }

    /**
     * Default success path: bubbles a poll-voted event, refreshes the parent and confirms the
     * vote; subclasses may override it.
     */
    protected void onVoteSuccess(PollErrorsResponse voteResponse) {
        Intrinsics.checkNotNullParameter(voteResponse, "voteResponse");
        this.vs.getParent().bubbleEvent(EventFactory.instance.pollVoted());
        this.vs.getParent().refresh();
        AlertManager.INSTANCE.showSuccess(StringIds.your_voice_is_allowed);
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        disposables.disposeTag(subscriptionTag);
    }

    protected final String buildMaxChoicesMessage(PollStateException error) {
        // The message is formatted with the poll index as text, then the poll name; errors from
        // handleResponseError always carry index 0.
        String message = this.vs.getParent().getCurrentActivity().getString(StringIds.max_choices_exceed_exception, String.valueOf(error.getPollIndex()), error.getPollName());
        Intrinsics.checkNotNullExpressionValue(message, "vs.parent.getCurrentActi…ces.toString(), pollName)");
        return message;
    }

    /**
     * Stores each answer under its poll; answers whose poll id matches no known poll are dropped
     * without error.
     */
    public void selectAnswers(List<PollAnswer> answers) {
        Intrinsics.checkNotNullParameter(answers, "answers");
        Iterable answerList = answers;
        Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault(answerList, 10));
        Iterator iterator = answerList.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            PollAnswer answer = (PollAnswer) item;
            int pollId = answer.getPollId();
            List<PollInfo> pollList = this.polls;
            Object found = null;
            for (int index = 0; index < pollList.size(); ++index) {
                Object candidate = pollList.get(index);
                if (((PollInfo) candidate).getId() == pollId) {
                    found = candidate;
                    break;
                }
            }

            PollInfo match = (PollInfo) found;
            if (match != null) {
                selectedAnswers.put(match, answer);
            }

            results.add(Unit.INSTANCE);
        }
    }

    protected final void submitVotes() {
        // Copies the current values, so selections made while the request runs do not change what
        // is validated and sent.
        final List answers = CollectionsKt.toList(this.selectedAnswers.values());
        this.vs.getParent().setLoading(true);
        // Each answer is validated before the network call; if any check throws, the Single fails,
        // flatMap never runs and no request is sent.
        Single request = Single.just(answers).doOnSuccess(new Consumer() {
            public final void accept(List<PollAnswer> it) {
                Intrinsics.checkNotNullExpressionValue(it, "it");

                for (PollAnswer answer : it) {
                    PollVotePresenter.this.validateMaxChoices(answer);
                }

            }

            @Override
            public void accept(Object value) {
                accept((List) value);
            }
        }).flatMap(new VoteSubmitter(answers)).observeOn(AndroidSchedulers.mainThread());
        // Run through doFinally, so loading is cleared after success, after error and on disposal.
        Action stopLoading = new Action() {
            @Override
            public final void run() {
                PollVotePresenter.this.getParent().getParent().setLoading(false);
            }
        };
        // Bound to this presenter; forwards each response through the static bridge to
        // handleVoteResponse, where errors in the response body are checked.
        final class VoteRequestSuccessFunction extends FunctionReferenceImpl implements Function1 {

            VoteRequestSuccessFunction(PollVotePresenter presenter) {
                super(1, presenter, PollVotePresenter.class, "onVoteRequestSuccess", "onVoteRequestSuccess(Lbiz/i20/alridor/network/response/VoteResponse;)V", 0);
            }

            @Override
            public Object invoke(Object value) {
                this.invokeTyped((PollErrorsResponse) value);
                return Unit.INSTANCE;
            }

            public final void invokeTyped(PollErrorsResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                onVoteRequestSuccess((PollVotePresenter) this.receiver, response);
            }
        }

        Function1 successFunction = new VoteRequestSuccessFunction(this);
        final Consumer successConsumer = new LambdaConsumer(successFunction);
        // Forwards stream failures, whether validation exceptions or API errors, through the
        // static bridge to handleVoteError.
        final class VoteErrorFunction extends FunctionReferenceImpl implements Function1 {

            VoteErrorFunction(PollVotePresenter presenter) {
                super(1, presenter, PollVotePresenter.class, "onVoteError", "onVoteError(Ljava/lang/Throwable;)V", 0);
            }

            @Override
            public Object invoke(Object value) {
                this.invokeTyped((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void invokeTyped(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                onVoteError((PollVotePresenter) this.receiver, error);
            }

        }

        Function1 errorFunction = new VoteErrorFunction(this);
        Consumer errorConsumer = new LambdaConsumer(errorFunction);
        Disposable subscription = request.doFinally(stopLoading).subscribe(successConsumer, errorConsumer);
        Intrinsics.checkNotNullExpressionValue(subscription, "Single.just(answers)\n   …stSuccess, ::onVoteError)");
        // Registered with the parent so the request is disposed together with the parent's other
        // subscriptions.
        connect(subscription);
    }

    // Kotlin FN Wrappers
    public static final void onVoteError(PollVotePresenter presenter, Throwable error) {
        presenter.handleVoteError(error);
    }

    public static final void onVoteRequestSuccess(PollVotePresenter presenter, PollErrorsResponse response) {
        presenter.handleVoteResponse(response);
    }

    public static final class Factory {
        private Factory() {

        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Picks PollVoteController only for a quiz entity whose quiz_viewmode is trivia; every
         * other entity gets PendingVotePresenter.
         */
        public final PollVotePresenter create(PollVoteView parent, List<PollInfo> polls, EntityWrapper entity) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(polls, "polls");
            Intrinsics.checkNotNullParameter(entity, "entity");
            return entity.isType("quiz") && Intrinsics.areEqual(entity.getString("quiz_viewmode"), "trivia") ? new PollVoteController(entity, parent, polls) : new PendingVotePresenter(parent, polls);
        }
    }
}
