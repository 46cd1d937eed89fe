/*
 * Access section for courses: the listed program ids come from the user's programAccess list, and
 * the title and text use the course gap strings.
 */
package biz.i20.alridor.access.section;

import app.user.model.UserResponse;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.component.Component;
import biz.i20.data.database.wrapper.PageViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CourseAccessSection extends BaseAccessSection {
	@Override
	public int getTitleResId() {
		return StringIds.access_course_gap_title;
	}

	@Override
	public int getTextResId() {
		return StringIds.access_course_gap_text;
	}

	@Override
	public List<Integer> getItemIds(UserResponse userInfo) {
		Intrinsics.checkNotNullParameter(userInfo, "userInfo");
		// Null user info fails the check above; the returned list goes as-is into the base class's
		// "program" lookup.
		return userInfo.getUserInfo().getProgramAccess();
	}

	public CourseAccessSection(PageViewModel<?, ?> obj, Component parent) {
		super(obj, parent);
		Intrinsics.checkNotNullParameter(obj, "obj");
	}
}
