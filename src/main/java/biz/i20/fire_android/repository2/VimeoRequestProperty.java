/*
 * Kotlin property reference to the request getter of VimeoVideoConfigResponse, the first mapping
 * step of the video config request, returning the part that VimeoFilesProperty reads next.
 */
package biz.i20.fire_android.repository2;

import biz.i20.fire_android.network.response.VimeoVideoConfigResponse;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final class VimeoRequestProperty extends PropertyReference1Impl {
    public static final KProperty1 INSTANCE = new VimeoRequestProperty();

    VimeoRequestProperty() {
        super(VimeoVideoConfigResponse.class, "request",
                "getRequest()Lbiz/i20/fire_android/network/response/VimeoVideoConfigResponse$VimeoVideoConfigRequestResponse;",
                0);
    }

    @Override
    public Object get(Object receiver) {
        // A receiver of any other type throws ClassCastException.
        return ((VimeoVideoConfigResponse) receiver).getRequest();
    }
}
