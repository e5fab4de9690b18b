/*
 * Shows each teacher as a row with name, email, phone and either a Glide-loaded circular photo or
 * a round badge of initials. Tapping a row opens ComplaintsDetailsActivity with the teacher's
 * member id, name and phone as extras. Both item ids and view types equal the row position.
 */
package com.lornemex.studentsms.ui.complaintsModule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.TeacherIndexResponse
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import org.jetbrains.anko.intentFor

class SelectTeacherAdapter ( val list:List<TeacherIndexResponse>): androidx.recyclerview.widget.RecyclerView.Adapter<SelectTeacherAdapter.ViewHolder>() {

    /**
     * The id is the position, so it shifts whenever rows before it are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * Each position becomes its own view type, so a holder is only reused for the same position;
     * onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with false applies the parent's layout params without attaching the view.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_teacher, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder,position: Int) {
        val model = list[position]
        holder.bindItems(model)
        // Set on every bind, replacing the earlier listener, so the click uses the model for the
        // current position.
        holder.itemView.setOnClickListener {
            val context = holder.itemView.context
            context.startActivity(
                context.intentFor<ComplaintsDetailsActivity>()
                    .putExtra("teacher_id", model.schoolMemberId)
                    .putExtra("name", model.name)
                    .putExtra("phone_no", model.phoneNo)
            )
        }
    }

    class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView){
        fun bindItems(item:TeacherIndexResponse){
            itemView.findViewById<TextView>(R.id.teacher_name).text=item.name
            itemView.findViewById<TextView>(R.id.teacher_email).text=item.email
            itemView.findViewById<TextView>(R.id.teacher_phone).text=item.phoneNo

            // A null photo falls through to the initials badge; any non-null value is handed to
            // Glide as is.
            if (item.photo != null) {
                Glide.with(itemView.context)
                    .load(item.photo)
                    .apply(RequestOptions.circleCropTransform())
                    .into(itemView.findViewById<ImageView>(R.id.image_view))
            } else {

                // A new random color is picked on each bind, so a rebound row's badge may change
                // color.
                val generator: ColorGenerator = ColorGenerator.MATERIAL
                // generate random color
                val color: Int = generator.randomColor
                // initials from the first and last word of the name; extra spaces make no words
                val nameWords=item.name!!.split((" ")).filter { it.isNotEmpty() }
                // This is -1 for an empty name, but it is only read when there are at least two
                // words.
                val lastPartIndex:Int=nameWords.size-1
                // Example: "Ana Maria Lopez" splits into 3 words and gives "AL"; "Ana" alone gives
                // "A", and an empty name no initial.
                val initials:String=if (nameWords.size>1) "${nameWords[0][0]}${nameWords[lastPartIndex][0]}"else nameWords.firstOrNull()?.take(1).orEmpty()
                val drawable = TextDrawable.builder().beginConfig()
                    .fontSize(35) /* size in px */
                    .bold()
                    .endConfig()
                    .buildRound(initials, color)
                // The badge replaces whatever image the reused view held before.
                itemView.findViewById<ImageView?>(R.id.image_view)?.setImageDrawable(drawable)
            }
        }
    }

}
