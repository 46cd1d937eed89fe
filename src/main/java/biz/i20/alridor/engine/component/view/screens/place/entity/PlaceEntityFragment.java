/*
 * Presents a place screen. The constructor wraps the entity in a Place and builds the tab pager
 * adapter from it, and createView inflates the data-binding layout. onViewCreated then links the
 * tab strip to the pager, may preselect the structure tab, and attaches the header, vote status
 * and option parts below it. Events reaching this presenter are passed on to the adapter, and
 * sharePlace and openMap act on the same Place.
 */
package biz.i20.alridor.engine.component.view.screens.place.entity;

import android.app.Activity;
import android.content.Context;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.binding.ComponentPlaceEntityBinding;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.place.model.Place;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.ui.header.partial.ListItemViewModel;
import biz.i20.alridor.a0.c.b.rx.VotePresenter;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.wrapper.PageViewModel;

import kotlin.collections.CollectionsKt;

public final class PlaceEntityFragment extends VotePresenter {

	private final Place placeModel;
	private final PlaceSectionPagerAdapter pagerAdapter;
    private ComponentPlaceEntityBinding binding;
 
    public PlaceEntityFragment(PageViewModel<?,?> obj, Component parent) {
        super(obj, parent);
		this.placeModel = new Place(getEntity());
		PlaceSectionPagerAdapter.Factory factory = PlaceSectionPagerAdapter.FACTORY;
		ScreenActivity activity = this.getCurrentActivity();
		FragmentManager fm = this.getCurrentActivity().getSupportFragmentManager();
		// The adapter is built during construction, so the current activity and its fragment
		// manager must already be available here; the tab order and the structure-tab index are
		// fixed at this point.
		this.pagerAdapter = factory.create(placeModel,activity, fm);
    }

   		
	private final boolean isStructureTabFirst() {
		return PermissionChecker.INSTANCE.canUseFunctionFor(placeModel.getEntity(), "showFirstStructureTabOnPlaceScreen");
	}

    @Override
    public void dispatchEvent(Event eventObject) {
        super.dispatchEvent(eventObject);
        // Hands the event on to the pager adapter after the presenter itself has handled it.
        pagerAdapter.dispatchEvent(eventObject);
    }

    	public final void sharePlace() {
		Activity activity = getCurrentActivity();
		String googlePlayLink = app.util.AppUtils.instance.getPlayStoreUrl(activity);
		String placeMessage = activity.getString(StringIds.component_place_entity_share_text, placeModel.getName(), googlePlayLink);
		AppUtils.INSTANCE.shareText(activity,placeMessage);
	}
	public final void openMap() {
		AppUtils.INSTANCE.openMap(getCurrentActivity(), (float)placeModel.getLatitude(), (float)placeModel.getLongitude());
 }

    @Override
    public void onViewCreated(android.view.View v) {
        super.onViewCreated(v);
		binding.tabLayout.setupWithViewPager(binding.pager);
		binding.pager.setAdapter(pagerAdapter);

		if (isStructureTabFirst()) {
			// The index is -1 when the structure tab was left out, hence the check; when the tab
			// is present the index is 1 in either tab order, e.g. events, structure, information.
			int index = pagerAdapter.getInitialTab();

			if (index >= 0) {
				binding.pager.setCurrentItem(index);
			}
		}
		for (AbstractPart part : CollectionsKt.listOf(new AbstractPart[]{
				new ListItemViewModel(this),
            	getVoteStatusFactory(),
				getEntityOptionsPart()
		})) {
			part.attach(binding.innerContent);
		}
	}

    @Override
    public android.view.View createView(Context context, android.view.ViewGroup parent) {
         ViewDataBinding a2 = DataBindingUtil.inflate(android.view.LayoutInflater.from(context), LayoutIds.component_place_entity,parent,false);
		binding=(ComponentPlaceEntityBinding) a2;
		binding.setTabs(this);
		return binding.getRoot();
    }
}
