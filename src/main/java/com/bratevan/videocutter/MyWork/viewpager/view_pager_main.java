/*
 * An activity that shows a ViewPager from the my_imagepager layout, backed by an ImagePagerAdapter
 * built from this activity and a null second argument.
 */
package com.bratevan.videocutter.MyWork.viewpager;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import app.imagepager.ImagePagerAdapter;

import com.bratevan.videocutter.R;

public class view_pager_main extends AppCompatActivity {


    /**
     * The field is static, so other classes can reach the pager without a reference to this
     * activity, and each onCreate replaces it.
     */
    public static ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.my_imagepager);
        viewPager = (ViewPager) findViewById(R.id.Image_pager);
        viewPager.setAdapter(new ImagePagerAdapter(this, null));

        final float scale = getResources().getDisplayMetrics().density;
        throw null;
    }

    /**
     * The toolbar's up arrow acts as back, and returning true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }



}
