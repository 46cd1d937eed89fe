/*
 * Holds the editable state of one channel: title, description, access type, channel type,
 * notification and archive flags, and its list of access models. The Companion factory builds it
 * in one of two ways. It reads a database EntityWrapper, taking the channel fields through Channel
 * and each attachment as an access entry, or it copies the shared EMPTY template. Setters change
 * fields in place, while copy and copy$default produce new instances, and equals and hashCode
 * cover all nine fields.
 */
package biz.i20.alridor.channelworkshop.model;

import biz.i20.alridor.accesspicker.RolePickerAccessModel;
import biz.i20.data.database.wrapper.AccessViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.channel.Channel;
import biz.i20.data.database.d.q.channel.Channel.ChannelType;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChannelWorkshopModel {
	/**
	 * Fixed at construction with no setter, so a different id needs copy.
	 */
	private final int id;
	private String title;
	private String description;
	private String accessType;
	private ChannelType type;
	/**
	 * No setter exists for this flag either, so it changes only through a new instance.
	 */
	private boolean notifyMe;
	private boolean sendNotificationOnPostCreation;
	private boolean archived;
	private List<RolePickerAccessModel> accesses;
	public static final ChannelWorkshopModel.ChannelWorkshopModelFactory Companion = new ChannelWorkshopModelFactory((DefaultConstructorMarker)null);
	/**
	 * Shared template with id 0, no title or description, access type "private", DISCUSSION type,
	 * all flags false and an empty access list.
	 */
	private static final ChannelWorkshopModel EMPTY;
	public static final ChannelWorkshopModel EMPTY() {
		return EMPTY;
	}

	public final int getId() {
		return this.id;
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getDescription() {
		return this.description;
	}

	public final String getAccessType() {
		return this.accessType;
	}

	public final ChannelType getType() {
		return this.type;
	}

	public final boolean isNotifyMe() {
		return this.notifyMe;
	}

	public final boolean isSendNotificationOnPostCreation() {
		return this.sendNotificationOnPostCreation;
	}

	public final boolean isArchived() {
		return this.archived;
	}

	public final List<RolePickerAccessModel> getAccesses() {
		return this.accesses;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setAccessType(String accessType) {
		this.accessType = accessType;
	}

	public final void setType(ChannelType type) {
		this.type = type;
	}

	public final void setSendNotificationOnPostCreation(boolean sendNotificationOnPostCreation) {
		this.sendNotificationOnPostCreation = sendNotificationOnPostCreation;
	}

	public final void setArchived(boolean archived) {
		this.archived = archived;
	}

	public final void setAccesses(List<RolePickerAccessModel> accesses) {
		this.accesses = accesses;
	}

	public final boolean hasTitle() {
		// A null title, or one made only of whitespace such as "  ", counts as missing.
		return this.title != null && true ^ StringsKt.isBlank((CharSequence)this.title);
	}

	public ChannelWorkshopModel(int id, String title, String description, String accessType, ChannelType type, boolean notifyMe, boolean sendNotificationOnPostCreation, boolean archived, List<RolePickerAccessModel> accesses) {
		super();
		this.id = id;
		this.title = title;
		this.description = description;
		this.accessType = accessType;
		this.type = type;
		this.notifyMe = notifyMe;
		this.sendNotificationOnPostCreation = sendNotificationOnPostCreation;
		this.archived = archived;
		this.accesses = accesses;
	}

	@Override
	public String toString() {
		return "ChannelWorkshopModel(id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", accessType=" + this.accessType + ", type=" + this.type + ", notifyMe=" + this.notifyMe + ", sendNotificationOnPostCreation=" + this.sendNotificationOnPostCreation + ", archived=" + this.archived + ", accesses=" + this.accesses + ")";
	}

	@Override
	public int hashCode() {
		// Booleans add 1 or 0. Because the fields are mutable, the hash changes after any setter,
		// so a model changed while held in a hash-based set or map would no longer be found there.
		int result = this.id;
		result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
		result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
		result = result * 31 + (this.accessType != null ? this.accessType.hashCode() : 0);
		result = result * 31 + (this.type != null ? this.type.hashCode() : 0);
		result = result * 31 + (this.notifyMe ? 1 : 0);
		result = result * 31 + (this.sendNotificationOnPostCreation ? 1 : 0);
		result = result * 31 + (this.archived ? 1 : 0);
		return result * 31 + (this.accesses != null ? this.accesses.hashCode() : 0);
	}

	@Override
	public boolean equals(Object o) {
		if(this != o) {
			if(o instanceof ChannelWorkshopModel) {
				ChannelWorkshopModel other = (ChannelWorkshopModel)o;
				if(this.id == other.id && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.accessType, other.accessType) && Intrinsics.areEqual(this.type, other.type) && this.notifyMe == other.notifyMe && this.sendNotificationOnPostCreation == other.sendNotificationOnPostCreation && this.archived == other.archived && Intrinsics.areEqual(this.accesses, other.accesses)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	/**
	 * Each mask bit replaces that argument with the model's own field, in parameter order from 1
	 * for id up to 256 for accesses. Example: mask 10 (2 + 8) keeps the model's title and access
	 * type and takes all other values from the arguments. The marker argument is not read.
	 */
	public static ChannelWorkshopModel copy$default(ChannelWorkshopModel model, int id, String title, String description, String accessType, ChannelType type, boolean notifyMe, boolean sendNotificationOnPostCreation, boolean archived, List accesses, int mask, Object marker) {
		if((mask & 1) != 0) {
			id = model.id;
		}

		if((mask & 2) != 0) {
			title = model.title;
		}

		if((mask & 4) != 0) {
			description = model.description;
		}

		if((mask & 8) != 0) {
			accessType = model.accessType;
		}

		if((mask & 16) != 0) {
			type = model.type;
		}

		if((mask & 32) != 0) {
			notifyMe = model.notifyMe;
		}

		if((mask & 64) != 0) {
			sendNotificationOnPostCreation = model.sendNotificationOnPostCreation;
		}

		if((mask & 128) != 0) {
			archived = model.archived;
		}

		if((mask & 256) != 0) {
			accesses = model.accesses;
		}

		return model.copy(id, title, description, accessType, type, notifyMe, sendNotificationOnPostCreation, archived, accesses);
	}

	public final ChannelWorkshopModel copy(int id, String title, String description, String accessType, ChannelType type, boolean notifyMe, boolean sendNotificationOnPostCreation, boolean archived, List<RolePickerAccessModel> accesses) {
		// The access list is passed as is, so the copy and the source share the same list object.
		return new ChannelWorkshopModel(id, title, description, accessType, type, notifyMe, sendNotificationOnPostCreation, archived, accesses);
	}

	static {
		// Runs after the Companion field is set, since static initializers run in declaration
		// order.
		EMPTY = new ChannelWorkshopModel(0, (String)null, (String)null, "private", ChannelType.DISCUSSION, false, false, false, CollectionsKt.emptyList());
	}

	public static final class ChannelWorkshopModelFactory {
		private final RolePickerAccessModel toAccessModel(AccessViewModel acc) {
			// The closing false is fixed for every entry converted here, and ids are passed in
			// user, role, group order.
			return new RolePickerAccessModel(acc.getName(), acc.getUserIds(), acc.getRoleIds(), acc.getGroupIds(), false);
		}

		/**
		 * Returns null when the entity id is 0 or negative, so callers must handle a missing
		 * model. Access type and flags come from the entity (a missing access type is "private").
		 */
		public final ChannelWorkshopModel fromCursor(EntityWrapper e) {
			ChannelWorkshopModel model;
			int id = e.getId();
			if(id > 0) {
				// Name, description and channel type are read through a Channel built on the same
				// wrapper. The other fields come straight from the wrapper by key.
				Channel ch = new Channel(e);
				String title = ch.getName();
				String description = ch.getDescription();
				ChannelType type = ch.getChannelType();
				Iterable accessModels = e.getAttachments();
				// Presizes the list to the attachment count when the attachments form a
				// Collection, and otherwise to 10.
				ArrayList<RolePickerAccessModel> accesses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(accessModels, 10));

				// Every attachment is cast to AccessViewModel, so any other element type fails
				// with ClassCastException.
				for(AccessViewModel it : (Iterable<AccessViewModel>)accessModels) {
					accesses.add(ChannelWorkshopModel.Companion.toAccessModel(it));
				}

				model = new ChannelWorkshopModel(id, title, description, e.getStringOrDefault("accessType", "private"), type, e.getBoolean("notifyMe"), e.getBoolean("sendNotificationOnPostCreation"), e.getBoolean("archived"), accesses);
			} else {
				model = null;
			}

			return model;
		}

		// Returns a fresh copy of the empty model
		public final ChannelWorkshopModel createEmpty() {
			// Mask 511 sets all nine bits, so every field is taken from EMPTY and the arguments
			// are ignored. The new instance keeps setters from changing the shared template,
			// though its access list is still EMPTY's list.
			return ChannelWorkshopModel.copy$default(ChannelWorkshopModel.EMPTY(), 0, null, null, null, null, false, false, false, null, 511, null);
		}

		private ChannelWorkshopModelFactory() {
		}

		public ChannelWorkshopModelFactory(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}
}
