/*
 * Supplies one shared function that builds a SessionNavigator for a given DefaultSaasInstance from
 * that instance's UserManager; SessionNavigator.Holder passes it to its instance cache.
 */
package biz.i20.alridor.people.display;

import biz.i20.alridor.session.UserManager;

import biz.i20.alridor.saas.DefaultSaasInstance;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NavigatorFactory extends Lambda<SessionNavigator> implements Function1<DefaultSaasInstance, SessionNavigator> {
    public static final NavigatorFactory INSTANCE = new NavigatorFactory();

    NavigatorFactory() {
        super(1);
    }

    @Override
    public final SessionNavigator invoke(DefaultSaasInstance it) {
        return new SessionNavigator(UserManager.Companion.getFor(it));
    }
}
