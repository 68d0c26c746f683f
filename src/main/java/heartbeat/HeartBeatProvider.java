package heartbeat;

/** Marks a component that sends heartbeats; collected as a set by HeartBeatInfoImpl. */
public interface HeartBeatProvider {
}
