package ehlb.com.lorradex.ui;

public final class MainViewModelNames {
  /** Returns the fully qualified class name of {@code MainViewModel}. */
  public static String getMainViewModelClassName() {
    // Must match MainViewModel's real package and name. Nothing checks it at compile time.
    return "ehlb.com.lorradex.ui.MainViewModel";
  }
}
