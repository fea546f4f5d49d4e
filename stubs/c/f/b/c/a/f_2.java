package c.f.b.c.a;

/**
 * Stand-in for the ads SDK's banner size, under the name the app calls; f is the standard banner.
 */
public class f_2 {
    public static final f_2 f = new f_2();
}
