/*
 * View holder for the firegram row, binding a FiregramVm onto the fire bar, scene bar, label
 * container and count texts of an AbstractLabelBarBinding. bindModelWithPayloads is the entry
 * point for updates. With FiregramItemPayload objects it applies just those partial changes,
 * animating the labels in or out and moving the passed time; otherwise it calls bindModel, which
 * binds every view from the model.
 */
package biz.i20.fire_android.firegram;

import android.widget.TextView;

import java.util.List;

import biz.talretix.fire_android.BR;
import biz.i20.fire_android.adapter.BindingViewHolder;
import biz.i20.fire_android.binding.AbstractLabelBarBinding;
import biz.i20.fire_android.widget.firegram.labelbar.LabelContainer;
import biz.i20.fire_android.widget.firegram.scenebar.SceneBar;

import app.ui.util.AttributeDimensionReader;
import app.ui.util.LabelAnimator;

import kotlin.collections.CollectionsKt;

public final class FiregramViewHolder extends BindingViewHolder {
    public FiregramViewHolder(AbstractLabelBarBinding binding) {
        super(binding);
    }

    private final void applyPayload(FiregramItemPayload payload) {
        Boolean expanded = payload.getFiregramExpandedAnimated();
        if (expanded != null) {

            // Only the label container is animated; the expanded change touches no other view
            // here.
            LabelContainer container = ((AbstractLabelBarBinding) this.getBinding()).labelContainer;
            boolean shouldShow = expanded.booleanValue();

            LabelAnimator labelAnimator = LabelAnimator.INSTANCE;
            if (shouldShow) {
                // The animation runs for the helper's default duration.
                labelAnimator.show(container, labelAnimator.getDuration());
            } else {
                labelAnimator.hide(container, labelAnimator.getDuration());
            }
        }

        // Passed time is applied independently of the expanded flag, so a payload with both set
        // does both.
        Number passedMillis = payload.getPassedMillis();
        if (passedMillis != null) {
            this.updatePassedMillis(passedMillis.longValue());
        }
    }

    /**
     * Passed time goes to all three views so their positions stay in step.
     */
    private final void updatePassedMillis(long passedMillis) {
        LabelContainer container = ((AbstractLabelBarBinding) this.getBinding()).labelContainer;
        container.setPassed(passedMillis);
        ((AbstractLabelBarBinding) this.getBinding()).sceneBar.setPassed(passedMillis);
        ((AbstractLabelBarBinding) this.getBinding()).fireBar.setPassed(passedMillis);
    }

    @Override
    public void bind(Object model) {
        this.bindModel((FiregramVm) model);
    }

    @Override
    public void bindWithPayloads(Object model, List payloads) {
        this.bindModelWithPayloads((FiregramVm) model, payloads);
    }

    public void bindModel(FiregramVm model) {
        FiregramVm vm = model;
        FiregramDetailed info = vm.getFiregramInfoDetailed();
        ((AbstractLabelBarBinding) this.getBinding()).fireBar.setColumnValues(info.getFireColumns());
        ((AbstractLabelBarBinding) this.getBinding()).sceneBar.setScenes(info.getScenes());
        ((AbstractLabelBarBinding) this.getBinding()).labelContainer.setLabels(info.getLabels());
        boolean expanded = vm.isExpandedFiregram();

        // Expanded uses the dimension read from the container itself and collapsed sets 0. This is
        // applied at once, without the animation that applyPayload uses.
        int offset;
        LabelContainer lbContainer = ((AbstractLabelBarBinding) this.getBinding()).labelContainer;
        AttributeDimensionReader reader;
        if (expanded) {
            reader = AttributeDimensionReader.instance;
            offset = reader.readDimension(lbContainer);
        } else {
            reader = AttributeDimensionReader.instance;
            offset = 0;
        }
        reader.setDimension(lbContainer, offset);
        // Passed time and duration are pushed to all three views, as the payload path does for
        // passed time.
        this.updatePassedMillis(vm.getPassedMillis());
        long millis = vm.getDurationMillis();
        LabelContainer labelContainer = ((AbstractLabelBarBinding) this.getBinding()).labelContainer;
        labelContainer.setDuration(millis);
        ((AbstractLabelBarBinding) this.getBinding()).sceneBar.setDuration(millis);
        ((AbstractLabelBarBinding) this.getBinding()).fireBar.setDuration(millis);
        SceneBar sceneBar = ((AbstractLabelBarBinding) this.getBinding()).sceneBar;
        // Only the scene bar gets the enabled flag; the fire bar and label container are left as
        // they were.
        sceneBar.setEnabled(vm.isUiEnabled());
        TextView firesView = ((AbstractLabelBarBinding) this.getBinding()).viewModel.fires;
        // Counts are shown as plain decimal integers; for example, 12 fires and 3 authors become
        // "12" and "3".
        firesView.setText(String.valueOf(vm.getFires()));
        TextView usersView = ((AbstractLabelBarBinding) this.getBinding()).viewModel.users;
        usersView.setText(String.valueOf(vm.getAuthors()));
    }

    public void bindModelWithPayloads(FiregramVm model, List<? extends Object> payload) {
        // Before either path runs, this holder is set as the binding's holder variable, on every
        // call.
        FiregramVm vm = model;
        ((AbstractLabelBarBinding) this.getBinding()).setVariable(BR.holder, this);

        Object first;
        // A null or empty payload list leaves first as null, which takes the full-bind path.
        if (payload != null) {
            first = CollectionsKt.firstOrNull(payload);
        } else {
            first = null;
        }

        // Every item payload is applied in order; if the first is not one, a full bind runs
        FiregramItemPayload itemPayload = (FiregramItemPayload) (first instanceof FiregramItemPayload ? first : null);
        if (itemPayload == null) {
            this.bindModel(vm);
        } else {
            // Entries that are not FiregramItemPayload objects are skipped.
            for (Object p : payload) {
                if (p instanceof FiregramItemPayload) {
                    this.applyPayload((FiregramItemPayload) p);
                }
            }
        }
    }
}
