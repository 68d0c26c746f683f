package z7;

import r7.d_2;

import y7.r0_2;
import y7.w1_2;

public abstract class b_2 extends w1_2 implements r0_2 {

    /**
     * Private, so outside code reaches construction only through the public constructor.
     */
    private b_2() {}

    // Constructor taking a marker argument; it only delegates to the private one.
    public b_2(d_2 marker) {
        this();
    }
}
