package com.lornemex.studentsms.ui.examination

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornemex.studentsms.R
import com.lornemex.studentsms.base.BaseActivity
import com.lornemex.studentsms.entity.ExaminationModel
import com.lornemex.studentsms.util.getApiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lists the student's unit tests and terminal exams by name; a tap opens that exam's result pdf.
 */
class ExaminationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_examination)

        title = "Examination"

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        val userId = getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("UserID", "")!!
        networkCall(userId)
    }

    private fun networkCall(userId: String) {
        getApiService(this).getExamination(userId).enqueue(object : Callback<ExaminationModel> {
            override fun onFailure(call: Call<ExaminationModel>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(call: Call<ExaminationModel>, response: Response<ExaminationModel>) {
                val unitTests = response.body()?.allUnitTests ?: listOf()
                val terminals = response.body()?.allTerminals ?: listOf()
                if (unitTests.isEmpty() && terminals.isEmpty()) {
                    findViewById<View>(R.id.examination_layout).visibility = View.GONE
                    findViewById<View>(R.id.no_examination_textview).visibility = View.VISIBLE
                    return
                }
                findViewById<View>(R.id.no_examination_textview).visibility = View.GONE
                findViewById<View>(R.id.examination_layout).visibility = View.VISIBLE

                val unitTestRecyclerView = findViewById<RecyclerView>(R.id.unit_test_recycler_view)
                unitTestRecyclerView.layoutManager = LinearLayoutManager(this@ExaminationActivity)
                unitTestRecyclerView.adapter = ExaminationAdapter(unitTests)

                val terminalRecyclerView = findViewById<RecyclerView>(R.id.terminal_recycler_view)
                terminalRecyclerView.layoutManager = LinearLayoutManager(this@ExaminationActivity)
                terminalRecyclerView.adapter = ExaminationAdapter(terminals)
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
