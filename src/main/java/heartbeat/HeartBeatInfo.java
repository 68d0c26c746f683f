package heartbeat;

/** Tells which heartbeats are due for an SDK tag. */
public interface HeartBeatInfo {
  HeartBeatCode getHeartBeatCode(String heartBeatTag);
}
