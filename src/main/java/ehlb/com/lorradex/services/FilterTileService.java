/*
 * Quick Settings tile that turns the filter on and off through FilterReceiver's broadcasts and
 * shows the filter's state. A click reads the tile's current state, sends enable or disable, and
 * repaints the tile at once. filterEnabled, set from a start intent's action_name, decides which
 * state is drawn each time onStartListening runs.
 */
package ehlb.com.lorradex.services;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import ehlb.com.lorradex.R;
import ehlb.com.lorradex.receivers.FilterReceiver;

import kotlin.jvm.internal.Intrinsics;

@TargetApi(24)
public final class FilterTileService extends TileService {
    /**
     * True only when the last start intent carried action_name 1; onStartListening reads it.
     */
    private boolean filterEnabled;

    private final void setActiveTile(Tile tile) {
        tile.setIcon(Icon.createWithResource(getApplicationContext(), R.drawable.ic_notification_filter));
        // The icon is the same for both states.
        tile.setState(Tile.STATE_ACTIVE);
        tile.updateTile();
    }

    private final void setInactiveTile(Tile tile) {
        tile.setIcon(Icon.createWithResource(getApplicationContext(), R.drawable.ic_notification_filter));
        tile.setState(Tile.STATE_INACTIVE);
        tile.updateTile();
    }

    public void onClick() {
        super.onClick();
        if (getQsTile() != null) {
            int state = getQsTile().getState();
            // An active tile sends disable and an inactive one sends enable. Any other state, such
            // as unavailable, leaves the tile unchanged.
            if (state != Tile.STATE_INACTIVE) {
                if (state == Tile.STATE_ACTIVE) {
                    FilterReceiver.Companion.disableFilter(this);
                    Tile tile = getQsTile();
                    Intrinsics.checkNotNullExpressionValue(tile, "qsTile");
                    setInactiveTile(tile);
                }
            } else {
                FilterReceiver.Companion.enableFilter(this);
                Tile tile2 = getQsTile();
                Intrinsics.checkNotNullExpressionValue(tile2, "qsTile");
                setActiveTile(tile2);
            }
        }
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            boolean enabled = true;
            // Any code other than 1, including a missing extra read as -1, marks the filter as
            // off.
            if (1 != intent.getIntExtra("action_name", -1)) {
                enabled = false;
            }
            this.filterEnabled = enabled;
            // Called directly so the tile repaints now, not only when the system next starts
            // listening.
            onStartListening();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void onStartListening() {
        if (getQsTile() != null) {
            if (this.filterEnabled) {
                Tile tile = getQsTile();
                Intrinsics.checkNotNullExpressionValue(tile, "qsTile");
                setActiveTile(tile);
                return;
            }
            Tile tile2 = getQsTile();
            Intrinsics.checkNotNullExpressionValue(tile2, "qsTile");
            setInactiveTile(tile2);
        }
    }
}
