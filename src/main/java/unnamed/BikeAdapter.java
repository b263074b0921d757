/*
 * Lists bike thumbnails by drawable resource id. A tap sends only the tapped item's id to the
 * listener, and the adapter keeps no selection state.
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

public class BikeAdapter extends RecyclerView.Adapter<BikeAdapter.BikeViewHolder> {
    Context context;
    LayoutInflater inflater;
    BikeSelectListener listener;
    ArrayList<ImageItem> bikes;

    public interface BikeSelectListener {
        /**
         * thumb is the drawable resource id of the tapped item.
         */
        void onBikeSelected(int thumb);
    }

    public BikeAdapter(Context context, BikeSelectListener listener, ArrayList<ImageItem> bikes) {
        this.context = context;
        this.listener = listener;
        this.bikes = bikes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BikeViewHolder(inflater.inflate(R.layout.item_bike, parent, false));
    }

    @Override
    public void onBindViewHolder(BikeViewHolder holder, int position) {
        holder.thumbView.setImageResource(bikes.get(position).getThumb());
    }

    @Override
    public int getItemCount() {
        return bikes.size();
    }

    class BikeViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbView;

        public BikeViewHolder(View view) {
            super(view);
            thumbView = view.findViewById(R.id.iv_thumb);
            final BikeViewHolder holder = this;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's current adapter position is used because rows are recycled. A
                    // click while the position is unknown is dropped.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onBikeSelected(bikes.get(position).getThumb());
                }
            });
        }
    }
}
