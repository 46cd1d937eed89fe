/*
 * View component for creating a discussion channel. It inflates component_channel_create, binds
 * itself as the layout's view model, and keeps a lazily created PendingChannel draft that form
 * edits and participant updates write into. Name and content observables copy their text into the
 * draft's topic and description, and entity updates replace the draft's participants and redraw
 * the rows. On submit, createChannel sends the draft through ZalveroApiManager.createDiscussion,
 * turns the JSON reply into a channel Profile and then an EntityWrapper, and closes the screen on
 * success. createView must run before createChannel, because createChannel reads the binding that
 * createView stores.
 */
package biz.i20.alridor.channel.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.R;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.observable.ValueListener;
import biz.i20.alridor.binding.ComponentChannelCreateBindingImpl;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.profile.edit.ObservableRef;
import biz.i20.alridor.profile.edit.StringObservable;
import biz.i20.alridor.eventtext.UserPickerList;
import biz.i20.alridor.meeting.editor.ParticipantListBinder;
import biz.i20.alridor.util.ViewColors;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;

import app.tracking.TrackingKt;
import app.ui.util.AttributeDimensionReader;

import com.google.android.material.button.MaterialButton;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import timber.log.Timber;

public final class ChannelCreateScreen extends ViewComponentBase {
    /**
     * Set in createView and null before it, so getBinding and createChannel need the view to exist
     * first.
     */
    private ComponentChannelCreateBindingImpl binding;
    /**
     * Each draft part is built on first access by its factory's INSTANCE through LazyKt.lazy, so
     * one screen keeps one draft for all calls.
     */
    private final Lazy modeState;
    private final Lazy nameSubject;
    private final Lazy contentSubject;
    private final Lazy participants;
    /**
     * Built once per screen and reused on every participant update, so rows are redrawn into the
     * same container each time.
     */
    private final ParticipantListBinder participantsPresenter;

    /**
     * Static bridge that the success callback uses to close the screen through onBackPressed.
     */
    public static final void finishAfterCreate(ChannelCreateScreen screen)
    {
        screen.onBackPressed();
    }

    /**
     * Static accessor that the anonymous callbacks use to reach the binding; it returns null
     * before createView.
     */
    public static final ComponentChannelCreateBindingImpl getBinding(ChannelCreateScreen screen)
    {
        return screen.binding;
    }

    public ChannelCreateScreen(PageViewModel<?, ?> objModel, Component parent)
    {
        super(objModel, parent);
        this.modeState = LazyKt.lazy(ModeStateFactory.INSTANCE);
        this.nameSubject = LazyKt.lazy(NameSubjectFactory.INSTANCE);
        this.contentSubject = LazyKt.lazy(ContentSubjectFactory.INSTANCE);
        this.participants = LazyKt.lazy(ParticipantsStateFactory.INSTANCE);
        this.participantsPresenter = new ParticipantListBinder(false);
    }

    public final void onCreateClick()
    {
        createChannel();
    }

    public final void createChannel()
    {
        final ChannelCreateScreen receiver = this;

        // The progress bar is shown before the request and hidden in doFinally, which runs on
        // success, error or disposal, so it does not outlive the request.
        ViewHelper.instance.showProgressBar(binding.getRoot());

        ZalveroApiManager access = (ZalveroApiManager) ZalveroApiManager.Companion.getCurrent();
        // The request is built from the current draft, so it carries the topic, description and
        // participants entered up to this click.
        PendingChannel participants = getParticipants();

        Single requestObject =
                RxUtilsKt.throwErrorsIfExists(access.createDiscussion(participants));

        // observeOn moves the result to the main thread before mapping and the callbacks, which
        // touch views. The two map steps turn the reply's JSON into a channel Profile and then
        // wrap it in an EntityWrapper, whose id appears in the success message.
        Disposable allPostDisposable = requestObject.observeOn(AndroidSchedulers.mainThread())
                .map(ChannelEntityMapper.INSTANCE)
                .map(new FunctionAdapter(EntityObjectMapper.INSTANCE))
                .doFinally(new Action() {
                    @Override
                    public final void run() {
                        ViewHelper.instance.hideProgressBarIn(getBinding(receiver).getRoot());
                    }
                })
                .subscribe(new Consumer<EntityWrapper>() {
                    @Override
                    public final void accept(EntityWrapper entity) {
                        // The success text goes through showError with the new entity's id; the
                        // keyboard is then hidden and the screen closed, in that order.
                        receiver.showError("Successfully created channel " + entity.getId());
                        AttributeDimensionReader.instance.hideKeyboard(getBinding(receiver).getRoot());
                        ChannelCreateScreen.finishAfterCreate(receiver);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable err) {
                        // On failure the error is logged and shown, and the screen stays open with
                        // the draft intact.
                        Timber.e(err);
                        receiver.showError(err);
                    }
                });

        // Registers the subscription with this component under the key "createDiscussion".
        TrackingKt.trackReplace(allPostDisposable, "createDiscussion", this);
    }

    @Override
    public View createView(Context ctx, ViewGroup parent)
    {
        final ChannelCreateScreen receiver = this;
        // The binding is stored in the field straight after inflation, so getBinding works in the
        // callbacks set up below.
        ComponentChannelCreateBindingImpl binding = (ComponentChannelCreateBindingImpl) DataBindingUtil.inflate(
                BindingExtensionsKt.inflaterFrom(ctx), R.layout.component_channel_create, parent, false);
        this.binding = binding;
        MaterialButton btn = binding.submitButton;
        btn.setBackgroundTintList(ViewColors.getDefaultTint());

        // With this screen as the view model, the layout's binding expressions can reach this
        // screen's getters and handlers.
        binding.setViewModel(this);

        // Each emitted list fully replaces the draft's participants (clear, then addAll), so an
        // empty list leaves the draft with none. The binder then redraws the rows in the
        // passwordToggle row container.
        Disposable disposable = getVoteContext().getEntitiesUpdates()
                .subscribe(new Consumer<List<EntityWrapper>>() {
                    @Override
                    public final void accept(List<EntityWrapper> entities) {
                        receiver.getParticipants().getParticipants().clear();
                        PendingChannel participants = receiver.getParticipants();
                        List<EntityWrapper> participantList = participants.getParticipants();
                        participantList.addAll(entities);

                        ParticipantListBinder binder = receiver.getParticipantsPresenter();
                        PendingChannel participantModel = receiver.getParticipants();
                        List<EntityWrapper> selectedList = participantModel.getParticipants();
                        LinearLayout layout = getBinding(receiver).passwordToggle.rowContainer;
                        binder.bindParticipants(selectedList, layout);
                    }
                });

        TrackingKt.trackReplace(disposable, "onCreateSignal", this);
        // Name changes become the draft's topic and content changes its description, so
        // createChannel sends whatever the fields last reported.
        StringObservable nameObservable = this.getNameSubject();
        nameObservable.setOnChangeListener(new ValueListener<String>() {
            @Override
            public final void onChanged(String it) {
                PendingChannel participants = receiver.getParticipants();
                participants.setTopic(it);
            }
        });

        StringObservable contentObservable = this.getContentSubject();
        contentObservable.setOnChangeListener(new ValueListener<String>() {
            @Override
            public final void onChanged(String it) {
                PendingChannel participants = receiver.getParticipants();
                participants.setDescription(it);
            }
        });

        return binding.getRoot();
    }

    /**
     * Returns the same PendingChannel on every call; ParticipantsStateFactory creates it on first
     * use, and the createView listeners and createChannel share it.
     */
    public final PendingChannel getParticipants()
    {
        return (PendingChannel) this.participants.getValue();
    }

    public final ParticipantListBinder getParticipantsPresenter()
    {
        return this.participantsPresenter;
    }

    public final StringObservable getContentSubject()
    {
        return (StringObservable) this.contentSubject.getValue();
    }

    public final StringObservable getNameSubject()
    {
        return (StringObservable) this.nameSubject.getValue();
    }

    /**
     * Lazily created edit mode, which ModeStateFactory starts at ChannelEditMode.CREATE.
     */
    public final ObservableRef<ChannelEditMode> getModeState()
    {
        return (ObservableRef<ChannelEditMode>) this.modeState.getValue();
    }

    public final void openHelp()
    {
        executeAction(UserPickerList.FACTORY.channelUserPicker());
    }
}
