package com.lornemex.studentsms.ui.complaintsModule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.MessageResponseModel
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator

class ComplaintsReportDetailsAdapter(var context: Context, var messagesList:List<MessageResponseModel>?, private var complaintsDetailsActivity: ComplaintsDetailsActivity?) :
    RecyclerView.Adapter<ComplaintsReportDetailsAdapter.MyViewHolder>() {
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            // The ?. calls skip a missing view, but the !! on messagesList still throws if the
            // list is null.
            itemView.findViewById<TextView>(R.id.item_outgoing_message_text)?.text = messagesList!![position].message
            itemView.findViewById<TextView>(R.id.item_outgoing_message_time)?.text =parseDate(messagesList!![position].createdAt)
        }

        fun bindIncomingText(position: Int) {
            val generator: ColorGenerator = ColorGenerator.MATERIAL
            // generate random color
            val color: Int = generator.randomColor
            // The round drawable is built and then dropped; nothing assigns it to a view.
            TextDrawable.builder().beginConfig()
                .fontSize(25)
                .withBorder(4)
                .endConfig()
                .buildRound("Student", color)
            itemView.findViewById<TextView>(R.id.item_incoming_message_text)?.text = messagesList!![position].message
            itemView.findViewById<TextView>(R.id.item_incoming_message_time)?.text =parseDate(messagesList!![position].createdAt)
        }
    }

    // The sender id carries the sender's role after the first "-"
    override fun getItemViewType(position: Int): Int {
        // Only the segment after the first "-" is compared, so "x-student" gives 101 and
        // "x-teacher" gives 102; a null list, null sender id or an id with no "-" ends in 103.
        when (messagesList?.get(position)?.senderId?.split("-")?.getOrNull(1)) {
            "student" -> return 101
            "teacher" -> return 102
        }
        return 103
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layoutId = when (viewType) {
            101 -> R.layout.item_outgoing_message
            else -> R.layout.item_incoming_message
        }

        // Any view type other than 101, including 103, gets the incoming layout that
        // onBindViewHolder fills for it.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(layoutId, null)

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Everything but 101 binds with the incoming ids, so type 102 rows fill
        // item_incoming_message views.
        when(getItemViewType(position)){
            101 -> holder.bind(position)
            else -> holder.bindIncomingText(position)
        }
    }

    /**
     * Requires a non-null messagesList; getItemViewType tolerates null but this count does not.
     */
    override fun getItemCount(): Int =messagesList!!.size
}
