/*
 * Fetches the gallery list for the user whose token is stored in shared preferences, using a
 * SyncRequest on a server URL. It parses the first result string as JSON, maps it to a list and
 * shows the list in a RecyclerView. A loading dialog is shown before the first request and hidden
 * when the callback runs. Pull-to-refresh sends the same URL again through a new SyncRequest. The
 * callback rebuilds the adapter and layout manager on every load and always stops the refresh
 * spinner.
 */
package com.lornemex.studentsms.View.Activity

import com.lornemex.studentsms.model.ApiClient
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lornemex.studentsms.R
import com.lornemex.studentsms.adapter.GalleryAdapter
import com.lornemex.studentsms.base.BaseActivity
import com.lornemex.studentsms.utilities.JsonParser
import com.lornemex.studentsms.utilities.SyncRequest
import com.lornemex.studentsms.utilities.Utility
import com.google.gson.Gson

import timber.log.Timber

class GalleryActivity : BaseActivity() {

    var mAdapter: GalleryAdapter? = null
    var loader: AlertDialog? = null
    var asyncTask: SyncRequest?=null
    var swipeRefreshLayout: SwipeRefreshLayout? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)

        title = "Gallery"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        // Stored before the callback can run, because the callback dereferences it with !! when it
        // finishes.
        swipeRefreshLayout = findViewById(R.id.swiperefresh);

        val sharedPreferences: SharedPreferences = getSharedPreferences("preferences", Context.MODE_PRIVATE)
        val userId = sharedPreferences.getString("UserID", "")


        loader = Utility.showLoading(this)
        // The token comes from the "UserID" preference and is added to the URL as a query
        // parameter.
        val url = ApiClient.getBaseUrl() + "gallery/_list?token=$userId"
        // A new SyncRequest is built for every execution, both here and on each refresh.
        getSyncRequest().execute(url)

        swipeRefreshLayout?.setOnRefreshListener { // This method performs the actual data-refresh operation.
            // The method calls setRefreshing(false) when it's finished.
            getSyncRequest().execute(url)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Called after super.onBackPressed so the right-side transition applies to this activity
        // as it closes.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onPause() {
        super.onPause()
        // loader is assigned in onCreate, which always runs before onPause, so the !! has a value
        // here.
        loader!!.dismiss()
    }


    private fun getSyncRequest(): SyncRequest {
        return SyncRequest(this) { output ->
            try {
                // hide() keeps the dialog object so that onPause can still dismiss it later.
                loader!!.hide()
                // An unchecked cast: if the output is not a String array, or is empty, the
                // exception goes to the catch block and shows the toast.
                val results = output as Array<String>
                val jsonArray = JsonParser.getJSONFromFile(results[0])
                Timber.e("@@@ ${Gson().toJson(jsonArray)}")


                val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
                recyclerView.setHasFixedSize(true)
                // Keeps up to 20 off-screen item views so they are reused without rebinding.
                recyclerView.setItemViewCacheSize(20)

                //getting gallery data from the json to our model list object.
                val galleryList =  Utility.getMapperList(jsonArray)

                //creating adapter object and setting it to recyclerview
                this.mAdapter = GalleryAdapter(galleryList, applicationContext, this@GalleryActivity);

                val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(applicationContext)

                recyclerView.setLayoutManager(mLayoutManager)
                recyclerView.setItemAnimator(DefaultItemAnimator())
                recyclerView.setAdapter(this.mAdapter)


            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, "Error loading data, Please try again", Toast.LENGTH_SHORT).show()
            }
            // Outside the try, so the refresh spinner stops after both success and failure,
            // including on the first load.
            swipeRefreshLayout!!.isRefreshing = false
        }
    }

}
