/*
 * Builds the view for one poll's results. createView inflates the container layout, and
 * renderItems fills its item container with one row per result, picking a stars, image or text
 * layout by each item's runtime type. The enclosing PollQuizView supplies the activity for image
 * loading and hosts the document list part.
 */
package biz.i20.alridor.poll.result;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.PartialPollResultTextBinding;
import biz.i20.alridor.binding.CardImageBinding;
import biz.i20.alridor.binding.DetailRowBinding;
import biz.i20.alridor.binding.PartialPollResultStarsBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.assetlist.AssetGroupListPart;
import biz.i20.alridor.feature.quiz.state.vote.result.PollResult;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.alridor.util.ImageType;

/**
 * Contains the instances for showing a single poll
 */

public final class PollContainerHolder {
	private final PollResult viewModel;
	private final PollQuizView parent;
	/**
	 * Null until createView inflates the layout; renderItems reads it, so it must not run before
	 * createView.
	 */
	public DetailRowBinding binding;

	public PollContainerHolder(PollQuizView parent, PollResult vm){
		this.parent = parent;
		this.viewModel = vm;
	}


	private void renderItems(){
		LinearLayout layout = binding.componentVoteItemsContainer;
		// Clearing first makes a repeated render replace the rows instead of adding to them.
		layout.removeAllViews();
		LayoutInflater inflater = BindingExtensionsKt.inflater(binding);
		for (PollItem item : viewModel.getResults()){

			if (item instanceof PollStarsItem){
				// attachToParent is true, so each inflated row is appended to the container at
				// once.
				PartialPollResultStarsBinding starsBinding = (PartialPollResultStarsBinding) DataBindingUtil
						.inflate(inflater, R.layout.partial_poll_result_stars, layout, true);
				starsBinding.setViewModel((PollStarsItem) item);
				// Any stars item centers the poll title horizontally.
				binding.componentVoteTitle.setGravity(Gravity.CENTER_HORIZONTAL);
			} else if (item instanceof ImageItem){
				CardImageBinding imageBinding = (CardImageBinding) DataBindingUtil
						.inflate(inflater, R.layout.partial_poll_result_image, layout, true);
				imageBinding.setItem((ImageItem) item);
				RequestBuilder<Drawable> request = Glide.with(
						BindingExtensionsKt.getContext(imageBinding)).load(
						((ImageItem) item).getImage());
				GlideExtensionsKt.applyErrorAndPlaceholder(request, parent.getCurrentActivity(),
						ImageType.COMPANY_LOGO).into(imageBinding.image);
			} else if (item instanceof ResultTextItem) {
				// This local binding shadows the field, so the model is set on the text row and
				// not on the container.
				PartialPollResultTextBinding binding = (PartialPollResultTextBinding) DataBindingUtil
						.inflate(inflater, R.layout.partial_poll_result_text, layout, true);
				binding.setModel((ResultTextItem) item);
			}
		}

		// Each render attaches a new document list part to the documents area.
		AbstractPart part = new AssetGroupListPart(parent);
		part.reattach(binding.documents);
	}


	public View createView(Context context, ViewGroup parentView){
		LayoutInflater inflater = LayoutInflater.from(context);
		binding = (DetailRowBinding) DataBindingUtil.inflate(inflater,
                R.layout.partial_poll_container, parentView, false);

		renderItems();

		ViewExtensionsKt.setHtmlOrGone(binding.componentVoteTitle, viewModel.getTitle());
		ViewExtensionsKt.setHtmlOrGone(binding.description, viewModel.getDescription());


		return binding.getRoot();
	}
}
