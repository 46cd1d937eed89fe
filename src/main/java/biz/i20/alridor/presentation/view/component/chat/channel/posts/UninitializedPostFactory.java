/*
 * A placeholder post factory that fails on any use: invoke casts its argument to PostWrapper,
 * null-checks it and throws RuntimeException with "PostFactory not initialized.".
 * PostMessagesAdapter installs it until setPostFactory supplies a real factory.
 */
package biz.i20.alridor.presentation.view.component.chat.channel.posts;

import biz.i20.data.database.d.q.channel.PostWrapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UninitializedPostFactory extends Lambda implements Function1 {
    public static final UninitializedPostFactory INSTANCE = new UninitializedPostFactory();

    UninitializedPostFactory() {
		super(1);
	}

    public final Void throwNotInitialized(PostWrapper postWrapper) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postWrapper, "it");
        throw new RuntimeException("PostFactory not initialized.");
    }

	@Override
	public Object invoke(Object arg1) {
		return throwNotInitialized((PostWrapper) arg1);
	}
}
