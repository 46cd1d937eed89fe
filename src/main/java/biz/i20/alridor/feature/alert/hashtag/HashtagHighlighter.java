/*
 * Makes the hashtags in a video's description clickable. The description is cut into pieces, each
 * starting at a character that is not a letter or digit. Each piece that is a hashtag is wrapped
 * in a HashtagClickSpan, and the pieces are joined back in their original order. The visible text
 * stays the same; only the spans are added.
 */
package biz.i20.alridor.feature.alert.hashtag;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.ColorIds;
import biz.i20.alridor.video.model.Video;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class HashtagHighlighter {

    public static final HashtagHighlighter INSTANCE = new HashtagHighlighter();

    private HashtagHighlighter() {
    }

    /**
     * A hashtag is '#' followed by characters that are not all digits, so "#12" is rejected and
     * "#a1" accepted. Pieces from splitByNonLetters have only letters or digits after their first
     * character.
     */
    private boolean isHashtag(CharSequence charSequence) {
        return charSequence.length() > 1 && charSequence.charAt(0) == '#' && !TextUtils.isDigitsOnly(charSequence.subSequence(1, charSequence.length()));
    }

    private List<CharSequence> splitByNonLetters(CharSequence charSequence) {
        List<CharSequence> parts = new ArrayList<>();
        int lastPosition = 0;
        int currentPosition = 0;

        // Each non letter-or-digit character closes the current piece and begins the next one. For
        // example, "a #tag, b" gives "a", " ", "#tag", ",", " b". Text that starts with such a
        // character gives an empty first piece.
        for(int length = charSequence.length(); currentPosition < length; ++currentPosition) {
            if (!Character.isLetterOrDigit(charSequence.charAt(currentPosition))) {
                parts.add(charSequence.subSequence(lastPosition, currentPosition));
                lastPosition = currentPosition;
            }
        }

        // The last piece is always added, so the list is never empty, even for empty input.
        parts.add(charSequence.subSequence(lastPosition, charSequence.length()));
        return parts;
    }

    /**
     * Возвращает описание, в котором хештеги сделаны кликабельными, либо null, если описание пустое.
     */
    public final CharSequence highlightHashtags(Activity activity, Video synopsis) {
        CharSequence description = synopsis.getDescription();
        if (description != null) {
            // A blank description is treated like a missing one, and null is returned.
            if (StringsKt.isBlank(description)) {
                description = null;
            }
            if (description != null) {
                // A description without '#' is returned unchanged, without being copied into a
                // SpannableString.
                if (StringsKt.contains(description, "#", false)) {
                    int normalColor = ContextCompat.getColor(activity, ColorIds.hash_tag);
                    int clickedColor = ContextCompat.getColor(activity, ColorIds.hash_tag_pressed);

                    List<CharSequence> words = new ArrayList<>();
                    CollectionsKt.addAll(words, INSTANCE.splitByNonLetters(description));

                    List<Spannable> spans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(words, 10));
                    for (CharSequence word : words) {
                        Spannable spannable;
                        if (INSTANCE.isHashtag(word)) {
                            spannable = new SpannableString(word);
                            int length = spannable.length();
                            // Flag 18 is Spannable.SPAN_INCLUSIVE_INCLUSIVE. The span covers the
                            // whole piece, leading '#' included.
                            spannable.setSpan(new HashtagClickSpan(word, normalColor, clickedColor, 0, activity, normalColor, clickedColor, 0), 0, length, 18);
                        } else {
                            spannable = new SpannableString(word);
                        }
                        spans.add(spannable);
                    }

                    List<CharSequence> pieces = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(spans, 10));
                    for (Spannable spannable : spans) {
                        pieces.add(spannable.subSequence(0, spannable.length()));
                    }

                    Iterator<CharSequence> iterator = pieces.iterator();
                    // This branch is not reached here, because splitByNonLetters always returns at
                    // least one piece.
                    if (!iterator.hasNext()) {
                        throw new UnsupportedOperationException("Empty collection can't be reduced.");
                    }
                    CharSequence joined = iterator.next();
                    while (iterator.hasNext()) {
                        CharSequence s2 = iterator.next();
                        // TextUtils.concat keeps the spans of each piece, so the clickable
                        // hashtags survive the join.
                        joined = TextUtils.concat(joined, s2);
                    }

                    CharSequence newSpans = joined;
                    return newSpans != null ? newSpans : new SpannableString(description);
                }
                return description;
            }
        }
        return null;
    }

}
