/*
 * Renders one poll inside a PollQuizView and collects its answer. createView inflates the row,
 * binds this object as the row variable and calls bindPoll, which fills in the title, description,
 * vote block and document list. Star and slider modes get a rating block and all other modes a
 * choice block, built once per container. getResult then reads the chosen values from that block.
 */
package biz.i20.alridor.poll.result.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.DetailRowBinding;
import biz.i20.alridor.event.mode.PollAnswer;
import biz.i20.alridor.event.mode.PollInfo;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.assetlist.AssetGroupListPart;
import biz.i20.alridor.poll.result.PollQuizView;
import biz.i20.alridor.poll.choice.PollBlock;
import biz.i20.alridor.poll.choice.PollChoiceBlock;
import biz.i20.alridor.poll.choice.PollRatingBlock;

import app.ui.text.ViewExtensionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PollItemView {

	/**
	 * Only populateVoteItems sets this, so getResult needs createView to have run on a poll with
	 * at least one choice.
	 */
	private PollBlock pollPart;
	private final PollInfo poll;

	private DetailRowBinding binding;

	private final Function0<Unit> onPollChanged;
	private final PollQuizView parent;

	private void populateVoteItems(PollInfo poll) {
		DetailRowBinding currentBinding = this.binding;

		LinearLayout container;

		container = currentBinding.componentVoteItemsContainer;

		// The block is built only while the container is empty, so calling bindPoll again keeps
		// the existing block and pollPart.
		if (!this.hasVoteItems()) {
			container.removeAllViews();
			PollBlock block;
			View view;

			if (poll.getViewMode() != PollInfo.ViewMode.STARS && poll.getViewMode() != PollInfo.ViewMode.SLIDER) {
				block = new PollChoiceBlock(this, poll);
			} else {
				currentBinding = this.binding;

				// Gravity value 1 is CENTER_HORIZONTAL, which centres the title for rating
				// layouts.
				currentBinding.componentVoteTitle.setGravity(1);
				block = new PollRatingBlock(this, poll);
			}

			this.pollPart = block;

			block = this.pollPart;
			// The block's view is created with the quiz view's current activity, not the context
			// passed to createView.
			view = block.createView(this.parent.getCurrentActivity(), container);

			container.addView(view);
		}
	}

	private boolean hasVoteItems() {
		DetailRowBinding currentBinding = this.binding;

		LinearLayout container = currentBinding.componentVoteItemsContainer;

		return container.getChildCount() != 0;
	}

	public final PollAnswer getResult() {
		int pollId = this.poll.getId();
		PollBlock block = this.pollPart;
		// Pairs the poll's id with whatever choices the current block reports.
		List choices = block.collectChoices();

		return new PollAnswer(pollId, choices);
	}

	public final Function0<Unit> getOnPollChanged() {
		return this.onPollChanged;
	}

	public final PollQuizView getParent() {
		return this.parent;
	}

	public PollItemView(PollQuizView parent, PollInfo poll, Function0<Unit> onPollChanged) {

		this.parent = parent;
		this.poll = poll;
		this.onPollChanged = onPollChanged;
	}

	public final View createView(Context context, ViewGroup parentView) {
		ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.partial_poll_container, parentView, false);
		this.binding = (DetailRowBinding) binding;

		// Binds this object as the layout's row variable before the poll is filled in.
		this.binding.setRow(this);
		this.bindPoll(this.poll);

		DetailRowBinding currentBinding = this.binding;

		View root = currentBinding.getRoot();

		return root;
	}

	public final void bindPoll(PollInfo poll) {
		DetailRowBinding currentBinding = this.binding;

		ViewExtensionsKt.setTextOrGone(currentBinding.componentVoteTitle, poll.getQuestion());
		currentBinding = this.binding;

		ViewExtensionsKt.setHtmlOrGone(currentBinding.description, poll.getDisplayInfo());
		// A poll without choices gets no vote block, which leaves pollPart unset.
		if (!poll.getChoices().isEmpty()) {
			this.populateVoteItems(poll);
		}

		// A new document list part is created on every call and reattached to the documents
		// container.
		AbstractPart part = new AssetGroupListPart(this.parent);
		currentBinding = this.binding;

		LinearLayout documents = currentBinding.documents;
		part.reattach(documents);
	}
}
