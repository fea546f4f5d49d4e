/*
 * RecyclerView adapter that shows one image per file path, decoding each file into a bitmap when
 * its row is bound; the item count follows the paths list it was given.
 */
package app.gallery;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratevan.videocutter.R;

import java.util.ArrayList;

public class GalleryImageAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; changes to the list show up only after the adapter is notified.
     */
    public ArrayList<String> paths;

    public GalleryImageAdapter(ArrayList<String> paths) {
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        return new GalleryViewHolder(view);
    }

    /**
     * Decodes the full file on the binding thread at every bind; BitmapFactory returns null for an
     * unreadable file, which leaves the image view empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GalleryViewHolder) holder).imageView.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
    }

    @Override
    public int getItemCount() {
        return paths.size();

    }

    /**
     * Inner (non-static) holder that caches the row's image view.
     */
    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public GalleryViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_row_extracted_image);
        }
    }
}
