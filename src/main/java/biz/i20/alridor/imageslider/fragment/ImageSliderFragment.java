/*
 * One pager page that loads an image URL from its arguments into its ImageView with Glide and runs
 * a click action when tapped. Factory.newInstance stores the action in a field and the URL under
 * "EXTRA_IMAGE_URL". A fragment created any other way has no URL and keeps the no-op action.
 */
package biz.i20.alridor.imageslider.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import biz.alridor.ids.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageSliderFragment extends Fragment {

    /**
     * Starts as the shared no-op, so a tap before an action is set does nothing.
     */
    private Function0<Unit> onClickAction = NoOpAction.instance;

    public static final Factory factory = new Factory(null);
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        final HashMap thiz = viewCache;
        if (thiz != null) {
            thiz.clear();
        }
    }

    public final void invokeClickAction() {
        // Runs whatever action is current at the moment of the tap.
        onClickAction.invoke();
    }

    public final void setOnClickAction(Function0<Unit> action) {
        onClickAction = action;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The whole page root is the click target, not only the image.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                invokeClickAction();
            }
        });
        RequestManager requestManager = Glide.with(this);
        Bundle arguments = getArguments();
        // With no arguments the URL passed to Glide is null.
        requestManager.load(arguments != null ? arguments.getString("EXTRA_IMAGE_URL") : null).into((ImageView) view.findViewById(R.id.image));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.partial_image_slider_slide, container, false);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final ImageSliderFragment newInstance(String imageUrl, Function0<Unit> onClick) {
            ImageSliderFragment fragment = new ImageSliderFragment();
            fragment.setOnClickAction(onClick);
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_IMAGE_URL", imageUrl);
            Unit unit = Unit.INSTANCE;
            // The URL travels as a fragment argument and is read back in onViewCreated.
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
