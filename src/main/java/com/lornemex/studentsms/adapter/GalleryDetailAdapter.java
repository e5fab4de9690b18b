/*
 * Shows gallery images one per row, each loaded by Picasso and center-cropped. Tapping an image
 * serializes the whole list to JSON with Gson and opens the swipe viewer with that JSON and the
 * tapped position, so the viewer can page through every image. Rows with an empty image name are
 * cleared instead, which cancels any pending load, removes the image and drops the click handler.
 */
package com.lornemex.studentsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.mapper.ListMapper;
import com.lornemex.studentsms.ui.gallery.SwipeActivity;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryDetailAdapter extends RecyclerView.Adapter<GalleryDetailAdapter.MyViewHolder> {


    private List<ListMapper> list;
    private Context mContext;
    String title;
    private Activity mActivity;


    public GalleryDetailAdapter(List<ListMapper> list, Context  mContext, String title, Activity mActivity) {

        this.list = list;
        this.mActivity=mActivity;
        this.mContext=mContext;
        this.title=title;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_gallery_detail, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final int pos = holder.getLayoutPosition();
        // The record comes from the layout position, while the click handler below passes the
        // bind-time position argument to the viewer.
        final ListMapper objData = list.get(pos);

        // Rows with an empty image name get no image and no click handler, also when the holder
        // showed another row before; a null name would throw here.
        if (!objData.getImage_Name().isEmpty()) {

            // Picasso loads asynchronously, and a new request into the same ImageView replaces the
            // one a recycled holder had pending.
            Picasso.get().load(objData.getImage_Name()).into(holder.imageView);

            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new
                            Intent().setClass(mActivity.getApplication(), SwipeActivity.class);
                    Gson gson=new Gson();
                    // The whole list goes to the viewer, not just this entry, so the size of the
                    // extras grows with the gallery.
                    String imageListJson=gson.toJson(list);
                    intent.putExtra("imageList", imageListJson);
                    // The position captured at bind time is the index the viewer starts at.
                    intent.putExtra("id", position);
                    // NEW_TASK is required because the start uses the application context instead
                    // of the activity; the viewer still opens in the app's own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.getApplication().startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                }
            });
        } else {
            // Cancelling first stops an earlier image from arriving after the row has been
            // cleared.
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
            holder.imageView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // The size is read on each call; the list passed to the constructor must not be null.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView eventTitle;
        public ImageView imageView;


        public MyViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.img);



        }
    }
}
