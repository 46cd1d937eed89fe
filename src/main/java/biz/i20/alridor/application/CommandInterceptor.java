package biz.i20.alridor.application;

import biz.i20.alridor.navigation.DeepLinkCommandHandler;

import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.commands.Command;

/**
 * A command goes to the router only when the deep link handler returns false.
 */
public final class CommandInterceptor extends Router {
    final DeepLinkCommandHandler handler;

    CommandInterceptor(DeepLinkCommandHandler handler) {
        this.handler = handler;

    }

    @Override
    protected void executeCommand(Command command) {

        if (!this.handler.handleCommand(command)) {
            super.executeCommand(command);
        }

    }
}
