package ehlb.com.lorradex.ui;

/**
 * The component returned by a() must implement this interface, or the cast in injectIfNeeded
 * fails.
 */
public interface ActivityInjector {
    void injectActivity(MainActivity activity);
}
