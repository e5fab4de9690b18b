/*
 * Each card is item_exam_routine; bindItems fills its routine_layout with one inflated
 * item_exam_routine_subject row per routine entry, rebuilt on every bind rather than through a
 * nested adapter.
 */
package com.lornemex.studentsms.ui.examRoutine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.ExamRoutineModel

/**
 * One card per exam: its name, then one row per routine item.
 */
class ExamRoutineAdapter(val list: List<ExamRoutineModel>) :
    RecyclerView.Adapter<ExamRoutineAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_exam_routine, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(item: ExamRoutineModel) {
            itemView.findViewById<TextView>(R.id.exam_name).text = item.name
            val routineLayout = itemView.findViewById<LinearLayout>(R.id.routine_layout)
            // A recycled card drops the rows of the exam it showed before.
            routineLayout.removeAllViews()
            // A null routine leaves the card showing only its name, since the old rows were
            // already removed.
            item.routine?.forEach {
                val row = LayoutInflater.from(itemView.context)
                    .inflate(R.layout.item_exam_routine_subject, routineLayout, false)
                row.findViewById<TextView>(R.id.subject_name).text = it.subjectName
                row.findViewById<TextView>(R.id.date).text = it.date
                // Start and end are joined with a dash, so 10:00 and 12:00 give "10:00 - 12:00"; a
                // null time shows as null.
                row.findViewById<TextView>(R.id.time).text = "${it.startTime} - ${it.endTime}"
                routineLayout.addView(row)
            }
        }
    }
}
