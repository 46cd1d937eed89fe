/*
 * Kotlin property reference to the files getter of VimeoVideoConfigRequestResponse, used as the
 * second mapping step of the video config request.
 */
package biz.i20.fire_android.repository2;

import biz.i20.fire_android.network.response.VimeoVideoConfigResponse;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final class VimeoFilesProperty extends PropertyReference1Impl {
    public static final KProperty1 INSTANCE = new VimeoFilesProperty();

    VimeoFilesProperty() {
        super(VimeoVideoConfigResponse.VimeoVideoConfigRequestResponse.class, "files",
                "getFiles()Lbiz/i20/fire_android/network/response/VimeoVideoConfigFilesResponse;", 0);
    }

    @Override
    public Object get(Object receiver) {
        // A receiver of any other type throws ClassCastException.
        return ((VimeoVideoConfigResponse.VimeoVideoConfigRequestResponse) receiver).getFiles();
    }
}
