/*
 * A process-wide singleton that works with instances through the remote SaaS API. fetchInstance
 * builds a Single that resolves an event code to a ZalveroInstance. handleError turns a failure
 * into one error dialog and a log entry. switchInstance starts a session for an instance, or warns
 * when that instance is already the current one, checking ids against the current instance and the
 * stored server list.
 */
package biz.i20.alridor.eventlist;

import android.content.Context;

import app.errors.ApiError;
import app.errors.ResponseWrapper;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.api2.ApiException;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.saas.SaasServerInfoStorage;
import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.saas.remote.RemoteSaasApi;
import biz.i20.alridor.saas.remote.SaasApi;
import biz.i20.alridor.util.dialog.Dialogs;
import biz.i20.alridor.util.extensions.RxUtilsKt;

import io.reactivex.Single;

import java.util.Iterator;
import java.util.Random;

public final class InstanceRepository {
   public static final InstanceRepository INSTANCE;
   /**
    * Taken once in the static block, so every call uses the same API object.
    */
   private static final SaasApi zalveroInstanceProvider;

   static {
      InstanceRepository repository = new InstanceRepository();
      INSTANCE = repository;
      zalveroInstanceProvider = RemoteSaasApi.companion.getInstance();
   }

   private InstanceRepository() {
   }

   // Falls back to one of two generic messages, picked at random.
   private final String getErrorInfo(Context ctx) {
      String message;
      // nextInt(2) yields 0 or 1: 1 picks server_error and 0 picks no_event_by_passed_code.
      if(new Random().nextInt(2) != 0) {
         message = ctx.getString(StringIds.server_error);
      } else {
         message = ctx.getString(StringIds.no_event_by_passed_code);
      }

      return message;
   }

   // When true, a random instance is picked instead of resolving the code.
   private final boolean isShuffled() {
      return false;
   }

   private final void showErrorToast(Context context, String message) {
      Dialogs.INSTANCE.createTitledMessageDialog(context, StringIds.error, message).show();
   }

   /**
    * Order matters: the raw response goes through throwErrorsIfExists first, then its data field
    * is read, then fromServerInfo converts it.
    */
   public final Single<ZalveroInstance> fetchInstance(final String code) {
      Single result;
      if(this.isShuffled()) {
         result = zalveroInstanceProvider.fetchInstances(0, 0).map(FirstInstanceMapper.pickFirst);
      } else {
         Single response = RxUtilsKt.throwErrorsIfExists(zalveroInstanceProvider.fetchByCode(code));
         result = response.map(new FunctionWrapper(DataProperty.dataProperty));
         // The mapper is bound to the ZalveroInstance.Factory companion, so each fetched
         // InstanceInfoServer is converted through that object's fromServerInfo.
         ServerInfoMapper mapper = new ServerInfoMapper(ZalveroInstance.Factory);
         result = result.map(new FunctionWrapper(mapper));
      }

      return result;
   }

   /**
    * Shows exactly one error dialog and then passes err to Timber.e, on every path.
    */
   public final void handleError(Context ctx, Throwable err) {
      String message;
      // Only an ApiException whose error body carries an error with code 404 gets the wrong-code
      // message. A missing body, a missing error or any other code falls through to the generic
      // path below.
      if(err instanceof ApiException) {
         ResponseWrapper errorBody = ((ApiException)err).getErrorBody();
         if(errorBody != null) {
            ApiError error = errorBody.getError();
            if(error != null && error.getCode() == 404) {
               message = ctx.getString(StringIds.event_code_is_wrong);
               this.showErrorToast(ctx, message);
               timber.log.Timber.e(err);
               // This early return keeps the 404 case from showing a second, generic dialog.
               return;
            }
         }
      }

      // The exception's own message is shown as is. Only when it is null, for example an exception
      // built without a message, does a randomly chosen generic text from getErrorInfo stand in.
      message = err.getMessage();
      if(message == null) {
         message = this.getErrorInfo(ctx);
      }

      this.showErrorToast(ctx, message);
      timber.log.Timber.e(err);
   }

   public final void switchInstance(ZalveroInstance instance) {
      boolean alreadyCurrent;
      // The already-current check uses ZalveroServerInfoStorage's current instance, while the
      // lookup below searches SaasServerInfoStorage's server list.
      if(ZalveroServerInfoStorage.instance.currentInstanceInfo().getId() == instance.getId()) {
         alreadyCurrent = true;
      } else {
         alreadyCurrent = false;
      }

      Iterator<ZalveroInstance> iterator = SaasServerInfoStorage.instance.getServers().iterator();

      Object candidate;
      // The loop only skips servers whose id differs: continue moves on, and a match or the end of
      // the list falls through to the single return below, with candidate set to the match or to
      // null.
      while(true) {
         if(iterator.hasNext()) {
            candidate = iterator.next();
            if(((ZalveroInstance)candidate).getId() != instance.getId()) {
               continue;
            }
         } else {
            candidate = null;
         }

         ZalveroInstance knownInstance = (ZalveroInstance)candidate;
         // Being in the instance already takes precedence: a warning is shown and no session
         // starts. Otherwise a stored server with the same id is used instead of the argument,
         // e.g. an id found in storage starts the stored entry, and an id not found starts the
         // passed instance.
         if(alreadyCurrent) {
            AlertManager.INSTANCE.showWarning(StringIds.component_input_code_you_are_already_in_this_space);
         } else if(knownInstance != null) {
            SessionManager.Companion.getOrCreate().startSession(knownInstance);
         } else {
            SessionManager.Companion.getOrCreate().startSession(instance);
         }

         return;
      }
   }
}
