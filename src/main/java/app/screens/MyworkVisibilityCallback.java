package app.screens;

import android.view.View;

import com.bratevan.videocutter.activity.MyworkActivity;

public class MyworkVisibilityCallback extends c.f.b.c.a.c_2 {

    public final View view;

    public MyworkVisibilityCallback(MyworkActivity activity, View view) {
        super();
        this.view = view;
    }

    /**
     * Shows the view on A() and hides it with GONE on g(errorCode); the rest do nothing.
     */
    @Override
    public void A() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void F() {
    }

    @Override
    public void c() {
    }

    @Override
    public void g(int errorCode) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void w() {
    }
}
