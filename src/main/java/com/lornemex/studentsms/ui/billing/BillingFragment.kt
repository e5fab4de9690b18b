/*
 * Shows one of three billing lists for the saved user, picked by a section number stored in the
 * fragment's arguments: due bills with their total, receipts, or advance payments with the
 * remaining advance. initialize reads the user ID and starts the request. It then attaches the
 * adapter for its section over one of the list fields. When the reply arrives, the callback
 * refills all three lists in place, sets the amount text, and notifies whichever adapter this
 * instance created.
 */
package com.lornemex.studentsms.ui.billing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.DueBillDataItem
import com.lornemex.studentsms.entity.BillingDetailResponse
import com.lornemex.studentsms.entity.TotalAdvancePaymentListItem
import com.lornemex.studentsms.entity.TotalReceiptsItem
import com.lornemex.studentsms.util.getApiService
import kotlinx.android.synthetic.main.fragment_billing.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BillingFragment : Fragment() {

    /**
     * The adapters keep these same list objects, so the callback clears and refills them rather
     * than replacing them; assigning a new list would leave the adapter showing the old one.
     */
    var dueBillList: MutableList<DueBillDataItem> = arrayListOf()
    var totalDueAdapter: TotalDueAdapter? = null
    var allReceiptList: MutableList<TotalReceiptsItem> = arrayListOf()
    var allReceiptAdapter: AllReceiptAdapter? = null
    var advanceList: MutableList<TotalAdvancePaymentListItem> = arrayListOf()
    var advanceAdapter: AdvanceAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_billing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    /**
     * The request is only enqueued here, so the adapter is attached before any reply fills the
     * lists; notifyDataSetChanged in the callback then shows the data.
     */
    private fun initialize() {

        val sharedPreferences =
            activity?.getSharedPreferences("preferences", Context.MODE_PRIVATE)
        val userId = sharedPreferences?.getString("UserID", "")
        networkCall(userId!!)
        val layoutManager = LinearLayoutManager(activity!!)
        activity_billing_recycler_view.layoutManager = layoutManager

        // 0 is total due and 1 is receipts; any other value goes to advances, as does a null
        // result when the arguments bundle is missing.
        when (arguments?.getInt(ARG_SECTION_NUMBER)) {
            0 -> {
                // The amount line is made visible only for the due and advance sections; the
                // receipts section leaves it as the layout sets it.
                activity_billing_amount_text_view.visibility = View.VISIBLE
                totalDueAdapter = TotalDueAdapter(dueBillList)
                activity_billing_recycler_view.adapter = totalDueAdapter
            }
            1 -> {
                allReceiptAdapter = AllReceiptAdapter(allReceiptList)
                activity_billing_recycler_view.adapter = allReceiptAdapter
            }
            else -> {
                activity_billing_amount_text_view.visibility = View.VISIBLE
                advanceAdapter = AdvanceAdapter(advanceList)
                activity_billing_recycler_view.adapter = advanceAdapter
            }
        }
    }

    /**
     * With no attached activity, apiInterface is null and no request is made.
     */
    private fun networkCall(userId: String) {

        val apiInterface = activity?.getApiService()

        apiInterface?.getBillingDetail(userId)?.enqueue(object : Callback<BillingDetailResponse> {
            override fun onResponse(
                call: Call<BillingDetailResponse>,
                response: Response<BillingDetailResponse>
            ) {
                // A reply that arrives after the view is gone is dropped; a new view loads again.
                if (view == null) return
                // Clearing first keeps a repeated reply from adding the same rows twice.
                dueBillList.clear()
                allReceiptList.clear()
                advanceList.clear()
                // Each dueAmount is converted with toInt and summed, so dues of 1200 and 300 give
                // 1500, shown as "Total: Rs.1500.00".
                var totalDue = 0
                response.body()?.dueBills?.dueBillData?.forEach {
                    totalDue += it.dueAmount!!.toInt()
                    dueBillList.add(it)
                }

                // Only section 0 shows the summed total; every other section gets the
                // remaining-advance text, even receipts, where initialize did not make the view
                // visible.
                if (arguments?.get(ARG_SECTION_NUMBER) == 0)
                    activity_billing_amount_text_view.text = "Total: Rs.${totalDue}.00"
                else
                    activity_billing_amount_text_view.text =
                        "Remaining: Rs.${response.body()?.totalAdvanceRemaining}"

                response.body()?.totalReceipts?.forEach {
                    allReceiptList.add(it)
                }

                response.body()?.totalAdvancePaymentList?.forEach {
                    advanceList.add(it)
                }

                // Each instance creates just one adapter in initialize, so only one of these calls
                // acts and the safe calls skip the null ones.
                totalDueAdapter?.notifyDataSetChanged()
                allReceiptAdapter?.notifyDataSetChanged()
                advanceAdapter?.notifyDataSetChanged()
            }

            // The toast is shown only while a context is attached; the lists keep whatever they
            // held before.
            override fun onFailure(call: Call<BillingDetailResponse>, t: Throwable) {
                context?.let { Toast.makeText(it, "Error loading data, Please try again", Toast.LENGTH_SHORT).show() }
            }
        })
    }

    /**
     * newInstance puts the section number in arguments so it is restored when the system
     * re-creates the fragment.
     */
    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"

        @JvmStatic
        fun newInstance(sectionNumber: Int): BillingFragment {
            return BillingFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }
            }
        }
    }
}
