package biz.i20.alridor.channel.workshop.modify;

import io.reactivex.Observable;

/**
 * Source of modify commands for the channel being edited in the workshop.
 */
public interface ChannelModifySource {

  /**
   * Stream of commands that change the edited channel model.
   */
  Observable<ChannelModelModifyCommand> getModifyEvents();
}
