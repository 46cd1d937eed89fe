/*
 * Turns screen parameters into a single poll component. It copies the poll id and the section
 * parameters from the screen model into a new component object, places that in a "content" region
 * added to the screen, and sets the screen name to the vote title.
 */
package biz.i20.alridor.poll.result;

import biz.alridor.ids.R;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

public final class PollVoteSection extends ContentComponent {
	public PollVoteSection(ScreenModel obj, ScreenActivity screen){
		super(obj, screen);
		EntityWrapper entity = new EntityWrapper();
		int voteId = obj.getInt("pollId");
		entity.setType("vote");
		ViewComponentObject comp = new ViewComponentObject(entity);
		RegionWrapper contentRegion = new RegionWrapper("content");
		comp.put("pollId", voteId);

		// PARAM_OPEN_VOTE true makes a "vote" component; false or absent gives "voteResult".
		comp.setType(obj.getBoolean("PARAM_OPEN_VOTE", false) ?
				"vote" : "voteResult");
		comp.put("PARAM_SECTION_TYPE", obj.getString("PARAM_SECTION_TYPE"));
		comp.put("PARAM_SECTION_ID", obj.getInt("PARAM_SECTION_ID"));
		// The flag is copied only when true, so otherwise the component has no such key.
		if (obj.getBoolean("showVoteSuccess", false)) {
			comp.put("showVoteSuccess", obj.getBoolean("showVoteSuccess" , false));
		}
		contentRegion.addComponent(comp);
		obj.addRegion(contentRegion);
		obj.putValue("name", screen.getString(R.string.vote_title));
	}
}
