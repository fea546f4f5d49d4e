package c.f.e.n.f0;

import android.content.res.Resources;

/**
 * Stand-in for the library helper the app calls for the screen size: q() is the screen width in
 * pixels.
 */
public class h_2 {
    public static int q() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
