/*
 * Property reference to a UserResponse's user info. Through FunctionAdapter it maps each fetched
 * UserResponse to its UserInfo. get casts the receiver and calls getUserInfo, and a single
 * instance is shared through dataProperty.
 */
package biz.i20.alridor.session;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

import app.user.model.UserResponse;

final class UserInfoDataProperty extends PropertyReference1Impl {
    @Override
    public Object get(Object receiver) {
        return ((UserResponse)receiver).getUserInfo();
    }

    public static final KProperty1 dataProperty;
    static {
        dataProperty = new UserInfoDataProperty();
    }

    UserInfoDataProperty() {
        super(UserResponse.class, "data", "getData()Lbiz/i20/data/ng/model/server/UserInfoResponse$UserInfo;", 0);
    }
}
