package player.core;

/** Player resource ids, taken from the R that aapt generates. */
public final class R {
    public static final class layout {
        public static final int list_divider = biz.alridor.ids.R.layout.list_divider;
        public static final int track_selection_dialog = biz.alridor.ids.R.layout.track_selection_dialog;
    }
    public static final class id {
        public static final int exo_pause = biz.alridor.ids.R.id.exo_pause;
        public static final int exo_play = biz.alridor.ids.R.id.exo_play;
        public static final int root = biz.alridor.ids.R.id.root;
    }
    public static final class string {
        public static final int enable_random_adaptation = biz.alridor.ids.R.string.enable_random_adaptation;
    }
}
