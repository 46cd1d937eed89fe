/*
 * Watches a TextView and, once default tags have loaded, emits the hashtag word typed just before
 * the cursor together with the formatted tag list. The constructor starts the tag load and feeds
 * the result, or the fallback tags on error, into tagsLoaded. combineLatest pairs each view
 * emission from bindTextChanges with the latest formatted tags and passes both to detectHashTag,
 * which publishes matches that callers read through onHashSymbolTyped. The load and text-change
 * subscriptions are tracked in the given Component.
 */
package biz.i20.alridor.hashtag.dialog;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.disposables.Disposable;
import kotlin.text.Regex;
import com.jakewharton.rxbinding3.widget.RxTextView;
import android.widget.TextView;

import app.tracking.TrackingKt;

import biz.i20.alridor.api2.ProtobrainClient;
import biz.i20.alridor.video.data.content.Tags;
import biz.i20.alridor.component.Component;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * Provides hashtag suggestions for a specified [TextView]
 * when the user enters hash symbol while writing text
 */
public final class HashTagSuggester {

    public static final Factory Companion = new Factory(null);

    private final Component disposables;

    private Tags tags;

    /**
     * Holds the last bound TextView; each text change sends it again so that the latest text and
     * cursor are examined.
     */
    private final BehaviorSubject<TextView> viewSubject;

    /**
     * combineLatest emits nothing until both this subject and viewSubject hold a value.
     */
    private final BehaviorSubject<Tags> tagsLoaded;

    /**
     * As a BehaviorSubject, it replays the last detected query and tags to each new subscriber.
     */
    private final BehaviorSubject<Pair<String, List<String>>> onHashTagAppeared;

    private final Observable<Pair<TextView, List<String>>> suggestions;

    private HashTagSuggester(Component component, Single<Tags> tagsLoader)  {
        disposables = component;
        tags = new Tags();

        viewSubject = BehaviorSubject.create();
        tagsLoaded = BehaviorSubject.create();
        onHashTagAppeared = BehaviorSubject.create();

        // Tags are formatted as they pass through map, so the fallback tags are read at that
        // moment, not at each keystroke.
        suggestions = Observable.combineLatest(viewSubject, tagsLoaded.map(new FunctionWrapper<Tags, List<String>>(this::formatTags)), TextTagsZipper.INSTANCE);

        Disposable dispose = tagsLoader
            .onErrorReturn(new Function<Throwable, Tags>() {
                @Override
                public final Tags apply(Throwable it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return HashTagSuggester.this.getTags();
                }
            }).subscribe(new Consumer<Tags>() {
                @Override
                public final void accept(Tags loaded) {
                    HashTagSuggester.getTagsLoaded(HashTagSuggester.this).onNext(loaded);
                }
            }, IgnoreErrorConsumer.INSTANCE);

        TrackingKt.track(dispose, disposables);

        suggestions.subscribe(new Consumer() {
            public final void accept(Pair<? extends TextView, ? extends List<String>> pair) {
                TextView view = pair.component1();
                List<String> list = pair.component2();
                HashTagSuggester.access$detectHashTag(HashTagSuggester.this, view, list);
            }

            @Override
            public void accept(Object o) {
                accept((Pair) o);
            }
        });
    }

    public HashTagSuggester(Component component, Single tagsLoader, DefaultConstructorMarker marker) {
        this(component, tagsLoader);
    }

    public static final List access$formatTags(HashTagSuggester suggester, Tags tags) {
        return suggester.formatTags(tags);
    }

    public static final BehaviorSubject getTagsLoaded(HashTagSuggester suggester) {
        return suggester.tagsLoaded;
    }

    public static final BehaviorSubject getViewSubject(HashTagSuggester suggester) {
        return suggester.viewSubject;
    }

    public static final void access$detectHashTag(HashTagSuggester suggester, TextView view, List list) {
        suggester.detectHashTag(view, list);
    }

    public static final class Factory {
        private Factory() {}

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Loads the stream's default tags by id from the shared ProtobrainClient; the constructor
         * subscribes to the request right away.
         */
        public final HashTagSuggester forStream(Component component, long id) {
            Intrinsics.checkNotNullParameter(component, "component");

            Single<Tags> loader = ((ProtobrainClient) ProtobrainClient.Companion.getInstance())
                .getStreamDefaultTags(id);

            return new HashTagSuggester(component, loader, null);
        }

        /**
         * Same as forStream, but loads the fragment's default tags for the id.
         */
        public final HashTagSuggester forSynopsis(Component component, long id) {
            Intrinsics.checkNotNullParameter(component, "component");

            Single<Tags> loader = ((ProtobrainClient) ProtobrainClient.Companion.getInstance())
                .getFragmentDefaultTags(id);

            return new HashTagSuggester(component, loader, null);
        }

    }

    private final List<String> formatTags(Tags tags) {

        // Loaded tags are used unless their list is empty, in which case the fallback set through
        // setTags is formatted instead.
        Tags targetTags = tags.getTags().isEmpty() ? this.tags : tags;

        // Pipeline: drop blank tags, trim, lowercase, remove duplicates, then prefix with '#'. For
        // example " Fun ", "", "fun" gives "#fun", because duplicates are removed after
        // lowercasing.
        return SequencesKt.toList(
            SequencesKt.map(
                SequencesKt.distinct(
                    SequencesKt.map(
                        SequencesKt.map(
                            SequencesKt.filterNot(CollectionsKt.asSequence(targetTags.getTags()), BlankPredicate.INSTANCE),
                            TrimMapper.INSTANCE),
                        LowerCaseMapper.INSTANCE)
                ),
                HashPrefixMapper.INSTANCE));
    }

    /**
     * Detects a hashtag being typed right before the cursor and emits it with the suggestions.
     * Words starting with "##" are ignored.
     * @param tw TextView
     * @param hashTags the formatted tags to suggest
     */
    private final void detectHashTag(TextView tw, List<String> hashTags) {

        // Nothing is emitted while there are no tags to suggest.
        if (!hashTags.isEmpty()) {
            CharSequence text = tw.getText();

            int selectionEnd = tw.getSelectionEnd();
            // Only the text up to the cursor counts, so characters after the cursor are ignored.
            CharSequence subSequence = text.subSequence(0, selectionEnd);

            String string = subSequence.toString();

            Regex separator = new Regex(" ");

            // Splits on single spaces only, and Kotlin keeps trailing empty parts: "hello #fu"
            // gives last part "#fu", which is emitted, while "hi #a " ends with "" and emits
            // nothing; tabs and newlines do not separate words.
            List<String> parts = separator.split(string, 0);
            String lastPart = null;

            if (!parts.isEmpty()) {
                lastPart = CollectionsKt.last(parts);
            }
            if (lastPart != null) {
                // Case-sensitive check; "#" on its own passes both tests and is emitted as the
                // query.
                if (!StringsKt.startsWith(lastPart, "#", false))
                    lastPart = null;

                if (lastPart != null
                    && StringsKt.startsWith(lastPart, "##", false))
                    lastPart = null;
            }

            String query = lastPart;
            if (query != null) {
                // The emitted query keeps its leading '#'.
                Pair pair = TuplesKt.to(query, hashTags);
                onHashTagAppeared.onNext(pair);
            }
        }
    }

    /**
     * Fallback tags, used when the loaded tags are empty or loading fails
     */
    public final Tags getTags() {
        return tags;
    }

    public final Observable<Pair<String, List<String>>> onHashSymbolTyped() {
        // hide() keeps callers from pushing values into the subject.
        Observable<Pair<String , List<String>>> hidden = onHashTagAppeared.hide();
        Intrinsics.checkNotNullExpressionValue(hidden, "onHashTagAppeared.hide()");
        return hidden;
    }

    /**
     * Fallback tags, used when the loaded tags are empty or loading fails
     */
    public final void setTags(Tags tags) {
        Intrinsics.checkNotNullParameter(tags, "<set-?>");
        this.tags = tags;
    }

    /**
     * RxTextView.textChanges emits the current text on subscribe and then on each change; every
     * emission resends this TextView, and binding another view makes that view the one checked.
     */
    public final void bindTextChanges(final TextView tw) {
        Intrinsics.checkNotNullParameter(tw, "tw");

        Disposable subscribe = RxTextView.textChanges(tw)
            .subscribe(new Consumer<CharSequence>() {
                @Override
                public final void accept(CharSequence p) {
                    HashTagSuggester.getViewSubject(HashTagSuggester.this).onNext(tw);
                }
            });

        TrackingKt.track(subscribe, disposables);

    }

}
