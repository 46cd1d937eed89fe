/*
 * Lays out a filter block's bricks in a horizontally scrolling row inflated from a data-binding
 * layout. The Companion factory reads alignment, height and ratio from the owning SpacingBlock's
 * view-model object. inflate stores the binding, colours the title, sizes the frame by height or
 * ratio, sets the scroll view's gravity from the alignment and populates the bricks area. Each
 * brick view from the superclass is wrapped in its own ConstraintLayout with aspect-ratio or
 * wrap-content params. release must follow inflate, since it writes the name into the bound title
 * view.
 */
package biz.i20.alridor.filterblock.arrangement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.FilterBlockHorizontalArrangementBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.filterblock.Brick;
import biz.i20.alridor.filterblock.SpacingBlock;
import biz.i20.alridor.brick.view.BrickView;
import biz.i20.alridor.brick.view.ImageBrickView;
import biz.i20.alridor.brick.view.TextBrickView;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.data.database.catalog.EntityWrapper;

import app.ui.util.ViewGroupUtilsKt;
import app.ui.text.ViewExtensionsKt;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HorizontalArrangementBlock extends Arrangement {

    /**
     * Single shared factory instance; the static create method below forwards to it.
     */
    public static final Companion Companion = new Companion();
    private final Alignment alignment;
    /**
     * Via Companion.create exactly one of ratio and height is non-null; the constructor itself
     * accepts any combination.
     */
    private final Float ratio;
    private final Integer height;
    /**
     * Set by inflate and read by release; stays null until inflate runs.
     */
    private FilterBlockHorizontalArrangementBinding binding;

    public HorizontalArrangementBlock(Component component, List<Brick> bricks, String name, Alignment alignment, Float ratio, Integer height) {
        super(component, bricks, name);
        this.alignment = alignment;
        this.ratio = ratio;
        this.height = height;
    }

    public final Alignment getAlignment() {
        return this.alignment;
    }

    /**
     * Zero width and height with all four sides constrained to the parent (id 0) let
     * ConstraintLayout size the child from the available space and dimensionRatio.
     */
    private final ConstraintLayout.LayoutParams ratioLayoutParams(String ratioText) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
        params.dimensionRatio = ratioText;
        params.leftToLeft = 0;
        params.topToTop = 0;
        params.rightToRight = 0;
        params.bottomToBottom = 0;
        return params;
    }

    /**
     * Text bricks get a ratio box only for SQUARE ("1") or RECTANGLE ("16:9"); CONTENT and NONE
     * fall back to wrap-content sizing so the text decides the width.
     */
    private final ConstraintLayout.LayoutParams fixedBrickLayoutParams(TextBrickView brick) {
        String ratioText;
        switch (brick.getBrick().getViewState()) {
            case SQUARE:
                ratioText = "1";
                break;
            case RECTANGLE:
                ratioText = "16:9";
                break;
            case CONTENT:
            case NONE:
                return wrapLayoutParams();
            default:
                throw new NoWhenBranchMatchedException();
        }
        return ratioLayoutParams(ratioText);
    }

    /**
     * Unlike text bricks, image bricks always get a ratio box: every state other than SQUARE maps
     * to "16:9", so CONTENT and NONE images are never wrap-sized.
     */
    private final ConstraintLayout.LayoutParams ratioBrickLayoutParams(ImageBrickView brick) {
        String ratioText;
        switch (brick.getBrick().getViewState()) {
            case SQUARE:
                ratioText = "1";
                break;
            case RECTANGLE:
            case CONTENT:
            case NONE:
                ratioText = "16:9";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return ratioLayoutParams(ratioText);
    }

    private final ConstraintLayout.LayoutParams wrapLayoutParams() {
        // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height; the parent constraints still
        // pin the view inside its container.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-2, -1);
        params.leftToLeft = 0;
        params.topToTop = 0;
        params.rightToRight = 0;
        params.bottomToBottom = 0;
        return params;
    }

    private final ConstraintLayout.LayoutParams brickLayoutParams(BrickView brick) {
        // ImageBrickView is tested before TextBrickView; any other BrickView type gets
        // wrap-content params.
        return brick instanceof ImageBrickView ? ratioBrickLayoutParams((ImageBrickView) brick) : brick instanceof TextBrickView ? fixedBrickLayoutParams((TextBrickView) brick) : wrapLayoutParams();
    }

    /**
     * Each rendered brick sits in its own wrap-width, full-height ConstraintLayout so its ratio or
     * wrap constraints have a constraint parent to resolve against.
     */
    private final View wrapBrickView(Context ctx, View render, BrickView brick) {
        ViewGroup.MarginLayoutParams childParams;
        ViewGroup scroller = new ConstraintLayout(ctx);
        scroller.setLayoutParams(new ViewGroup.LayoutParams(-2, -1));
        int itemMargin = ViewExtensionsKt.dpToPxScaled(4);
        childParams = brickLayoutParams(brick);
        // The scaled 4 dp is added to each side of the fresh params' margins; were it 12 px, the
        // brick would get 12 px on all four sides and its container would be 24 px wider than the
        // brick.
        childParams.setMargins(childParams.leftMargin + itemMargin, childParams.topMargin + itemMargin, childParams.rightMargin + itemMargin, childParams.bottomMargin + itemMargin);
        render.setLayoutParams(childParams);
        scroller.addView(render);
        return scroller;
    }

    private final void applyGravity(FilterBlockHorizontalArrangementBinding binding) {
        HorizontalScrollView hsv = binding.scrollableArea;
        final class ScrollGravitySetter extends Lambda implements Function1 {
            ScrollGravitySetter() {
                super(1);
            }

            public final void apply(ViewGroup.LayoutParams it) {
                // Only FrameLayout params carry gravity, so params of any other type are left
                // unchanged.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) (!(it instanceof FrameLayout.LayoutParams) ? null : it);
                if (params != null) {
                    // Starts at the LEFT value; RIGHT and CENTER overwrite it, and an Alignment
                    // constant not listed here throws.
                    int gravity = 3;
                    Alignment alignment = HorizontalArrangementBlock.this.getAlignment();
                    switch (alignment) {
                        case LEFT:
                            break;
                        case RIGHT:
                            gravity = 5;
                            break;
                        case CENTER:
                            gravity = 1;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    params.gravity = gravity;
                }
            }

            @Override
            public Object invoke(Object obj) {
                apply((ViewGroup.LayoutParams) obj);
                return Unit.INSTANCE;
            }
        }
        // The setter, an arity-1 Kotlin Lambda, is handed to editLayoutParams together with the
        // scroll view.
        ViewGroupUtilsKt.editLayoutParams(hsv, new ScrollGravitySetter());
    }

    public final Integer getHeight() {
        return this.height;
    }

    public final Float getRatio() {
        return this.ratio;
    }

    // A fixed height takes precedence over the ratio; with neither the frame is left as inflated.
    private final void applyHeight(FilterBlockHorizontalArrangementBinding binding) {
        FrameLayout frame;
        Function1<ViewGroup.LayoutParams, Unit> setter;
        Integer num = this.height;
        if (num != null) {
            frame = binding.frame;
            final class ItemHeightSetter extends Lambda implements Function1 {
                ItemHeightSetter() {
                    super(1);
                }

                public final void apply(ViewGroup.LayoutParams it) {
                    // Height is read through getHeight on each call and converted from dp, so the
                    // factory default 44 becomes dpToPxScaled(44) pixels.
                    it.height = ViewExtensionsKt.dpToPxScaled(HorizontalArrangementBlock.this.getHeight().intValue());
                }

                @Override
                public Object invoke(Object obj) {
                    apply((ViewGroup.LayoutParams) obj);
                    return Unit.INSTANCE;
                }
            }
            setter = new ItemHeightSetter();
        } else {
            Float f = this.ratio;
            if (f == null) {
                // Neither height nor ratio leaves nothing to edit; Companion.create never produces
                // this state, but the public constructor can.
                return;
            }
            frame = binding.frame;
            final class ItemRatioSetter extends Lambda implements Function1 {
                ItemRatioSetter() {
                    super(1);
                }

                public final void apply(ViewGroup.LayoutParams it) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) (!(it instanceof ConstraintLayout.LayoutParams) ? null : it);
                    if (params != null) {
                        // The Float is written via String.valueOf, so a ratio of 1.5 becomes
                        // "1.5"; zero width and height then make the frame take its size from
                        // constraints and this ratio, while non-ConstraintLayout params are
                        // skipped.
                        params.dimensionRatio = String.valueOf(HorizontalArrangementBlock.this.getRatio().floatValue());
                        params.width = 0;
                        params.height = 0;
                    }
                }

                @Override
                public Object invoke(Object obj) {
                    apply((ViewGroup.LayoutParams) obj);
                    return Unit.INSTANCE;
                }
            }
            setter = new ItemRatioSetter();
        }
        ViewGroupUtilsKt.editLayoutParams(frame, setter);
    }

    @Override
    public View createBrickView(Context ctx, BrickView brick, int index) {
        // Whatever view the superclass renders for the brick is wrapped before being returned.
        return wrapBrickView(ctx, super.createBrickView(ctx, brick, index), brick);
    }

    @Override
    public View inflate(Context ctx, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        // attachToParent is false, so adding the returned root to parent is left to the caller.
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, R.layout.filter_block_horizontal_arrangement, parent, false);
        FilterBlockHorizontalArrangementBinding ids = (FilterBlockHorizontalArrangementBinding) inflated;
        // Stored before anything else so release can later reach vocabularyName.
        this.binding = ids;
        ids.setViewModel(this);
        TextView textView = this.binding.vocabularyName;
        ThemeManager.ColorType colorType = ThemeManager.ColorType.TINT_COLOR;
        ThemeManager.Companion companion = ThemeManager.Companion;
        // Title colour is taken from the theme's tint colour at inflation time.
        textView.setTextColor(companion.getInstance().getColor(colorType));
        // Sizing and gravity are applied before populate fills bricksArea.
        applyHeight(this.binding);
        applyGravity(this.binding);
        LinearLayout linearLayout = this.binding.bricksArea;
        populate(linearLayout);
        ViewDataBinding viewBinding = this.binding;
        View root = viewBinding.getRoot();
        return root;
    }

    @Override
    public void release() {
        // Calls super first, then shows the name in the title or hides it via setTextOrGone; a
        // null binding, meaning inflate has not run, throws a NullPointerException here.
        super.release();
        TextView textView = this.binding.vocabularyName;
        ViewExtensionsKt.setTextOrGone(textView, this.getName());
    }

    /**
     * Static entry point that forwards to the Companion instance.
     */
    public static HorizontalArrangementBlock create(SpacingBlock filterBlock, String name, List<Brick> bricks) {
        return Companion.create(filterBlock, name, bricks);
    }

    public static final class Companion {
        /**
         * Private so the static Companion field is the only instance.
         */
        private Companion() {}

        // A non-zero height wins over the ratio; without a ratio the height defaults to 44.
        public final HorizontalArrangementBlock create(SpacingBlock filterBlock, String name, List<Brick> bricks) {
            var entity = filterBlock.getViewComponentObject();
            Alignment parsed = Alignment.Companion.fromMachineName(entity.getString("alignment"));
            // An alignment string that fromMachineName does not resolve, giving null, falls back
            // to LEFT.
            Alignment alignment = parsed == null ? Alignment.LEFT : parsed;
            Integer height = entity.getInteger("height");
            Float ratio;
            // Traces: height 120 gives ratio null and fixedHeight 120 without reading "ratio";
            // height 0 or missing with ratio 1.5 gives ratio 1.5 and fixedHeight null; with
            // neither set, fixedHeight is 44.
            if (height != null && height.intValue() != 0) {
                ratio = null;
            } else {
                ratio = entity.getFloat("ratio");
            }
            Integer fixedHeight = ratio == null ? Integer.valueOf(height != null && height.intValue() != 0 ? height.intValue() : 44) : null;
            return new HorizontalArrangementBlock(filterBlock, bricks, name, alignment, ratio, fixedHeight);
        }
    }
}
