package z7;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class b_2 extends MainCoroutineDispatcher implements Delay {

    /**
     * Private, so outside code reaches construction only through the public constructor.
     */
    private b_2() {}

    // Constructor taking a marker argument; it only delegates to the private one.
    public b_2(DefaultConstructorMarker marker) {
        this();
    }
}
