/*
 * Runs as a side effect on a successful user-info response. It saves the user info into the
 * instance's settings, then records the paid programs and the program access in the storage
 * settings that were captured when the request was built, before any later operator compares
 * roles.
 */
package biz.i20.alridor.update;

import app.user.model.UserResponse;
import biz.i20.alridor.session.ProtobrainSettings;
import biz.i20.alridor.saas.DefaultSaasInstance;

import io.reactivex.functions.Consumer;

final class ProgramAccessConsumer<T> implements Consumer<UserResponse> {
  final DefaultSaasInstance zalveroInstance;
  final ProtobrainSettings settings;

  ProgramAccessConsumer(DefaultSaasInstance zalveroInstance, ProtobrainSettings settings) {
     this.zalveroInstance = zalveroInstance;
     this.settings = settings;
  }

   @Override
   public final void accept(UserResponse response) {
     UserResponse.UserInfo userInfo = response.getUserInfo();
     this.zalveroInstance.getSettings().saveUserInfo(userInfo);
     this.settings.setPayedPrograms(userInfo.getProgramPaid());
     this.settings.setAccessPrograms(userInfo.getProgramAccess());

   }
}
