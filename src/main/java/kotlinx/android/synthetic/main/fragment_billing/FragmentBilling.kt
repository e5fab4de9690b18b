/*
 * Synthetic view properties of the layout fragment_billing, as BillingFragment uses them: each
 * looks the view up in the fragment's view by the id of the same name.
 */
package kotlinx.android.synthetic.main.fragment_billing

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lornemex.studentsms.R

val Fragment.activity_billing_recycler_view: RecyclerView get() = requireView().findViewById(R.id.activity_billing_recycler_view)
val Fragment.activity_billing_amount_text_view: TextView get() = requireView().findViewById(R.id.activity_billing_amount_text_view)
