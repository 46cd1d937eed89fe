/*
 * Lets a section push modify commands that WorkshopPresenter.attachTo merges; observers only
 * receive commands published after they subscribe.
 */
package biz.i20.alridor.channel.workshop.modify;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Relays the modify commands published to it to its observers.
 */
public final class ChannelModifyRelay implements ChannelModifySource {

  private final PublishSubject<ChannelModelModifyCommand> onModify =
      PublishSubject.create();

  @Override public Observable<ChannelModelModifyCommand> getModifyEvents() {
    // hide stops observers from casting back to the subject and publishing into it.
    return onModify.hide();
  }

  public void publish(ChannelModelModifyCommand command) {
    onModify.onNext(command);
  }
}
