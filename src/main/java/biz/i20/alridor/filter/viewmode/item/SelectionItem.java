/*
 * Immutable filter option shown as a selectable tile. It carries an id that serves as its
 * FilterOption key, a label, a logo URL and an Integer image id. ViewModeItem reads these fields
 * to bind the tile and to work out which of them differ between two versions.
 */
package biz.i20.alridor.filter.viewmode.item;

import biz.i20.alridor.filter.adapter.FilterOption;

public final class SelectionItem implements FilterOption {
    private final String id;
    private final String text;
    private final String logoUrl;
    private final Integer imageId;

    public SelectionItem(String id, String text, String logoUrl, Integer imageId) {
        this.id = id;
        this.text = text;
        this.logoUrl = logoUrl;
        this.imageId = imageId;
    }

    public final Integer getImageId() {
        return imageId;
    }

    public final String getLogoUrl() {
        return logoUrl;
    }

    public final String getText() {
        return text;
    }

    @Override
    public String getKey() {
        return id;
    }
}
