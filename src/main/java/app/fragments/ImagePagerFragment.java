/*
 * Shows image pages in a ViewPager fed from the static imagePaths list. The screen is held in
 * portrait, and the back key pops the back stack down to and including the "sipResultFragment"
 * entry. Both viewPager and imagePaths are static, so the pager held is the one from the last
 * created view, and the list must be set before onCreateView runs.
 */
package app.fragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.imagepager.ImagePagerAdapter;

import androidx.fragment.app.FragmentManager;

import com.bratevan.videocutter.R;

import java.util.ArrayList;

public class ImagePagerFragment extends Fragment implements View.OnClickListener {
    public Context context;
    public static ViewPager viewPager;

    /**
     * Must be non-null when onCreateView runs, because the adapter calls size() on it.
     */
    public static ArrayList<String> imagePaths;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.my_imagepager, container, false);

        context = getActivity();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        viewPager = rootView.findViewById(R.id.Image_pager);
        // The adapter joins each entry onto ImagePagerAdapter.storageDir, so the entries are names
        // relative to that folder.
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(context, imagePaths);
        viewPager.setAdapter(imagePagerAdapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The root view takes focus so that its key listener receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // back key pops the back stack up to the result fragment
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    FragmentManager manager = getActivity().getSupportFragmentManager();
                    // Pops every entry down to and including "sipResultFragment"; if no entry has
                    // that name, nothing is popped.
                    manager.popBackStack("sipResultFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    // Consumes the key-up event so the activity does not handle the same back
                    // press again.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
