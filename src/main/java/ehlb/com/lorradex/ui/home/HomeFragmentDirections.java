/*
 * Navigation directions from the home screen. Its single action goes to the settings destination
 * and passes no arguments.
 */
package ehlb.com.lorradex.ui.home;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ehlb.com.lorradex.R;

public final class HomeFragmentDirections {
  public static final Companion Companion = new Companion();

  public static final class Companion {
    private Companion() {
    }

    public final NavDirections toSettings() {
      return new ActionOnlyNavDirections(R.id.actionSettings);
    }
  }
}
