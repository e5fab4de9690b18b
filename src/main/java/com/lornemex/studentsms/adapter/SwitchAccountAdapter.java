/*
 * Lists saved accounts (User rows) in a RecyclerView so the user can switch between them. Each row
 * shows the student name and a 50x50 picture loaded with Picasso. The row whose name matches
 * studentNameFromGson, ignoring case, is shown as active. Tapping any other row sends its adapter
 * position to the listener set through setRecyclerViewItemClickListener. Tapping the delete icon
 * asks the owning SwitchAccountDialogFragment to delete the position bound to that row. The click
 * listener is read at click time, so it can be set after the rows are bound.
 */
package com.lornemex.studentsms.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.Interfaces.RecyclerViewItemClickListener;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Fragment.SwitchAccountDialogFragment;
import com.lornemex.studentsms.model.sqlite.User;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SwitchAccountAdapter extends RecyclerView.Adapter<SwitchAccountAdapter.MyViewHolder> {

    Context context;
    List<User> userList;
    SwitchAccountDialogFragment switchAccountDialogFragment;
    /**
     * The name of the active account. If it is null, String.valueOf turns it into the text "null",
     * which matches only a student whose name is that word, in any case.
     */
    String studentNameFromGson;
    /**
     * This is null until setRecyclerViewItemClickListener is called, and row taps before then are
     * ignored.
     */
    RecyclerViewItemClickListener recyclerViewItemClickListener;
    private static final String TAG = SwitchAccountAdapter.class.getSimpleName();

    public SwitchAccountAdapter(Context context, List<User> userList, SwitchAccountDialogFragment switchAccountDialogFragment,
                                String studentNameFromGson) {
        this.context = context;
        this.userList = userList;
        this.switchAccountDialogFragment = switchAccountDialogFragment;
        this.studentNameFromGson = studentNameFromGson;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_switch_account_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    public void setRecyclerViewItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener)
    {
        this.recyclerViewItemClickListener =  recyclerViewItemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_switch_account_item_CardView) CardView adapterSwitchAccountItemCardView;
        @BindView(R.id.switch_account_username) TextView switchAccountUsername;
        @BindView(R.id.switch_account_userImage_ImageView) ImageView switchAccountUserImageImageView;
        @BindView(R.id.switch_account_delete_user_ImageView) ImageView switchAccountDeleteUserImageView;
        @BindView(R.id.active_user_TextView) TextView activeUserIndicatorTextView;





        /**
         * The annotated fields are null until ButterKnife.bind fills them from itemView.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }

        void onBind(final int position) {


            final User user = userList.get(position);

            // The currently active account is marked and cannot be deleted
            if(String.valueOf(studentNameFromGson).equalsIgnoreCase(user.getStudentName())){

                activeUserIndicatorTextView.setVisibility(View.VISIBLE);
                switchAccountDeleteUserImageView.setVisibility(View.GONE);


            } else {
                activeUserIndicatorTextView.setVisibility(View.GONE);
                switchAccountDeleteUserImageView.setVisibility(View.VISIBLE);
            }

            switchAccountUsername.setText(user.getStudentName());

            Log.d(TAG, "onBind: "+user.getUserImage());

            // With no image the view shows the default user drawable, not a previous bind's image.
            if(user.getUserImage()!=null){

                // Picasso resizes the image to 50x50 pixels, center-crops it, and shows the
                // default user drawable if the load fails.
                Picasso.get()
                        .load(user.getUserImage())
                        .resize(50,50)
                        .centerCrop()
                        .error(context.getResources().getDrawable(R.drawable.user_image))
                        .into(switchAccountUserImageImageView);

            } else {
                // Cancelling stops a pending load from an earlier bind from filling this reused
                // view after the default image is set.
                Picasso.get().cancelRequest(switchAccountUserImageImageView);
                switchAccountUserImageImageView.setImageResource(R.drawable.user_image);
            }


            // The listeners are replaced on every bind, so each one acts on the user bound most
            // recently.
            adapterSwitchAccountItemCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The active-name check runs again at click time, so tapping the active
                    // account does nothing. getAdapterPosition gives the row's current position,
                    // or -1 while the row is being removed.
                    if(recyclerViewItemClickListener!=null &&
                            !String.valueOf(studentNameFromGson).equalsIgnoreCase(user.getStudentName())){

                        recyclerViewItemClickListener.onClick(view,
                                getAdapterPosition());
                    }
                }
            });

            switchAccountDeleteUserImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                     // This passes the position captured at bind time, not the holder's current
                     // adapter position that the row click uses.
                     switchAccountDialogFragment.deleteUser(position);
                }
            });



        }



    }
}
