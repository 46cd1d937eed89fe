/*
 * Callback that receives an Event when a response is delivered.
 */
package biz.i20.alridor.api;

import biz.i20.alridor.attach.Event;

public interface ResponseListener {
  void onResponse(Event event);
}
