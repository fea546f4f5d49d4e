package c.f.b.c.a;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ads SDK's ad request, under the name the app calls: d holds the test devices.
 * No request is ever sent, as no ad server is reachable.
 */
public class e_2 {
    public final Set<String> d = new HashSet<>();

    /** The request builder: test devices go into a.d, b() builds the request. */
    public static class a_2 {
        public final e_2 a = new e_2();

        public e_2 b() {
            return a;
        }
    }
}
