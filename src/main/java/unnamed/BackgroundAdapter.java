/*
 * Shows background thumbnails from drawable resource ids and marks the row at selectedPosition. A
 * tap stores the tapped position as selected and passes its thumbnail id and position to the
 * listener. No row is rebound here, so the marked row changes only when rows are bound again.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import billion.photoeditor.vehicalphotoeditor.R;

import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    Context context;
    LayoutInflater inflater;
    BackgroundSelectListener listener;
    ArrayList<ImageItem> backgrounds;
    /**
     * Any value that matches no position, such as -1, marks no row.
     */
    int selectedPosition;

    public interface BackgroundSelectListener {
        /**
         * thumb is a drawable resource id, the same value used with setImageResource.
         */
        void onBackgroundSelected(int thumb, int pos);
    }

    public BackgroundAdapter(Context context, BackgroundSelectListener listener, ArrayList<ImageItem> backgrounds, int selectedPosition) {
        this.context = context;
        this.listener = listener;
        this.backgrounds = backgrounds;
        this.selectedPosition = selectedPosition;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundViewHolder(inflater.inflate(R.layout.item_background, parent, false));
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position) {
        holder.thumbView.setImageResource(backgrounds.get(position).getThumb());
        // Both branches set a colour because recycled rows keep the background of the item they
        // showed before.
        if (position == selectedPosition) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.edit_mark));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    class BackgroundViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbView;

        public BackgroundViewHolder(View view) {
            super(view);
            thumbView = view.findViewById(R.id.iv_thumb);
            final BackgroundViewHolder holder = this;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because a recycled holder may now show a
                    // different item. NO_POSITION, which occurs while a row is being removed or
                    // laid out, is ignored.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedPosition = position;
                    listener.onBackgroundSelected(backgrounds.get(position).getThumb(), position);
                }
            });
        }
    }
}
