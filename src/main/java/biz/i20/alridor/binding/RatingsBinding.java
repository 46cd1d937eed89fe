package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.accesspicker.PickAccessComponent;

public abstract class RatingsBinding extends ViewDataBinding {
    public final TwoTextBinding2 header;
    public final DetailBinding contentFacilities;
    public final DetailBinding contentAmbience;
    public final DetailBinding contentService;

    protected RatingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TwoTextBinding2 header, DetailBinding detail,
                             DetailBinding secondDetail, DetailBinding thirdDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        // The three detail bindings map in argument order to facilities, ambience and service.
        // Reordering the arguments changes which section each field points at.
        this.contentFacilities = detail;
        this.contentAmbience = secondDetail;
        this.contentService = thirdDetail;
    }

    public abstract void setItem(PickAccessComponent item);
}
