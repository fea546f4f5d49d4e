package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ads SDK's ad request: it holds the test devices. No request is ever sent, as
 * no ad server is reachable.
 */
public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public final Set<String> testDevices = new HashSet<>();

    /** The request builder: addTestDevice adds to the request's test devices, build() builds it. */
    public static class Builder {
        public final AdRequest request = new AdRequest();

        public Builder addTestDevice(String deviceId) {
            request.testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
