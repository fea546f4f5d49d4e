/*
 * Lists the entries of one folder, whose path arrives as the "imageuri" argument, in a two-column
 * staggered grid, or shows a no-data text when the folder holds nothing. onCreateView reads the
 * path, initGridView fills imageNames from the folder, and only then is the adapter built from
 * those names and the path. The screen is held in portrait, and the back key pops the back stack
 * down to and including the "sipResultFragment" entry.
 */
package app.fragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.media.adapters.ExtractedFoldersAdapter;

import androidx.fragment.app.FragmentManager;

import com.bratevan.videocutter.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Displays an extracted folder's images
 */
public class ExtractedImagesFragment extends Fragment implements View.OnClickListener {
    public Context context;
    public View rootView;
    public String imageUri;
    /**
     * Replaced as a whole by initGridView, so this initial empty list only matters before
     * onCreateView runs.
     */
    public ArrayList<String> imageNames = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.activity_extracted_images, container, false);
        context = getActivity();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Throws a NullPointerException if the fragment was given no arguments bundle.
        imageUri = getArguments().getString("imageuri");
        // Must run before the isEmpty check below, which picks between the grid and the empty
        // text.
        initGridView();

        TextView noImageTextView = rootView.findViewById(R.id.tv_no_data_present);
        if (!imageNames.isEmpty()) {
            initImageListAdapter();
        } else {
            noImageTextView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    private void initGridView(){
        ArrayList<String> directorysList = new ArrayList<>();
        File dir=new File(imageUri);
        // Creates the folder and any missing parents, so a new path lists as empty; the result is
        // not used.
        dir.mkdirs();

        // Only names are kept, in listFiles order, which File leaves unspecified; files and
        // folders both count. A path that is no readable folder lists as empty.
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            directorysList.add(f.getName());
        }
        imageNames = directorysList;
    }

    private void initImageListAdapter(){
        Log.d("ImageDetailFragment", "initRecyclerView: init recyclerview.");
        RecyclerView rv = rootView.findViewById(R.id.rv_extracted_images_list);
        ExtractedFoldersAdapter adapter = new ExtractedFoldersAdapter(context, imageNames, imageUri);
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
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
                    // Pops every entry down to and including the one named "sipResultFragment"; if
                    // no entry has that name, nothing is popped.
                    manager.popBackStack("sipResultFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    // Returning true consumes the key-up event, so the activity's own back
                    // handling does not also run for it.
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
