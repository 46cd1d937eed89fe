/*
 * Shows one page of the pager: it reads a single JSON image source from its arguments, turns it
 * into a FullSizeImageViewModel in onCreate, lets that view model inflate the page view, and
 * starts the image load once the view exists. The Factory is the way to supply the string, and
 * ImagePagerAdapter uses it for each position.
 */
package biz.i20.alridor.imageviewer.fullsize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import biz.i20.alridor.chat.parse.MediaSource;
import biz.i20.alridor.chat.parse.TypedJsonParser;

import java.util.HashMap;
import java.util.Objects;

/**
 * Displays full sized image in a view pager.
 *
 * @see ImagePagerAdapter to understand how to build  view pager.
 * @see FullSizeImageViewModel for view model.
 *
 */
public final class FullSizeImageFragment extends Fragment {

    private static final String EXTRA_DATA_HOLDER = "EXTRA_DATA_HOLDER";

    public static final Factory FACTORY = new Factory();

    private FullSizeImageViewModel vm;
    private HashMap _$_findViewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Clears the view cache map when it exists; the map is never filled in this class.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        String serailzed;
        // A missing bundle or key falls back to an empty string, which still goes through the
        // parser. If the parser returns null, the view model gets no request and the page stays
        // empty.
        if (arguments == null || (serailzed = arguments.getString(EXTRA_DATA_HOLDER)) == null) {
            serailzed = "";
        }
        MediaSource idh = TypedJsonParser.companion.parse(serailzed);
        // The fragment is attached by onCreate, so getActivity() is expected to be non-null here.
        // requireNonNull turns an unexpected null into an immediate exception.
        vm = new FullSizeImageViewModel(Objects.requireNonNull(getActivity()), idh);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The supplied inflater is not used; the view model inflates its own binding and keeps it
        // for the load callbacks.
        return vm.createView(Objects.requireNonNull(getActivity()), container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load starts only after the view exists, because its callbacks write to the binding
        // that createView set up.
        vm.loadImage();
    }

    public static final class Factory {
        private Factory() {}

        public final FullSizeImageFragment newInstance(String serializedIdh) {
            FullSizeImageFragment fragment = new FullSizeImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_DATA_HOLDER, serializedIdh);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

}
