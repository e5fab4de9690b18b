/*
 * Shows a chat-style thread between the current user and one other party, and lets the user post
 * replies. Each onResume rereads that party's details from the launching intent, fetches the
 * thread over the network, and registers a receiver so that any "message" broadcast triggers a
 * refetch; onPause unregisters it. Sending appends a local entry to messageList at once and then
 * posts the text, so the list shown is the one last fetched plus any replies added since. The
 * toolbar offers back navigation and a dial action for the stored phone number.
 */
package com.lornemex.studentsms.ui.complaintsModule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lornemex.studentsms.R
import com.lornemex.studentsms.base.BaseActivity
import com.lornemex.studentsms.entity.MessageResponseModel
import com.lornemex.studentsms.model.ApiClient
import com.lornemex.studentsms.model.ApiInterface
import com.lornemex.studentsms.model.TeacherStudentMessageSaveResponse
import com.amulyakhare.textdrawable.TextDrawable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_complaints_details.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves as its own click and pull-to-refresh listener, so onCreate wires send_ImageView and
 * swipe_refresh straight to this instance.
 */
class ComplaintsDetailsActivity : BaseActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    companion object {
        private val TAG = ComplaintsDetailsActivity::class.java.simpleName
    }

    /**
     * Filled from the "teacher_id" extra and passed as the other party to both getAllMessage and
     * sendMessage.
     */
    private var receiverId: String? = null
    var message: String? = null
    var name: String? = null
    var phoneNo: String? = null

    var bundle: Bundle? = null
    /**
     * Replaced by each load response; sendMessage appends to this same list object, which the
     * current adapter also holds.
     */
    var messageList: MutableList<MessageResponseModel>? = null
    var complaintsReportDetailsAdapter: ComplaintsReportDetailsAdapter? = null
    var studentId: String? = null
    /**
     * Read from the "UserID" preference and sent as the first argument of both API calls.
     */
    var token: String? = null
    var replyMessage: String? = null
    var userType: String? = null
    private var userId: String? = null
    var textDrawable: TextDrawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaints_details)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        // Both reads fall back to an empty string when the key is absent.
        token = getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("UserID", "")
        studentId = getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("student_id", "")

        recycler_view.layoutManager = LinearLayoutManager(this)

        send_ImageView.setOnClickListener(this)
        swipe_refresh.setOnRefreshListener(this)

        // The watcher shows the send icon only while the input field has text.
        toggleVisibilityOfSendView()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.send_ImageView -> {
                val text = message_EditText.getText().toString()
                replyMessage = text
                sendMessage(text)
            }
        }

    }

    private fun toggleVisibilityOfSendView() {
        message_EditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Typing one character makes the length 1 and shows the icon; clearing the field,
                // as sendMessage does, hides it again.
                send_ImageView.visibility = if (editable.length > 0) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * Adds a layout-change listener that compares the new bottom (i3) with the old bottom (i7); a
     * shrinking view, such as when the soft keyboard opens, scrolls to the last item.
     */
    private fun scrollRecyclerViewToBottom() {
        try {
            recycler_view.addOnLayoutChangeListener { view, i, i1, i2, i3, i4, i5, i6, i7 ->
                if (i3 < i7) {
                    // The 100 ms post lets the resize settle before the scroll starts.
                    recycler_view.postDelayed({ recycler_view.smoothScrollToPosition(recycler_view.adapter!!.getItemCount() - 1) }, 100)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "scrollRecyclerViewToBottom: " + e.message)
        }

    }

    /**
     * Hides the input card while the list moves and brings it back once scrolling stops.
     */
    private fun toggleVisibilityOfMessageCardView() {
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Because && binds tighter than ||, this reads as dy > 0 || (dy < 0 && isShown),
                // so any downward scroll hides the card whether or not it is showing.
                if (dy > 0 || dy < 0 && message_CardView.isShown) {
                    message_CardView.visibility = View.GONE
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    message_CardView.visibility = View.VISIBLE
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /**
     * When there are no extras, the fields keep whatever values they already held.
     */
    private fun getDataFromIntent() {
        bundle = intent.extras
        if (bundle != null) {
            userId = bundle!!.getString("user_id")
            message = bundle!!.getString("message")
            receiverId = bundle!!.getString("teacher_id")
            name = bundle!!.getString("name")
            userType = bundle!!.getString("user_type")
            phoneNo = bundle!!.getString("phone_no")
        }

        // A missing "name" extra leaves the title null.
        title = name

        // Chooses the badge label from user_type; any other value, including null, falls through
        // to "User".
        textDrawable = if (userType == "teacher") {
            TextDrawable.builder()
                    .beginConfig()
                    .fontSize(20)
                    .withBorder(4)
                    .endConfig()
                    .buildRound("Teacher", Color.GRAY)
        } else if (userType == "student") {
            TextDrawable.builder()
                    .beginConfig()
                    .fontSize(20)
                    .withBorder(4)
                    .endConfig()
                    .buildRound("Student", Color.GRAY)
        } else {
            TextDrawable.builder()
                    .beginConfig()
                    .fontSize(20)
                    .withBorder(4)
                    .endConfig()
                    .buildRound("User", Color.GRAY)
        }

    }

    /**
     * Adds the reply to the list before the request is sent; a failed post only shows a toast, and
     * the local entry stays in the list until the next reload replaces it. Before a thread has
     * loaded there is no list, and the reply is only posted.
     */
    private fun sendMessage(message: String) {

        message_EditText.setText("")
        no_message_text_view.visibility = View.GONE

        if (messageList != null) {
            messageList!!.add(MessageResponseModel(null,
                    null,
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()),
                    null,
                    message,
                    "0-student"))

            // The full rebind already covers the new row; the insert notice and the scroll both
            // target index size - 1, the entry just added.
            recycler_view.adapter!!.notifyDataSetChanged()
            recycler_view.adapter!!.notifyItemInserted(messageList!!.size - 1)
            recycler_view.smoothScrollToPosition(messageList!!.size - 1)
        }

        val apiInterface: ApiInterface = ApiClient.getClient().create(ApiInterface::class.java)
        // Arguments go in the order token, message text, receiver, student.
        val call: Call<TeacherStudentMessageSaveResponse> = apiInterface.sendMessage(token, message, receiverId, studentId)

        call.enqueue(object : Callback<TeacherStudentMessageSaveResponse> {
            override fun onResponse(call: Call<TeacherStudentMessageSaveResponse>, response: Response<TeacherStudentMessageSaveResponse>) {
                if (response.isSuccessful) {
                    // A successful response only refreshes the adapter; the response body is not
                    // read.
                    if (complaintsReportDetailsAdapter != null) complaintsReportDetailsAdapter!!.notifyDataSetChanged()
                }
            }

            override fun onFailure(call: Call<TeacherStudentMessageSaveResponse>, t: Throwable) {
                Toast.makeText(this@ComplaintsDetailsActivity, "Failed to post reply", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Each completed load swaps in the returned list and builds a new adapter around it, so
     * locally appended replies are replaced by the server's copy.
     */
    private fun loadMessage() {
        val apiInterface: ApiInterface = ApiClient.getClient().create(ApiInterface::class.java)
        val call: Call<MutableList<MessageResponseModel>> = apiInterface.getAllMessage(token, receiverId)
        // The try only wraps enqueue; the callbacks run later, outside it.
        try {
            call.enqueue(object : Callback<MutableList<MessageResponseModel>> {
                override fun onResponse(
                    call: Call<MutableList<MessageResponseModel>>,
                    response: Response<MutableList<MessageResponseModel>>
                ) {
                    // An error status has no body: it is reported like a failed request.
                    if (response.body() == null) {
                        Toast.makeText(this@ComplaintsDetailsActivity, "Failed to load", Toast.LENGTH_SHORT).show()
                        return
                    }
                    messageList = response.body()
                    if (messageList!!.size != 0) {
                        no_message_text_view.visibility = View.GONE
                        recycler_view.smoothScrollToPosition(messageList!!.size - 1)
                        // For a non-empty thread, scrolls toward the last index and installs the
                        // keyboard-resize scroll listener.
                        scrollRecyclerViewToBottom()
                    } else {
                        // An empty thread shows the placeholder text instead.
                        no_message_text_view.visibility = View.VISIBLE
                    }
                    complaintsReportDetailsAdapter = ComplaintsReportDetailsAdapter(
                        applicationContext,
                        messageList,
                        this@ComplaintsDetailsActivity
                    )
                    recycler_view.adapter = complaintsReportDetailsAdapter
                }

                override fun onFailure(call: Call<MutableList<MessageResponseModel>>, t: Throwable) {
                    Toast.makeText(
                        this@ComplaintsDetailsActivity,
                        "Failed to load",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rereading the intent and reloading here keeps the thread current each time the screen
        // comes back to the foreground.
        getDataFromIntent()

        loadMessage()
        val intentFilter = IntentFilter("message")
        // Registered here and unregistered in onPause, so broadcasts are handled only while the
        // screen is in the foreground.
        registerReceiver(myReceiver, intentFilter)

    }

    override fun onPause() {
        super.onPause()

        unregisterReceiver(myReceiver)
    }


    /**
     * Ignores the intent's contents; any broadcast with the "message" action causes a full reload.
     */
    private val myReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadMessage()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applies the slide animation after the activity is finished.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_phone, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Both handled items return true so the menu event is not passed on.
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.menu_phone -> {
                // A null number shows a toast; an empty string still opens the dialer.
                phoneNo?.let {
                    callFromDialer(this, it)
                } ?: run {
                    Toast.makeText(this, "Contact not available", Toast.LENGTH_SHORT).show()
                }
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call; if
     * startActivity throws, the error is logged and a toast is shown.
     */
    private fun callFromDialer(context: Context, number: String) {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:$number")
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "No SIM Found", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onRefresh() {
        loadMessage()
        // Stops the spinner right away rather than when the load finishes, since loadMessage
        // returns before its response arrives.
        swipe_refresh.isRefreshing = false
    }

}
