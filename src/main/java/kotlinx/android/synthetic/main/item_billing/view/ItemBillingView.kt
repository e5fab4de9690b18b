/*
 * Synthetic view properties of the layout item_billing, as TotalDueAdapter uses them on a row's
 * view: each looks the view up by the id of the same name.
 */
package kotlinx.android.synthetic.main.item_billing.view

import android.view.View
import android.widget.TextView
import com.lornemex.studentsms.R

val View.title: TextView get() = findViewById(R.id.title)
val View.description: TextView get() = findViewById(R.id.description)
val View.bill_no: TextView get() = findViewById(R.id.bill_no)
val View.amount: TextView get() = findViewById(R.id.amount)
val View.date: TextView get() = findViewById(R.id.date)
