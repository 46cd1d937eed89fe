// Stand-in for the ChatKit chat UI library (not served by Maven): written from this app's callers.
package com.stfalcon.chatkit.commons.models;

/** A message drawn by a holder registered for its content type. */
public interface MessageContentType extends IMessage {
}
