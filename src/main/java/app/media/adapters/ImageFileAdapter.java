/*
 * Shows a list of image Files loaded by Glide, and a tap on a thumbnail hands this adapter and the
 * position to ShareDialogOpener. ActionCallback declares nothing. ShareDialogOpener casts callback
 * to GifItemListener, so any other callback type fails with ClassCastException when tapped.
 */
package app.media.adapters;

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

public class ImageFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ActionCallback callback;
    public ArrayList<File> files = new ArrayList<>();



    public ImageFileAdapter(final Context context, final ArrayList<File> files, ActionCallback callback) {
        this.files = files;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_image, viewGroup, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ImageHolder imageHolder = (ImageHolder) holder;
        // Holders are kept out of RecyclerView's recycling pool, so a holder is never rebound to
        // another position.
        imageHolder.setIsRecyclable(false);
        Log.e("TAG", "onBindViewHolder: "+ files.get(position));

        // Glide loads straight from the File at this position.
        Glide.with(context).load(files.get(position)).into(imageHolder.thumbnail);

        imageHolder.thumbnail.setOnClickListener(
            new ShareDialogOpener(this, position)
        );

    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * No members, and users cast it to the concrete listener type they need.
     */
    public interface ActionCallback {

    }

    /**
     * A static nested class, so a holder keeps no reference to the adapter.
     */
    public static class ImageHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_row_extracted_image);

        }
    }
}
