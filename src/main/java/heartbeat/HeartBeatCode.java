package heartbeat;

/** NONE: nothing due; SDK: the tag's heartbeat; GLOBAL: the daily one; COMBINED: both. */
public enum HeartBeatCode {
  NONE, SDK, GLOBAL, COMBINED
}
