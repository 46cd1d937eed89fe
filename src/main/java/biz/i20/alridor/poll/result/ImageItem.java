/*
 * Poll result item for an image choice: it pairs the choice's image with the ResultTextItem that
 * carries its percentage label.
 */
package biz.i20.alridor.poll.result;

import biz.i20.alridor.event.mode.PollInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageItem extends PollItem {

  public static final Factory factory = new Factory(null);
  private final String image;
  private final ResultTextItem result;

  public ImageItem(String image1, PollInfo.ViewMode viewMode,
      ResultTextItem result2) {
    super(null);
    image = image1;
    result = result2;
  }

  public final String getImage() {
    return image;
  }

  public final ResultTextItem getResult() {
    return result;
  }

  public static final class Factory {

    private Factory() {
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * The image is read from the choice, and the item passed as multiple is stored as the result
     * text; viewMode is handed on to the constructor.
     */
    public final ImageItem create(PollInfo.ChoiceInfo choice,
        PollInfo.ViewMode viewMode, ResultTextItem multiple) {
      String image = choice.getImage();
      return new ImageItem(image, viewMode, multiple);
    }
  }
}
