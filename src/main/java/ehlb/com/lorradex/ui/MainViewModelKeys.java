package ehlb.com.lorradex.ui;

public final class MainViewModelKeys implements e7.a_2 {
  public static String getMainViewModelKey() {
    // The key is derived only from the name string, so it goes stale if MainViewModel is moved or
    // renamed.
    return s6.b_2.c(MainViewModelNames.getMainViewModelClassName());
  }
}
