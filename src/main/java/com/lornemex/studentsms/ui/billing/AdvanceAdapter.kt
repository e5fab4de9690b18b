/*
 * Shows a fixed list of ledger entries in a RecyclerView: onCreateViewHolder inflates
 * item_advance, onBindViewHolder hands the entry at that position to the holder, and getItemCount
 * is the list size. The list is read as given, so a changed list needs a new adapter or a notify
 * call.
 */
package com.lornemex.studentsms.ui.billing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.TotalAdvancePaymentListItem

/**
 * One row per entry of the advance-payment ledger.
 */
class AdvanceAdapter(val list: List<TotalAdvancePaymentListItem>) :
    RecyclerView.Adapter<AdvanceAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_advance, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looks up the six text views again on every bind; if an amount is null, its label is
         * followed by the word null, since String plus turns null into "null".
         */
        fun bindItems(item: TotalAdvancePaymentListItem) {
            itemView.findViewById<TextView>(R.id.particulars).text = item.particulars
            itemView.findViewById<TextView>(R.id.dr).text = "Dr: " + item.dr
            itemView.findViewById<TextView>(R.id.cr).text = "Cr: " + item.cr
            itemView.findViewById<TextView>(R.id.discount).text = "Discount: " + item.discount
            // No space follows the label, so receipt 12 shows as Receipt No.12.
            itemView.findViewById<TextView>(R.id.receipt_number).text = "Receipt No." + item.receiptNumber
            itemView.findViewById<TextView>(R.id.created_at).text = item.createdAt
        }
    }
}
