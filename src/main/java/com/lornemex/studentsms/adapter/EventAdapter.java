/*
 * Lists events with title, HTML-rendered description and date, in the reverse of the order they
 * are given, because the constructor reverses the caller's list in place. Tapping a row opens the
 * event detail screen with the event's url as an extra, started through the application context.
 */
package com.lornemex.studentsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Activity.EventDetailActivity;
import com.lornemex.studentsms.mapper.ListMapper;

import java.util.Collections;
import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.MyViewHolder> {


    private List<ListMapper> list;
    private Context mContext;
   private Activity mActivity;


    public EventAdapter(List<ListMapper> list, Context mContext, Activity mActivity) {
        this.list = list;
        // Reverses the passed list itself, not a copy, so the caller sees the new order too; a
        // second adapter built on the same list would reverse it back.
        Collections.reverse(list);
        this.mActivity=mActivity;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_event, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final int pos = holder.getLayoutPosition();
        final ListMapper objData = list.get(pos);

        holder.eventTitle.setText(objData.getEvent_Title());
        // The description is parsed as HTML, so its tags show as formatting rather than as text.
        holder.eventDescription.setText(Html.fromHtml(objData.getEvent_Description()));
        holder.eventDate.setText(objData.getDate());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK. Adding
                // MULTIPLE_TASK makes each tap open the detail screen in a new task instead of
                // bringing an existing one forward.
                Intent intent = new
                        Intent().setClass(mActivity.getApplication(), EventDetailActivity.class);
                intent.putExtra("url", objData.getUrl());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                mActivity.getApplication().startActivity(intent);
                // The slide-in transition is applied to this activity right after the start call.
                mActivity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView eventTitle;
        public TextView eventDescription;
        public TextView eventDate;
        public ImageView imageView;


        public MyViewHolder(View itemView) {
            super(itemView);
            eventTitle = itemView.findViewById(R.id.TitleTV);
            eventDescription = itemView.findViewById(R.id.DescriptionTV);
            eventDate= itemView.findViewById(R.id.dateTV);
            imageView=itemView.findViewById(R.id.image);



        }
    }
}
