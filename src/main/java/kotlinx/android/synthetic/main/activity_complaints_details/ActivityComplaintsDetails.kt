/*
 * Synthetic view properties of the layout activity_complaints_details, as
 * ComplaintsDetailsActivity uses them: each looks the view up by the id of the same name.
 */
package kotlinx.android.synthetic.main.activity_complaints_details

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lornemex.studentsms.R

val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.send_ImageView: View get() = findViewById(R.id.send_ImageView)
val Activity.swipe_refresh: SwipeRefreshLayout get() = findViewById(R.id.swipe_refresh)
val Activity.message_EditText: TextView get() = findViewById(R.id.message_EditText)
val Activity.message_CardView: View get() = findViewById(R.id.message_CardView)
val Activity.no_message_text_view: View get() = findViewById(R.id.no_message_text_view)
