package c.f.b.c.a.t;

import c.f.b.c.a.c_2;

/**
 * Stand-in for the ads SDK's interstitial ad, under the name the app calls. No ad server is
 * reachable, so it never loads by itself: only a test sets loaded, and fires the held listener
 * as the user closing a shown ad.
 */
public class e_2 {
    public final Listeners a = new Listeners();
    public boolean loaded;
    public boolean shown;

    /** Shows a loaded ad; there is none to draw here, so it is only marked shown. */
    public void show() {
        shown = loaded;
    }

    /** Holds the listener handed to a.a(...); null detaches it. */
    public static class Listeners {
        public c_2 listener;

        public void a(c_2 listener) {
            this.listener = listener;
        }
    }
}
