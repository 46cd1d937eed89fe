/*
 * A dialog fragment that lets the user pick one label from a list. newInstance stores the labels
 * in the arguments Bundle. onCreate reads them back, sorts them with FiregramLabel.compareByTime
 * and hands them to a LabelBarAdapter whose clicks go to onLabelSelected. onCreateView inflates
 * the data-binding layout, and onViewCreated then attaches the adapter to its list, so onCreate
 * must already have built the adapter. A chosen label goes to the listener given to setListener,
 * and the dialog then dismisses itself.
 */
package biz.i20.fire_android.widget.firegram.labelbar.picker;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;

import biz.talretix.fire_android.DimenRes;
import biz.talretix.fire_android.LayoutIds;
import biz.talretix.fire_android.StringRes;
import biz.i20.fire_android.binding.LabelBarBaseBinding;
import biz.i20.fire_android.widget.firegram.model.FiregramLabel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LabelBarViewModel extends AppCompatDialogFragment {

    /**
     * Set in onCreateView; onViewCreated relies on it being set.
     */
    private LabelBarBaseBinding binding;
    /**
     * The sorted labels. The adapter holds this same list rather than a copy.
     */
    private List<FiregramLabel> labels = new ArrayList<>();
    public LabelBarAdapter labelAdapter;
    /**
     * setListener must be called before any label is clicked, because onLabelSelected calls it
     * without a check.
     */
    private OnLabelSelectedListener listener;

    public static LabelBarViewModel newInstance(ArrayList<FiregramLabel> labels){
        final Bundle args = new Bundle();
        final LabelBarViewModel viewModel = new LabelBarViewModel();
        // Lets the user dismiss the dialog without choosing a label.
        viewModel.setCancelable(true);
        // Copied into a new list; onCreate reads it back under the same key.
        args.putParcelableArrayList("EXTRA_LABELS", new ArrayList<>(labels));

        viewModel.setArguments(args);
        return viewModel;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing is done in onStart because the dialog's window exists by then, and setLayout here
        // overrides the default dialog size.
        final Window window = getDialog().getWindow();
        if (window != null) {
            // This reads the orientation the activity requested, not how the device is held. Only
            // an explicit landscape request gets the fixed width; any other value gets full width.
            final int orientation = getActivity().getRequestedOrientation();
            final int dialogSize = getResources().getDimensionPixelSize(DimenRes.biggest_label_dialog_side_size);
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                window.setLayout(dialogSize, WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setViewModel(this);
        binding.playlist.setAdapter(labelAdapter);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before the dialog's content is set, which is why this
        // happens here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void onLabelSelected(FiregramLabel label) {
        listener.onLabelSelected(label);
        // The listener is told first and the dialog is closed afterwards.
        dismiss();
    }

    public void setListener(OnLabelSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Reads the list under the same key newInstance wrote. The arguments survive fragment
        // re-creation, so the list is rebuilt each time.
        labels.addAll(args.getParcelableArrayList("EXTRA_LABELS"));
        Collections.sort(labels, FiregramLabel::compareByTime);

        labelAdapter = new LabelBarAdapter();
        labelAdapter.setLabels(labels);
        labelAdapter.setOnItemClickListener(this::onLabelSelected);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(StringRes.choose_label);
        // Passing false leaves attaching the root view to the dialog.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.view_label_dialog, container, false);
        return binding.getRoot();
    }

    public interface OnLabelSelectedListener {
        void onLabelSelected(FiregramLabel label);
    }


}
