package biz.i20.alridor.component.access;

import app.user.model.UserResponse;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Kotlin function reference bound to a given subject's onNext: invoke casts the value to
 * UserResponse and emits it on that subject.
 */
final class UserInfoForwarder extends FunctionReferenceImpl implements Function1 {
    UserInfoForwarder(PublishSubject subject) {
        super(1, subject, PublishSubject.class, "onNext", "onNext(Ljava/lang/Object;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        this.forward((UserResponse)value);
        return Unit.INSTANCE;
    }

    /**
     * receiver is the subject passed to the superclass constructor, which is why it can be cast
     * back to PublishSubject.
     */
    public final void forward(UserResponse userInfo) {
        ((PublishSubject)this.receiver).onNext(userInfo);
    }
}
