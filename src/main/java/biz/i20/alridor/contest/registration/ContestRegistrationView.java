/*
 * Shows a contest page as a vertical, scrolling stack of parts and lets the user register for the
 * contest or unregister from it. createView builds the stack, binds the current EventDetails and
 * subscribes to contest updates; each update replaces the contest field and rebinds every part on
 * the main thread. Registering and unregistering each call the ContestInteractor first and then
 * the lazily created ScheduleRegistrar, showing a progress bar that the chain's doFinally step
 * hides. Unregistering goes through UnregisterDialogFragment, whose confirmation is picked up from
 * the interactor's unregister-request stream. Every subscription is handed to connect.
 */
package biz.i20.alridor.contest.registration;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.api2.ApiException;
import biz.i20.alridor.ng.engine.component.parts.options.EntityOptionsPartView;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.ui.core.components.contest.ContestStatusUtils;
import biz.i20.alridor.contest.interactor.ContestInteractor;
import biz.i20.alridor.event.detail.PollLoader;
import biz.i20.alridor.ui.common.component.part.header.event.EventSectionAdapter;
import biz.i20.alridor.ui.common.component.part.header.event.EventSectionHolder;
import biz.i20.alridor.list.section.entity.EntityListSection;
import biz.i20.alridor.list.section.entity.ListViewHolderItem;
import biz.i20.alridor.list.section.asset.MediaListAdapter;
import biz.i20.alridor.list.section.asset.MediaListSection;
import biz.i20.alridor.widget.text.module.TextModule;
import biz.i20.alridor.widget.text.module.TextViewHolder;
import biz.i20.alridor.widget.text.style.CenteredTextStyler;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.sections.GroupedSections;
import biz.i20.alridor.a0.c.b.rx.VotePresenter;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.alarm.condition.AnyCondition;
import biz.i20.alridor.alarm.condition.ScheduleRegistrar;
import biz.i20.alridor.util.ViewColors;
import biz.i20.alridor.util.ViewHelper;

import app.errors.ApiError;
import app.errors.ResponseWrapper;
import app.ui.text.ViewExtensionsKt;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.catalog.EventDetails;

import io.reactivex.SingleSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class ContestRegistrationView extends VotePresenter {
   /**
    * The root LinearLayout built in createView. It is null until createView runs, and every part's
    * view is added to it.
    */
   public ViewGroup table;
   /**
    * A kotlin Lazy whose ScheduleRegistrar is created on the first getViewModel call, from the
    * activity current at that moment. Only the register and unregister chains ask for it.
    */
   private final Lazy viewModel;
   private final EventSectionAdapter headerPart;
   private final TextModule rulesPart;
   private final TextModule extraPart;
   private final EntityListSection listPart;
   private final MediaListAdapter placePart;
   private final EntityListSection secondListPart;
   /**
    * Starts as an EventDetails wrapping the component entity and is replaced by each update from
    * observeContest. register, unregister and showLoader read whatever value it holds when they
    * run.
    */
   private EventDetails contest;
   private final ContestInteractor contestInteractor;

   /**
    * Pushes one EventDetails into every part, in the same order the parts are stacked in
    * createView. The two entity lists differ only in the types they reload: "user" for the first,
    * and "organization" and "place" for the second. placePart gets the entity filtered to media
    * types. This runs once from createView and again for each update.
    */
   private final void bindTo(final EventDetails o) {
        this.headerPart.setData(o.getEntity());
        this.getVoteTextBuilder().updateText(this.assembleVoteStatusText(o.getEntity()));
        this.getOptionsPresenter().bindEntity(o.getEntity());
        this.rulesPart.updateText(this.buildContestSummary(o));
        this.extraPart.updateText(o.getInfo());
        this.listPart.reloadEntityTypes(o.getEntity(), new String[] { "user" });
        this.placePart.bind(MediaListAdapter.EntityFilter.filter(o.getEntity(), MediaListAdapter.EntityFilter.mediaTypes()));
        this.secondListPart.reloadEntityTypes(o.getEntity(), new String[] { "organization", "place" });
    }

   /**
    * Lets the anonymous callbacks in register and unregister reach the private lazy
    * ScheduleRegistrar. The first call creates that registrar.
    */
   public static final ScheduleRegistrar viewModelOf$p(final ContestRegistrationView view) {
        return view.getViewModel();
    }

   /**
    * Derives the participation state from the status alone, and the registration state and contest
    * phase from the whole contest. ContestStatusUtils then turns all three, with the current
    * activity, into the rules text.
    */
   private final String buildContestSummary(final EventDetails contest) {
        final EventDetails.Status status = contest.getStatus();
        final ContestStatusUtils instance = ContestStatusUtils.instance;
        final ParticipationState participationStatus = instance.participationStatusOf(status);
        final RegistrationState registrationStatus = instance.registrationStatusOf(contest);
        final ContestPhase eventStatusOf = instance.eventStatusOf(contest);
        return instance.describeStatus(this.getCurrentActivity(), contest, eventStatusOf, registrationStatus, participationStatus);
    }

   private final ScheduleRegistrar getViewModel() {
        return (ScheduleRegistrar) this.viewModel.getValue();
    }

   /**
    * Lets the observeContest callback replace the contest field from inside its anonymous class.
    */
   public static final void setContest(final ContestRegistrationView view, final EventDetails contest) {
        view.contest = contest;
    }

   /**
    * Only shows the confirmation dialog. The unregister itself runs after the dialog's
    * confirmation arrives through the interactor's unregister-request stream.
    */
   public final void showUnregisterDialog() {
        new UnregisterDialogFragment().show(this.getCurrentActivity().getSupportFragmentManager(), (String)null);
    }

   public static final void bindContest(final ContestRegistrationView view, final EventDetails contest) {
        view.bindTo(contest);
    }

   /**
    * Logged-in users register straight away. Anyone else is sent through the authentication
    * navigation action, and nothing is registered.
    */
   public final void onRegisterClick() {
        if (UserManager.Companion.getInstance().isLoggedIn()) {
            this.register();
        }
        else {
            this.executeAction(NavigationActions.instance.authAction());
        }
    }

   public static final void unregisterFromCallback(final ContestRegistrationView view) {
        view.unregister();
    }

   /**
    * Tints the activity progress bar with the theme loader colour at 25% alpha. It then loads
    * polls for the current contest entity, passing LoaderDismissAction as the callback that hides
    * the bar.
    */
   public final void showLoader() {
        ViewHelper.instance.showActivityProgressBarWithColor(ViewColors.withAlpha(ThemeManager.ColorType.LOADER_COLOR, 0.25f));
        this.connect(PollLoader.INSTANCE.loadPolls(this, this.contest.getEntity(), LoaderDismissAction.INSTANCE));
    }

   /**
    * Marks the entity as a favourite and shows the liked alert before any request is made. It then
    * registers with the interactor and, only if that succeeds, with the ScheduleRegistrar. The
    * success message is posted on the main thread. RegisterDoneAction hides the progress bar
    * whether the chain succeeds, fails or is disposed, and the final success consumer does
    * nothing.
    */
   private final void register() {
        FavoritesKt.setFavorite(this.getEntity(), true);
        AlertManager.INSTANCE.showLikedStatus(this.getEntity());
        ViewHelper.instance.showActivityProgressBar();
        final Disposable subscribe = this.contestInteractor.registerForContest(this.contest).flatMap(new Function<EventDetails, SingleSource<? extends Boolean>>() {
            @Override
            public SingleSource<? extends Boolean> apply(final EventDetails it) {
                // Runs only after the interactor's registration has succeeded, and its Boolean
                // becomes the chain's result.
                return viewModelOf$p(ContestRegistrationView.this).registerEventAsync(ContestRegistrationView.this.getEntity());
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new Consumer<Boolean>() {
            @Override
            public void accept(final Boolean registered) {
                ContestRegistrationView.this.showMessage(StringIds.component_entity_registration_success);
            }
        }).doFinally(RegisterDoneAction.INSTANCE).subscribe(RegisterSuccessConsumer.INSTANCE, new Consumer<Throwable>() {
            @Override
            public void accept(final Throwable error) {
                // Only an ApiException whose body and error are both non-null can get the
                // dedicated message. Any other failure, including one with a null body, falls
                // through to showError with the CONTEST_REGISTRATION tag.
                if (error instanceof ApiException) {
                    final ResponseWrapper response = ((ApiException) error).getErrorBody();
                    if (response != null) {
                        final ApiError apiError = response.getError();
                        // The contest overlaps another event the user is already registered for
                        if (apiError != null && apiError.getCode() == 400300) {
                            ContestRegistrationView.this.showMessageRes(
                                    StringIds.component_contest_entity_error_cant_be_registered_because_another_event_same_time);
                            // Returning here skips the generic error display, so the user sees a
                            // single message.
                            return;
                        }
                    }
                }
                ContestRegistrationView.this.showError(error, "CONTEST_REGISTRATION");
            }
        });
        this.connect(subscribe);
    }

   /**
    * Works like register but without the favourite and alert steps. The interactor unregisters
    * first and then the ScheduleRegistrar, with UnregisterDoneAction hiding the progress bar in
    * every outcome. Errors are shown with the same CONTEST_REGISTRATION tag and are also logged
    * through Timber.
    */
   private final void unregister() {
        ViewHelper.instance.showActivityProgressBar();
        final Disposable subscribe = this.contestInteractor.unregisterForContest(this.contest).flatMap(new Function<EventDetails, SingleSource<? extends Boolean>>() {
            @Override
            public SingleSource<? extends Boolean> apply(final EventDetails it) {
                return viewModelOf$p(ContestRegistrationView.this).unregisterEventAsync(ContestRegistrationView.this.getEntity());
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new Consumer<Boolean>() {
            @Override
            public void accept(final Boolean unregistered) {
                ContestRegistrationView.this.showMessage(StringIds.component_entity_unregistration_success);
            }
        }).doFinally(UnregisterDoneAction.INSTANCE).subscribe(UnregisterSuccessConsumer.INSTANCE, new Consumer<Throwable>() {
            @Override
            public void accept(final Throwable error) {
                ContestRegistrationView.this.showError(error, "CONTEST_REGISTRATION");
                Timber.e(error);
            }
        });
        this.connect(subscribe);
    }

   @Override
   public boolean isAllowed() {
        return false;
    }

   /**
    * The superclass handles the event first, and then the header part receives it.
    */
   @Override
   public void dispatchEvent(final Event event) {
        super.dispatchEvent(event);
        this.headerPart.onEvent(event);
    }

   @Override
   public View createView(final Context context, final ViewGroup viewGroup) {
        // A vertical LinearLayout that matches its parent's width and wraps its content's height.
        // It has 96dp of bottom padding and an 8dp divider shown only between children, not before
        // the first or after the last.
        final LinearLayout table = new LinearLayout(context);
        table.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        table.setOrientation(1);
        table.setPadding(0, 0, 0, ViewExtensionsKt.dpToPx(96));
        table.setDividerDrawable(ContextCompat.getDrawable(context, DrawableIds.divider_8dp));
        table.setShowDividers(2);
        this.table = table;
        final ViewGroup table2 = this.table;
        // Children are added in a fixed order: header, vote text, options, rules, extra info, user
        // list, media, then the organization and place list.
        table2.addView(((EventSectionHolder)this.headerPart.getOrCreateViewHolder(context, table2)).getRoot());
        final ViewGroup table3 = this.table;
        table3.addView(((TextViewHolder)this.getVoteTextBuilder().getOrCreateView(context, this.table)).getRoot());
        final ViewGroup table4 = this.table;
        final ViewGroup table5 = this.table;
        table4.addView(((EntityOptionsPartView)this.getOptionsPresenter().getOrCreateViewHolder(context, table5)).getRoot());
        final ViewGroup table6 = this.table;
        table6.addView(((TextViewHolder)this.rulesPart.getOrCreateView(context, this.table)).getRoot());
        final ViewGroup table7 = this.table;
        table7.addView(((TextViewHolder)this.extraPart.getOrCreateView(context, this.table)).getRoot());
        final ViewGroup table8 = this.table;
        final ViewGroup table9 = this.table;
        table8.addView(((ListViewHolderItem)this.listPart.getOrCreateViewHolder(context, table9)).getRoot());
        final ViewGroup table10 = this.table;
        final ViewGroup table11 = this.table;
        table10.addView(((MediaListSection)this.placePart.getOrCreateViewHolder(context, table11)).getRoot());
        final ViewGroup table12 = this.table;
        final ViewGroup table13 = this.table;
        table12.addView(((ListViewHolderItem)this.secondListPart.getOrCreateViewHolder(context, table13)).getRoot());
        // Binds the initial contest as soon as the views exist, so the page shows data before any
        // update arrives.
        this.bindTo(this.contest);
        // doOnNext sits before observeOn, so the entity and the contest field are updated on
        // whatever thread the interactor emits on. Rebinding happens on the main thread, and
        // errors are only logged.
        final Disposable subscribe = this.contestInteractor.observeContest(this.contest).doOnNext(new Consumer<EventDetails>() {
            @Override
            public void accept(final EventDetails updated) {
                ContestRegistrationView.this.updateEntity(updated.getEntity());
                setContest(ContestRegistrationView.this, updated);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new FunctionConsumer(new Function1<EventDetails, Unit>() {
            @Override
            public Unit invoke(final EventDetails details) {
                bindContest(ContestRegistrationView.this, details);
                return Unit.INSTANCE;
            }
        }), new FunctionConsumer(ThrowableLogger.INSTANCE));
        this.connect(subscribe);
        // Turns each unregister request from the interactor into an unregister call. This is the
        // path a confirmation in UnregisterDialogFragment takes, since that dialog only calls
        // emitUnregisterRequest. Errors here are logged.
        final Disposable subscribe2 = this.contestInteractor.observeUnregisterRequests().subscribe(new Consumer<Unit>() {
            @Override
            public void accept(final Unit unit) {
                unregisterFromCallback(ContestRegistrationView.this);
            }
        }, new FunctionConsumer(ThrowableDebugLogger.INSTANCE));
        this.connect(subscribe2);
        // Called after both subscriptions are connected, so an update it pushes can reach the
        // observeContest subscriber above.
        this.contestInteractor.emitContestUpdate(this.contest);
        // The stack is wrapped in a NestedScrollView that fills its parent, with nested scrolling
        // turned off. This scroll view, not the table, is what createView returns.
        final NestedScrollView nestedScrollView = new NestedScrollView(context);
        nestedScrollView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        final ViewGroup table14 = this.table;
        nestedScrollView.addView((View)table14);
        nestedScrollView.setNestedScrollingEnabled(false);
        return (View)nestedScrollView;
    }

   /**
    * The contest starts as a plain wrapper of the component entity, so createView has something to
    * bind. Both EntityListSection parts use the same grouping, which builds a GroupedSections
    * keyed on the current entity each time a list is grouped.
    */
   public ContestRegistrationView(final PageViewModel<?, ?> pageViewModel, final Component component) {
        super(pageViewModel, component);
        this.contestInteractor = ContestInteractor.factory.get();
        this.contest = new EventDetails(this.getEntity());
        this.viewModel = LazyKt.lazy(new Function0<ScheduleRegistrar>() {
            @Override
            public ScheduleRegistrar invoke() {
                return AnyCondition.Companion.createForCurrentInstance(ContestRegistrationView.this.getCurrentActivity());
            }
        });
        this.headerPart = new EventSectionAdapter(this);
        this.rulesPart = new TextModule(new CenteredTextStyler(), null, 2, null);
        this.extraPart = new TextModule(null, null, 3, null);
        this.listPart = new EntityListSection(this, new Function1<List<EntityWrapper>, List<EntityGroup>>() {
            @Override
            public List<EntityGroup> invoke(final List<EntityWrapper> list) {
                return new GroupedSections(ContestRegistrationView.this.getEntity(), null, 2, null).group(list);
            }
        }, null, 4, null);
        this.placePart = new MediaListAdapter(this.getCurrentActivity());
        this.secondListPart = new EntityListSection(this, new Function1<List<EntityWrapper>, List<EntityGroup>>() {
            @Override
            public List<EntityGroup> invoke(final List<EntityWrapper> list) {
                return new GroupedSections(ContestRegistrationView.this.getEntity(), null, 2, null).group(list);
            }
        }, null, 4, null);
    }

}
