/*
 * An immutable value holding the footer's app name, version name and build number. Equality and
 * hashing are based on all three fields.
 */
package biz.i20.alridor.about;

public final class AboutFooterVm {
    private final int build;
    private final String name;
    private final String version;

    public AboutFooterVm(String name, String version, int build) {
        this.name = name;
        this.version = version;
        this.build = build;
    }

    public final int build() {
        return this.build;
    }

    public final String name() {
        return this.name;
    }

    public final String version() {
        return this.version;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof AboutFooterVm)) {
                AboutFooterVm foo = (AboutFooterVm) other;
                // Name and version may be null, and Objects.equals treats two nulls as equal.
                if (java.util.Objects.equals(this.name, foo.name) && java.util.Objects.equals(this.version, foo.version) && this.build == foo.build) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        String str = this.name;
        // Example: a name hash of 5, a version hash of 7 and build 3 give (5*31 + 7)*31 + 3 =
        // 5025. A null string contributes 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.version;
        if (str2 != null) {
            result = str2.hashCode();
        }
        return ((hashCode + result) * 31) + this.build;
    }

    @Override
    public String toString() {
        return "AboutFooterVm(name=" + this.name + ", version=" + this.version + ", build=" + this.build + ")";
    }
}
