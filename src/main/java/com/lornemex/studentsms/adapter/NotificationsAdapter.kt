/*
 * Shows each notification as a card with its title, body and a day and year taken from its date,
 * and opens a screen when the card is tapped. Each holder stores the row position and click action
 * in bind, and its card listener, set once in init, reads them later in onClick. The click action
 * decides which activity opens, and the row's title and body go along as extras. onBindViewHolder
 * only hands the position to the holder's bind, which does all the view work.
 */
package com.lornemex.studentsms.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lornemex.studentsms.R
import com.lornemex.studentsms.View.Activity.AssignmentActivity
import com.lornemex.studentsms.View.Activity.AttendanceReportActivity
import com.lornemex.studentsms.View.Activity.DiaryActivity
import com.lornemex.studentsms.View.Activity.EventDetailActivity
import com.lornemex.studentsms.View.Activity.GalleryActivity
import com.lornemex.studentsms.View.Activity.LeaveActivity
import com.lornemex.studentsms.View.Activity.LectureActivity
import com.lornemex.studentsms.View.Activity.MainActivity
import com.lornemex.studentsms.View.Activity.NoticeDetailActivity
import com.lornemex.studentsms.custom.DateParser
import com.lornemex.studentsms.model.NotificationsResponse
import com.lornemex.studentsms.ui.news.NewsDetailActivity
import com.google.android.material.card.MaterialCardView

class NotificationsAdapter(
    var context: Context,
    var notificationResponseList: List<NotificationsResponse>
) : RecyclerView.Adapter<NotificationsAdapter.MyViewHolder>() {

    /**
     * The holder is its own click listener, and onClick acts only on the card's id.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            val card: MaterialCardView? = itemView.findViewById(R.id.cardView)
            card?.setOnClickListener(this)
        }

        /**
         * pos and notificationClickAction are overwritten on every bind, so a recycled holder
         * always acts on the row it last showed.
         */
        var pos = 0
        var notificationClickAction: String? = null
        fun bind(position: Int) {
            pos = position
            val tvTitle: AppCompatTextView? = itemView.findViewById(R.id.tvTitle)
            tvTitle?.text = notificationResponseList[position].title
            val tvMessage: AppCompatTextView? = itemView.findViewById(R.id.tvMessage)
            tvMessage?.text = notificationResponseList[position].body
            notificationClickAction = notificationResponseList[position].clickAction
            // One date string feeds both the day view and the year view through DateParser.
            val dateTime = notificationResponseList[position].date
            val tvDate: AppCompatTextView? = itemView.findViewById(R.id.tvDate)
            tvDate?.text = DateParser.getDate(dateTime)
            val tvYear: AppCompatTextView? = itemView.findViewById(R.id.tvYear)
            tvYear?.text = DateParser.getYear(dateTime)
        }

        override fun onClick(view: View) {
            when(view.id){
                R.id.cardView-> redirectToDetailsActivity()
            }
        }
        private fun redirectToDetailsActivity() {

            // Each known action string picks one activity; for example "notice1" opens
            // NoticeDetailActivity. "notification", a null action and any unknown string all open
            // MainActivity.
            var intent: Intent = when (notificationClickAction) {
                "attendance" -> Intent(context, AttendanceReportActivity::class.java)
                "student_leave" -> Intent(context, LeaveActivity::class.java)

                "events" ->  Intent(context, EventDetailActivity::class.java)

                "gallery" ->  Intent(context, GalleryActivity::class.java)
                "news" -> Intent(context, NewsDetailActivity::class.java)

                "lecture" -> Intent(context, LectureActivity::class.java)

                "diary" -> Intent(context, DiaryActivity::class.java)

                "notification" -> Intent(context, MainActivity::class.java)

                "assignment" -> Intent(context, AssignmentActivity::class.java)

                "notice1" -> Intent(context, NoticeDetailActivity::class.java)

                else -> Intent(context, MainActivity::class.java)
            };


            // The extras are the same for every target, read from the list at the position saved
            // in bind, not at the moment of the click.
            val args = Bundle()
            args.putString("title", notificationResponseList[pos].title)
            args.putString("body", notificationResponseList[pos].body)
            intent.putExtras(args)

            context.startActivity(intent)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_notification_item_new, parent, false)

        return MyViewHolder(view)
    }

    /**
     * Binding is passed to the holder, which finds its views and fills them by position.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return notificationResponseList.size
    }
}
