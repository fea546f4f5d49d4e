/*
 * Shows one thumbnail row per entry in folderNames, loading each from folderPath + "/" + name. On
 * every bind it also lists the files in folderPath and keeps those with an image suffix. It passes
 * that list, the folder File and the row's path to FolderShareListener. That listener opens a
 * dialog to open the images in a pager or to share the file, and stores the dialog in the dialog
 * field here.
 */
package app.media.adapters;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevan.videocutter.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class ExtractedFoldersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Written by FolderShareListener on each tap, so it holds only the most recently opened
     * dialog.
     */
    public Dialog dialog;
    public ArrayList<String> folderNames = new ArrayList<>();
    public String folderPath;
    public Context context;

    public ExtractedFoldersAdapter(final Context context, final ArrayList<String> folderNames,
                                   final String folderPath) {
        this.context = context;
        this.folderNames = folderNames;
        this.folderPath = folderPath;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_extracted_images, viewGroup, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final FolderViewHolder viewHolder = (FolderViewHolder) holder;
        Log.d("ImagesListAdapter", "onBindViewHolder: called.");

        // Collect the image files of the folder for the pager
        final File file = new File(folderPath + "/");
        // File.list returns null when the path is not a readable directory, and the loop then
        // iterates an empty array, leaving imageNames empty.
        final String[] list = file.list();
        final ArrayList<String> imageNames = new ArrayList<>();
        for (String name : list == null ? new String[0] : list) {
            Log.i("LOADsssss", "------------- " + name);
            // The suffix test is case sensitive, so "a.PNG" is not added while "a.png" is.
            if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".gif")) {
                imageNames.add(name);
            }
        }

        StringBuilder path = new StringBuilder();

        // For example, folderPath "/x/Out" and name "a.png" give "/x/Out/a.png".
        path.append(folderPath)
                .append("/")
                .append(folderNames.get(position));

        // Load the thumbnail as a bitmap
        Glide.with(context).asBitmap().load(path.toString()).into(viewHolder.thumbnail);

        Log.e("TAG", "onClick:pathOfTheFile---> " + path);

        // The builder object itself is handed over, and the listener reads it only for logging.
        viewHolder.thumbnail.setOnClickListener(
                new FolderShareListener(this, path, position, file, imageNames)
        );

    }

    @Override
    public int getItemCount() {
        return folderNames.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_row_extracted_image);
        }
    }
}
