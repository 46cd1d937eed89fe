/*
 * Immutable value for one social link row: its type, entered text and whether it failed
 * validation, compared by all three fields.
 */
package biz.i20.alridor.editprofile.sociallink;

import biz.i20.data.database.catalog.SocialLink;

import java.util.Objects;

public final class SocialLinkVm {
    private final SocialLink.SocialLinkType type;
    private final String value;
  private final boolean invalid;

    public SocialLinkVm(SocialLink.SocialLinkType type, String value,
                        boolean invalid) {
      this.type = type;
      this.value = value;
      this.invalid = invalid;
    }

  public final boolean isInvalid() {
    return this.invalid;
  }

    public final SocialLink.SocialLinkType getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof SocialLinkVm) {
        SocialLinkVm other = (SocialLinkVm) o;
        // Either field may be null; Objects.equals treats two nulls as equal.
        if (Objects.equals(type, other.type) && Objects.equals(value, other.value) && invalid == other.invalid) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the fields with multiplier 31, with nulls counting as 0; for example null type, null
    // value and invalid true give 0, then 0, then 1.
    int result = (type != null ? type.hashCode() : 0) * 31;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    return result + (invalid ? 1 : 0);
  }

  @Override
  public String toString() {
    return "EditProfileSocialLinkVm(type=" + type + ", value=" + value + ", invalid=" + invalid + ")";
  }
}
