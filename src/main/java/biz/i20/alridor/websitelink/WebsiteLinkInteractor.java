/*
 * Holds the mutable website url for one WebsiteLinkPresenter; a null or blank value means the link
 * is hidden.
 */
package biz.i20.alridor.websitelink;

public final class WebsiteLinkInteractor {
    private java.lang.String url;

    public WebsiteLinkInteractor(java.lang.String url) {
        super();
        this.url = url;
    }

    public final java.lang.String getUrl() {
        return url;
    }

    public final void setUrl(java.lang.String url) {
        this.url = url;
    }
}
