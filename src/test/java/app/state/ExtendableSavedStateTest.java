/*
 * Round-trips an ExtendableSavedState holding two keyed Bundles through one Parcel and reads it
 * back through both CREATOR entry points, the plain one and the class-loader one, expecting the
 * empty super state and both bundles each time.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {
    @Test
    public void extraStatesSurviveTheParcelAfterTheSuperState() {
        ExtendableSavedState state = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        for (String key : new String[] {"a", "b"}) {
            Bundle bundle = new Bundle();
            bundle.putString("value", key + "!");
            state.extendableStates.put(key, bundle);
        }
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);

        for (int variant = 0; variant < 2; variant++) {
            // Rewinds so the second pass reads the same bytes from the start.
            parcel.setDataPosition(0);
            ExtendableSavedState read = variant == 0 ? ExtendableSavedState.CREATOR.createFromParcel(parcel)
                    : ((android.os.Parcelable.ClassLoaderCreator<ExtendableSavedState>) ExtendableSavedState.CREATOR)
                            .createFromParcel(parcel, getClass().getClassLoader());
            // assertSame, because EMPTY_STATE is a singleton that reading must restore as itself,
            // not as a copy.
            assertSame(AbsSavedState.EMPTY_STATE, read.getSuperState());
            assertEquals(2, read.extendableStates.size());
            assertEquals("a!", read.extendableStates.get("a").getString("value"));
            assertEquals("b!", read.extendableStates.get("b").getString("value"));
        }
        parcel.recycle();
    }
}
