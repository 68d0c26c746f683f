/*
 * Saved view state that carries, beside the parent state, a map of named Bundles that callers fill
 * through extendableStates. writeToParcel writes the parent state, then the entry count, the keys
 * as a string array and the Bundles as a typed array. The private parcel constructor reads the
 * same four parts in the same order. CREATOR passes any class loader on, so the parent state is
 * read with it.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

public class ExtendableSavedState extends androidx.customview.view.AbsSavedState {

        public final SimpleArrayMap<String, Bundle> extendableStates;

        public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
            @Override
            public ExtendableSavedState createFromParcel(Parcel in) {
                return new ExtendableSavedState(in, null);
            }

            @Override
            public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new ExtendableSavedState(in, loader);
            }

            @Override
            public ExtendableSavedState[] newArray(int size) {
                return new ExtendableSavedState[size];
            }
        };

        private ExtendableSavedState(Parcel in, ClassLoader classLoader) {
            super(in, classLoader);
            int size = in.readInt();
            // The arrays are sized from the count read first, matching the lengths written, and
            // index i of keys pairs with index i of states.
            String[] keys = new String[size];
            in.readStringArray(keys);
            Bundle[] states = new Bundle[size];
            in.readTypedArray(states, Bundle.CREATOR);
            this.extendableStates = new SimpleArrayMap<>(size);
            for (int i = 0; i < size; i++) {
                this.extendableStates.put(keys[i], states[i]);
            }
        }

        public ExtendableSavedState(Parcelable superState) {
            super(superState);
            // A fresh state starts with an empty map; a size of zero writes an empty key array and
            // an empty bundle array.
            this.extendableStates = new SimpleArrayMap<>();
        }

        @Override
        public String toString() {
            return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.extendableStates + "}";
        }

        @Override
        public void writeToParcel(Parcel destination, int flags) {
            super.writeToParcel(destination, flags);
            int size = this.extendableStates.size();
            destination.writeInt(size);
            String[] keys = new String[size];
            Bundle[] bundles = new Bundle[size];
            // keyAt(i) and valueAt(i) address the same entry, so with entries a→b1 and c→b2 the
            // parcel gets 2, [a, c], [b1, b2].
            for (int i = 0; i < size; i++) {
                keys[i] = this.extendableStates.keyAt(i);
                bundles[i] = this.extendableStates.valueAt(i);
            }
            destination.writeStringArray(keys);
            destination.writeTypedArray(bundles, 0);
        }
    }
