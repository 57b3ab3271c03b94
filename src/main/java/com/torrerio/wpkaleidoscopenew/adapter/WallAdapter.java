/*
 * Shows wallpapers as cards, filters them by title, and sends taps to the detail screen, sometimes
 * through the ad screen first. A tap stores the chosen Wallpaper in the static
 * Pengaturan.selectedWallpaper, which DetailActivity reads when it is created. The shared
 * Pengaturan.counter decides whether AdsActivity runs first, with Pengaturan.target set so that it
 * then moves on to DetailActivity. getFilter searches mOriginalValues on a worker thread, and
 * publishResults swaps mDisplayedValues on the UI thread, so the item count and row binding follow
 * the last filter result.
 */
package com.torrerio.wpkaleidoscopenew.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torrerio.wpkaleidoscopenew.R;
import com.torrerio.wpkaleidoscopenew.model.Wallpaper;
import com.torrerio.wpkaleidoscopenew.ui.AdsActivity;
import com.torrerio.wpkaleidoscopenew.ui.DetailActivity;
import com.torrerio.wpkaleidoscopenew.utils.Pengaturan;

import java.util.ArrayList;
import java.util.List;

public class WallAdapter extends RecyclerView.Adapter implements Filterable {

   /**
    * The unfiltered list that every filter pass searches. The constructor sets it to the caller's
    * list.
    */
   private List<Wallpaper> mOriginalValues;
   /**
    * The list currently on screen. It starts as the same reference as mOriginalValues and is
    * replaced by each published filter result.
    */
   private List<Wallpaper> mDisplayedValues;
   public Context context;

    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView txtJudul;
        public ImageView imgWall;
        public CardView card;

        public ViewHolder(View itemView) {
            super(itemView);

            txtJudul = itemView.findViewById(R.id.txtjudul);
            imgWall = itemView.findViewById(R.id.imgwall);
            card = itemView.findViewById(R.id.linearLayout);
        }
    }

    public WallAdapter(List<Wallpaper> wallpapers, Context context) {
        this.mOriginalValues = wallpapers;
        this.mDisplayedValues = wallpapers;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wall_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if(holder instanceof ViewHolder){
            final Wallpaper wallpaper = mDisplayedValues.get(position);

            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.txtJudul.setText(wallpaper.getJudul());
            Glide.with(context).load(wallpaper.getUrl_asset()).placeholder(R.drawable.placeholder).into(viewHolder.imgWall);

            viewHolder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped wallpaper is stored before either launch, because DetailActivity
                    // reads it in onCreate.
                    Pengaturan.selectedWallpaper = mDisplayedValues.get(position);
                    // Example: with an interval of 3 and a counter starting at 0, taps one to
                    // three go straight to details and raise the counter to 3. The fourth tap goes
                    // through the ad screen and resets the counter to 0.
                    if (Pengaturan.counter >= Pengaturan.interval) {
                        // AdsActivity opens Pengaturan.target once its ad ends or fails, so the
                        // target has to be set before AdsActivity starts.
                        Pengaturan.target = DetailActivity.class;
                        Intent intent = new Intent(context, AdsActivity.class);
                        context.startActivity(intent);
                        Pengaturan.counter = 0;
                    }else {
                        context.startActivity(new Intent(context, DetailActivity.class));
                        Pengaturan.counter+=1;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDisplayedValues.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                mDisplayedValues = (List<Wallpaper>) results.values;
                // The whole backing list has been replaced, so every row is rebound.
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                List<Wallpaper> filteredArrayData = new ArrayList<>();

                if (mOriginalValues == null)
                    mOriginalValues = new ArrayList<Wallpaper>(mDisplayedValues); // saves the original data in mOriginalValues

                /*
                 *  If constraint is null or empty, returns the original values,
                 *  else filters by title and returns the filtered list
                 */
                if (constraint == null || constraint.length() == 0) {

                    // set the Original result to return
                    results.count = mOriginalValues.size();
                    // An empty or null query publishes the original list object itself, which
                    // shows the full set again.
                    results.values = mOriginalValues;
                } else {
                    // Both the query and each title are lowercased, so matching ignores case. For
                    // example, "Sky" matches "Blue sky".
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        String data = mOriginalValues.get(i).getJudul();
                        if (data.toLowerCase().contains(constraint.toString())) {
                            // Each match is added as a new Wallpaper with the same id, asset URL
                            // and title, not as the original object.
                            filteredArrayData.add(new Wallpaper(mOriginalValues.get(i).getId(), mOriginalValues.get(i).getUrl_asset(), mOriginalValues.get(i).getJudul()));
                        }
                    }
                    // set the Filtered result to return
                    results.count = filteredArrayData.size();
                    results.values = filteredArrayData;
                }
                return results;
            }
        };
    }
}
