/*
 * Binds an ActInfoVm to a title and subtitle pair of text views and animates the subtitle open or
 * shut. A full bind sets the title text, the description, the title's activated state, an end icon
 * and clickability, and sizes the subtitle at once from the expanded flag. A bind whose first
 * payload is an ActInfoItemPayload skips all that and only runs the expand or collapse animation.
 * The title view is the one ExpandClickListener attaches its click to.
 */
package biz.i20.fire_android.actinfo;

import android.widget.TextView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.ui.text.ViewExtensionsKt;
import app.ui.util.AttributeDimensionReader;
import app.ui.util.LabelAnimator;
import biz.talretix.fire_android.DrawableIds;
import biz.i20.fire_android.adapter.BindingViewHolder;
import biz.i20.fire_android.binding.TextPairBinding;

public final class ActInfoViewHolder extends BindingViewHolder {
    public ActInfoViewHolder(final TextPairBinding textPairBinding) {
        super(textPairBinding);
        Intrinsics.checkNotNullParameter(textPairBinding, "binding");
    }

    private final void animateExpanded(final ActInfoItemPayload actInfoItemPayload) {
        final Boolean descriptionExpandedAnimated = actInfoItemPayload.getDescriptionExpandedAnimated();
        // A payload with a null flag leaves every view as it was.
        if (descriptionExpandedAnimated != null) {
            final TextView mSubtitleView = ((TextPairBinding)this.getBinding()).mSubtitleView;
            Intrinsics.checkNotNullExpressionValue(mSubtitleView, "binding.description");
            final TextView mTitleView = ((TextPairBinding)this.getBinding()).mTitleView;
            Intrinsics.checkNotNullExpressionValue(mTitleView, "binding.actTitle");
            // The title's activated state is set at once, the same value a full bind would give it
            // for this flag.
            mTitleView.setActivated(descriptionExpandedAnimated);
            final boolean booleanValue = descriptionExpandedAnimated;
            final LabelAnimator animator = LabelAnimator.INSTANCE;
            if (booleanValue) {
                // The animation runs for the helper's default duration.
                animator.expand(mSubtitleView, animator.getDuration());
            }
            else {
                animator.collapse(mSubtitleView, animator.getDuration());
            }
        }
    }

    @Override
    public void bind(final Object o) {
        // Both overrides cast the untyped model to ActInfoVm before delegating.
        this.bindModel((ActInfoVm)o);
    }

    @Override
    public void bindWithPayloads(final Object o, final List list) {
        this.bindWithPayloads((ActInfoVm)o, list);
    }

    public void bindModel(final ActInfoVm actInfoVm) {
        Intrinsics.checkNotNullParameter(actInfoVm, "model");
        final boolean expandedDescription = actInfoVm.getExpandedDescription();
        final TextView mSubtitleView = ((TextPairBinding)this.getBinding()).mSubtitleView;
        Intrinsics.checkNotNullExpressionValue(mSubtitleView, "binding.description");
        final TextView mTitleView = ((TextPairBinding)this.getBinding()).mTitleView;
        Intrinsics.checkNotNullExpressionValue(mTitleView, "binding.actTitle");
        mTitleView.setActivated(expandedDescription);
        // Expanded: the subtitle gets the dimension read from its own attributes; collapsed: it is
        // set to 0, with no animation in either case.
        if (expandedDescription) {
            final AttributeDimensionReader instance = AttributeDimensionReader.INSTANCE;
            instance.setDimension(mSubtitleView, instance.readDimension(mSubtitleView));
        }
        else {
            AttributeDimensionReader.INSTANCE.setDimension(mSubtitleView, 0);
        }
        final TextView mTitleView2 = ((TextPairBinding)this.getBinding()).mTitleView;
        Intrinsics.checkNotNullExpressionValue(mTitleView2, "binding.actTitle");
        mTitleView2.setText(actInfoVm.getTitle());
        final String description = actInfoVm.getDescription();
        final TextView mSubtitleView2 = ((TextPairBinding)this.getBinding()).mSubtitleView;
        Intrinsics.checkNotNullExpressionValue(mSubtitleView2, "binding.description");
        // The blank check below is made on the same description value passed here.
        ViewExtensionsKt.setTextOrGone(mSubtitleView2, actInfoVm.getDescription());
        boolean blank;
        // blank: the description is null or blank.
        if (description != null && (StringsKt.isBlank(description) ^ true)) {
            blank = false;
        }
        else {
            blank = true;
        }
        int actExpandIcon;
        // Example: a description of spaces is blank, so the icon resource is 0 and, in the int
        // overload's (left, top, right, bottom) order, the right slot gets no drawable; a
        // non-blank description puts the expand icon there and clears the other three slots.
        if (blank ^ true) {
            actExpandIcon = DrawableIds.act_info_expand_icon;
        }
        else {
            actExpandIcon = 0;
        }
        ((TextPairBinding)this.getBinding()).mTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, actExpandIcon, 0);
        final TextView mTitleView3 = ((TextPairBinding)this.getBinding()).mTitleView;
        Intrinsics.checkNotNullExpressionValue(mTitleView3, "binding.actTitle");
        boolean clickable;
        if (description != null && (StringsKt.isBlank(description) ^ true)) {
            clickable = true;
        }
        else {
            clickable = false;
        }
        // The title takes clicks under the same condition as the icon: a non-null, non-blank
        // description.
        mTitleView3.setClickable(clickable);
    }

    public void bindWithPayloads(final ActInfoVm actInfoVm, final List<?> list) {
        Intrinsics.checkNotNullParameter(actInfoVm, "model");
        Object first;
        if (list != null) {
            // Only the first payload is examined; any later ones are ignored.
            first = CollectionsKt.firstOrNull(list);
        }
        else {
            first = null;
        }
        final ActInfoItemPayload actInfoItemPayload;
        if (first instanceof ActInfoItemPayload) {
            actInfoItemPayload = (ActInfoItemPayload)first;
        }
        else {
            actInfoItemPayload = null;
        }
        // No payload, or one of another type, falls back to a full bind of all fields.
        if (actInfoItemPayload == null) {
            this.bindModel(actInfoVm);
        }
        else {
            // Here only the expanded state is applied; the model's other fields stay as last
            // bound.
            this.animateExpanded(actInfoItemPayload);
        }
    }
}
