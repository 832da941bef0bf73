package com.pridenor.app.lis;

import android.content.Context;

/**
 * Used by HealthPackageCenter: turns a single tap on a RecyclerView row into onItemClick(view, position).
 */
public class RecyclerItemClickListenerHealth extends RecyclerItemClickListener {

    public RecyclerItemClickListenerHealth(Context context, RecyclerItemClickListener.OnItemClickListener listener) {
        super(context, listener);
    }
}
