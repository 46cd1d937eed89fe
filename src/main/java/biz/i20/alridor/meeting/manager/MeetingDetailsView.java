/*
 * Shows a meeting's details in a vertical layout and rebuilds it whenever the meeting changes.
 * createView must run first because it stores the layout in table, which bindTo and the section
 * builders use. onViewCreated subscribes to the entity stream on the main thread, and each
 * emission clears table and re-attaches the header row and the parts built from the current
 * entity. The same method adds an edit icon to the top bar for the meeting's author; its
 * "editMeeting" event is handled in dispatchEvent, which runs the MEETING_CREATE action carrying
 * this entity. observeEntity merges the base entity stream with the meeting manager's updates for
 * this meeting id.
 */
package biz.i20.alridor.meeting.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.component.part.DividedLinearPart;
import biz.i20.alridor.component.part.MeetingActionsPart;
import biz.i20.alridor.component.part.MeetingParticipantSection;
import biz.i20.alridor.component.part.PartContainer;
import biz.i20.alridor.ui.common.component.part.header.event.EventSectionAdapter;
import biz.i20.alridor.ui.common.component.part.header.event.EventSectionHolder;
import biz.i20.alridor.ui.text.ResourceTextComponent;
import biz.i20.alridor.ui.text.TextComponent;
import biz.i20.alridor.widget.text.style.BoldBodyTextStyler;
import biz.i20.alridor.a0.c.b.rx.VotePresenter;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.profile.RelationshipObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

public final class MeetingDetailsView extends VotePresenter {
    /**
     * Adapter for the event header row; it also receives every dispatched event first, before the
     * edit check.
     */
    private final EventSectionAdapter rowBinder;
    /**
     * Root vertical layout, set only in createView; it is null until then, so anything touching it
     * must run after view creation.
     */
    private LinearLayout table;

    /**
     * Rebuilds the whole screen for one meeting. Clearing first matters because every stream
     * emission calls this; without removeAllViews each update would stack another copy of the
     * header and parts. The header holder is added before setData, then the five parts attach in
     * list order, which is their top-to-bottom order in the vertical layout.
     */
    private final void bindTo(biz.i20.data.database.catalog.Event eventObject) {
        this.table.removeAllViews();
        this.table.addView(((EventSectionHolder) this.rowBinder.getOrCreateViewHolder(this.getCurrentActivity(), this.table)).getRoot());
        this.rowBinder.setData(eventObject.getEntity());
        for (AbstractPart part : CollectionsKt.listOf(new AbstractPart[]{this.getVoteStatusFactory(), this.getEntityOptionsPart(),
                new MeetingActionsPart(this), this.createDescriptionSection(), this.createParticipantsSection(eventObject)})) {
            part.attach(this.table);
        }
    }

    /**
     * Builds a titled block: a bold heading from the meeting-description string resource over a
     * ResourceTextComponent keyed "info", joined by DividedLinearPart. It reads the context from
     * table, so createView must have run.
     */
    private final AbstractPart createDescriptionSection() {
        BoldBodyTextStyler styler = new BoldBodyTextStyler();
        String title = this.table.getContext().getString(StringIds.component_meeting_entity_meeting_description);
        TextComponent descriptionTitle = new TextComponent(this, styler, title);
        ResourceTextComponent meetingDetails = new ResourceTextComponent(this, "info", null, 4, null);
        return new DividedLinearPart(this, descriptionTitle, meetingDetails, null, 8, null);
    }

    /**
     * Sorts the meeting's places into three titled groups by relationship status, each a
     * DividedLinearPart inside one PartContainer in the order accepted, invited, rejected.
     * Statuses other than ACCEPTED, AUTHOR, INVITED and DECLINED land in no group, and an empty
     * group still yields its titled part.
     */
    private final AbstractPart createParticipantsSection(biz.i20.data.database.catalog.Event eventObject) {
        Context context = this.table.getContext();
        Iterable relationships = eventObject.getPlaces();
        // The author counts as accepted. Example: statuses AUTHOR, INVITED, ACCEPTED, DECLINED
        // give two accepted, one invited and one rejected.
        List validStatus = CollectionsKt.listOf(new RelationshipObject.RelationshipStatus[]{
                RelationshipObject.RelationshipStatus.ACCEPTED, RelationshipObject.RelationshipStatus.AUTHOR});

        ArrayList participants = new ArrayList();
        // relationships is walked three times, once per status group, so getPlaces must return an
        // iterable that can be iterated repeatedly.
        for (Object element : relationships) {
            if (CollectionsKt.contains(validStatus, ((RelationshipObject) element).getStatus())) {
                participants.add(element);
            }
        }

        ArrayList notYet = new ArrayList();
        for (Object element : relationships) {
            if (((RelationshipObject) element).getStatus() == RelationshipObject.RelationshipStatus.INVITED) {
                notYet.add(element);
            }
        }

        ArrayList rejected = new ArrayList();
        for (Object element : relationships) {
            if (((RelationshipObject) element).getStatus() == RelationshipObject.RelationshipStatus.DECLINED) {
                rejected.add(element);
            }
        }

        TextComponent acceptTitle = new TextComponent(this, new BoldBodyTextStyler(), context.getString(StringIds.meeting_participants_accepted));
        // Each group keeps place order and maps each relationship to its entity; the list is
        // presized to the group's size because participants is a collection.
        ArrayList<EntityWrapper> acceptedEntities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(participants, 10));
        Iterator iterator = participants.iterator();
        while (iterator.hasNext()) {
            acceptedEntities.add(((RelationshipObject) iterator.next()).getEntity());
        }

        MeetingParticipantSection acceptedSection = new MeetingParticipantSection(this, true, acceptedEntities);
        DividedLinearPart acceptedPart = new DividedLinearPart(this, acceptTitle, acceptedSection, null, 8, null);
        TextComponent invitedTitle = new TextComponent(this, new BoldBodyTextStyler(), context.getString(StringIds.meeting_participants_invited));
        ArrayList<EntityWrapper> invitedEntities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(notYet, 10));
        Iterator invitedIterator = notYet.iterator();
        while (invitedIterator.hasNext()) {
            invitedEntities.add(((RelationshipObject) invitedIterator.next()).getEntity());
        }

        MeetingParticipantSection notYetSection = new MeetingParticipantSection(this, true, invitedEntities);
        DividedLinearPart notYetPart = new DividedLinearPart(this, invitedTitle, notYetSection, null, 8, null);
        TextComponent rejectedTitle = new TextComponent(this, new BoldBodyTextStyler(), context.getString(StringIds.meeting_participants_rejected));
        ArrayList<EntityWrapper> rejectedEntities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rejected, 10));
        Iterator rejectedIterator = rejected.iterator();
        while (rejectedIterator.hasNext()) {
            rejectedEntities.add(((RelationshipObject) rejectedIterator.next()).getEntity());
        }

        MeetingParticipantSection rejectedSection = new MeetingParticipantSection(this, true, rejectedEntities);
        DividedLinearPart rejectedPart = new DividedLinearPart(this, rejectedTitle, rejectedSection, null, 8, null);
        return new PartContainer(this, CollectionsKt.listOf(new DividedLinearPart[]{acceptedPart, notYetPart, rejectedPart}), null, 4, null);
    }

    /**
     * rowBinder sees every event, including "editMeeting". That type stops here and is not passed
     * to super; all others continue to the base handler.
     */
    @Override
    public void dispatchEvent(Event eventObject) {
        this.rowBinder.onEvent(eventObject);
        String eventType = eventObject.getEventType();
        if (eventType.equals("editMeeting")) {
            // Reuses the MEETING_CREATE action, setting this meeting's entity on its args before
            // it runs; when args is null the action runs without the entity.
            this.executeAction(ComponentBuildersKt.createSimpleComponent("MEETING_CREATE", new Function1<ActionViewModel, Unit>() {
                public final void configure(ActionViewModel action) {
                    PageViewModel args = action.getArgs();
                    if (args != null) {
                        args.setEntity(MeetingDetailsView.this.getEntity());
                    }
                }

                @Override
                public Unit invoke(ActionViewModel action) {
                    this.configure(action);
                    return Unit.INSTANCE;
                }
            }));
        } else {
            super.dispatchEvent(eventObject);
        }
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        // The emitted wrapper is ignored: each emission rebuilds from getEntity(), the entity this
        // presenter holds at that moment. observeOn moves binding to the main thread, because
        // bindTo touches views.
        Observable entityChanges = this.getEntityStream().map(new Function<EntityWrapper, biz.i20.data.database.catalog.Event>() {
            @Override
            public final biz.i20.data.database.catalog.Event apply(EntityWrapper it) {
                return new biz.i20.data.database.catalog.Event(MeetingDetailsView.this.getEntity());
            }
        }).observeOn(AndroidSchedulers.mainThread());

        // Function wrapper whose invoke forwards to bindTo on the receiving view, so bindTo can be
        // passed where a Function1 is expected.
        final class BindToReference extends TypedFunctionReference<Unit> implements Function1<biz.i20.data.database.catalog.Event, Unit> {
            BindToReference(MeetingDetailsView view) {
                super(1, view, MeetingDetailsView.class, "bindTo", "bindTo(Lbiz/i20/data/database/object/wrap/biz.i20.data.database.catalog.Event;)V", 0);
            }

            @Override
            public Unit invoke(biz.i20.data.database.catalog.Event event) {
                this.bind(event);
                return Unit.INSTANCE;
            }

            public final void bind(biz.i20.data.database.catalog.Event event) {
                ((MeetingDetailsView) this.receiver).bindTo(event);
            }
        }

        FunctionConsumer onNext = new FunctionConsumer(new BindToReference(this));
        // Each item rebinds the screen; errors go to ThrowableLogger, which logs them through
        // Timber.
        Disposable observer = entityChanges.subscribe(onNext, new FunctionConsumer(ThrowableLogger.instance));
        this.connect(observer);

        RelationshipObject.RelationshipStatus.Companion statusResolver = RelationshipObject.RelationshipStatus.Companion;
        // Searches the meeting's children for the one whose id equals the current user's unique
        // number; the first match wins, and no match leaves myProfile null, so no edit icon is
        // added.
        Iterator<EntityWrapper> children = this.getEntity().getChildren().iterator();
        EntityWrapper myProfile;
        while (true) {
            if (!children.hasNext()) {
                myProfile = null;
                break;
            }
            EntityWrapper child = children.next();
            if (child.getId() == UserManager.FACTORY.get().getUniqueNumber()) {
                myProfile = child;
                break;
            }
        }

        // only the meeting's author gets the edit action
        if (myProfile != null && new RelationshipObject(myProfile).getStatus() == RelationshipObject.RelationshipStatus.AUTHOR) {
            // Without a top bar the icon is skipped.
            TopBarComponent topBar = this.findPresenter().getTopBar();
            if (topBar != null) {
                // Clicking bubbles an "editMeeting" event with no payload, the type that
                // dispatchEvent handles.
                topBar.addActionIcon(DrawableIds.ic_edit_new, new Function0<Unit>() {
                    public final void onClick() {
                        MeetingDetailsView.this.bubbleEvent(new Event("editMeeting", null));
                    }

                    @Override
                    public Unit invoke() {
                        this.onClick();
                        return Unit.INSTANCE;
                    }
                }, null);
            }
        }
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        // -1 is MATCH_PARENT for width and height, and orientation 1 is VERTICAL, so parts stack
        // top to bottom.
        LinearLayout layout = new LinearLayout(ctx);
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        layout.setOrientation(1);
        this.table = layout;
        return layout;
    }

    @Override
    public Observable<EntityWrapper> observeEntity() {
        // Either source emitting produces a new value; the manager stream is keyed by this
        // meeting's id, read from getEntity() when observeEntity is called.
        Observable<EntityWrapper> updates = super.observeEntity()
                .mergeWith(((MeetingManager) MeetingManager.factory.get()).onMeetingUpdated(this.getEntity().getId()));
        return updates;
    }

    public MeetingDetailsView(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
        // rowBinder is created here with this view passed in, so it exists before any event or
        // binding.
        this.rowBinder = new EventSectionAdapter(this);
    }
}
