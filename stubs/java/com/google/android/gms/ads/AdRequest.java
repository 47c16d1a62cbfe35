/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not available here): no ad network is
 * reached; ads are delivered at once with the ad unit id as their headline.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
