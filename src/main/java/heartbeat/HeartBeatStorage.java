package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Remembers when each heartbeat was last sent, in SharedPreferences. A heartbeat is due at most
 * once a day per key.
 */
public class HeartBeatStorage {
  private static final String PREFERENCES_NAME = "FirebaseAppHeartBeat";
  private static final String GLOBAL_KEY = "fire-global";
  private static final long ONE_DAY_MS = TimeUnit.DAYS.toMillis(1);

  private final SharedPreferences preferences;

  private HeartBeatStorage(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public static HeartBeatStorage create(Context context) {
    return new HeartBeatStorage(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
  }

  public synchronized boolean shouldSendSdkHeartBeat(String heartBeatTag, long millis) {
    return isDue(heartBeatTag, millis);
  }

  public synchronized boolean shouldSendGlobalHeartBeat(long millis) {
    return isDue(GLOBAL_KEY, millis);
  }

  /** Due when the key was never sent or last sent a day or more ago; a due key is stamped now. */
  private boolean isDue(String key, long millis) {
    if (preferences.contains(key) && millis - preferences.getLong(key, -1) < ONE_DAY_MS) {
      return false;
    }
    preferences.edit().putLong(key, millis).commit();
    return true;
  }
}
