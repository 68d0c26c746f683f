/* Stand-in for the Mobile Ads SDK's AdRequest (an ad service, not rebuilt): it carries nothing. */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
