package biz.i20.alridor.intercept;

import biz.i20.data.database.wrapper.ActionViewModel;
import kotlin.c0.i_2;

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
			return new ActionBundle(i_2.Q(actions));
		}
	}

}
