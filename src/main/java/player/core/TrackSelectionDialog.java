/*
 * Shows an AlertDialog that lists one renderer's tracks as checkable rows labelled by height. The
 * user's pending choice is kept in selectionOverride and disableAdaptive and is written to the
 * DefaultTrackSelector only when OK is pressed. show must run first: it loads the mapped track
 * info, decides for each group whether its rows are multi-choice, and reads the current override
 * before createView builds the rows. Row taps go to onClick(View), which edits the pending state
 * and redraws through updateViews; OK goes to onClick(DialogInterface), which applies the state
 * and reports the chosen height's rank to listeners.
 */
package player.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TrackSelectionDialog implements View.OnClickListener, DialogInterface.OnClickListener {
    private static final ExoTrackSelection.Factory adaptiveFactory;
    private static final ExoTrackSelection.Factory fixedFactory;
    private com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
    private int rendererIndex;
    private TrackGroupArray trackGroups;
    /**
     * trackEnabled[i] is true when group i shows multi-choice rows and can hold several tracks in
     * one override; show fills it.
     */
    private boolean[] trackEnabled;
    /**
     * Passed to setRendererDisabled on OK. It starts from the renderer's current disabled flag,
     * any track tap clears it, and unchecking the last checked track sets it.
     */
    private boolean disableAdaptive;
    /**
     * The pending selection; null means no override, and then no row is checked.
     */
    private DefaultTrackSelector.SelectionOverride selectionOverride;
    private CheckedTextView randomAdaptationView;
    /**
     * Indexed [group][track]. It also holds rows that are never added to the layout because their
     * track lacks the required support value.
     */
    private CheckedTextView[][] trackViews;

    private List<QualitySelectionListener> listeners = new ArrayList<>();

    private String selectedTrackName = null;

    private final DefaultTrackSelector trackSelector;
    /**
     * Only checked for null in show: when it is null, every group is single-choice.
     */
    private final ExoTrackSelection.Factory trackSelectionFactory;

    static {
        adaptiveFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
        fixedFactory = new RandomTrackSelection.Factory();
    }

    public interface QualitySelectionListener {
        void onTrackGroupChanged(int qualityIndex);
    }

    public TrackSelectionDialog(DefaultTrackSelector trackSelector, ExoTrackSelection.Factory trackSelectionFactory) {
        this.trackSelector = trackSelector;
        this.trackSelectionFactory = trackSelectionFactory;
    }

    @SuppressLint("InflateParams")
    private View createView(Context context) {
        ViewGroup root;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent because the dialog attaches the view itself; rows are added to
        // the R.id.root container inside it.
        View dialogView = inflater.inflate(R.layout.track_selection_dialog, null);
        root = (ViewGroup) dialogView.findViewById(R.id.root);

        // Resolves the theme's selectableItemBackground so rows show touch feedback; the
        // TypedArray is recycled as soon as the id has been read.
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        int selectableItemBackground = styledAttributes.getResourceId(0, 0);
        styledAttributes.recycle();

        trackViews = new CheckedTextView[trackGroups.length][];

        boolean hasAdaptiveTracks = false;
        CheckedTextView preChecked = null;

        for (int i = 0; i < trackGroups.length; i++) {
            TrackGroup trackGroup = trackGroups.get(i);
            boolean isAdaptive = trackEnabled[i];
            hasAdaptiveTracks |= isAdaptive;
            trackViews[i] = new CheckedTextView[trackGroup.length];

            for (int j = 0; j < trackGroup.length; j++) {
                // Each group that has at least one track starts with a divider.
                if (j == 0) {
                    root.addView(inflater.inflate(R.layout.list_divider, root, false));
                }
                int layoutId = isAdaptive
                        ? android.R.layout.simple_list_item_multiple_choice
                        : android.R.layout.simple_list_item_single_choice;
                CheckedTextView trackView = (CheckedTextView) inflater.inflate(layoutId, root, false);
                trackView.setBackgroundResource(selectableItemBackground);
                // The label is the format height plus "p", for example 720 becomes "720p". selectedTrackName
                // must use the same format to pre-check a row.
                trackView.setText(trackGroup.getFormat(j).height + "p");
                // Only tracks whose support value is 4 become clickable and are added to the
                // layout; all other rows are built but never shown.
                if (mappedTrackInfo.getTrackSupport(rendererIndex, i, j) == 4) {
                    trackView.setFocusable(true);
                    // onClick(View) reads this (group, track) pair back to tell which row was
                    // tapped.
                    trackView.setTag(Pair.create(i, j));
                    trackView.setOnClickListener(this);
                    // Pre-check the track whose label matches the previously selected one:
                    if (selectedTrackName != null && selectedTrackName.contentEquals(trackView.getText())) {
                        preChecked = trackView;
                    }
                    root.addView(trackView);
                }
                // Stored even when the row is not shown, so updateViews can visit every index
                // without gaps.
                trackViews[i][j] = trackView;
            }
        }

        // The random adaptation toggle is added, after its own divider, only when at least one
        // group is multi-choice.
        if (hasAdaptiveTracks) {
            randomAdaptationView = (CheckedTextView) inflater.inflate(
                    android.R.layout.simple_list_item_multiple_choice, root, false);
            randomAdaptationView.setBackgroundResource(selectableItemBackground);
            randomAdaptationView.setText(R.string.enable_random_adaptation);
            randomAdaptationView.setOnClickListener(this);
            root.addView(inflater.inflate(R.layout.list_divider, root, false));
            root.addView(randomAdaptationView);
        }

        // Checks are recomputed here from selectionOverride for every row; without an override the
        // previously selected row stays checked.
        updateViews();
        if (selectionOverride == null && preChecked != null) {
            preChecked.setChecked(true);
        }
        return dialogView;
    }

    /**
     * Returns the override's tracks plus trackIndex at the end, e.g. {0, 2} plus 1 gives {0, 2,
     * 1}. The caller appends only a row that was unchecked, so no duplicate arises.
     */
    private static int[] appendTrack(DefaultTrackSelector.SelectionOverride selectionOverride, int trackIndex) {
        int[] overrides = selectionOverride.tracks;
        int[] tracks = Arrays.copyOf(overrides, overrides.length + 1);
        tracks[tracks.length - 1] = trackIndex;
        return tracks;
    }

    /**
     * Copies every track except trackIndex into an array one shorter, e.g. {0, 2, 1} minus 2 gives
     * {0, 1}. trackIndex must occur exactly once; that holds because the caller removes only a
     * checked row of the override's group.
     */
    private static int[] removeTrack(DefaultTrackSelector.SelectionOverride selectionOverride, int trackIndex) {
        int length = selectionOverride.length - 1;
        int[] overrides = new int[length];
        for (int i = 0, j = 0; i < length + 1; i++) {
            int override = selectionOverride.tracks[i];
            if (override != trackIndex) {
                overrides[j++] = override;
            }
        }
        return overrides;
    }

    /**
     * Replaces the pending override with one for groupIndex holding the given tracks.
     */
    private void setOverride(int groupIndex, int[] tracks, boolean allowAdaptiveSelections) {
        int length = tracks.length;
        selectionOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, tracks);
    }

    private void updateViews() {
        // A row is checked only when the override targets its group and contains its track, so a
        // null override unchecks every row.
        for (int i = 0; i < trackViews.length; i++) {
            for (int j = 0; j < trackViews[i].length; j++) {
                trackViews[i][j].setChecked(selectionOverride != null && selectionOverride.groupIndex == i && selectionOverride.containsTrack(j));
            }
        }
        if (randomAdaptationView != null) {
            // The toggle is usable only when the renderer flag is clear and more than one track is
            // selected. In that case it is checked, because !disableAdaptive is true there;
            // otherwise its check is left as it was.
            boolean enableRandomAdaptation = !disableAdaptive && selectionOverride != null && selectionOverride.length > 1;
            randomAdaptationView.setEnabled(enableRandomAdaptation);
            randomAdaptationView.setFocusable(enableRandomAdaptation);
            if (enableRandomAdaptation) {
                randomAdaptationView.setChecked(!disableAdaptive);
            }
        }
    }

    public void addListener(QualitySelectionListener listener) {
        // Null is ignored, and a listener equal to one already in the list is not added again.
        if (listener == null) return;
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void show(Activity activity, CharSequence title, com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex, String selectedTrackName) {
        this.mappedTrackInfo = mappedTrackInfo;
        this.rendererIndex = rendererIndex;
        this.selectedTrackName = selectedTrackName;
        this.trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
        this.trackEnabled = new boolean[trackGroups.length];

        boolean isDisabled = trackSelectionFactory != null;
        // A group is multi-choice only when a factory was given, it reports nonzero adaptive
        // support, and it has more than one track; a single-track group is therefore always
        // single-choice.
        for (int i = 0; i < trackGroups.length; ++i) {
            int trackTypeSupport = mappedTrackInfo.getAdaptiveSupport(rendererIndex, i, false);
            trackEnabled[i] = isDisabled && trackTypeSupport != 0 && trackGroups.get(i).length > 1;
        }

        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        // The pending state starts from the selector's current parameters, so reopening the dialog
        // shows the earlier choice; the override may be null.
        disableAdaptive = parameters.getRendererDisabled(rendererIndex);
        selectionOverride = parameters.getSelectionOverride(rendererIndex, trackGroups);

        // Rows are inflated with the builder's context so they take the dialog's theme. Cancel has
        // no listener, so closing the dialog that way writes nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title)
                .setView(createView(builder.getContext()))
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // disableAdaptive is always written first. Then either the override is applied or
        // clearSelectionOverrides(rendererIndex) is called.
        trackSelector.setParameters(trackSelector.buildUponParameters()
                .setRendererDisabled(rendererIndex, disableAdaptive));
        if (selectionOverride != null) {
            trackSelector.setParameters(trackSelector.buildUponParameters()
                    .setSelectionOverride(rendererIndex, trackGroups, selectionOverride));
            // Notify listeners
            int height = trackGroups.get(selectionOverride.groupIndex).getFormat(selectionOverride.tracks[0]).height;
            // The reported height is that of the override's first track. The TreeSet sorts all
            // heights and drops duplicates, and headSet counts the heights strictly smaller. With
            // heights 360, 480, 720, 720, 1080 and 720 picked, headSet holds 360 and 480, so
            // listeners receive 2.
            java.util.TreeSet<Integer> heights = new java.util.TreeSet<>();
            for (int i = 0; i < trackGroups.length; i++) for (int j = 0; j < trackGroups.get(i).length; j++) heights.add(trackGroups.get(i).getFormat(j).height);
            for (QualitySelectionListener listener : listeners) {
                // Listeners hear only about a non-null override and receive the picked track's place among the
                // sorted heights, the order of PlayerManager's quality names.
                listener.onTrackGroupChanged(heights.headSet(height).size());
            }
        } else {
            // With no pending override, any earlier override for this renderer is dropped.
            trackSelector.setParameters(trackSelector.buildUponParameters()
                    .clearSelectionOverrides(rendererIndex));
        }
    }

    @Override
    public void onClick(View view) {
        if (view == randomAdaptationView) {
            // Reached only while updateViews has enabled the toggle, which requires a non-null
            // override with more than one track. The override is rebuilt with the same group and
            // tracks.
            setOverride(selectionOverride.groupIndex, selectionOverride.tracks, !randomAdaptationView.isChecked());
        } else {
            // Any track tap re-enables the renderer, unless the single-track branch below disables
            // it again.
            disableAdaptive = false;
            @SuppressWarnings("unchecked")
            Pair<Integer, Integer> tag = (Pair<Integer, Integer>) view.getTag();
            int groupIndex = tag.first;
            int trackIndex = tag.second;
            // Starts a fresh single-track override when the group is single-choice, nothing is
            // pending, or a different group is pending. Example: with group 0 {1} pending, a tap
            // on group 1 track 0 gives group 1 {0}.
            if (!trackEnabled[groupIndex] || selectionOverride == null || selectionOverride.groupIndex != groupIndex) {
                selectionOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
            } else {
                // updateViews runs only at the end, so isChecked still reflects the state before
                // this tap.
                boolean wasOverride = ((CheckedTextView) view).isChecked();
                int trackCount = selectionOverride.length;
                if (wasOverride) {
                    // Unchecking the only selected track leaves no override and sets
                    // disableAdaptive, so pressing OK disables this renderer.
                    if (trackCount == 1) {
                        selectionOverride = null;
                        disableAdaptive = true;
                    } else {
                        // randomAdaptationView exists here because this branch requires
                        // trackEnabled[groupIndex], and that flag made createView add the toggle.
                        setOverride(groupIndex, removeTrack(selectionOverride, trackIndex), randomAdaptationView.isChecked());
                    }
                } else {
                    setOverride(groupIndex, appendTrack(selectionOverride, trackIndex), randomAdaptationView.isChecked());
                }
            }
        }
        updateViews();
    }
}
