/*
 * Immutable value holding a single flag that says whether the website link should be shown. equals
 * and hashCode compare and hash only that flag.
 */
package biz.i20.alridor.websitelink;

public final class WebsiteLinkVm {
    private final boolean isVisible;

    public WebsiteLinkVm(boolean isVisible) {
        this.isVisible = isVisible;
    }
    
    public final boolean isVisible() {
        return isVisible;
    }

    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (this != o) {
            if (o instanceof WebsiteLinkVm) {
                WebsiteLinkVm other = (WebsiteLinkVm) o;
                if (isVisible == other.isVisible) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        int isVisible = this.isVisible ? 1 : 0;
        // Yields 1 for true and 0 for false: true gives isVisible=1, which is nonzero and returns
        // 1, while false gives 0 and returns it.
        return isVisible != 0 ? 1 : isVisible;
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "WebsiteLinkVm(isVisible=" + isVisible + ")";
    }
}
