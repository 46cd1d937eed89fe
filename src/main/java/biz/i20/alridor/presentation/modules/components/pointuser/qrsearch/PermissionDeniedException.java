package biz.i20.alridor.presentation.modules.components.pointuser.qrsearch;

/**
 * Thrown when the scanned code belongs to the current user.
 */
public final class PermissionDeniedException extends Throwable {
}
