/*
 * Immutable view model for the news header, split into an optional image part (url plus stored
 * image) and an optional status part (label plus tint). All three classes compare by value: equals
 * matches when both fields are equal under null-safe comparison, and hashCode combines them as 31
 * times the first field's hash plus the second's, with null counting as zero. The no-argument
 * constructors build instances whose fields are all null.
 */
package biz.i20.alridor.newsheader;

import android.content.res.ColorStateList;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class NewsHeaderVm {

	public static final class StatusVm {

		private final CharSequence text;
		private final ColorStateList tint;

		public StatusVm(CharSequence text, ColorStateList tint) {
			this.text = text;
			this.tint = tint;
		}

		/**
		 * A status with null text and tint; the header view still shows the label for it, since it
		 * hides the label only for a null status.
		 */
		public StatusVm() {
			this(null, null);
		}

		public final CharSequence getText() {
			return text;
		}

		public final ColorStateList getTint() {
			return tint;
		}

		@Override
		public String toString() {
			return "NewsHeaderStatusVm(newsStatus=" + text
					+ ", newsStatusBgTint="
					+ tint
					+ ")";
		}

		@Override
		public int hashCode() {
			CharSequence text = this.text;
			// Example: null text and null tint give 0 * 31 + 0 = 0, the same hash as any other
			// all-null status.
			int hash = ((text != null) ? text.hashCode() : 0) * 31;
			ColorStateList tint = this.tint;
			return hash + ((tint != null) ? tint.hashCode() : 0);
		}

		@Override
		public boolean equals(Object other) {
			// The identity check short-circuits; otherwise a non-StatusVm or any differing field
			// gives false.
			if (this != other) {
				if (other instanceof StatusVm) {
					StatusVm that = (StatusVm) other;
					if (Intrinsics.areEqual(text, that.text)
							&& Intrinsics.areEqual(tint, that.tint)) {
						return true;
					}
				}

				return false;
			} else {
				return true;
			}
		}
	}

	public static final class ImageVm {

		public ImageVm(
				String imageUrl,
				EntityWrapper image) {
			this.imageUrl = imageUrl;
			this.image = image;
		}

		private final String imageUrl;
		private final EntityWrapper image;

		public final EntityWrapper getImage() {
			return image;
		}

		public final String getImageUrl() {
			return imageUrl;
		}

		@Override
		public String toString() {
			return "NewsHeaderImageVm(imageUrl=" + imageUrl
					+ ", image="
					+ image
					+ ")";
		}

		@Override
		public int hashCode() {
			String imageUrl = this.imageUrl;
			int hash = ((imageUrl != null) ? imageUrl.hashCode() : 0) * 31;
			EntityWrapper image = this.image;
			return hash + ((image != null) ? image.hashCode() : 0);
		}

		@Override
		public boolean equals(Object other) {
			if (this != other) {
				if (other instanceof ImageVm) {
					ImageVm that = (ImageVm) other;
					if (Intrinsics.areEqual(imageUrl, that.imageUrl)
							&& Intrinsics.areEqual(image, that.image)) {
						return true;
					}
				}

				return false;
			} else {
				return true;
			}
		}
	}

	private final ImageVm image;
	private final StatusVm status;

	public NewsHeaderVm(ImageVm image, StatusVm status) {
		this.image = image;
		this.status = status;
	}

	/**
	 * Bound to the header view it has the same effect as a null model: both children and the root
	 * are hidden.
	 */
	public NewsHeaderVm() {
		this(null, null);
	}

	public final ImageVm getImage() {
		return image;
	}

	public final StatusVm getStatus() {
		return status;
	}

	@Override
	public String toString() {
		return "NewsHeaderVm(image=" + image
				+ ", status="
				+ status
				+ ")";
	}

	@Override
	public int hashCode() {
		ImageVm image = this.image;
		int hash = ((image != null) ? image.hashCode() : 0) * 31;
		StatusVm status = this.status;
		return hash + ((status != null) ? status.hashCode() : 0);
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof NewsHeaderVm) {
				NewsHeaderVm that = (NewsHeaderVm) other;
				if (Intrinsics.areEqual(image, that.image) && Intrinsics.areEqual(status, that.status)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}
}
