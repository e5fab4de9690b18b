package com.lornemex.studentsms.ui.examination

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.ExaminationItem

/**
 * One row per exam name; a tap opens the exam's pdf_url.
 */
class ExaminationAdapter(val list: List<ExaminationItem>) :
    RecyclerView.Adapter<ExaminationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_examination, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(item: ExaminationItem) {
            itemView.findViewById<TextView>(R.id.exam_name).text = item.name
            itemView.setOnClickListener {
                item.pdfUrl?.let {
                    itemView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                }
            }
        }
    }
}
