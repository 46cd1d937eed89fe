package biz.i20.alridor.intercept;

import biz.i20.data.database.wrapper.ActionViewModel;
import kotlin.collections.ArraysKt;

/**
 * Müdahale sınıflarının ortak sözleşmesi; aksiyonları ActionBundle'a
 * çeviren ortak yardımcıyı taşır.
 */
public interface InterceptorFactory {

	/**
	 * Shared helper holding the body of the interface's default toBundle.
	 */
	final class DefaultImpls {
		/**
		 * The factory argument is not used.
		 */
		public static ActionBundle toBundle(InterceptorFactory factory, ActionViewModel... actions) {
			return new ActionBundle(ArraysKt.toList(actions));
		}
	}

}
