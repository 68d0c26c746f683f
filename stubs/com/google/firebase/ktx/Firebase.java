/* Stand-in for Firebase's Kotlin entry object (an analytics service, not rebuilt). */
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
