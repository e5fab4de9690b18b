/*
 * Shows a pull-to-refresh list of teachers fetched from the API, using the stored user id as the
 * token. onCreate builds the adapter around the shared mutable list, and initialize then reads the
 * token, wires the RecyclerView and refresh listener, and fires the first request. networkCall
 * enqueues getTeacherList, and on success it refills that same list in place before notifying the
 * adapter. Both callbacks, success or failure, turn the refresh spinner off.
 */
package com.lornemex.studentsms.ui.complaintsModule

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.TeacherIndexResponse
import com.lornemex.studentsms.util.getApiService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelectTeacherActivity : AppCompatActivity(), androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    lateinit var adapter:SelectTeacherAdapter
    var token:String?=null
    /**
     * The adapter holds this same list object, so rows change only when it is mutated in place;
     * assigning a new list here would leave the adapter showing the old rows.
     */
    var list:MutableList<TeacherIndexResponse> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_teacher)
        // The adapter must exist before initialize attaches it to the RecyclerView.
        adapter= SelectTeacherAdapter(list)
        initialize()
    }

    private fun initialize() {
        val pref: SharedPreferences? = getSharedPreferences("preferences",Context.MODE_PRIVATE)
        // The stored UserID is the token sent to getTeacherList; a missing key yields the empty
        // default.
        token=pref?.getString("UserID","")
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter=adapter
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(this)
        title="Select Teacher"
        networkCall()
    }

    private fun networkCall(){
        val apiService = getApiService(this)
        // A new call is made on every refresh, and the callbacks below touch views directly.
        val call = apiService.getTeacherList(token)
        call.enqueue(object :Callback<List<TeacherIndexResponse>>{
            override fun onFailure(call: Call<List<TeacherIndexResponse>>, t: Throwable) {
                t.printStackTrace()
                Toast.makeText(this@SelectTeacherActivity, "Error loading data, Please try again", Toast.LENGTH_SHORT).show()
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing=false
            }

            override fun onResponse(
                call: Call<List<TeacherIndexResponse>>,
                response: Response<List<TeacherIndexResponse>>
            ) {
                // An unsuccessful response keeps the previous rows; a failure shows a toast.
                if (response.isSuccessful){
                    // Clearing before adding replaces the rows instead of appending duplicates; a
                    // null body leaves the list empty.
                    list.clear()
                    response.body()?.let { list.addAll(it) }
                    adapter.notifyDataSetChanged()
                }
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing=false
            }
        })
    }

    override fun onRefresh() {
        // The spinner is cleared when the call answers.
        networkCall()
    }
}
