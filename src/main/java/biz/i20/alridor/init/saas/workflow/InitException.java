/*
 * Declares an empty Throwable subtype with no fields or members.
 */
package biz.i20.alridor.init.saas.workflow;

public final class InitException extends Throwable {
}
