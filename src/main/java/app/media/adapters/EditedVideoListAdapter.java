/*
 * Lists edited video file names in a RecyclerView, one row per name. Each row shows its name, and
 * a tap hands this adapter and the row position to OpenVideoListener, which opens the matching
 * video. The adapter holds the caller's list by reference, so the row count follows that list's
 * current size.
 */
package app.media.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevan.videocutter.R;

import java.util.ArrayList;

public class EditedVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * The constructor replaces this initial list with the caller's list, and rows read it by
     * position.
     */
    public ArrayList<String> names = new ArrayList<>();

    public EditedVideoListAdapter(final Context context, final ArrayList<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {

        // Inflating with attachToRoot false leaves attaching the row to RecyclerView itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_picture_movies, viewGroup, false);
        return new VideoViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) final int position) {
        final VideoViewHolder viewHolder = (VideoViewHolder) holder;
        Log.d("EditedVideoListAdapter", "onBindViewHolder: called.");
        viewHolder.nameView.setText(this.names.get(position));
        // Each bind creates a new listener that holds the position at bind time, which is what the
        // lint suppression on the parameter allows.
        viewHolder.container.setOnClickListener(new OpenVideoListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.names.size();
    }

    /**
     * Looks up the name view and the clickable container once, so binds don't search the row's
     * views again.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView nameView;

        public VideoViewHolder(@NonNull final View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tv_video_name);
            this.container = view.findViewById(R.id.ll_for_picture_movie_list);
        }
    }
}
