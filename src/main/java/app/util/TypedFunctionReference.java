package app.util;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.FunctionBase;

/**
 * Base of the project's Java function references that implement a typed FunctionN (kotlinc's form is
 * {@code extends FunctionReferenceImpl implements Function1<A, B>}). kotlin.jvm.internal.FunctionReference
 * implements the raw FunctionBase, so javac cannot compile a typed FunctionN on it ("Function cannot be
 * inherited with different arguments"). This base takes the same constructor arguments and keeps what the
 * subclasses read: the arity and the bound receiver.
 */
public abstract class TypedFunctionReference<R> implements FunctionBase<R> {
    protected final Object receiver;
    private final int arity;

    protected TypedFunctionReference(int arity, Class owner, String name, String signature, int flags) {
        this(arity, CallableReference.NO_RECEIVER, owner, name, signature, flags);
    }

    protected TypedFunctionReference(int arity, Object receiver, Class owner, String name, String signature,
            int flags) {
        this.arity = arity;
        this.receiver = receiver;
    }

    @Override
    public int getArity() {
        return arity;
    }
}
