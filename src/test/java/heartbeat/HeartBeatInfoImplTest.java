/*
 * Checks when Firebase heartbeats come due, against the real application context, both through the
 * registered component and directly on the storage.
 */
package heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatInfoImplTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void registeredComponentTellsWhichHeartbeatsAreDue() {
        // Runs the runtime on the calling thread and registers the Context alongside
        // HeartBeatInfoImpl's component, so get returns a HeartBeatInfo.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(context, Context.class), HeartBeatInfoImpl.getComponent());
        HeartBeatInfo info = runtime.get(HeartBeatInfo.class);
        // The first fire-core call is due for both global and SDK beats, and the repeat is due for
        // none. A new SDK on the same day gets only its SDK beat.
        assertEquals(HeartBeatCode.COMBINED, info.getHeartBeatCode("fire-core"));
        assertEquals(HeartBeatCode.NONE, info.getHeartBeatCode("fire-core"));
        assertEquals(HeartBeatCode.SDK, info.getHeartBeatCode("fire-other"));
    }

    @Test
    public void storageKeepsItsDatesAndAllowsOneADay() {
        long now = System.currentTimeMillis();
        // A separate instance answers the later calls, so the first date must come back from
        // storage: 23 hours later is too soon, and a full day later is allowed.
        assertTrue(HeartBeatStorage.create(context).shouldSendGlobalHeartBeat(now));
        HeartBeatStorage storage = HeartBeatStorage.create(context);
        assertFalse(storage.shouldSendGlobalHeartBeat(now + TimeUnit.HOURS.toMillis(23)));
        assertTrue(storage.shouldSendGlobalHeartBeat(now + TimeUnit.DAYS.toMillis(1)));
        assertTrue(storage.shouldSendSdkHeartBeat("fire-core", now));
        assertFalse(storage.shouldSendSdkHeartBeat("fire-core", now + 1));
    }
}
