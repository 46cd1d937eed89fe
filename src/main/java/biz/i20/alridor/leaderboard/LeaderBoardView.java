/*
 * A leaderboard screen component. The constructor reads "ratingLimit" and "name" from the page
 * model and the rating categories from RatingFilter. onViewCreated links the tab strip to the
 * pager, sets the title and shows the activity progress bar. It then requests the top ranking and
 * observes the result on the main thread. doFinally hides the progress bar, a success goes to
 * onLeaderBoardDefined through a function reference, and errors are logged with Timber.
 * onLeaderBoardDefined builds the adapter and attaches it to the pager. dispatchEvent forwards
 * events to that adapter once it exists.
 */
package biz.i20.alridor.leaderboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.r.d.tabs.ComponentPagerAdapter;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.settings.model.UserPointsSettings;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.component.rating.RatingFilter;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.data.database.wrapper.PageViewModel;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.ui.text.ViewExtensionsKt;

import timber.log.Timber;

import java.util.List;

public final class LeaderBoardView extends ViewComponentBase {

    /**
     * Passed unchanged to getTopRanking.
     */
    private final Integer ratingLimit;

    private final String title;

    /**
     * Stays null until a ranking result arrives, so events dispatched before then reach only the
     * superclass.
     */
    private LeaderBoardAdapter adapter;

    /**
     * Resolved once at construction; later category changes are not picked up.
     */
    private final List<UserPointsSettings.UserPointsCategory> categories;

    public LeaderBoardView(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
        this.ratingLimit = obj.getInteger("ratingLimit");
        this.title = obj.getString("name");
        this.categories = RatingFilter.INSTANCE.getRatingCategories(this);
    }

    /**
     * Runs on the main thread because of observeOn, and each call replaces the adapter. No tabs
     * hide both pager and strip; one tab shows the pager only; three tabs show both.
     */
    private final void onLeaderBoardDefined(List<LeaderBoardTab> list) {
        LeaderBoardAdapter.Factory factory = LeaderBoardAdapter.FACTORY;
        FragmentManager fragmentManager = this.getCurrentActivity().getSupportFragmentManager();
        this.adapter = factory.create(list, fragmentManager);
        // The view is looked up before each step, so if it is gone the adapter is still stored and
        // events keep flowing.
        View view = this.getViewOrNull();
        if(view != null) {
            ViewPager pager = (ViewPager)view.findViewById(ViewIds.pager);
            if(pager != null) {
                pager.setAdapter(this.adapter);
            }
        }

        view = this.getViewOrNull();
        if(view != null) {
            ViewPager pager = (ViewPager)view.findViewById(ViewIds.pager);
            if(pager != null) {
                ViewExtensionsKt.setVisibleOrGone(pager, !list.isEmpty());
            }
        }

        view = this.getViewOrNull();
        if(view != null) {
            TabLayout tabs = (TabLayout)view.findViewById(ViewIds.tabs);
            if(tabs != null) {
                ViewExtensionsKt.setVisibleOrGone(tabs, list.size() > 1);
            }
        }

    }

    @Override
    public void dispatchEvent(Event eventObject) {
        super.dispatchEvent(eventObject);
        // A local copy keeps the null check and the call on the same value.
        ComponentPagerAdapter currentAdapter = this.adapter;
        if(currentAdapter != null) {
            currentAdapter.dispatchEvent(eventObject);
        }

    }


    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        ((TabLayout)v.findViewById(ViewIds.tabs)).setupWithViewPager((ViewPager)v.findViewById(ViewIds.pager));
        TextView title = v.findViewById(ViewIds.title);
        title.setText(this.title);
        // Shown before the request. doFinally hides it after success, after error, or on disposal.
        ViewHelper.instance.showActivityProgressBar();
        Single ranking = (new PointsRanking()).getTopRanking(this.ratingLimit, this.categories).observeOn(AndroidSchedulers.mainThread()).doFinally(OnCompleteAction.INSTANCE);

        // Kotlin function reference to onLeaderBoardDefined
        final class OnLeaderBoardDefinedReference extends FunctionReferenceImpl implements Function1 {
            OnLeaderBoardDefinedReference(LeaderBoardView view) {
                super(1, view, LeaderBoardView.class, "onLeaderBoardDefined", "onLeaderBoardDefined(Ljava/util/List;)V", 0);
            }

            @Override
            public Object invoke(Object tabs) {
                // The generic entry point casts the value to a tab list, calls the typed overload,
                // and returns Unit.
                invoke((List<LeaderBoardTab>) tabs);
                return Unit.INSTANCE;
            }

            public final void invoke(List<LeaderBoardTab> tabs) {
                ((LeaderBoardView) receiver).onLeaderBoardDefined(tabs);
            }
        }
        OnLeaderBoardDefinedReference id = new OnLeaderBoardDefinedReference(this);
        // ErrorLogger.INSTANCE is a non-null static, so errors always go to a logging consumer
        // rather than an unhandled error path.
        Disposable disposable = ranking.subscribe(new FunctionConsumer(id), (Consumer)(ErrorLogger.INSTANCE != null ? new FunctionConsumer(ErrorLogger.INSTANCE) : null));
        // Registered so the subscription is tied to this component's disposables.
        this.addDisposable(disposable);
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        // Inflated without attaching to the parent; the parent only supplies layout params.
        View view = LayoutInflater.from(ctx).inflate(LayoutIds.component_leaderboard, parent, false);
        return view;
    }

    /**
     * A shared Action that hides the progress bar shown in onViewCreated.
     */
    final static class OnCompleteAction implements Action {
        public static final OnCompleteAction INSTANCE = new OnCompleteAction();

        @Override
        public final void run() {
            ViewHelper.instance.hideProgressBar();
        }
    }

    /**
     * A Kotlin function reference to Timber.e(Throwable), wrapped in a FunctionConsumer for the
     * error path.
     */
    final static class ErrorLogger extends FunctionReferenceImpl implements Function1 {

        public static final ErrorLogger INSTANCE = new ErrorLogger();

        ErrorLogger() {
            super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
        }

        @Override
        public Object invoke(Object error) {
            // Casts the value to Throwable before logging; any other type throws
            // ClassCastException.
            invoke((Throwable) error);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable error) {
            Timber.e(error);
        }
    }

}
