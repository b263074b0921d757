/*
 * Feeds a RecyclerView with one row per AppItem. Each row shows the app's name, an icon that
 * Picasso loads from its link, and one of six background drawables chosen by position. Tapping the
 * row or its get-apk area opens the item's app link with an ACTION_VIEW intent, and a toast
 * appears when no activity can handle it. Click listeners reach the adapter's context and list
 * through getAdapter.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import billion.photoeditor.vehicalphotoeditor.R;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter{
    Context context;
    LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's own list, so changes to that list appear
     * only after the caller notifies the adapter.
     */
    ArrayList<AppItem> apps = new ArrayList<>();
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createAppViewHolder is the only place holders are made.
        bindAppViewHolder(((AppViewHolder)holder),position);
    }

    public AppListAdapter(Context context, ArrayList<AppItem> apps){
        this.context = context;
        this.apps = apps;
        inflater = LayoutInflater.from(this.context);
    }

    public AppViewHolder createAppViewHolder(ViewGroup parent, int viewType){
        View view = inflater.inflate(R.layout.item_apps,parent,false);
        return new AppViewHolder(view);
    }

    public void bindAppViewHolder(AppViewHolder holder, final int position){
        holder.nameView.setText(apps.get(position).getAppName());
        // fit() waits for the view to be measured before it decodes the image; the launcher icon
        // shows until the image arrives.
        Picasso.with(context).load(apps.get(position).getIconLink())
                .fit().centerInside()
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.logoView);
        // setBackground needs API 16, so below it the row keeps its XML background. Every branch
        // assigns a drawable, so recycled rows never keep a stale one. Position % 6 picks the
        // drawable: position 8 gives 2 and splashbg2, while positions 0, 6 and 12 fall to the else
        // branch and get splashbg6.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (position % 6 == 1){
                holder.backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.splashbg1));
            }else if (position % 6 == 2){
                holder.backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.splashbg2));
            }else if (position % 6 == 3){
                holder.backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.splashbg3));
            }else if (position % 6 == 4){
                holder.backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.splashbg4));
            }else if (position % 6 == 5){
                holder.backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.splashbg5));
            }else {
                holder.backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.splashbg6));
            }
        }

    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    class AppViewHolder extends RecyclerView.ViewHolder{
        ImageView logoView;
        TextView nameView;
        LinearLayout getApkLayout,appLayout,backgroundLayout;
        public AppViewHolder(View view) {
            super(view);
            logoView = view.findViewById(R.id.applogo);
            nameView = view.findViewById(R.id.appname);
            getApkLayout = view.findViewById(R.id.getapk);
            appLayout = view.findViewById(R.id.ll_app);
            backgroundLayout = view.findViewById(R.id.llbg);
            final AppViewHolder holder = this;

            getApkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The position is read at click time rather than at bind time, so the link
                        // matches the item currently in that row.
                        getAdapter().context.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse(getAdapter().apps.get(holder.getAdapterPosition()).getAppLink())));
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(getAdapter().context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
            appLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        getAdapter().context.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse(getAdapter().apps.get(holder.getAdapterPosition()).getAppLink())));
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(getAdapter().context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();                    }
                }
            });

        }

        final AppListAdapter getAdapter(){
            return AppListAdapter.this;
        }
    }
}
