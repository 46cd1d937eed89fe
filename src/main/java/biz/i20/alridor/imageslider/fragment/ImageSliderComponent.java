/*
 * Shows every "assetImage" item in the database in a ViewPager with a current/total page counter.
 * The constructor loads and wraps the items once. createView inflates the pager layout through
 * data binding and keeps the binding. onViewCreated then attaches an AssetPagerAdapter, the
 * counter and a page listener, so it needs createView to have run first. A tap on any page opens
 * the photo viewer with the tapped image and the full list.
 */
package biz.i20.alridor.imageslider.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.PagerBinding;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.content.media.ImageContent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ImageSliderComponent extends AbstractPart {
    /**
     * Built once in the constructor; it drives shouldShow, the counter and the list passed to the
     * viewer.
     */
    private final List<ImageContent> images;
    /**
     * Set in createView and read by onViewCreated and updatePageIndicator.
     */
    private PagerBinding binding;
    /**
     * Created in onViewCreated, not in the constructor.
     */
    private AssetPagerAdapter pagerAdapter;

    public ImageSliderComponent(ViewComponentBase parentComponent) {
        super(parentComponent);
        // getItemsOfType gives an Iterable, so the capacity falls back to 10 when it is not a
        // Collection.
        Iterable<EntityWrapper> list = getDatabase().getItemsOfType("assetImage");
        ArrayList<ImageContent> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (EntityWrapper it : list) {
            ImageContent item = new ImageContent(it);
            destination.add(item);
        }
        images = destination;
    }

    @Override
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup parent) {
        ViewDataBinding inflatedBinding = DataBindingUtil.inflate(inflater, R.layout.partial_image_slider, parent, false);
        PagerBinding pagerBinding = (PagerBinding) inflatedBinding;
        binding = pagerBinding;
        // Exposes the component to the layout's binding expressions.
        pagerBinding.setPageItem(this);
        ViewDataBinding rootBinding = binding;
        View root = rootBinding.getRoot();
        setRoot(root);
        return getRoot();
    }

    @Override
    public boolean shouldShow() {
        return !images.isEmpty();
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        // The page fragments are managed by the current activity's support fragment manager.
        FragmentManager fragmentManager = getComponent().getCurrentActivity().getSupportFragmentManager();

        // Function-reference adapter that routes page taps to the component's public onImageClick.
        final class ImageClickListener extends FunctionReferenceImpl implements Function1 {
            ImageClickListener(ImageSliderComponent component) {
                super(1, component, ImageSliderComponent.class, "onImageClick", "onImageClick(Lbiz/i20/data/database/object/wrap/assets/AssetImage;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                onImageClick((ImageContent) o);
                return Unit.INSTANCE;
            }

            public final void onImageClick(ImageContent image) {
                ((ImageSliderComponent) this.receiver).onImageClick(image);
            }
        }

        final Function1<ImageContent, Unit> listener = new ImageClickListener(this);

        pagerAdapter = new AssetPagerAdapter(fragmentManager, listener);
        // Items are set before the adapter is attached to the pager.
        pagerAdapter.setItems(images);

        PagerBinding pagerBinding = binding;

        ViewPager pager = pagerBinding.pager;

        AssetPagerAdapter adapter = pagerAdapter;
        pager.setAdapter(adapter);
        PagerBinding pagerBinding2 = binding;

        TextView view = pagerBinding2.pageIndicator;
        // Example: one image hides the counter, and two or more show it.
        ViewExtensionsKt.setVisibleOrGone(view, images.size() > 1);

        PagerBinding pagerBinding3 = binding;

        pagerBinding3.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection is handled; both scroll callbacks are empty.
                ImageSliderComponent.onPageSelected(ImageSliderComponent.this, position);
            }
        });

        // The pager starts on its first page, so three images show "1/3" at first.
        updatePageIndicator(1, images.size());
    }

    /**
     * Static entry that the anonymous page listener uses.
     */
    public static final void onPageSelected(ImageSliderComponent component, int position) {
        component.onPageChanged(position);
    }

    private final void onPageChanged(int position) {
        // Turns the zero-based pager position into a one-based count: position 2 of 5 shows "3/5".
        updatePageIndicator(position + 1, images.size());
    }

    private final void updatePageIndicator(int position, int totalCount) {
        PagerBinding pagerBinding = binding;
        TextView view = pagerBinding.pageIndicator;
        // The text format is "position/total" with no spaces.
        view.setText(position + "/" + totalCount);
    }

    public final void onImageClick(ImageContent image) {
        NavigationActions navigationActions = NavigationActions.instance;

        EntityWrapper entity = image.getEntity();
        List<ImageContent> items = images;
        // The entity list is rebuilt from the wrapped images on each tap, in pager order.
        ArrayList<EntityWrapper> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (ImageContent item : items) {
            destination.add(item.getEntity());
        }

        FavoritesKt.showFavoritesFromComponent(navigationActions.photosAction(entity, destination), getComponent());
    }
}
