/*
 * Fills a two-column grid with the files that GifFileFilter accepts from the public
 * PictureVideoMaker/ExtractGif folder. onCreateView clears and refills two shared lists: the
 * static gifFiles and SharedFiles.files, which the adapter shows and the item listeners index by
 * position. When the folder is missing, the grid is hidden and a no-data text is shown. An
 * existing folder with no matching files leaves the grid without an adapter.
 */
package app.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.SharedFiles;
import app.media.adapters.ImageFileAdapter;

import com.bratevan.videocutter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class GifListFragment extends Fragment {
    public Context context;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Static, so every instance shares this list; it is cleared at each onCreateView.
     */
    public static ArrayList<File> gifFiles = new ArrayList<>();

    public TextView noDataView;
    public View rootView;
    public File[] gifFileArray;

    /**
     * The item open and share listeners dismiss this dialog once they have acted.
     */
    public Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.gifimage, container, false);
        context = getActivity();

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        noDataView = rootView.findViewById(R.id.nodatafound);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);

        // Both lists are cleared first, so a recreated view does not show the files twice.
        gifFiles.clear();
        SharedFiles.files.clear();

        File gifDirectory = Environment.getExternalStoragePublicDirectory("/PictureVideoMaker/ExtractGif/");

        if (gifDirectory.exists()) {
            gifFileArray = gifDirectory.listFiles(new GifFileFilter(this));

            // null when the path is no readable folder: it then lists as empty
            if (gifFileArray != null && gifFileArray.length > 0) {
                for (int i = 0; i < gifFileArray.length; i++) {
                    gifFiles.add(gifFileArray[i]);
                }

                // File order compares path names, so this puts gifFiles in descending path order;
                // the reverse in SharedFiles then makes the list ascending: for a.gif and b.gif,
                // gifFiles is b, a and SharedFiles.files is a, b.
                Collections.sort(gifFiles, Collections.reverseOrder());
                SharedFiles.files.addAll(gifFiles);
                Collections.reverse(SharedFiles.files);

                // The adapter gets SharedFiles.files, the same list the click listeners read, so
                // an adapter position picks the same file in both.
                ImageFileAdapter adapter = new ImageFileAdapter(context, SharedFiles.files, new GifItemListener(this));
                recyclerView.setAdapter(adapter);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
