package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import c.f.b.c.a.c_2;
import c.f.b.c.a.e_2;
import c.f.b.c.a.f_2;

/**
 * Stand-in for the ads SDK's banner view: an empty view the banner container holds. No ad server
 * is reachable, so a load answers failure (network error) to the listener on the main thread.
 */
public class AdView extends FrameLayout {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public f_2 adSize;
    public String adUnitId;
    public c_2 adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads a banner for the request. */
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.g(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }
}
