/*
 * Lists receipts in a RecyclerView, inflating item_receipt for each row and binding it from the
 * list by position. Each bind shows the number and payment date and sets a click listener that
 * offers the url to any app that can view it.
 */
package com.lornemex.studentsms.ui.billing

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.TotalReceiptsItem

/**
 * One row per receipt; a tap opens the receipt's url.
 */
class AllReceiptAdapter(val list: List<TotalReceiptsItem>) :
    RecyclerView.Adapter<AllReceiptAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_receipt, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(item: TotalReceiptsItem) {
            itemView.findViewById<TextView>(R.id.receipt_number).text = "Receipt No." + item.receiptNumber
            itemView.findViewById<TextView>(R.id.payment_date).text = item.paymentDate
            // The listener is set again on every bind, replacing the one left by the receipt this
            // recycled row showed before.
            itemView.setOnClickListener {
                // A receipt whose url is null ignores the tap.
                item.url?.let {
                    itemView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                }
            }
        }
    }
}
