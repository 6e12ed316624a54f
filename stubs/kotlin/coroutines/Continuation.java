package kotlin.coroutines;

import unnamed.ExecutionContext;

/** Stand-in for the Kotlin standard library's Continuation: a suspended call and its context. */
public interface Continuation<T> {
    ExecutionContext getContext();
}
