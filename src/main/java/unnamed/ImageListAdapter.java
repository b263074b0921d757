/*
 * Shows a list of image files in a RecyclerView, one row per path, loading each file with Picasso
 * so it fits inside the row's image view. Each row's image, share and delete views pass taps to
 * the listener with the row's current adapter position, so the caller does the zooming, sharing
 * and deleting. The adapter keeps the caller's list object itself, and each bind reads the path at
 * that moment.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import billion.photoeditor.vehicalphotoeditor.R;

import java.io.File;
import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

    /**
     * Each callback receives an adapter position, which indexes the same imagePaths list that the
     * caller owns.
     */
    public interface ImageActionListener {
        void zoomImage(int position);

        void shareImage(int position);

        void confirmDelete(int position);
    }

    Context context;
    LayoutInflater inflater;
    ImageActionListener listener;
    ArrayList<String> imagePaths;

    public ImageListAdapter(Context context, ImageActionListener listener, ArrayList<String> imagePaths) {
        this.context = context;
        this.listener = listener;
        this.imagePaths = imagePaths;
        // The inflater is built once from the given context and reused for every row in
        // onCreateViewHolder.
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_creation, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // fit() scales the picture to the view's measured size, and centerInside keeps the whole
        // picture visible without cropping it.
        Picasso.with(context).load(new File(imagePaths.get(position)))
                .fit().centerInside()
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    // The list is shared with the caller, which changes it first and then calls this
    public void refreshImages() {
        // This rebinds every visible row, because the adapter is not told which paths changed.
        notifyDataSetChanged();
    }

    /**
     * Listeners are set once per holder and call getAdapterPosition on each tap, so a recycled
     * holder reports the row it shows now.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, shareButton, deleteButton;

        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_creation);
            shareButton = view.findViewById(R.id.iv_share);
            deleteButton = view.findViewById(R.id.iv_delete);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.zoomImage(getAdapterPosition());
                }
            });
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.shareImage(getAdapterPosition());
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.confirmDelete(getAdapterPosition());
                }
            });
        }
    }
}
