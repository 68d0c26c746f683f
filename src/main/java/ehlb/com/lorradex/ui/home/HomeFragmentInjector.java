package ehlb.com.lorradex.ui.home;

/**
 * Implemented by the component that HiltFragment.a() returns. injectFragment calls it at most once
 * per fragment instance.
 */
public interface HomeFragmentInjector {
   void inject(HomeFragment fragment);
}
