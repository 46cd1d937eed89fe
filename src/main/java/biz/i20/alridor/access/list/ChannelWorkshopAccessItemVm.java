/*
 * Holds what one access row shows: the source RolePickerAccessModel, an operator title, a styled
 * summary and an operator icon resource. The static Companion factory derives all three from the
 * model's operation and its user, group and role selections, using a Context for strings.
 * Instances compare and hash by all four fields, and AccessItem's equality builds on that.
 */
package biz.i20.alridor.access.list;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import app.data.permission.Permission;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.accesspicker.RolePickerAccessModel;
import biz.i20.alridor.accesspicker.RoleSelection;
import biz.i20.alridor.util.AppUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Access Item ViewModel
 *
 * Operator title, summary of users, groups and roles, and operator icon of an access entry
 */
public final class ChannelWorkshopAccessItemVm {
	private final RolePickerAccessModel accessModel;
	private final String title;
	private final CharSequence value;
	private final int icon;
	/**
	 * Shared factory instance, reached as ChannelWorkshopAccessItemVm.Companion.
	 */
	public static final ChannelWorkshopAccessItemVm.AccessItemVmFactory Companion = new AccessItemVmFactory((DefaultConstructorMarker) null);

	public final RolePickerAccessModel getAccessModel() {
		return this.accessModel;
	}

	public final String getTitle() {
		return this.title;
	}

	public final CharSequence getValue() {
		return this.value;
	}

	public final int getIcon() {
		return this.icon;
	}

	@Override
	public String toString() {
		return "ChannelWorkshopAccessItemVm(accessModel=" + this.accessModel + ", title=" + this.title + ", value=" + this.value + ", icon=" + this.icon + ")";
	}

	@Override
	public int hashCode() {
		RolePickerAccessModel accessModel = this.accessModel;
		// Null fields contribute 0, and each step multiplies by 31 before adding the next field,
		// in the same order that equals compares them.
		int result = (accessModel != null ? accessModel.hashCode() : 0) * 31;
		String title = this.title;
		result = (result + (title != null ? title.hashCode() : 0)) * 31;
		CharSequence value = this.value;
		return ((result + (value != null ? value.hashCode() : 0)) * 31 + Integer.hashCode(this.icon));
	}

	@Override
	public boolean equals(Object o) {
		if(this != o) {
			if(o instanceof ChannelWorkshopAccessItemVm) {
				ChannelWorkshopAccessItemVm other = (ChannelWorkshopAccessItemVm)o;
				if(Intrinsics.areEqual(this.accessModel, other.accessModel) && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.value, other.value) && this.icon == other.icon) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	public ChannelWorkshopAccessItemVm(RolePickerAccessModel accessModel, String title, CharSequence value, int icon) {
		super();
		this.accessModel = accessModel;
		this.title = title;
		this.value = value;
		this.icon = icon;
	}

	public static final class AccessItemVmFactory {
		public final ChannelWorkshopAccessItemVm create(Context ctx, RolePickerAccessModel am) {
			// The operation name maps to one of the six known permissions (an unknown name gives
			// VIEW).
			Permission permission = Permission.Companion.findByMachineName(am.getOperation());
			String title = AppUtils.INSTANCE.getOperatorTitle(permission, ctx);
			CharSequence summary = this.buildSummary(ctx, am);
			int icon;
			// A null permission would make this switch throw NullPointerException, and a constant
			// outside the six cases ends in NoWhenBranchMatchedException.
			switch(permission) {
				case VIEW:
					icon = DrawableIds.ic_access_operator_view;
					break;
				case READ:
					icon = DrawableIds.ic_access_operator_read;
					break;
				case WRITE:
					icon = DrawableIds.ic_access_operator_write;
					break;
				case MODERATE:
					icon = DrawableIds.ic_access_operator_moderate;
					break;
				case EDIT:
					icon = DrawableIds.ic_access_operator_edit;
					break;
				case HIDE:
					icon = DrawableIds.ic_access_operator_hide;
					break;
				default:
					throw new kotlin.NoWhenBranchMatchedException();
			}

			return new ChannelWorkshopAccessItemVm(am, title, summary, icon);
		}

		private final CharSequence buildSummary(Context ctx, RolePickerAccessModel am) {
			// Users and groups each produce a segment only when their count is above zero. The
			// count is turned into text so it can carry its own bold span.
			Integer userCount = am.getUsers().size();
			Integer maybeUserCount = userCount > 0 ? userCount : null;
			String userCountStr = maybeUserCount != null ? String.valueOf(maybeUserCount.intValue()) : null;
			Integer groupCount = am.getGroups().size();
			Integer maybeGroupCount = groupCount > 0 ? groupCount : null;
			String groupCountStr = maybeGroupCount != null ? String.valueOf(maybeGroupCount.intValue()) : null;
			RoleSelection roleId = am.getRoles();
			SpannableStringBuilder builder = new SpannableStringBuilder();
			if (userCountStr != null) {
				builder.append(ctx.getString(StringIds.access_item_users));
				// The non-breaking space keeps the label and its count on one line.
				builder.append("\u00a0");

				SpannableString span = new SpannableString(userCountStr);
				// Only the digits are bold. With INCLUSIVE_EXCLUSIVE, text appended after the span
				// does not pick up the bold style.
				span.setSpan(new StyleSpan(Typeface.BOLD), 0, userCountStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				builder.append(span);
				// Two trailing spaces separate this segment from the next. The role segment adds
				// none, so a summary ends right after its last count or the all-roles text.
				builder.append("  ");
			}

			if (groupCountStr != null) {
				builder.append(ctx.getString(StringIds.access_item_groups));
				builder.append("\u00a0");

				SpannableString span = new SpannableString(groupCountStr);
				span.setSpan(new StyleSpan(Typeface.BOLD), 0, groupCountStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				builder.append(span);
				builder.append("  ");
			}

			// All-roles wins over a role list and is shown as text without a count. With neither,
			// no role segment is added, and a model with no users, groups or roles gives an empty
			// summary.
			if (roleId.isAllRoles()) {
				builder.append((CharSequence)ctx.getString(StringIds.all_roles));
			} else if (!roleId.getRoles().isEmpty()) {
				// Example: 3 users, no groups and 2 chosen roles give the users label, a space,
				// bold 3, two spaces, the roles label, a space and bold 2.
				String roleCountStr = String.valueOf(roleId.getRoles().size());

				builder.append(ctx.getString(StringIds.access_item_roles));
				builder.append("\u00a0");

				SpannableString span = new SpannableString(roleCountStr);
				span.setSpan(new StyleSpan(Typeface.BOLD), 0, roleCountStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				builder.append(span);
			}

			return (CharSequence)builder;
		}

		private AccessItemVmFactory() {
		}

		public AccessItemVmFactory(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}
}
