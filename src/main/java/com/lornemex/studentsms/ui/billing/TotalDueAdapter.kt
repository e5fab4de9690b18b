/*
 * Renders due bills in a RecyclerView, one item_billing row per DueBillDataItem. It reads the list
 * passed in by reference, and BillingFragment refills that list before calling
 * notifyDataSetChanged.
 */
package com.lornemex.studentsms.ui.billing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.DueBillDataItem
import kotlinx.android.synthetic.main.item_billing.view.*

class TotalDueAdapter(val list: List<DueBillDataItem>) :
    RecyclerView.Adapter<TotalDueAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_billing, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(list[position])
    }

    // The size is read from the shared list each time, so a refill followed by
    // notifyDataSetChanged changes the row count.
    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Bill number and amount get fixed prefixes, so bill 42 due 500 shows "Bill No.42" and
         * "Rs.500"; Kotlin string concatenation turns a null field into the text "null".
         */
        fun bindItems(item: DueBillDataItem) {
            itemView.title.text = item.feeTitle
            itemView.description.text = item.feeHead
            itemView.bill_no.text = "Bill No." + item.billNumber
            itemView.amount.text = "Rs." + item.dueAmount
            itemView.date.text = item.createdAt
        }
    }
}
