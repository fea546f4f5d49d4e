/*
 * Builds the edited-video list each time the fragment's view is created. It reads the name of
 * every entry in the EditVideo folder under external storage, then either shows them through an
 * EditedVideoListAdapter in a vertical RecyclerView or, when there are none, reveals the no-data
 * text.
 */
package app.video.editor.fragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.adapters.EditedVideoListAdapter;

import com.bratevan.videocutter.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the names of the edited videos in PictureVideoMaker/EditVideo; a tap opens the video.
 */
public class VideoListFragment extends Fragment {
    public Context context;
    public View rootView;
    /**
     * Lives as long as the fragment instance, and onCreateView only adds to it, so the list is not
     * cleared between view creations.
     */
    public ArrayList<String> videoNames = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.imagelayout, container, false);
        context = getActivity();
        // Applies to the whole host activity, not only to this fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/PictureVideoMaker/EditVideo/");
        // listFiles gives null when the folder is absent or cannot be read; the check below treats
        // that as no videos, so the no-data text is shown.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                videoNames.add(f.getName());
            }
        }

        TextView noDataView = rootView.findViewById(R.id.tv_no_data_present);
        // When the list is empty, the RecyclerView gets no layout manager and no adapter; only the
        // no-data view is made visible.
        if (!videoNames.isEmpty()) {
            RecyclerView rv = rootView.findViewById(R.id.rv_extracted_images_list);
            rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            rv.setAdapter(new EditedVideoListAdapter(context, videoNames));
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }
}
