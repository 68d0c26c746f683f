package kotlinx.coroutines.android;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class HandlerDispatcher extends MainCoroutineDispatcher implements Delay {

    /**
     * Private, so outside code reaches construction only through the public constructor.
     */
    private HandlerDispatcher() {}

    // Constructor taking a marker argument; it only delegates to the private one.
    public HandlerDispatcher(DefaultConstructorMarker marker) {
        this();
    }
}
