/*
 * Base for collection components shown as a ViewPager of slides, with optional timed auto-scroll.
 * createView inflates the subclass binding, takes its ViewPager, attaches the lazily created
 * adapter and forwards page callbacks to overridable hooks. proceedDataFlowChain runs the
 * superclass chain, builds slides on the main thread, hands them to the adapter and selects the
 * initial page. The selected slide is kept in currentComponent and currentPosition, and lifecycle
 * calls and events are passed on to it or to the adapter. Auto-scroll is a timer subscription
 * stored under the "touchPager" tag, which onPause disposes.
 */
package biz.i20.alridor.slider2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import biz.i20.alridor.attach.Event;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.factory.MediaComponentFactory;
import biz.i20.alridor.component.pager.ComponentPagerAdapter;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.slider.base.BaseSlide;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import app.tracking.TrackingKt;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract public class PagerComponent extends CollectionFlowComponent {

    /**
     * The adapter is built by StoreFactory on first access through getPagerAdapter, once per
     * component.
     */
    private final Lazy pagerAdapter = LazyKt.lazy(StoreFactory.INSTANCE);
    protected ViewPager viewPager;
    private final Lazy initialPosition;
    private int currentPosition;
    private final boolean autoScroll;
    private final long scrollDelay;
    private final Observable<Long> scrollTimer;
    private BaseSlide currentComponent;

    public PagerComponent(@NotNull PageViewModel<?, ?> entity, Component parentComponent) {
        super(entity, parentComponent);
        initialPosition = LazyKt.lazy(new PositionSupplier(entity));
        Integer position = getInitialPosition();
        // A negative position becomes 0, for example -1 gives 0 and 3 stays 3. Calling
        // getInitialPosition here evaluates the lazy value at construction time.
        this.currentPosition = (position >= 0 ? position : null) != null ? position : 0;
        this.autoScroll = entity.getBoolean("autoScroll", false);
        this.scrollDelay = entity.getInt("scrollDelay");
        // Emits 0, 1, 2 and so on every scrollDelay seconds on the main thread. An error ends the
        // stream quietly instead of reaching the subscriber.
        this.scrollTimer = Observable.interval(scrollDelay, TimeUnit.SECONDS)
                .onErrorResumeNext(Observable.empty())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private final void attachTouchListener() {
        viewPager.setOnTouchListener(
                (View v, MotionEvent event) -> {
                    // Returning false leaves the event unconsumed, so the ViewPager still handles
                    // the swipe. Each touch's subscription is registered under "touchPager", the
                    // same tag that disableTouchPager disposes.
                    TrackingKt.trackReplace(observeTouch(event), "touchPager", this);
                    return false;
                }
        );
        ZalveroViewsKt.simulateTouchUp(viewPager);
    }

    private final void enableAutoScroll(List<EntityWrapper> entities) {
        // n is 1 only when autoScroll is on and there are at least two entities, because a single
        // page has nothing to scroll to.
        int n = !autoScroll || entities.size() <= 1 ? 0 : 1;
        boolean scrollSubscription = isSubscribed("touchPager");
        // The touch listener is attached only when isSubscribed("touchPager") also returns true.
        if (n != 0 && scrollSubscription) {
            attachTouchListener();
        }
    }

    private final void slideToNextPage(long tickIndex) {
        PagerAdapter currentAdapter = viewPager.getAdapter();
        if (currentAdapter != null) {
            PagerAdapter adapter = currentAdapter;
            int count = adapter.getCount();
            int pageCount = count;
            // The count check keeps the modulo below from dividing by zero when the adapter is
            // empty.
            if ((count > 0 ? 1 : 0) != 0) {
                // Wraps around. With 3 pages and item 2 current, (2 + 1) % 3 = 0 goes back to the
                // first page with a smooth scroll.
                int nextPostion = (viewPager.getCurrentItem() + 1) % pageCount;
                viewPager.setCurrentItem(nextPostion, true);
            }
        }
    }

    private final Disposable observeTouch(MotionEvent me) {
        // Touching the pager pauses auto-scroll; releasing it restarts the timer.
        Observable source = (me.getAction() == 0 || me.getAction() != 1 && me.getAction() != 3) ? Observable.empty() : scrollTimer;
        // Function reference that turns each timer tick, received as a Number, into one page
        // advance.
        class SlideActions extends FunctionReferenceImpl implements Function1 {
            SlideActions(PagerComponent pagerComponent) {
                super(1, pagerComponent, PagerComponent.class, "slideActionsPager", "slideActionsPager(J)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                tick(((Number) o).longValue());
                return Unit.INSTANCE;
            }

            public final void tick(long tickIndex) {
                slideToNextPage(tickIndex);
            }
        }
        SlideActions onTick = new SlideActions(this);
        // Ticks go to SlideActions and errors go to ErrorLogger, both wrapped as RxJava consumers.
        return source.subscribe(
                new ConsumerAdapter(onTick),
                new ConsumerAdapter(ErrorLogger.INSTANCE)
        );
    }

    @NotNull
    @Override
    protected Completable proceedDataFlowChain(@NotNull List<EntityWrapper> entities) {
        // Order matters: the superclass chain completes first, then on the main thread the slides
        // are built and passed to the adapter before the pager is moved. After that the chain goes
        // back to a new thread and drops the list.
        return super.proceedDataFlowChain(entities)
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle(
                        new Callable<List<BaseSlide>>() {
                            @Override
                            public final List<BaseSlide> call() {
                                return loadComponents(entities);
                            }
                        }
                )
                .doOnSuccess(
                        new Consumer<List<BaseSlide>>() {
                            @Override
                            public final void accept(List<BaseSlide> data) {
                                onDataLoaded(entities, data);
                                // Moves to the initial page without animation. ViewPager reports
                                // onPageSelected only when the item changes, so a non-zero
                                // position reaches selectComponent through the listener.
                                getViewPager().setCurrentItem(getInitialPosition(), false);
                                // Position 0 is usually already current, so no selection event
                                // fires and the slide has to be switched in by hand.
                                if (getInitialPosition() == 0) {
                                    BaseSlide component = getPagerAdapter().getComponent(getInitialPosition());
                                    // Throws if the adapter holds no slide at that index, for
                                    // example when the entity list produced no slides.
                                    Intrinsics.checkNotNull(component);
                                    switchComponent(component, getInitialPosition());
                                }
                            }
                        }
                )
                .observeOn(Schedulers.newThread())
                .ignoreElement();
    }

    @Override
    protected BaseSlide createComponent(@NotNull ViewComponentObject itemObj) {
        return MediaComponentFactory.INSTANCE.create(itemObj, PagerComponent.this);
    }

    public final void disableTouchPager() {
        disposeTag("touchPager");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPagerAdapter().destroyAll();
    }

    @NotNull
    protected final ComponentPagerAdapter getPagerAdapter() {
        return (ComponentPagerAdapter) pagerAdapter.getValue();
    }

    @Override
    public void dispatchEvent(@NotNull Event eventObject) {
        super.dispatchEvent(eventObject);
        getPagerAdapter().dispatchEvent(eventObject);
    }

    @NotNull
    abstract public ViewDataBinding inflateBinding(@NotNull Context context, @Nullable ViewGroup parent);

    @NotNull
    public List<BaseSlide> loadComponents(@NotNull List<EntityWrapper> entities) {
        // Entities whose view component is not a BaseSlide are dropped, so the page count can be
        // lower than the entity count.
        return CollectionsKt.filterIsInstance(toViewComponents(entities), BaseSlide.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing the touch subscription stops any running auto-scroll timer while the component
        // is paused.
        getPagerAdapter().startAll();
        disableTouchPager();
    }

    public final int getInitialPosition() {
        // PositionSupplier reads "position" from the model once, and the raw value is cached from
        // then on, so it is not clamped the way currentPosition is.
        return ((Number) initialPosition.getValue()).intValue();
    }

    @Nullable
    public final BaseSlide getCurrentComponent() {
        return currentComponent;
    }

    @Override
    public void onStart() {
        super.onStart();
        BaseSlide component = currentComponent;
        if (component != null) {
            component.onStart();
        }
        // Runs the auto-scroll check again with the model's current entities each time the
        // component starts.
        enableAutoScroll(getModelFlow().getEntities());
    }

    protected final ViewPager getViewPager() {
        return this.viewPager;
    }

    abstract public ViewPager findViewPager(@NotNull ViewDataBinding binding);

    protected final void refreshCurrentComponent(@NotNull Event eventObject) {
        // Goes only to the page at currentPosition, which selectComponent keeps up to date. Before
        // any selection this is the clamped initial position.
        int index = currentPosition;
        getPagerAdapter().dispatchEventAt(eventObject, index);
    }

    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    protected void onScrollStateChanged(int state) {
    }

    protected void selectComponent(int position) {
        // Stores the position before the lookup, so refreshCurrentComponent targets this page even
        // if the null check below throws.
        currentPosition = position;

        BaseSlide component = getPagerAdapter().getComponent(position);
        Intrinsics.checkNotNull(component);
        switchComponent(component, position);
    }

    protected void switchComponent(@NotNull BaseSlide component, int position) {
        BaseSlide previousComponent = currentComponent;
        if (previousComponent != null) {
            // The slide being left gets onResume before the new slide becomes current. The new
            // slide then attaches its top bar and starts.
            previousComponent.onResume();
        }
        currentComponent = component;
        component.attachTopBar();
        component.onStart();
    }

    protected void onDataLoaded(@NotNull List<EntityWrapper> entities, @NotNull Collection<? extends BaseSlide> data) {
        getPagerAdapter().setComponents(data);
        // Tells the ViewPager to query the count and pages again after the component list is
        // replaced.
        getPagerAdapter().notifyDataSetChanged();
        enableAutoScroll(entities);
    }

    @NotNull
    @Override
    public View createView(@NotNull Context ctx, @Nullable ViewGroup parent) {
        ViewDataBinding viewDataBinding = inflateBinding(ctx, parent);
        // viewPager must be set here before proceedDataFlowChain or a timer tick uses it, because
        // both dereference it without a check.
        viewPager = findViewPager(viewDataBinding);
        viewPager.setAdapter(getPagerAdapter());
        // Routes pager callbacks to the overridable hooks. onPageSelected is where currentPosition
        // and currentComponent change after a swipe.
        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        PagerComponent.this.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        onScrollStateChanged(state);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        selectComponent(position);
                    }
                }
        );
        return viewDataBinding.getRoot();
    }


}
