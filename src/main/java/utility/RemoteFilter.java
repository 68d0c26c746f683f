package utility;

import android.os.Binder;
import android.os.IInterface;

/** What a bound client reads from the filter service. */
public interface RemoteFilter extends IInterface {
    boolean isFiltering();

    int getStatus();

    int getBrightness();

    abstract class Stub extends Binder implements RemoteFilter {
        @Override
        public Binder asBinder() {
            return this;
        }
    }
}
