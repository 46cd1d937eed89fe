package biz.alridor.ids;

/** Animator resource ids, taken from the R that aapt generates. */
public final class Animators {
    public static final int fire_btn_animator = R.animator.fire_btn_animator;
}
