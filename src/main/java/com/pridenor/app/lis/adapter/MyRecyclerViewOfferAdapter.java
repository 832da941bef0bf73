/*
 * Shows health offers as cards, each with a picture loaded from the server. onCreateViewHolder
 * inflates activity_healthoffer for each row. onBindViewHolder turns the OfferModel's stored image
 * path into a full URL and hands it to Picasso, which downloads the image and sets it on the
 * card's ImageView.
 */
package com.pridenor.app.lis.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenor.app.lis.IpAddress.IPAddressForProApp;
import com.pridenor.app.lis.R;
import com.pridenor.app.lis.activity.ActivityHealthOffer;
import com.pridenor.app.lis.model.OfferModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyRecyclerViewOfferAdapter extends RecyclerView.Adapter<MyRecyclerViewOfferAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference; its size is the row count.
     */
    ArrayList<OfferModel> data;

    public MyRecyclerViewOfferAdapter(ActivityHealthOffer activityHealthOffer, ArrayList<OfferModel> offerdata) {
        this.context = activityHealthOffer;
        this.data = offerdata;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView packagename;
        ImageView imageView;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);

            packagename= (TextView) itemView.findViewById(R.id.txt_header);
            imageView=(ImageView)itemView.findViewById(R.id.offer_image);


            cardView = (CardView) itemView.findViewById(R.id.help_card);

        }

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_healthoffer, parent, false);

        return new ViewHolder(itemView);    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        OfferModel helpModel= data.get(position);

        // Drop the first 8 characters of the stored path and prefix the server address
          String img = helpModel.getImage().substring(8);
        // For a stored path "12345678offers/a.png", img is "offers/a.png", which is appended
        // straight after IPAddressForProApp.IpAddress with no separator added. A path shorter than
        // 8 characters makes substring throw StringIndexOutOfBoundsException.
        String ImageURL =IPAddressForProApp.IpAddress+img;
        // Picasso fetches the image in the background and sets it into the view once it has
        // loaded.
        Picasso.with(context).load(ImageURL).into(holder.imageView);


    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
