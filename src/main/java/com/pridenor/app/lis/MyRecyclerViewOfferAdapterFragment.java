/*
 * Shows offer images in a list: each row inflates activity_healthoffer, and Picasso fills its
 * ImageView from a URL built from the OfferModel's image path. The URL is
 * IPAddressForProApp.IpAddress followed by that path with its first eight characters removed.
 * Picasso loads it using the Context passed to the constructor.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenor.app.lis.IpAddress.IPAddressForProApp;
import com.pridenor.app.lis.model.OfferModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Offer image data
 */
public class MyRecyclerViewOfferAdapterFragment extends RecyclerView.Adapter<MyRecyclerViewOfferAdapterFragment.ViewHolder>{
    private Context context;
    ArrayList<OfferModel> data;
    public MyRecyclerViewOfferAdapterFragment(Activity act, ArrayList<OfferModel> offerdata){
        context = act;
        data = offerdata;
    }
    @Override
    public MyRecyclerViewOfferAdapterFragment.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_healthoffer, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewOfferAdapterFragment.ViewHolder viewHolder, int i) {
        OfferModel helpModel = data.get(i);
        // substring(8) drops the first eight characters of the stored path; a path shorter than
        // eight characters throws StringIndexOutOfBoundsException.
        String img = helpModel.getImage().substring(8);
        String ImageURL = IPAddressForProApp.IpAddress+img;
        // Picasso fetches the image asynchronously and sets it on this row's ImageView when it
        // arrives.
        Picasso.with(context).load(ImageURL).into(viewHolder.imageView);
    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView packagename;
        ImageView imageView;
        CardView cardView;
        public ViewHolder(View itemView) {
            super(itemView);
            packagename = (TextView)itemView.findViewById(R.id.txt_header);
            imageView = (ImageView) itemView.findViewById(R.id.offer_image);
            cardView = (CardView) itemView.findViewById(R.id.help_card);

         }
    }
}
