/*
 * Shows a list of More items as cards, each with a title and a thumbnail loaded by Glide, and
 * opens the item's link with an ACTION_VIEW intent when its card is tapped. The adapter keeps the
 * list reference the caller passes in, so the item count and each bound row read that same list
 * when they run.
 */
package com.torrerio.wpkaleidoscopenew.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torrerio.wpkaleidoscopenew.R;
import com.torrerio.wpkaleidoscopenew.model.More;

import java.util.List;

/**
 * The raw RecyclerView.Adapter type is used, so onBindViewHolder receives a base ViewHolder and
 * must check and cast it itself.
 */
public class MoreAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<More> moreLists;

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

    public MoreAdapter(List<More> moreLists, Context context) {
        this.moreLists = moreLists;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot as false lets RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wall_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final More more;

        // onCreateViewHolder only ever returns this ViewHolder type, so the check passes for every
        // row.
        if(holder instanceof ViewHolder){
            more = moreLists.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.txtJudul.setText(more.getJudul());
            Glide.with(context).load(more.getThumbnail()).placeholder(R.drawable.placeholder).into(viewHolder.imgWall);

            // A new listener is set on every bind and replaces the one from the row's previous
            // item, so a recycled card opens the link of the item it now shows.
            viewHolder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(more.getLink())));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return moreLists.size();
    }
}
