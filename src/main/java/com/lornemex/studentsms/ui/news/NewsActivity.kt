/*
 * Lists news items for the signed-in user, fetched from the API when the screen opens and again on
 * pull-to-refresh. onCreate builds the request URL from the stored UserID and starts a
 * SyncRequest. Its callback parses the result and shows either the empty-state text or a
 * RecyclerView bound to a new NewsAdapter, then clears the refresh spinner. A loading dialog is
 * shown before the first request and hidden by the callback, and the URL array kept in params lets
 * onRefresh repeat the same request.
 */
package com.lornemex.studentsms.ui.news

import com.lornemex.studentsms.model.ApiClient
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lornemex.studentsms.R
import com.lornemex.studentsms.adapter.NewsAdapter
import com.lornemex.studentsms.base.BaseActivity
import com.lornemex.studentsms.mapper.ListMapper
import com.lornemex.studentsms.utilities.JsonParser
import com.lornemex.studentsms.utilities.SyncRequest
import com.lornemex.studentsms.utilities.Utility
import org.json.JSONArray

class NewsActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    private var list: List<ListMapper>? = null
    var mAdapter: NewsAdapter? = null
    var asyncTask: SyncRequest? = null
    /**
     * Built once in onCreate and reused by onRefresh, so it is initialised before any refresh can
     * fire.
     */
    lateinit var params: Array<String>
    /**
     * Created in onCreate, hidden when a request completes and dismissed in onPause.
     */
    var loader: AlertDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news)

        title = "News"

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        val sharedPreferences: SharedPreferences =
            getSharedPreferences("preferences", Context.MODE_PRIVATE)
        // Becomes an empty string when no UserID is stored, and the request is still sent with
        // that empty token.
        val userId = sharedPreferences.getString("UserID", "")
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(this)
        loader = Utility.showLoading(this)
        // The token is appended as a query parameter, for example base URL + "news/_list?token=42"
        // for UserID "42".
        params = arrayOf(ApiClient.getBaseUrl() + "news/_list?token=" + userId)
        getSyncRequest().execute(*params)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        loader!!.dismiss()
    }

    /**
     * Builds a new SyncRequest on each call, so onCreate and every refresh each run their own
     * request object with the same callback.
     */
    private fun getSyncRequest(): SyncRequest {
        return SyncRequest(this) { output: Any ->
            try {
                loader!!.hide()
                // The output is cast to a String array and only its first element is parsed; a
                // failed cast or parse drops into the catch and shows the toast.
                val newsArray: JSONArray =
                    JsonParser.getJSONFromFile((output as Array<String>)[0])
                // With zero items only the no-news text is made visible, and the RecyclerView is
                // not touched.
                if (newsArray.length() < 1) {
                    val emptyListView = findViewById<TextView>(R.id.no_news_textview)
                    emptyListView.visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.no_news_textview).visibility = View.GONE
                    val recyclerView = findViewById<RecyclerView>(R.id.newsRecyclerView)
                    recyclerView.setHasFixedSize(true)
                    recyclerView.setItemViewCacheSize(20)
                    // A new adapter is built from the parsed array on every non-empty load and
                    // replaces the previous one.
                    mAdapter = NewsAdapter(
                        Utility.getMapperList(newsArray),
                        applicationContext, this
                    )
                    recyclerView.layoutManager = LinearLayoutManager(applicationContext)
                    recyclerView.itemAnimator = DefaultItemAnimator()
                    recyclerView.adapter = mAdapter
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, "Error loading data, Please try again", Toast.LENGTH_SHORT).show()
            }
            // Runs after the try and after the catch alike, so the spinner is cleared whether
            // parsing succeeded or failed.
            val swipeRefreshLayout =
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
            swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onRefresh() {
        getSyncRequest().execute(*params)
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
    }
}
