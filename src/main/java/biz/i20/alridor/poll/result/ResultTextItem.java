/*
 * Poll result item holding a styled label and a percentage for one choice. The factory computes
 * the choice's share of the total. It builds a bold grey label such as "25% ", followed by the
 * choice text except in image view mode, and stores the share divided by multiple.
 */
package biz.i20.alridor.poll.result;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import biz.i20.alridor.event.mode.PollInfo;
import biz.i20.alridor.util.StyledTextBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResultTextItem extends PollItem {

  public static final Factory factory = new Factory(null);
  private final float percent;
  private final CharSequence title;

  public ResultTextItem(CharSequence title1, float percent1) {
    super(null);
    title = title1;
    percent = percent1;
  }

  public final float getPercent() {
    return percent;
  }

  public final CharSequence getTitle() {
    return title;
  }

  public static final class Factory {

    private Factory() {
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    public final ResultTextItem create(PollInfo.ChoiceInfo choice,
        PollInfo poll, int total, float multiple) {
      // Example: amount 1 of total 4 gives share 0.25; with multiple 0.5 the stored percent is
      // 0.5. A share of exactly zero skips the division and stays 0. This is float division, so a
      // total of 0 gives NaN or Infinity rather than an exception.
      float share = (float) choice.getAmount() / total;
      float percent = share;
      if (!(share == 0.0f)) {
        percent = share / multiple;
      }
      // The label truncates toward zero, so a share of 2/3 shows as "66% ".
      StyledTextBuilder txt = new StyledTextBuilder();
      // the label shows the raw share, the returned percent is scaled by multiple
      txt.append(
          ((int) (share * 100)) + "% ",
          new StyleSpan(Typeface.BOLD),
          new ForegroundColorSpan(Color.parseColor("#595959")));
      // Image choices show only the percentage, since ImageItem carries their image.
      if (poll.getViewMode() != PollInfo.ViewMode.IMAGE) {
        txt.append(choice.getChoice());
      }
      CharSequence title = txt.build();
      return new ResultTextItem(title, percent);
    }
  }
}
