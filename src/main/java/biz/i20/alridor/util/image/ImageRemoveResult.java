package biz.i20.alridor.util.image;

/**
 * The pick outcome of removing the current image: no files.
 */
public final class ImageRemoveResult extends PickResult {
    public static final ImageRemoveResult INSTANCE = new ImageRemoveResult();

    private ImageRemoveResult() {
        super(null);
    }
}
