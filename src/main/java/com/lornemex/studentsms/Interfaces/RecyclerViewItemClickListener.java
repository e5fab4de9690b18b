package com.lornemex.studentsms.Interfaces;

import android.view.View;

/**
 * implement ClickListener to RecyclerView
 *
 */
public interface RecyclerViewItemClickListener {
   /**
    * Position is the adapter position of the clicked item.
    */
   void onClick(View v, int position);
}
