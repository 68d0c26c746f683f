/*
 * Checks that the quick-settings tile toggles the filter by broadcasting codes 1 and 3, and that
 * the tile's state follows those toggles and the actions passed in start commands. setupService
 * creates and starts the service, and the shadow supplies the tile that getQsTile returns.
 */
package ehlb.com.lorradex.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.service.quicksettings.Tile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterTileServiceTest {
    private static int lastStatusCode() {
        java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast counts. A result of -1 means it carried no action code.
        return sent.get(sent.size() - 1).getIntExtra("action_name", -1);
    }

    @Test
    public void clickTogglesTheFilterAndTheTile() {
        FilterTileService service = Robolectric.setupService(FilterTileService.class);
        service.onStartListening();
        // With the settings left as they are, listening starts with the tile inactive.
        assertEquals(Tile.STATE_INACTIVE, service.getQsTile().getState());

        service.onClick();
        // Clicks alternate: the first sends 1 and marks the tile active, and the second sends 3
        // and marks it inactive.
        assertEquals(1, lastStatusCode());
        assertEquals(Tile.STATE_ACTIVE, service.getQsTile().getState());
        service.onClick();
        assertEquals(3, lastStatusCode());
        assertEquals(Tile.STATE_INACTIVE, service.getQsTile().getState());
    }

    @Test
    public void startCommandMarksTheTileByItsAction() {
        FilterTileService service = Robolectric.setupService(FilterTileService.class);
        service.onStartCommand(new Intent().putExtra("action_name", 1), 0, 1);
        assertEquals(Tile.STATE_ACTIVE, service.getQsTile().getState());
        // Action 1 in a start command marks the tile active, and action 2 marks it inactive.
        service.onStartCommand(new Intent().putExtra("action_name", 2), 0, 2);
        assertEquals(Tile.STATE_INACTIVE, service.getQsTile().getState());
    }
}
