/*
 * Displays a quiz's polls and keeps them current. On start it fetches from the server, then again
 * on an interval taken from the settings, and each changed response picks one child state
 * component that is drawn into the frame layout. Data flows from fetchPollData through the Rx
 * chain in loadPolls to onPollDataObtained, which chooses an empty, voting, ended or result state
 * and hands it to setState. The subscription is tagged "polls" so that onStop can dispose it.
 * createView must run before any state is set, because setState draws into the binding it stores.
 */
package biz.i20.alridor.poll.result;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.FrameBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.event.mode.PollInfo;
import biz.i20.alridor.broadcast.model.GetPollInfoResponse;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.quizstate.view.EmptyState;
import biz.i20.alridor.quizstate.view.EndedState;
import biz.i20.alridor.quizstate.view.ResultState;
import biz.i20.alridor.quizstate.view.StateComponent;
import biz.i20.alridor.quiz.state.vote.poll.view.PollVoteView;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.catalog.Quiz;

import io.reactivex.SingleSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Component showing one or more polls and their results
 */
public final class PollQuizView extends ViewComponentBase {
    /**
     * Built once from the entity in the constructor; shouldHideResults reads its display mode and
     * open flag.
     */
    private final Quiz voteSettings;
	private FrameBinding binding;
    /**
     * Last response that passed the filter in loadPolls; new responses are compared with it so
     * unchanged data is skipped.
     */
    private GetPollInfoResponse pollData;
    /**
     * Current child state; while it is an EmptyState, the filter lets even an unchanged response
     * through.
     */
    private StateComponent state;

    public PollQuizView(PageViewModel<?,?> obj, Component c){
        super(obj, c);
        voteSettings = new Quiz(obj.getEntity());
    }


    private void onGetDataError(Throwable error) {
        // show the empty state and log the error
        showEmptyState();
        timber.log.Timber.e(error);
    }

    private void onPollDataObtained(GetPollInfoResponse result){
        EntityWrapper entity = getComponentObject().getEntity();
        setLoading(false);
        List<PollInfo> polls = result.getPolls();
		boolean allowVotes = false;
		for (PollInfo poll : polls) {
			if (poll.canVote()) {
				allowVotes = true;
				break;
			}
		}

        // The checks run in order: no polls gives the empty state, any votable poll gives the
        // voting view, hidden results give an ended message, and anything else shows the results.
        // Example: two polls, neither votable, results shown after close, quiz closed, gives
        // ResultState.
        StateComponent newState = polls.isEmpty() ?
                new EmptyState(this) :
                allowVotes ?
                        new PollVoteView(entity, polls, this) :
                        (shouldHideResults()) ?
                                new EndedState(this, resolveMessage(result)) :
                                new ResultState(entity, polls, this);

        setState(newState);
    }

    private Single<GetPollInfoResponse> fetchPollData(EntityWrapper entity) {
        int pollId = entity.getEntityId();
        String type = entity.getType();
        ZalveroApiManager api = ZalveroApiManager.Companion.getInstance();
        // Objects.equals handles a null type; only the type "quiz" uses getPollsNew, which also
        // takes the type.
        Single<GetPollInfoResponse> fetchSingle = Objects.equals(type, "quiz") ?
                api.getPollsNew(type, pollId) :
                api.getPollInfo(pollId);
        return RxUtilsKt.throwErrorsIfExists(fetchSingle);
    }

    private void setState(StateComponent newState) {
        state = newState;
        FrameLayout anchor = binding.stateContainer;
        // Old views are removed first, so the frame holds only the new state's view.
        anchor.removeAllViews();
        View createdView = newState.createView(getCurrentActivity(), anchor);
        anchor.addView(createdView);

    }

    /**
     * Start loading polls
     */
    private void loadPolls(){
        // the refresh period for polls (in seconds) comes from the settings
        SettingsManager inst = SettingsManager.Companion.getInstance();
        long period = inst.getPollsRepeatTime();

        // if this fails, we wait for [period] seconds and try again
        Observable stream = Observable
                .interval(period, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.io())
                .startWith(-1L)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .switchMapSingle(new Function<Long, SingleSource<? extends GetPollInfoResponse>>() {
                    @Override
                    public final SingleSource<? extends GetPollInfoResponse> apply(Long it) {
                        // switchMapSingle drops a fetch still running when the next tick arrives.
                        // Each fetch failure is retried after period seconds with no limit, so
                        // fetch errors do not end the stream. The leading -1 from startWith
                        // triggers a fetch at once instead of after the first period.
                        return fetchPollData(getComponentObject().getEntity()).retryWhen(new Function<io.reactivex.Flowable<Throwable>, org.reactivestreams.Publisher<?>>() {
                            @Override
                            public final org.reactivestreams.Publisher<?> apply(io.reactivex.Flowable<Throwable> errors) {
                                return errors.delay(period, TimeUnit.SECONDS);
                            }
                        });
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<GetPollInfoResponse>() {
                    @Override
                    public final void accept(GetPollInfoResponse info) {
                        // Runs for every response, before duplicates are dropped, so the progress
                        // bar is hidden even when nothing changed.
                        setLoading(false);
                    }
                })
                .distinctUntilChanged()
                .filter(new Predicate<GetPollInfoResponse>() {
                    @Override
                    public final boolean test(GetPollInfoResponse it) {
                        // distinctUntilChanged already drops a response equal to the previous one;
                        // this check also compares with the last accepted data, and lets anything
                        // through while the empty state shows.
                        return state instanceof EmptyState || !Objects.equals(pollData, it);
                    }
                })
                .doOnNext(new Consumer<GetPollInfoResponse>() {
                    @Override
                    public final void accept(GetPollInfoResponse info) {
                        // Set only after the filter, so pollData holds the last response that went
                        // on to onPollDataObtained.
                        pollData = info;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        // These local function-reference wrappers let MethodRefConsumer route each response and
        // each error to this instance's private handlers.
        final class PollDataRef extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
            PollDataRef(PollQuizView receiver){
                super(1, receiver, PollQuizView.class, "onPollDataObtained", "onPollDataObtained(Lbiz/i20/alridor/ng/model/server/response/GetPollInfoResponse;)V", 0);
            }


            @Override
            public Object invoke(Object response) {
                onPollData((GetPollInfoResponse) response);
                return Unit.INSTANCE;
            }

            public final void onPollData(GetPollInfoResponse pollInfo) {
                PollQuizView component = (PollQuizView)this.receiver;
                component.onPollDataObtained(pollInfo);
            }
        }

        final class ErrorRef  extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
            ErrorRef(PollQuizView receiver){
                super(1, receiver, PollQuizView.class, "onGetDataError", "onGetDataError(Ljava/lang/Throwable;)V", 0);
            }

            @Override
            public  Object invoke(Object error) {
                this.onError((Throwable) error);
                return Unit.INSTANCE;
            }

            public final void onError(Throwable error) {
                ((PollQuizView)this.receiver).onGetDataError(error);
            }
        }
        // The handler runs inside doOnNext, so an exception thrown while building a state ends the
        // stream and reaches doOnError.
        Observable stream1 = stream.doOnNext(new MethodRefConsumer(new PollDataRef(this)));

        // Values and the terminal error are already handled by the doOnNext and doOnError steps,
        // so the subscriber callbacks do nothing.
        io.reactivex.disposables.Disposable subscription = stream1.doOnError(new MethodRefConsumer(new ErrorRef(this)))
                .subscribe(IgnoreValueConsumer.IGNORE_VALUE, IgnoreErrorConsumer.IGNORE_ERROR);

        // Tagging the subscription lets onStop dispose it by the same name.
        connectSubscription(subscription, "polls");
    }

    /**
     * Starts another polling subscription under the same tag.
     */
    public void refresh() {
        loadPolls();
    }

    public void setLoading(boolean loading) {
        if (loading) {
            ViewHelper.INSTANCE.showActivityProgressBar();
        } else {
            ViewHelper.INSTANCE.hideProgressBar();
        }
    }

    /**
     * Show an empty state
     */
    public void showEmptyState(){
        setState(new EmptyState(this));
    }

	@Override
	public void onStop() {
		super.onStop();
		// Stops polling while the component is stopped; onStart starts it again with an immediate
		// fetch.
		disposeTag("polls");
	}

	@Override
	public void onStart() {
		super.onStart();
		loadPolls();
	}

    @Override
	public View createView(Context ctx, ViewGroup parent) {
	    // we load the layout bindings
		ViewDataBinding inflatedBinding = DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(ctx),
                R.layout.component_quiz, parent, false);
		// Stored for setState, which draws each state into its stateContainer.
		this.binding = (FrameBinding) inflatedBinding;
		((FrameBinding)inflatedBinding).setPresenter(this);
        return inflatedBinding.getRoot();
    }

    /**
     * Whether the poll results stay hidden
     */
    protected final boolean shouldHideResults() {
        Quiz.ResultDisplay resultDisplay = voteSettings.getDisplayResults();
        // Results are hidden when the mode is NEVER, or when it is AFTER_CLOSE and the quiz is
        // still open; AFTER_CLOSE with a closed quiz shows them.
        return resultDisplay == Quiz.ResultDisplay.NEVER ||
                (resultDisplay == Quiz.ResultDisplay.AFTER_CLOSE && voteSettings.isOpen());
    }

    private String resolveMessage(GetPollInfoResponse result){
        // A message configured on the component object takes precedence over both built-in texts.
        String message = getComponentObject().getStringOrNull("message");
        if (message == null){
            List<PollInfo> polls = result.getPolls();
            boolean canVote = false;
            for (PollInfo poll : polls){
                if (poll.canVote()){
                    canVote = true;
                    break;
                }
            }

            // When called from onPollDataObtained, no poll can vote, so the fallback there is the
            // results-later text.
            message = getString( canVote ?
                    R.string.component_quiz_your_vote_was_taken_into_account :
                    R.string.component_quiz_results_will_be_available_later);
        }

        return message;
    }

}
