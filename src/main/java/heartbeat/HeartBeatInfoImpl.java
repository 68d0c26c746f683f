/*
 * Decides which kind of heartbeat is due for a tag by asking a storage object, and registers
 * itself as a component that needs a Context and the set of heartbeat providers. The component
 * factory passes those to a private constructor. That constructor wraps storage creation in Lazy,
 * so the storage is built on the first get() and not at construction. It also builds a pool with
 * at most one thread. getHeartBeatCode merges two storage checks into one of four codes.
 */
package heartbeat;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HeartBeatInfoImpl implements HeartBeatInfo {

  private static final ThreadFactory threadFactory = new ThreadFactory() {
    public Thread newThread(Runnable runnable) {
      return HeartBeatInfoImpl.newThread(runnable);
    }

  };
  private Provider<HeartBeatStorage> storageProvider;
  private final Set<HeartBeatProvider> heartBeatProviders;
  private final Executor executor;

  public static Component<HeartBeatInfo> getComponent() {
    return Component.builder(HeartBeatInfo.class).add(Dependency.required(Context.class)).add(
            Dependency.setOf(HeartBeatProvider.class)).factory(container -> createInstance(container)).build();
  }

  /**
   * Lets code in the same package supply its own storage provider, providers and executor instead
   * of the defaults.
   */
  HeartBeatInfoImpl(
          Provider<HeartBeatStorage> storageProvider,
          Set<HeartBeatProvider> heartBeatProviders,
          Executor executor) {
    this.storageProvider = storageProvider;
    this.heartBeatProviders = heartBeatProviders;
    this.executor = executor;
  }

  private HeartBeatInfoImpl(
          Context appContext, Set<HeartBeatProvider> heartBeatProviders) {
    this(
            new Lazy(
                    () -> createStorage(appContext)),
            heartBeatProviders,
            new ThreadPoolExecutor(
                    /* corePoolSize */ 0,
                    /* maximumPoolSize */ 1,
                    /* keepAliveTime */ 30,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(),
                    threadFactory));
  }

  private static HeartBeatInfo createInstance(ComponentContainer container) {
    return new HeartBeatInfoImpl(container.get(Context.class), container.setOf(HeartBeatProvider.class));
  }

  private static Thread newThread(Runnable runnable) {
    return new Thread(runnable, "heartbeat-information-executor");
  }

  @Override
  public HeartBeatCode getHeartBeatCode(String heartbeatTag) {
    // Both checks use one timestamp, so they judge the same instant.
    long currentTime = System.currentTimeMillis();
    boolean shouldSendSdkHeartBeat =
            storageProvider.get().shouldSendSdkHeartBeat(heartbeatTag, currentTime);
    boolean shouldSendGlobalHeartBeat = storageProvider.get().shouldSendGlobalHeartBeat(currentTime);
    // For example, if only the SDK check is true the result is SDK, and if both are true it is
    // COMBINED. Both checks always run before this branch.
    if (shouldSendSdkHeartBeat && shouldSendGlobalHeartBeat) {
      return HeartBeatCode.COMBINED;
    } else if (shouldSendGlobalHeartBeat) {
      return HeartBeatCode.GLOBAL;
    } else if (shouldSendSdkHeartBeat) {
      return HeartBeatCode.SDK;
    }
    return HeartBeatCode.NONE;
  }

  private static HeartBeatStorage createStorage(Context appContext) {
    return HeartBeatStorage.create(appContext);
  }
}
