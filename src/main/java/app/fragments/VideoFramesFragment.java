/*
 * Lists each entry of the ExtractVideoImages folder in external storage in a two-column staggered
 * grid. For every entry it collects a name and a thumbnail path built from that name, and passes
 * both lists to the adapter. When no entries are found, it shows a no-data text instead of the
 * grid. The screen is held in portrait on creation and on each resume.
 */
package app.fragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.media.adapters.ImagesListAdapter;

import com.bratevan.videocutter.R;

import java.io.File;
import java.util.ArrayList;

public class VideoFramesFragment extends Fragment implements View.OnClickListener {
    /**
     * Ends with a slash, so names appended below form child paths directly.
     */
    public static final String extractDirPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/PictureVideoMaker/ExtractVideoImages/";

    public Context context;
    public View rootView;
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<String> imageNames = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.imagelayout, container, false);
        context = getActivity();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ArrayList<String> directorysList = new ArrayList<>();
        File dir = new File(extractDirPath);
        // Creates the folder and any missing parents, so a new install lists as empty; the result
        // is not used.
        dir.mkdirs();

        // each folder's first extracted frame serves as its thumbnail; a path that is no readable
        // folder lists as empty
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            directorysList.add(f.getName());
            // Index-aligned with directorysList, and under the same extractDirPath; for "clip1"
            // this is <extractDirPath>clip1/extracted_image001.jpg.
            imagePaths.add(extractDirPath + f.getName()+"/extracted_image001.jpg");
        }

        Log.e("TAG", "GetFolders:--> "+imagePaths.toString());

        // The grid or the empty text is chosen from this list below.
        imageNames = directorysList;

        TextView noImageTextView = rootView.findViewById(R.id.tv_no_data_present);
        if (!imageNames.isEmpty()) {
            Log.d("ImageFragment", "initRecyclerView: init recyclerview.");
            RecyclerView rv = rootView.findViewById(R.id.rv_extracted_images_list);
            // Both lists go to the adapter; the grid is set up only when at least one entry was
            // found.
            ImagesListAdapter adapter = new ImagesListAdapter(context, imageNames, imagePaths);
            // Two columns, scrolling vertically.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(adapter);
        } else {
            noImageTextView.setVisibility(View.VISIBLE);
        }


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Portrait is requested again on resume, as well as at creation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onClick(View v) {

    }
}
