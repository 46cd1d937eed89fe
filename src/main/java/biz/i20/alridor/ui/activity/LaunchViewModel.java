/*
 * Gathers what the launch screen needs and combines it into one PreInitData: an application code
 * source, magic link data from the launching intent, and a notification parsed from that intent.
 * The factory reads all three from an activity. loadLaunchState turns the code source into a
 * Single that does not fail: an error and an empty source both become an empty string, and a blank
 * code becomes null before PreInitData is built.
 */
package biz.i20.alridor.ui.activity;

import android.app.Activity;
import android.content.Intent;

import biz.i20.alridor.init.saas.workflow.PreInitData;
import biz.i20.alridor.deeplink.BranchLinks;
import biz.i20.alridor.push.PushParser;
import biz.i20.alridor.action.message.BaseNotification;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Provides the state the launch screen starts with.
 */
public final class LaunchViewModel {
    /**
     * Kotlin companion holder; call Companion.create(activity) to build an instance.
     */
    public static final LaunchViewModelFactory Companion = new LaunchViewModelFactory(null);
    private final Maybe<String> applicationCodeSource;
    private final MagicLinkData magicLinkData;
    private final BaseNotification pushController;

    /**
     * Create new LaunchViewModel from the data sources.
     * @param applicationCodeSource Source of the application code.
     * @param magicLinkData Information in magic links.
     */
    public LaunchViewModel(Maybe<String> applicationCodeSource, MagicLinkData magicLinkData, BaseNotification pushController) {
        Intrinsics.checkNotNullParameter(applicationCodeSource, "applicationCodeSource");
        this.applicationCodeSource = applicationCodeSource;
        // Only the code source is null-checked; magicLinkData and pushController may be null and
        // are passed through as they are.
        this.magicLinkData = magicLinkData;
        this.pushController = pushController;
    }

    /**
     * Static accessor that lets the anonymous mapper in loadLaunchState read the private field.
     */
    public static final MagicLinkData magicLinkDataOf(LaunchViewModel launchViewModel) {
        return launchViewModel.magicLinkData;
    }

    public final Single<PreInitData> loadLaunchState() {
        // The order matters. onErrorReturn first turns a failure into "", then switchIfEmpty turns
        // completion without a value into "", so map always receives a string. A source that
        // completes empty therefore yields PreInitData with a null code.
        Single<PreInitData> single = this.applicationCodeSource.onErrorReturn(EmptyStringOnError.INSTANCE).switchIfEmpty(Single.just("")).map(new Function<String, PreInitData>() {
            @Override
            public final PreInitData apply(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // isBlank counts whitespace-only text as blank, so "  " becomes null while "abc"
                // is passed on unchanged.
                return new PreInitData(LaunchViewModel.magicLinkDataOf(LaunchViewModel.this), (!StringsKt.isBlank(it)) ? it : null, LaunchViewModel.this.getPushController());
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "applicationCodeSource\n  \u2026Blank), pushController) }");
        return single;
    }

    public final BaseNotification getPushController() {
        return this.pushController;
    }

    /**
     * Creates a [LaunchViewModel] from an activity.
     */
    public static final class LaunchViewModelFactory {
        private LaunchViewModelFactory() {
        }

        public LaunchViewModelFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Create new LaunchViewModel for the activity.
         * @param activity The activity to extract the data from.
         * @return A new [LaunchViewModel] for the given data.
         */
        public final LaunchViewModel create(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Maybe<String> deepLink = BranchLinks.INSTANCE.getDeepLink(activity);
            // Null when the intent has no extra under this key.
            MagicLinkData magicLinkData = (MagicLinkData) activity.getIntent().getParcelableExtra("EXTRA_MAGIC_LINK_DATA");
            PushParser.Registry registry = PushParser.factory;
            Intent intent = activity.getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "activity.intent");
            BaseNotification pushController = registry.fromIntent(intent);
            return new LaunchViewModel(deepLink, magicLinkData, pushController);
        }
    }
}
