/*
 * A pager section that loads one section's polls from the API and shows their results in a slider.
 * The constructor reads the section type and id from the page view model, and createModelFlow
 * feeds them to getPolls. The response is turned into entity wrappers, narrowed to voted polls,
 * and each wrapper is stamped with a pollId before the list is emitted. inflateBinding keeps the
 * inflated binding, findViewPager sets the base class's adapter on its pager, and onViewCreated
 * titles the top bar.
 */
package biz.i20.alridor.poll.result;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.binding.ComponentVotesResultSliderBinding;
import biz.i20.alridor.binding.PhotoSliderBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.entitysource.EntityGenerator;
import biz.i20.alridor.slider2.PagerComponent;
import biz.i20.alridor.component.polls.PollsComponent;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;

import media.types.TypeMatcher;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;

public final class PollResultSection extends PagerComponent {

	private final int sectionId;
	private final String sectionType;

	private ComponentVotesResultSliderBinding binding;

	public PollResultSection(PageViewModel<?, ?> obj, Component component) {
		super(obj, component);

		// Both values are fixed at construction and passed unchanged to every load call.
		sectionType = obj.getString("PARAM_SECTION_TYPE");
		sectionId = obj.getInt("PARAM_SECTION_ID");
	}

	@Override
	protected EntityCollection createModelFlow() {
		// 58 marks the arguments left at their defaults
		return CollectionFlow.Factory.createDefault(CollectionFlow.factory, this, null, new EntityGenerator() {
			@Override
			public boolean isLoading() {
				// Reports loading unconditionally, whatever the request state.
				return true;
			}

			@Override
			public TypeMatcher getStatus() {
				return EntityGenerator.DefaultImpls.getFilter(this);
			}

			@Override
			public Observable<List<EntityWrapper>> load(Unit params) {
				// Errors from getPolls are converted to network exceptions; on success the
				// response becomes wrappers, is narrowed to voted polls, and each remaining
				// wrapper gets its pollId before the result becomes an Observable.
				return NetworkExtensionsKt.mapErrorsToNetworkException(ZalveroApiManager.Companion.current().getPolls(sectionType, sectionId)).map(VotedPollsLoader.INSTANCE)
						.map(new FunctionMapper(new VotedPollsFilter(PollsComponent.Companion))).doOnSuccess(PollIdSetter.INSTANCE).toObservable();
			}
		}, null, null, null, 58, null);
	}

	@Override
	public ViewDataBinding inflateBinding(Context context, ViewGroup parent) {
		ComponentVotesResultSliderBinding b = DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(context), LayoutIds.component_votes_result_slider, parent, false);
		// The binding is kept in a field as well as returned, so the section holds on to the
		// inflated view.
		binding = b;
		return b;
	}

	@Override
	public ViewPager findViewPager(ViewDataBinding binding) {
		ComponentVotesResultSliderBinding specBinding = (ComponentVotesResultSliderBinding) binding;
		// Uses the binding passed in, not the field, to set the base class's adapter on the pager
		// before returning that pager.
		specBinding.pager.setAdapter(getPagerAdapter());

		return specBinding.pager;
	}

	@Override
	public void onViewCreated(View v) {
		super.onViewCreated(v);

		TopBarComponent topBar = findPresenter().getTopBar();

		// No title is set when the presenter has no top bar.
		if (topBar != null)
			topBar.setTitleRes(StringIds.polls_result);
	}
}
