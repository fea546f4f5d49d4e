/*
 * Lists extracted-image folders, with each row showing a thumbnail from paths and a title from
 * names at the same index. A tap on the thumbnail passes this adapter and the position to
 * ImageClickListener, which opens the folder at folderPath + name. names and paths are parallel
 * lists. The row count comes from names, so paths needs at least as many entries or binding throws
 * IndexOutOfBoundsException.
 */
package app.media.adapters;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevan.videocutter.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImagesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<String> paths = new ArrayList<>();
    /**
     * Built once per adapter from the external storage root and ending in "/". ImageClickListener
     * appends the folder name to it directly.
     */
    public String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/PictureVideoMaker/ExtractVideoImages/";
    public Context context;

    public ImagesListAdapter(final Context context, final ArrayList<String> names,
                             final ArrayList<String> paths) {
        this.context = context;
        this.names = names;
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_extracted_images_folder, viewGroup, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ImageViewHolder viewHolder = (ImageViewHolder) holder;
        Log.d("ImagesListAdapter", "onBindViewHolder: called.");
        Log.e("ImagesListAdapter", "onBindViewHolder:imgArray---> " + paths.get(position));
        // The path string is handed to Glide unchanged as the image source.
        Glide.with(context).load(paths.get(position)).into(viewHolder.thumbnail);
        viewHolder.titleView.setText(names.get(position));
        viewHolder.thumbnail.setOnClickListener(
            new ImageClickListener(this, position)
        );
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView titleView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_row_extracted_image_folder);
            titleView = itemView.findViewById(R.id.tv_row_extracted_images_folder);
        }
    }
}
