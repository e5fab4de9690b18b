/*
 * Shows the signed-in user's complaint conversations in a list that is reloaded on first open, on
 * a swipe, or on a "message" broadcast while the screen is in front. onCreate reads the saved user
 * id, wires the add button and the swipe listener, and starts the first load. loadData fetches the
 * list with Retrofit and gives the RecyclerView a fresh ComplaintsReportAdapter each time. The
 * broadcast receiver is registered in onResume and removed in onPause, so reloads from it happen
 * only while the activity is resumed.
 */
package com.lornemex.studentsms.ui.complaintsModule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lornemex.studentsms.R
import com.lornemex.studentsms.base.BaseActivity
import com.lornemex.studentsms.model.ApiClient
import com.lornemex.studentsms.model.ApiInterface
import com.lornemex.studentsms.model.TeacherStudentsMessagesResponse
import com.google.android.material.floatingactionbutton.FloatingActionButton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ComplaintsReportActivity : BaseActivity(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * User id read from shared preferences in onCreate, or an empty string if none was saved; it
     * is the only argument sent with each list request.
     */
    var token: String? = null
    /**
     * Last list received, replaced on every reply; it is set to null when a reply has no body.
     */
    var teacherStudentsMessagesResponseList: List<TeacherStudentsMessagesResponse>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaints_report)
        supportActionBar!!.title = "Complaints"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val sharedPreferences = getSharedPreferences("preferences", Context.MODE_PRIVATE)
        token = sharedPreferences.getString("UserID", "")
        findViewById<FloatingActionButton>(R.id.add_complaints_fab)!!.setOnClickListener(this)
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(this)
        // Attaches the scroll listener once; later loads only swap the adapter, so the listener
        // stays in place.
        toggleVisibilityOfFAB()
        loadData(token)
    }

    override fun onClick(view: View) {

        when (view.id) {
            R.id.add_complaints_fab -> {
                startActivity(Intent(this, SelectTeacherActivity::class.java))
            }
        }

    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter("message")
        // Paired with onPause so each register has exactly one matching unregister;
        // unregisterReceiver throws if the receiver is not currently registered.
        registerReceiver(myReceiver, intentFilter)
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(myReceiver)
    }

    /**
     * Any broadcast with action "message" reloads the whole list; the intent's contents are
     * ignored.
     */
    private val myReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            loadData(token)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through onBackPressed so it gets the same slide-out animation as the
        // back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Set right after super starts the finish, so this transition applies to the exit.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)
    }

    private fun loadData(token: String?) {
        // The spinner is cleared when the response or the failure arrives.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = true
        val apiInterface = ApiClient.getClient().create(ApiInterface::class.java)
        val call = apiInterface.getTeacherStudentMessagesResponse(token)
        call.enqueue(object : Callback<List<TeacherStudentsMessagesResponse>> {
            override fun onResponse(
                    call: Call<List<TeacherStudentsMessagesResponse>>,
                    response: Response<List<TeacherStudentsMessagesResponse>>
            ) {
                try {
                    teacherStudentsMessagesResponseList = response.body()
                    // A reply without a body leaves the list null, so this !! throws and the catch
                    // shows the error toast; an empty list shows the no-messages text instead.
                    if (teacherStudentsMessagesResponseList!!.isEmpty()) {
                        findViewById<TextView>(R.id.no_recent_message_text_view)!!.visibility =
                            View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.no_recent_message_text_view)!!.visibility =
                            View.GONE
                    }
                    // A new layout manager and adapter are set on every load, so the list is
                    // rebuilt from scratch rather than updated in place.
                    findViewById<RecyclerView>(R.id.teacher_student_messages_RecyclerView)!!.layoutManager =
                        LinearLayoutManager(
                            this@ComplaintsReportActivity
                        )
                    findViewById<RecyclerView>(R.id.teacher_student_messages_RecyclerView)!!.adapter =
                        ComplaintsReportAdapter(
                            this@ComplaintsReportActivity,
                            teacherStudentsMessagesResponseList!!
                        )
                } catch (e: Exception) {
                    Toast.makeText(
                        this@ComplaintsReportActivity,
                        "Error loading data",
                        Toast.LENGTH_SHORT
                        ).show()
                }
                // Reached after both a filled list and a caught error.
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
            }

            override fun onFailure(call: Call<List<TeacherStudentsMessagesResponse>>, t: Throwable) {
                // Network failures show the same toast as a bad reply, and the old list stays.
                t.printStackTrace()
                Toast.makeText(this@ComplaintsReportActivity, "Error loading data", Toast.LENGTH_SHORT).show()
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
            }
        })
    }

    private fun toggleVisibilityOfFAB() {
        findViewById<RecyclerView>(R.id.teacher_student_messages_RecyclerView)!!
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // && binds before ||, so this reads dy > 0 || (dy < 0 && shown); for
                        // example dy = 12 hides the button, dy = -5 hides it only if it is
                        // showing, and dy = 0 does nothing.
                        if (dy > 0 || dy < 0 && findViewById<FloatingActionButton>(R.id.add_complaints_fab)!!.isShown)
                            findViewById<FloatingActionButton>(R.id.add_complaints_fab)!!.hide()
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // The button returns once scrolling stops, so it is hidden only while the
                        // list is moving.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            findViewById<FloatingActionButton>(R.id.add_complaints_fab)!!.show()
                        }

                        super.onScrollStateChanged(recyclerView, newState)
                    }
                })
    }

    override fun onRefresh() {
        loadData(token)
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
    }

}
