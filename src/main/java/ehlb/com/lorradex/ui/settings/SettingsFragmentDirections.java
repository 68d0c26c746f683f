/*
 * Holds the navigation actions out of the settings screen, reached through the single shared
 * ACTIONS instance.
 */
package ehlb.com.lorradex.ui.settings;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

import ehlb.com.lorradex.R;

public final class SettingsFragmentDirections {
    public final static Actions ACTIONS = new Actions();

    public final static class Actions {
        private Actions() {
            // private constructor stub
        }

        public final NavDirections getInformationAction() {
            // Returns a new argument-free action on each call, pointing at the actionInformation
            // id in the nav graph.
            return new ActionOnlyNavDirections(R.id.actionInformation);
        }
    }
}
