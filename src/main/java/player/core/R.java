package player.core;

/** Player view ids, taken from the R that aapt generates. */
public final class R {
    public static final class id {
        public static final int exo_pause = biz.alridor.ids.R.id.exo_pause;
        public static final int exo_play = biz.alridor.ids.R.id.exo_play;
    }
}
