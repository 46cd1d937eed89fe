/*
 * Builds the live broadcast screen by inflating a data-bound layout, then wiring a fire and emoji
 * button controller and a comment panel into it, and sends their user events to a
 * FireButtonPresenter that is created lazily. On first use the presenter is assembled by
 * createPresenter from newly constructed repositories, a clock, sub-presenters and a view model,
 * with the broadcast id read from the fragment arguments. The public setters and show methods push
 * state into the views, the button controller and the comment panel. onCreateView has to run
 * before onViewCreated, because binding is assigned there and every view access goes through it,
 * and fireButtonDelegate exists only once onViewCreated has run.
 */
package biz.i20.fire_android.broadcast.label.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.ui.text.ViewExtensionsKt;
import app.ui.util.AttributeDimensionReader;

import biz.talretix.fire_android.ColorRes;
import biz.talretix.fire_android.DrawableIds;
import biz.talretix.fire_android.LayoutIds;
import biz.talretix.fire_android.StringRes;
import biz.talretix.fire_android.ViewIds;
import biz.i20.fire_android.api.FireApiClient;
import biz.i20.fire_android.appsupport.AppHolder;
import biz.i20.fire_android.binding.AbstractPlayerBinding;
import biz.i20.fire_android.base.BaseFragment;
import biz.i20.fire_android.base.MessageView;
import biz.i20.fire_android.observable.StringObservable;
import biz.i20.fire_android.repository2.ActiveBroadcastRepository;
import biz.i20.fire_android.repository2.EmojiSourceImpl;
import biz.i20.fire_android.repository2.PagedContentRepository;
import biz.i20.fire_android.repository2.UserRepositoryImpl;
import biz.i20.fire_android.user.session.UserPrefs;
import biz.i20.fire_android.time.ntp.NtpClock;
import biz.i20.fire_android.display.DisplayConfig;
import biz.i20.fire_android.emoji.EmojiData;
import biz.i20.fire_android.broadcast.label.TextSwitcherStyler;
import biz.i20.fire_android.polling.PollingInfoSource;
import biz.i20.fire_android.broadcastscreen.BroadcastPresenter;
import biz.i20.fire_android.screenmode.DefaultScreenModeStore;
import biz.i20.fire_android.comment.CommentModel;
import biz.i20.fire_android.comment.CommentPanel;
import biz.i20.fire_android.comment.CommentViewHolder;
import biz.i20.fire_android.comment.Config;
import biz.i20.fire_android.emoji.animation.EmojiAnimationController;
import biz.i20.fire_android.comment2.CommentInputController;
import biz.i20.fire_android.comment2.DefaultCurrentBroadcastProvider;
import biz.i20.fire_android.comment2.EmojiCommentPresenter;
import biz.i20.fire_android.comment2.EmojiPanel;
import biz.i20.fire_android.comment2.EmojiPresenter;
import biz.i20.fire_android.feed.data.ApiFeedSource;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public class LiveBroadcastFragment extends BaseFragment implements MessageView {

    /**
     * Assigned in onCreateView, so it stays null until the layout is inflated, and any method that
     * reads views before then would throw.
     */
    protected AbstractPlayerBinding binding;
    /**
     * Built when the field is initialised, before any view exists, with this fragment and a text
     * listener that forwards typed text to the presenter; its view is created later in
     * addCommentView.
     */
    private final CommentPanel commentView = new CommentPanel(
            0,
            false,
            this,
            new SearchTextListener(),
            null,
            new Config(false, true, false),
            16,
            null
    );
    /**
     * Null until onViewCreated creates it, so setFireButtonState, setEmojiList, setListState and
     * setEmojiState must not be called before then.
     */
    private EmojiAnimationController fireButtonDelegate;
    // Cache of looked-up views, cleared together with the view
    private HashMap cachedViews;

    /**
     * Kotlin's lazy runs PresenterProvider, and through it createPresenter, on the first getValue
     * call only, so one dependency graph is built per fragment instance and later calls return the
     * same presenter.
     */
    private final Lazy presenter = LazyKt.lazy(new PresenterProvider());
    /**
     * Holds the current title; setTitle writes to it and getTitleController exposes it.
     */
    private final StringObservable titleController = new StringObservable();

    public LiveBroadcastFragment() {
        // The submit listener is registered on the panel in the constructor, before its view
        // exists, so send clicks reach the presenter whenever the panel view is created.
        commentView.addSubmitListener(new CommentActionListener());
    }

    /**
     * Picks one of two button appearances from the DisplayConfig flag: when the flag is on, the
     * replacer drawable is used, the accent colour goes to the idle and show-emoji ripples, and
     * the amount container and tail are hidden; when it is off, the fire drawable and the resource
     * ripple colour are used and both counters are shown.
     */
    private void updateFireButton() {
        boolean replacerEnabled = DisplayConfig.INSTANCE.isFeatureEnabled();

        binding.fireButton.setImageResource(replacerEnabled ? DrawableIds.feeleer_fire_replacer : DrawableIds.fire_button);

        // requireContext is evaluated only in the flag-off branch, and it throws if the fragment
        // is not attached.
        int pulseRippleColor = replacerEnabled ? DisplayConfig.INSTANCE.getAccentColor() : ContextCompat.getColor(requireContext(), ColorRes.fire_button_ripple);
        binding.rippleAnimationIdle.setRippleColor(pulseRippleColor);
        binding.rippleAnimationShowEmoji.setRippleColor(pulseRippleColor);

        ViewExtensionsKt.setVisibleOrGone(binding.fireAmountContainer, !replacerEnabled);
        ViewExtensionsKt.setVisibleOrGone(binding.fireAmountTail, !replacerEnabled);

    }

    /**
     * The anonymous subclass turns controller callbacks into presenter calls; the controller gets
     * the binding's ripple views, the fire button and the disable overlay, so it can only be
     * created after inflation.
     */
    private EmojiAnimationController createFireButtonDelegate() {
        FragmentActivity activity = requireActivity();

        return new EmojiAnimationController(activity, binding.rippleAnimationIdle, binding.rippleAnimationPush,
                binding.rippleAnimationShowEmoji, binding.fireButton, binding.disableBtnOverlay, this) {
            @Override
            public void onEmojiPressed(@NonNull EmojiData emojiData) {
                getPresenter().onEmojiClick(emojiData);
            }

            @Override
            public void onEmojiReleased(@NonNull EmojiData emojiData, boolean selected) {
                getPresenter().onEmojiSelected(emojiData, selected);
            }

            @Override
            public void onButtonTouched(int pId) {
                // Button id 0 maps to a fire button click and id 1 to hiding the overlay; any
                // other id is ignored.
                if (pId == 0) {
                    getPresenter().onFireButtonClick();
                } else if (pId == 1) {
                    getPresenter().onOverlayHide();
                }
            }

        };
    }

    private void addCommentView() {
        FrameLayout container = binding.commentContainer;

        FragmentActivity activity = requireActivity();
        // The panel inflates its view against the container and the result is added as a child, so
        // each call adds another child; it runs once per onViewCreated.
        container.addView(commentView.createView(activity, container));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown so that the view cache empties along with the view.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        // The map may never have been created, so a null map is skipped rather than cleared.
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume calls onFireCountClick, which also triggers presenter creation if nothing
        // has asked for the presenter yet.
        getPresenter().onFireCountClick();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A touch on the overlay moves focus to the touched view and hides the keyboard; returning
        // false leaves the event unconsumed, so the view's normal touch handling still runs.
        binding.focusableOverlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {

                view.requestFocus();
                AttributeDimensionReader reader = AttributeDimensionReader.INSTANCE;
                FragmentActivity requireActivity = requireActivity();
                reader.hideKeyboard(requireActivity);
                return false;

            }
        });

        AttributeDimensionReader reader = AttributeDimensionReader.INSTANCE;
        AbstractPlayerBinding abstractPlayerBinding = binding;
        RelativeLayout relativeLayout = abstractPlayerBinding.rootLayout;
        // Copies buttonContainer's measured height into its layout params, so the height is fixed
        // at whatever value was measured during layout.
        ViewTreeObserver.OnGlobalLayoutListener listener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        ViewGroup.LayoutParams layoutParams = binding.buttonContainer.getLayoutParams();
                        layoutParams.height = binding.buttonContainer.getMeasuredHeight();
                        binding.buttonContainer.setLayoutParams(layoutParams);
                    }
                };
        reader.doOnGlobalLayout(relativeLayout, listener);

        // The controller is created before addCommentView and the remaining setup, and after
        // inflation, since it holds the binding's views.
        fireButtonDelegate = createFireButtonDelegate();
        addCommentView();
        // A click on the online label hides the keyboard and then has the presenter dispose its
        // interactor.
        binding.switcherBinding.onlineSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AttributeDimensionReader reader = AttributeDimensionReader.INSTANCE;
                FragmentActivity requireActivity = requireActivity();
                reader.hideKeyboard(requireActivity);
                getPresenter().disposeInteractor();
            }
        });
        View viewInstance = binding.toolbarContainer;
        FragmentActivity hostActivity = this.getActivity();
        // Hosts that are not AppCompatActivity get no support toolbar and no up button.
        AppCompatActivity appCompatInstance = hostActivity instanceof AppCompatActivity ? (AppCompatActivity)
                hostActivity : null;
        if (appCompatInstance != null) {
            // The toolbar is looked up inside toolbarContainer, not across the whole layout.
            appCompatInstance.setSupportActionBar((Toolbar) viewInstance.findViewById(ViewIds.toolbar));
        }

        if (appCompatInstance != null) {
            ActionBar actionBarInstance = appCompatInstance.getSupportActionBar();
            if (actionBarInstance != null) {
                actionBarInstance.setDisplayHomeAsUpEnabled(true);
            }
        }

        // Subclass hook; the base version returns null, so nothing is added unless it is
        // overridden.
        View headerView = this.getHeaderView();
        if (headerView != null) {
            binding.additionalItemContainer.addView(headerView);
        }

        ImageView questionView = binding.muteButton;
        // The mute button is shown only when the app flag provider yields true; its result is cast
        // to Boolean and unboxed.
        ViewExtensionsKt.setVisibleOrGone(questionView, ((Boolean) AppHolder.getInstance()
                .getFlagProvider()
                .invoke()).booleanValue());

        updateFireButton();

        // The live label is styled with false and the online label with true.
        TextSwitcherStyler.INSTANCE.applyLabelStyle(binding.switcherBinding.liveSwitcher, false);
        TextSwitcherStyler.INSTANCE.applyLabelStyle(binding.switcherBinding.onlineSwitcher, true);

    }

    @Nullable
    protected View getHeaderView() { return null; }

    @NonNull
    protected final AbstractPlayerBinding getBinding() {
        return this.binding;
    }

    @NonNull
    public final FireButtonPresenter getPresenter() {
        return (FireButtonPresenter)this.presenter.getValue();
    }

    @NonNull
    public final StringObservable getTitleController() {
        return this.titleController;
    }

    /**
     * startLive shows the overlay through the presenter, stopLive opens the fire guide, and
     * finishLive hides the overlay.
     */
    public final void startLive() {
        getPresenter().onOverlayShow();
    }

    public final void stopLive() {
        getPresenter().openFireGuide();
    }

    public final void finishLive() {
        getPresenter().onOverlayHide();

    }

    /**
     * Each call builds a new dependency graph and connects another pair of disposables; the lazy
     * field ensures the fragment itself calls it once.
     */
    @NonNull
    public final FireButtonPresenter createPresenter() {
        // The id falls back to 0 when there are no arguments or when EXTRA_BROADCAST_ID is absent.
        int broadcastId = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            broadcastId = arguments.getInt("EXTRA_BROADCAST_ID", 0);
        }

        UserRepositoryImpl userRepository = new UserRepositoryImpl();
        NtpClock ntpClock = new NtpClock();
        PagedContentRepository contentRepository = new PagedContentRepository();
        ActiveBroadcastRepository broadcastRepository = new ActiveBroadcastRepository();
        // One broadcastRepository is shared by the current-broadcast provider and the
        // BroadcastPresenter, and one userRepository, ntpClock and contentRepository serve the
        // emoji presenters and the label view model.
        DefaultCurrentBroadcastProvider broadcastProvider = new DefaultCurrentBroadcastProvider(broadcastRepository);
        EmojiSourceImpl emojiSource = new EmojiSourceImpl();
        // The router comes from the app-wide holder, and the same instance goes to the
        // BroadcastPresenter, the label view model and the FireButtonPresenter.
        ru.terrakok.cicerone.Router router = AppHolder.getInstance().getRouter();
        UserPrefs userPrefs = new UserPrefs();
        FireApiClient api = new FireApiClient();
        // A single api client backs both the polling source for this broadcast id and the feed
        // source.
        PollingInfoSource pollingSource = new PollingInfoSource(broadcastId, api);
        ApiFeedSource feedSource = new ApiFeedSource(api);
        DefaultScreenModeStore screenModeStore = new DefaultScreenModeStore();
        BroadcastPresenter broadcastPresenter = new BroadcastPresenter(broadcastId, broadcastRepository, screenModeStore, router, emojiSource);
        EmojiPresenter emojiPresenter = new EmojiPresenter(userRepository, ntpClock, contentRepository, broadcastProvider);
        EmojiCommentPresenter emojiCommentPresenter = new EmojiCommentPresenter(ntpClock, userRepository, broadcastProvider);
        CommentInputController commentController = new CommentInputController(emojiPresenter, emojiCommentPresenter);
        BroadcastLabelViewModel labelViewModel = new BroadcastLabelViewModel(broadcastProvider,
                userRepository,
                emojiSource,
                ntpClock,
                contentRepository,
                router,
                userPrefs,
                pollingSource,
                feedSource,
                broadcastPresenter, commentController);
        // The presenters' polling subscriptions end with this fragment's other subscriptions, in
        // onDestroy.
        connect(emojiCommentPresenter.getBroadcastDisposable());
        connect(labelViewModel.getPollingDisposables());

        // The fragment passes itself in, and the presenter receives the same sub-presenters and
        // controller that the view model holds.
        return new FireButtonPresenter(this, broadcastId, emojiPresenter, emojiCommentPresenter, labelViewModel, commentController, router);
    }

    public void setTitle(@NonNull String title) {
        titleController.set(title);
    }

    public void setFireButtonState(@NonNull EmojiPanel.EmojiButtonState state) {
        fireButtonDelegate.setControllerState(state);
    }

    public void setCommentInputEnabled(boolean enabled) {
        // The view holder is null until the panel has created its view, and in that case the call
        // does nothing.
        CommentViewHolder viewHolder = this.commentView.getViewHolder();
        if (viewHolder != null) {
            viewHolder.setSendEnabled(enabled);
        }

    }

    public void setEmojiList(@NonNull List<EmojiData> emojiList) {
        fireButtonDelegate.setEmojiList(emojiList);
    }

    public void setListState(@NonNull EmojiPanel.PanelVisibility listState) {
        fireButtonDelegate.setListState(listState);
    }

    public void setFireCount(int count) {
        TextView fireCounterView = binding.fireCounter;
        // The count is shown as its decimal string, so 42 appears as 42.
        fireCounterView.setText(String.valueOf(count));
    }

    public void setButtonOverlayVisible(boolean visible) {
        View buttonOverlay = binding.disableBtnOverlay;
        // A visible overlay is shown; otherwise it is set to gone and takes no layout space.
        ViewExtensionsKt.setVisibleOrGone(buttonOverlay, visible);
    }

    public void showEmojiSentMessage(@NonNull String emojiName) {
        AttributeDimensionReader reader = AttributeDimensionReader.INSTANCE;
        Context context = requireContext();
        // The emoji name is passed as the format argument of the string resource.
        String string = this.getResources().getString(StringRes.emoji_mark_sended, emojiName);
        reader.showToast(context, string);
    }

    public void showFireSentMessage() {
        AttributeDimensionReader reader = AttributeDimensionReader.INSTANCE;
        Context context = requireContext();
        reader.showToastResource(context, StringRes.fire_mark_sended);
    }

    public void showCommentSentMessage() {
        // Uses the showToastResource helper inherited from the base class instead of the reader
        // used by the two methods above.
        showToastResource(StringRes.broadcast_live_comment_sended);
    }

    public void setEmojiState(@NonNull String emojiTag, @NonNull EmojiPanel.EmojiSelectionState state) {
        // The tag identifies which emoji the controller animates into the given selection state.
        fireButtonDelegate.animateEmojiState(emojiTag, state);
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root to the
        // container.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, LayoutIds.view_broadcast_live, container, false);
        this.binding = (AbstractPlayerBinding) viewDataBinding;

        (this.binding).setViewModel(this);
        return binding.getRoot();
    }

    /**
     * Adapts createPresenter to the Function0 shape that Kotlin's lazy expects; the 0 passed to
     * super is the lambda's arity.
     */
    private final class PresenterProvider extends Lambda<FireButtonPresenter> implements Function0<FireButtonPresenter> {
        PresenterProvider() {
            super(0);
        }

        @Override
        public final FireButtonPresenter invoke() {
            return LiveBroadcastFragment.this.createPresenter();
        }
    }

    /**
     * Submit callback for the comment panel; the CommentModel it receives is ignored and only the
     * click reaches the presenter.
     */
    private final class CommentActionListener extends Lambda<Unit> implements Function1<CommentModel, Unit> {
        CommentActionListener() {
            super(1);
        }

        public final void onSendClicked(@NonNull CommentModel it) {
            getPresenter().onSendCommentClick();
        }

        @Override
        public Unit invoke(CommentModel it) {
            onSendClicked(it);
            return Unit.INSTANCE;
        }
    }

    /**
     * Text callback passed to the comment panel; each change is forwarded to the presenter's
     * onCommentTextChanged, and Unit is returned to satisfy Function1.
     */
    private final class SearchTextListener extends Lambda<Unit> implements Function1<CharSequence, Unit> {
        SearchTextListener() {
            super(1);
        }

        public final void onCommentTextChanged(@NonNull CharSequence it) {
            getPresenter().onCommentTextChanged(it);
        }

        @Override
        public Unit invoke(CharSequence it) {
            onCommentTextChanged(it);
            return Unit.INSTANCE;
        }
    }
}
