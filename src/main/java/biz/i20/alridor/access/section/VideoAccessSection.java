/*
 * Access section for videos: the listed program ids come from the user's programPaid list, and the
 * title and text use the video gap strings.
 */
package biz.i20.alridor.access.section;

import app.user.model.UserResponse;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.component.Component;
import biz.i20.data.database.wrapper.PageViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VideoAccessSection extends BaseAccessSection {
	@Override
	public int getTitleResId() {
		return StringIds.access_video_gap_title;
	}

	@Override
	public int getTextResId() {
		return StringIds.access_video_gap_text;
	}

	@Override
	public List<Integer> getItemIds(UserResponse userInfo) {
		Intrinsics.checkNotNullParameter(userInfo, "userInfo");
		// Null user info fails the check above; the returned list goes as-is into the base class's
		// "program" lookup.
		return userInfo.getUserInfo().getProgramPaid();
	}

	public VideoAccessSection(PageViewModel<?, ?> obj, Component parent) {
		super(obj, parent);
		Intrinsics.checkNotNullParameter(obj, "obj");
	}
}
