/*
 * Value pair of a phone string and a comment, both required to be non-null. Equality and hashing
 * use both fields, so the same number with different comments gives two distinct entries, for
 * example inside a GeoMapPlace phone list.
 */
package geomap.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Номер телефона
 */
public final class PhoneNumber {
	private final String phone;
	private final String comment;

	public PhoneNumber(String phone, String comment) {
		Intrinsics.checkNotNullParameter(phone, "phone");
		Intrinsics.checkNotNullParameter(comment, "comment");
		this.phone = phone;
		this.comment = comment;
	}

	public String getComment() {
		return comment;
	}

	public String getPhone() {
		return phone;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof PhoneNumber))
			return false;
		return Intrinsics.areEqual(phone, ((PhoneNumber) other).phone)
				&& Intrinsics.areEqual(comment, ((PhoneNumber) other).comment);
	}

	@Override
	public int hashCode() {
		// The null branches never fire because the constructor rejects null; the hash is
		// phoneHash*31 + commentHash.
		int result = phone != null ? phone.hashCode() : 0;
		result = result * 31 + (comment != null ? comment.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "PhoneNumber(phone=" + phone
				+ ", comment=" + comment
				+ ")";
	}
}
