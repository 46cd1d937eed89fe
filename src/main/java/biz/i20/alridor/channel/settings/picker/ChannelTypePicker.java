/*
 * Singleton that holds a fixed list of channel types, NOTIFICATION then DISCUSSION. It builds a
 * Single that shows a choice dialog over that list when subscribed.
 */
package biz.i20.alridor.channel.settings.picker;

import androidx.appcompat.app.AppCompatActivity;

import biz.i20.data.database.d.q.channel.Channel;

import io.reactivex.Single;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ChannelTypePicker {
   public static final ChannelTypePicker INSTANCE;
   private static final List<Channel.ChannelType> channelTypes;

   private ChannelTypePicker() {
   }

   public static final List getChannelTypes(ChannelTypePicker picker) {
      return channelTypes;
   }

   /**
    * The dialog is built on each subscription with channelType preselected, so nothing is shown
    * until someone subscribes.
    */
   public final Single<Channel.ChannelType> showChannelTypePicker(AppCompatActivity activity, Channel.ChannelType channelType) {
      Single single = Single.create(new ChannelTypePickerOnSubscribe(channelType, activity));
      return single;
   }

   static {
      ChannelTypePicker picker = new ChannelTypePicker();
      INSTANCE = picker;
      channelTypes = CollectionsKt.listOf(new Channel.ChannelType[]{Channel.ChannelType.NOTIFICATION, Channel.ChannelType.DISCUSSION});
   }
}
