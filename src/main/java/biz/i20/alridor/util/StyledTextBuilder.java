/*
 * Gathers plain text in a StringBuilder and records, for each styled append, the offset where that
 * text starts. build copies the text into a SpannableStringBuilder and applies each recorded style
 * over its segment.
 */
package biz.i20.alridor.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.ArrayList;
import java.util.List;

public class StyledTextBuilder {
    private List<StyledSegment> spans = new ArrayList<>();
    private StringBuilder builder = new StringBuilder();

    public StyledTextBuilder append(String text, CharacterStyle... styles) {
        if (styles != null && styles.length > 0) {
            // Start is the length before appending, so the segment covers exactly its own
            // characters. Appends without styles add text but record no span.
            spans.add(new StyledSegment(text, builder.length(), styles));
        }
        builder.append(text);
        return this;
    }

    public SpannableStringBuilder build() {
        SpannableStringBuilder result = new SpannableStringBuilder(builder.toString());
        for (StyledSegment styledSegment : spans) {
            styledSegment.apply(result);
        }
        return result;
    }

    @Override
    public String toString() {
        return builder.toString();
    }

    private class StyledSegment {
        private final String text;
        private final int start;
        private final CharacterStyle[] styles;

        private StyledSegment(String text, int start, CharacterStyle... styles) {
            this.styles = styles;
            this.text = text;
            this.start = start;
        }

        private void apply(SpannableStringBuilder builder) {
            if (builder == null) {
                return;
            }
            for (CharacterStyle style : styles) {
                int i = start;
                // The span runs from start to start plus the text length, e.g. 5 to 8 for three
                // characters. Text inserted at its start widens it, but text inserted at its end
                // does not.
                builder.setSpan(style, i, i + text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
