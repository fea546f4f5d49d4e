package c.f.b.c.a;

/**
 * Stand-in for the ads SDK's ad listener, under the name the app calls. Every callback is empty:
 * A() loaded, g(code) failed, c() closed, F() and w() the other ad events.
 */
public abstract class c_2 {
    public void A() {
    }

    public void F() {
    }

    public void c() {
    }

    public void g(int errorCode) {
    }

    public void w() {
    }
}
