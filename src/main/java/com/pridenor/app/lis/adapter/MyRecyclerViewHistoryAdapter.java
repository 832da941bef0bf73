/*
 * Lists appointment history cards, each with a coloured initial badge and a delete button; rows
 * not shown before slide in. onBindViewHolder copies the name, appointment date, entry date and
 * status from the AppointmentHistoryModel at the position. It then picks the badge letter and
 * colour from the name and calls setAnimation. Each holder's delete listener first reports the
 * row's id to the AppointHistory activity through getID, then removes the row from the shared list
 * and notifies the adapter. lastPosition is the only state carried from one bind to the next.
 */
package com.pridenor.app.lis.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pridenor.app.lis.AppointHistory;
import com.pridenor.app.lis.R;
import com.pridenor.app.lis.model.AppointmentHistoryModel;

import java.util.ArrayList;

public class MyRecyclerViewHistoryAdapter extends RecyclerView.Adapter<MyRecyclerViewHistoryAdapter.MyViewHolder> {
    /**
     * Set to the AppointHistory activity in the constructor, which is what lets the delete
     * listener cast it back and call getID.
     */
    Context context;
    /**
     * Highest position animated so far; -1 means none yet, so position 0 animates on its first
     * bind.
     */
    private int lastPosition = -1;

    ArrayList<AppointmentHistoryModel> data;

    public MyRecyclerViewHistoryAdapter(AppointHistory appointHistory, ArrayList<AppointmentHistoryModel> appointHistoryArrayList) {
        this.context = appointHistory;
        this.data = appointHistoryArrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName, txtApp_Date, txtdtEntry, txtFirstCapital, txtStatus;
        CardView cardView;
        ImageButton imgbtnForDeleteItems;


        public MyViewHolder(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.card_view);

            txtFirstCapital = (TextView) view
                    .findViewById(R.id.txtFirstCapital);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtApp_Date = (TextView) view.findViewById(R.id.txtApp_Date);
            txtdtEntry = (TextView) view.findViewById(R.id.txtDtEntry);
            txtStatus = (TextView) view.findViewById(R.id.txtStatus);

            imgbtnForDeleteItems = (ImageButton) view.findViewById(R.id.imgbtnForRemoveListItems);
            imgbtnForDeleteItems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time instead of being captured at bind, so the index stays
                    // right after earlier rows have been removed and shifted.
                    int position = getAdapterPosition();
                    ((AppointHistory) context).getID(data.get(position).getId());
                    // getID has already received this row's id, because after this removal the
                    // same index holds the next row.
                    data.remove(position);
                    // notifyItemRemoved lets the RecyclerView drop this one card and shift later
                    // rows up without rebinding the whole list.
                    notifyItemRemoved(position);
                }
            });
            // Pins the date view to a height of 70 pixels.
            txtApp_Date.setHeight(70);
            txtApp_Date.setMinimumHeight(70);
        }
    }

    @Override
    public MyRecyclerViewHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_view, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

          AppointmentHistoryModel appmodel = data.get(position);
        holder.txtName.setText(appmodel.getName());
        holder.txtApp_Date.setText(appmodel.getApp_Date());
        holder.txtdtEntry.setText(appmodel.getDtEntry());
        holder.txtStatus.setText(appmodel.getStatus());
        String name = data.get(position).getName();
        // The badge starts empty in the layout's blue, so a recycled holder keeps nothing of its last
        // row when the name is empty or starts with no letter A-Z.
        holder.txtFirstCapital.setText("");
        holder.txtFirstCapital.setBackgroundColor(Color.parseColor("#1976D2"));
        if (name.length() > 0) {
            // Only the first character is used, upper-cased, so "ravi" gives "R", which falls in
            // the Q-T group.
            String firstLetter = String.valueOf(name.charAt(0)).toUpperCase();
            holder.txtFirstCapital.setText(firstLetter);
            // Badge colour is picked by groups of four letters
            if (firstLetter.equals("A") || firstLetter.equals("B") || firstLetter.equals("C") || firstLetter.equals("D")) {
                // Each branch builds a new GradientDrawable that replaces the plain colour set
                // above; a letter outside A-Z matches no branch and keeps that default.
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor("#F9B7FF"));
                holder.txtFirstCapital.setBackgroundDrawable(gd);
            } else if (firstLetter.equals("E") || firstLetter.equals("F") || firstLetter.equals("G") || firstLetter.equals("H")) {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor("#E0B0FF"));
                holder.txtFirstCapital.setBackgroundDrawable(gd);
            } else if (firstLetter.equals("I") || firstLetter.equals("J") || firstLetter.equals("K") || firstLetter.equals("L")) {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor("#FFE5B4"));
                holder.txtFirstCapital.setBackgroundDrawable(gd);
            } else if (firstLetter.equals("M") || firstLetter.equals("N") || firstLetter.equals("O") || firstLetter.equals("P")) {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor("#ADDFFF"));
                holder.txtFirstCapital.setBackgroundDrawable(gd);
            } else if (firstLetter.equals("Q") || firstLetter.equals("R") || firstLetter.equals("S") || firstLetter.equals("T")) {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor("#737CA1"));
                holder.txtFirstCapital.setBackgroundDrawable(gd);
            } else if (firstLetter.equals("U") || firstLetter.equals("V") || firstLetter.equals("W") || firstLetter.equals("X")) {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor("#93A954"));
                holder.txtFirstCapital.setBackgroundDrawable(gd);
            } else if (firstLetter.equals("Y") || firstLetter.equals("Z")) {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor("#737CA1"));
                holder.txtFirstCapital.setBackgroundDrawable(gd);
            }
        }
        // Only rows not shown before slide in.
        setAnimation(holder.cardView, position);

    }

    /**
     * Slides in a card whose position lies past the last one animated.
     */
    private void setAnimation(CardView cardView, int position) {
        // Because lastPosition only grows, scrolling down through positions 0 to 5 animates each
        // card once, and scrolling back to 3 leaves that card still.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            cardView.startAnimation(animation);
            // Recording the position is what stops the same row from animating again when it is
            // rebound.
            lastPosition = position;
        }

    }


    @Override
    public int getItemCount() {
        // Shrinks by one on each delete, in step with notifyItemRemoved.
        return data.size();
    }
}
