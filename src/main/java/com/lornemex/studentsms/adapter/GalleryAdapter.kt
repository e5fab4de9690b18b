package com.lornemex.studentsms.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornemex.studentsms.R
import com.lornemex.studentsms.View.Activity.GalleryDetailActivity
import com.lornemex.studentsms.mapper.ImageName
import com.lornemex.studentsms.mapper.ListMapper
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

/**
 * Adapter over gallery rows that can be narrowed by title through getFilter; each search narrows
 * the full list the adapter was built with.
 */
class GalleryAdapter(  private var list: List<ListMapper>,
    private val mContext: Context,
    private val mActivity: Activity) : RecyclerView.Adapter<GalleryAdapter.MyViewHolder>() ,Filterable {
    /**
     * The full list the adapter was built with, which every search narrows afresh.
     */
    var fullList: MutableList<ListMapper>

    init {
        fullList = ArrayList(list)
    }


    inner class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.TitleTV)
        var summary: TextView = itemView.findViewById(R.id.DescriptionTV)
        var date: TextView = itemView.findViewById(R.id.DateTV)
        var seeMore: TextView = itemView.findViewById(R.id.see_more)
        var firstImage: ImageView = itemView.findViewById(R.id.image_first)
        var secondImage:ImageView = itemView.findViewById(R.id.image_second)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_gallery, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Row data is taken by layoutPosition rather than the position argument.
        val pos = holder.layoutPosition
        val data: ListMapper = list[pos]
        val listType = object : TypeToken<List<ImageName?>?>() {}.type
        // The image data is parsed from a JSON string into ImageName entries on every bind.
        val imageData: ArrayList<ImageName> = Gson().fromJson(data.getImageData(), listType)
        holder.title.text = data.getTitle()
        val summary = "N/A"
        holder.summary.text =
            if (data.getSummary() == null || data.getSummary() == "null") summary else Html.fromHtml(
                data.getSummary()
            )
        holder.date.text = data.getElapsedTime()

        // The first image shows whenever the album has one, the second with two or more and the
        // count box only when more are left; each is hidden otherwise, so a recycled holder
        // keeps nothing of the previous row.
        holder.firstImage.visibility = if (imageData.isEmpty()) View.GONE else View.VISIBLE
        holder.secondImage.visibility = View.GONE
        holder.seeMore.visibility = View.GONE
        if (imageData.isNotEmpty()) {
            Glide.with(mContext)
                .load(imageData[0].imageName)
                .into(holder.firstImage)
        }
        if (imageData.size > 1) {
            holder.secondImage.visibility = View.VISIBLE
            // Two images are shown and the rest are counted, so an image count of 5 shows
            // "+3more".
            if (data.getImageCount() > 2) {
                holder.seeMore.visibility = View.VISIBLE
                holder.seeMore.text = "+" + (data.getImageCount() - 2) + "more"
            }
            Glide.with(mContext)
                .load(imageData[1].imageName)
                .into(holder.secondImage)
        }
        holder.itemView.setOnClickListener{
            val intent = Intent()
            // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK, because it
            // is not an Activity; the screen still opens in the app's own task.
            intent.setClass(mActivity.application, GalleryDetailActivity::class.java)
            intent.putExtra("url", data.getUrl())
            intent.putExtra("title", data.getTitle())
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mActivity.application.startActivity(intent)
            mActivity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out)}

    }

    override fun getItemCount(): Int {

        return list.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // An empty query brings back the full list. The adapter's list itself is only
                // replaced on the main thread, in publishResults.
                val filtered = if (charString.isEmpty()) {
                    fullList
                } else {
                    val filteredList: MutableList<ListMapper> = ArrayList()
                    for (row in fullList) {
                        // Both sides are lowercased with the default locale, so matching ignores
                        // case; "art" matches "Art Fair".
                        if (row.getTitle().lowercase(Locale.getDefault())
                                .contains(charString.lowercase(Locale.getDefault()))
                        ) {
                            filteredList.add(row)
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The FilterResults values always hold the list built in performFiltering.
                list = filterResults.values as List<ListMapper>
                notifyDataSetChanged()
            }
        }
    }

}
