/*
 * Dagger factory that yields MainViewModel's class name as a String, failing if that provider
 * returns null.
 */
package ehlb.com.lorradex.ui;

public final class MainViewModelKeys implements dagger.internal.Factory<String> {
  @Override
  public String get() {
    return getMainViewModelKey();
  }

  public static String getMainViewModelKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MainViewModelNames.getMainViewModelClassName());
  }
}
