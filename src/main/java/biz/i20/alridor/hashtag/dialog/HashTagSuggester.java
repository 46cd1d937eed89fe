package biz.i20.alridor.hashtag.dialog;

import android.widget.TextView;

import app.tracking.TrackingKt;

import biz.i20.alridor.api2.ProtobrainClient;
import biz.i20.alridor.video.data.content.Tags;
import biz.i20.alridor.component.Component;

import g.d.h0.f_2;
import g.d.h0.g_2;
import g.d.r;
import g.d.y;

import java.util.List;

import kotlin.c0.o_2;
import kotlin.h0.d.h_2;
import kotlin.h0.d.l_2;
import kotlin.n0.m_2;
import kotlin.o0.j_2;
import kotlin.q_2;
import kotlin.w;

/**
 * Provides hashtag suggestions for a specified [TextView]
 * when the user enters hash symbol while writing text
 */
public final class HashTagSuggester {

    public static final Factory Companion = new Factory(null);

    private final Component disposables;

    private Tags tags;

    private final g.d.o0.a<TextView> viewSubject;

    private final g.d.o0.a<Tags> tagsLoaded;

    private final g.d.o0.a<q_2<String, List<String>>> onHashTagAppeared;

    private final r<q_2<TextView, List<String>>> suggestions;

    /**
     * Suggestions are emitted only after both a view and a loaded tag list have arrived;
     * combineLatest repeats the latest tags for every text change.
     */
    private HashTagSuggester(Component component, y<Tags> tagsLoader)  {
        disposables = component;
        tags = new Tags();

        viewSubject = g.d.o0.a.r1();
        tagsLoaded = g.d.o0.a.r1();
        onHashTagAppeared = g.d.o0.a.r1();

        // Tags are formatted once per load, so every keystroke reuses the same formatted list.
        suggestions = r.n(viewSubject, tagsLoaded.o0(new FunctionWrapper<Tags, List<String>>(this::formatTags)), TextTagsZipper.INSTANCE);

        g.d.f0.b dispose = tagsLoader
            .C(new g_2<Throwable, Tags>() {
                @Override
                public final Tags f(Throwable it) {
                    l_2.g(it, "it");
                    return HashTagSuggester.this.getTags();
                }
            }).G(new f_2<Tags>() {
                @Override
                public final void h(Tags loaded) {
                    HashTagSuggester.getTagsLoaded(HashTagSuggester.this).d(loaded);
                }
            }, IgnoreErrorConsumer.INSTANCE);

        // Tracking ties the subscription to the component's lifetime so it is disposed with it.
        TrackingKt.track(dispose, disposables);

        // This subscription is not tracked, so it lives as long as the subjects do.
        suggestions.P0(new f_2() {
            public final void accept(q_2<? extends TextView, ? extends List<String>> pair) {
                TextView view = pair.a();
                List<String> list = pair.b();
                HashTagSuggester.access$detectHashTag(HashTagSuggester.this, view, list);
            }

            @Override
            public void h(Object o) {
                accept((q_2) o);
            }
        });
    }

    public HashTagSuggester(Component component, y tagsLoader, h_2 marker) {
        this(component, tagsLoader);
    }

    public static final List access$formatTags(HashTagSuggester suggester, Tags tags) {
        return suggester.formatTags(tags);
    }

    public static final g.d.o0.a getTagsLoaded(HashTagSuggester suggester) {
        return suggester.tagsLoaded;
    }

    public static final g.d.o0.a getViewSubject(HashTagSuggester suggester) {
        return suggester.viewSubject;
    }

    public static final void access$detectHashTag(HashTagSuggester suggester, TextView view, List list) {
        suggester.detectHashTag(view, list);
    }

    public static final class Factory {
        private Factory() {}

        public Factory(h_2 marker) {
            this();
        }

        public final HashTagSuggester forLocalId(Component component, long id) {
            l_2.g(component, "component");

            y<Tags> loader = ((ProtobrainClient) ProtobrainClient.Companion.getInstance())
                .getStreamDefaultTags(id);

            return new HashTagSuggester(component, loader, null);
        }

        public final HashTagSuggester forRemoteId(Component component, long id) {
            l_2.g(component, "component");

            y<Tags> loader = ((ProtobrainClient) ProtobrainClient.Companion.getInstance())
                .getFragmentDefaultTags(id);

            return new HashTagSuggester(component, loader, null);
        }

    }

    private final List<String> formatTags(Tags tags) {

        // An empty loaded list is replaced by the fallback tags set through setTags.
        Tags targetTags = tags.getTags().isEmpty() ? this.tags : tags;

        // Pipeline: drop blank tags, trim, remove duplicates, lowercase, then prefix with '#'. For
        // example " Fun ", "", "fun" gives "#fun", "#fun", because duplicates are removed before
        // lowercasing.
        return m_2.J(
            m_2.w(
                m_2.w(
                    m_2.D(
                        m_2.w(
                            m_2.p(o_2.M(targetTags.getTags()), BlankPredicate.INSTANCE),
                            TrimMapper.INSTANCE)
                    ),
                    LowerCaseMapper.INSTANCE),
                HashPrefixMapper.INSTANCE));
    }

    /**
     * Detects a hashtag being typed right before the cursor and emits it with the suggestions.
     * Words starting with "##" are ignored.
     * @param tw TextView
     * @param hashTags the formatted tags to suggest
     */
    private final void detectHashTag(TextView tw, List<String> hashTags) {

        // With no tags to suggest, nothing is emitted, even if a hashtag is being typed.
        if (!hashTags.isEmpty()) {
            CharSequence text = tw.getText();

            int selectionEnd = tw.getSelectionEnd();
            // Only the text before the cursor is inspected, so the hashtag is the word the cursor
            // ends in.
            CharSequence subSequence = text.subSequence(0, selectionEnd);

            String string = subSequence.toString();

            kotlin.o0.g_2 separator = new kotlin.o0.g_2(" ");

            // Splitting on single spaces means a trailing space yields an empty last part, so
            // typing a space ends the hashtag.
            List<String> parts = separator.f(string, 0);
            String lastPart = null;

            if (!parts.isEmpty()) {
                lastPart = o_2.j0(parts);
            }
            if (lastPart != null) {
                // Only a last word starting with '#' counts; "##" is excluded below.
                if (!j_2.z(lastPart, "#", false, 2, null))
                    lastPart = null;

                if (lastPart != null
                    && j_2.z(lastPart, "##", false, 2, null))
                    lastPart = null;
            }

            String query = lastPart;
            if (query != null) {
                q_2 pair = w.a(query, hashTags);
                // Emits the raw typed word, '#' included, with the full tag list; filtering is
                // left to subscribers.
                onHashTagAppeared.d(pair);
            }
        }
    }

    /**
     * Fallback tags, used when the loaded tags are empty or loading fails
     */
    public final Tags getTags() {
        return tags;
    }

    public final r<q_2<String, List<String>>> getHashTagAppeared() {
        // Exposed as a plain Observable so callers cannot push values into the subject.
        r<q_2<String , List<String>>> hidden = onHashTagAppeared.h0();
        l_2.f(hidden, "onHashTagAppeared.hide()");
        return hidden;
    }

    /**
     * Fallback tags, used when the loaded tags are empty or loading fails
     */
    public final void setTags(Tags tags) {
        l_2.g(tags, "<set-?>");
        this.tags = tags;
    }

    public final void bindTextChanges(final TextView tw) {
        l_2.g(tw, "tw");

        g.d.f0.b subscribe = f.j.a.e.a.a(tw)
            .P0(new f_2<CharSequence>() {
                @Override
                public final void h(CharSequence p) {
                    // The text itself is ignored; the view is re-emitted and the text is read from
                    // it at the current cursor.
                    HashTagSuggester.getViewSubject(HashTagSuggester.this).d(tw);
                }
            });

        TrackingKt.track(subscribe, disposables);

    }

}
