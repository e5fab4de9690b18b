/*
 * Turns each TeacherStudentsMessagesResponse into a row with a letter avatar, formatted name, last
 * message and time, and opens ComplaintsDetailsActivity with that row's fields when the row is
 * tapped. The adapter only reads the list it is given; the activity builds a new adapter for every
 * load. MyViewHolder is an inner class, so bind reads the outer list and context directly. The
 * parseDate extension turns the server timestamp into a clock time for the row.
 */
package com.lornemex.studentsms.ui.complaintsModule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornemex.studentsms.R
import com.lornemex.studentsms.model.TeacherStudentsMessagesResponse
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * context starts the details screen; the activity passes itself, which lets startActivity run
 * without a new-task flag.
 */
class ComplaintsReportAdapter (
        var context: Context,
        var teacherStudentsMessagesResponseList: List<TeacherStudentsMessagesResponse>)
            : RecyclerView.Adapter<ComplaintsReportAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return teacherStudentsMessagesResponseList.size
    }

    inner class MyViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        /**
         * The intent and bundle are rebuilt on each bind, so a recycled holder does not carry the
         * previous row's extras.
         */
        var intentToComplaintDetails: Intent? = null
        private var intentToComplaintDetailsBundle: Bundle? = null

        fun bind(position: Int) {

            // Each space-separated word gets its first letter upper-cased, so "jane doe" becomes
            // "Jane Doe"; a null name leaves the row text null and the avatar letter empty.
            val name = teacherStudentsMessagesResponseList[position].name?.split(" ")
                ?.joinToString(" ") {
                it.capitalize()
            }
            itemView.findViewById<TextView>(R.id.name)?.text = name
            intentToComplaintDetails =
                Intent(context, ComplaintsDetailsActivity::class.java)
            intentToComplaintDetailsBundle = Bundle()
            val generator = ColorGenerator.MATERIAL // Material color list
            // A new random colour is picked on every bind, so a row's avatar colour can change
            // when it scrolls back into view.
            val color = generator.randomColor // Random color
            // The avatar is a round badge showing the first letter of the formatted name in 50 px
            // text.
            val drawable =
                if (teacherStudentsMessagesResponseList[position].userType.toString().equals("teacher", true)) {
                    TextDrawable.builder()
                        .beginConfig()
                        .fontSize(50) // size in px
                        .endConfig()
                        .buildRound(
                            name?.take(1).orEmpty(),
                            color);
                } else {
                    TextDrawable.builder()
                        .beginConfig()
                        .fontSize(50) // size in px
                        .endConfig()
                        .buildRound(
                            name?.take(1).orEmpty(),
                            color);
                }
            itemView.findViewById<ImageView>(R.id.image)?.setImageDrawable(drawable)
            itemView.findViewById<TextView>(R.id.last_message)?.text =
                teacherStudentsMessagesResponseList[position].message
            itemView.findViewById<TextView>(R.id.date)?.text =
                teacherStudentsMessagesResponseList[position].dateTime.parseDate()
            // Extras are filled at tap time from the position captured in bind; the raw name is
            // sent rather than the capitalised one, and memberId travels under the key
            // "teacher_id".
            itemView.findViewById<RelativeLayout>(R.id.container)?.setOnClickListener {
                intentToComplaintDetailsBundle?.putString(
                    "teacher_id",
                    teacherStudentsMessagesResponseList[position].memberId
                )
                intentToComplaintDetailsBundle?.putString(
                    "message",
                    teacherStudentsMessagesResponseList[position].message
                )
                intentToComplaintDetailsBundle?.putString(
                    "name",
                    teacherStudentsMessagesResponseList[position].name
                )
                intentToComplaintDetailsBundle?.putString(
                    "user_type",
                    teacherStudentsMessagesResponseList[position].userType
                )
                intentToComplaintDetailsBundle?.putString(
                    "phone_no",
                    teacherStudentsMessagesResponseList[position].phoneNo
                )
                intentToComplaintDetails!!.putExtras(intentToComplaintDetailsBundle!!)
                context.startActivity(intentToComplaintDetails)
            }
        }
    }

}

/**
 * Keeps only the clock time: with an English locale, a value whose time part is 14:05:00 gives
 * "02:05 PM". A null receiver or text that does not match the pattern throws, and bind does not
 * catch it; both formats use the device locale.
 */
fun String?.parseDate(): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    val date = dateFormat.parse(this!!)
    return timeFormat.format(date!!)
}
