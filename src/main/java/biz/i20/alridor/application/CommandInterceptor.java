package biz.i20.alridor.application;

import biz.i20.alridor.navigation.DeepLinkCommandHandler;

import routing.app.navigator.BaseNavigator;
import routing.app.navigator.commands.Command;

/**
 * A command goes to the base navigator only when the deep link handler returns false.
 */
public final class CommandInterceptor extends BaseNavigator {
    final DeepLinkCommandHandler handler;

    CommandInterceptor(DeepLinkCommandHandler handler) {
        this.handler = handler;

    }

    @Override
    protected void applyCommand(Command command) {

        if (!this.handler.handle(command)) {
            super.applyCommand(command);
        }

    }
}
