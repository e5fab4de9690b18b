/*
 * Loads the exam routine for the user id stored under UserID and shows it in a list. onCreate
 * reads that id from the preferences file, then networkCall enqueues getExamRoutine; onResponse
 * either shows the empty-state text or fills the RecyclerView with an ExamRoutineAdapter. Back and
 * the up arrow both go through onBackPressed for the slide-out transition.
 */
package com.lornemex.studentsms.ui.examRoutine

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornemex.studentsms.R
import com.lornemex.studentsms.base.BaseActivity
import com.lornemex.studentsms.entity.ExamRoutineModel
import com.lornemex.studentsms.util.getApiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lists each term exam by name with its routine: subject, date, start and end time.
 */
class ExamRoutineActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exam_routine)

        title = "Exam Routine"

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        // A missing UserID key gives an empty string, which is still sent to the server; the call
        // is not skipped.
        val userId = getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("UserID", "")!!
        networkCall(userId)
    }

    private fun networkCall(userId: String) {
        getApiService(this).getExamRoutine(userId).enqueue(object : Callback<List<ExamRoutineModel>> {
            override fun onFailure(call: Call<List<ExamRoutineModel>>, t: Throwable) {
                // A network failure is only logged, so the screen keeps whatever its layout shows
                // by default.
                t.printStackTrace()
            }

            override fun onResponse(
                call: Call<List<ExamRoutineModel>>,
                response: Response<List<ExamRoutineModel>>
            ) {
                // Retrofit leaves body() null on an error status, and that null is treated as an
                // empty list, so a server error also shows the no-routine text.
                val exams = response.body() ?: listOf()
                val recyclerView = findViewById<RecyclerView>(R.id.exam_routine_recycler_view)
                if (exams.isEmpty()) {
                    recyclerView.visibility = View.GONE
                    findViewById<View>(R.id.no_exam_routine_textview).visibility = View.VISIBLE
                    return
                }
                findViewById<View>(R.id.no_exam_routine_textview).visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                // The layout manager and adapter are attached only once there is at least one exam
                // to show.
                recyclerView.layoutManager = LinearLayoutManager(this@ExamRoutineActivity)
                recyclerView.adapter = ExamRoutineAdapter(exams)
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
