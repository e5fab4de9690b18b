/*
 * Shows a list of notifications that loads on every resume and on swipe-to-refresh. onCreate reads
 * two stored values, the id saved under UserID and an FCM token, into fields. onResume and the
 * refresh listener pass them to loadNotificationsList, which sends an asynchronous Retrofit call.
 * Its callback switches between the RecyclerView and the empty-state layout, hides the progress
 * bar and stops the refresh spinner. The ButterKnife fields must be bound before any of this runs.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.NotificationsAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.model.ApiClient;
import com.lornemex.studentsms.model.ApiInterface;
import com.lornemex.studentsms.model.NotificationsResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class NotificationsActivity extends BaseActivity {

    /**
     * Used as the Log tag for both callback error paths.
     */
    private static final String TAG = NotificationsActivity.class.getSimpleName();
    @BindView(R.id.notifications_RecyclerView)
    RecyclerView notificationsRecyclerView;
    @BindView(R.id.no_new_notification_LinearLayout)
    LinearLayout noNewNotificationLinearLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;


    NotificationsAdapter notificationsAdapter;
    /**
     * Replaced whole by each response; a new adapter is built around it rather than the old one
     * being updated.
     */
    List<NotificationsResponse> notificationsResponseList;
    /**
     * Both tokens are set once in onCreate and then read by onResume and the refresh listener.
     */
    String fcmToken;
    String token;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * ProfileActivity opens the same preference file by its literal name.
     */
    public static final String PREFS_NAME = "preferences";
    public static final String PREF_ID = "UserID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // Must run after setContentView so the annotated views exist; the generated
        // NotificationsActivity_ViewBinding fills them and throws if any id is missing.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Notifications");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SharedPreferences fcmPreferences = getSharedPreferences(getString(R.string.FCM_PREF), MODE_PRIVATE);
        // When the key is absent, the default is the four-character string "null" rather than a
        // Java null, so fcmToken is never null after this line.
        fcmToken = fcmPreferences.getString(getString(R.string.FCM_TOKEN), "null");

        SharedPreferences userPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Null when no id has been stored; the guarded loads then skip the request and show the
        // empty-state layout instead.
        token = userPreferences.getString(PREF_ID, null);

        Timber.e("##%s", fcmToken);

        // A pull-to-refresh repeats the same guarded load as onResume, and the request callback
        // turns the spinner off.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (token != null && fcmToken != null) {
                loadNotificationsList(token, fcmToken);
            } else {
                noNewNotificationLinearLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void loadNotificationsList(String token, String fcmToken) {
        // Shown before each request; it is hidden when onResponse or onFailure runs.
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<List<NotificationsResponse>> call = apiInterface.getNotificationsResponse(token, fcmToken);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so views can be changed directly.
        call.enqueue(new Callback<List<NotificationsResponse>>() {
            @Override
            public void onResponse(Call<List<NotificationsResponse>> call, Response<List<NotificationsResponse>> response) {
                // A non-2xx response gives a null body. That case, and any error in the view
                // updates, goes to the catch block, which logs it and shows a toast.
                notificationsResponseList = response.body();
                try {
                    // With one or more items, a new adapter and layout manager replace the old
                    // ones and the list is shown. With zero items, only the empty-state layout is
                    // made visible.
                    if (notificationsResponseList.size() > 0) {
                        notificationsAdapter = new NotificationsAdapter(NotificationsActivity.this, notificationsResponseList);
                        notificationsRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        notificationsRecyclerView.setAdapter(notificationsAdapter);
                        notificationsRecyclerView.setVisibility(View.VISIBLE);
                        noNewNotificationLinearLayout.setVisibility(View.GONE);
                    } else {
                        notificationsRecyclerView.setVisibility(View.GONE);
                        noNewNotificationLinearLayout.setVisibility(View.VISIBLE);
                    }
                }catch (Exception exception) {
                    Log.e(TAG, "onResponse: " + exception.getMessage());
                    Toast.makeText(NotificationsActivity.this, "Error loading data, Please try again", Toast.LENGTH_SHORT).show();
                }
                // Runs whether or not the try block threw, so the progress bar and the spinner
                // always stop after a response arrives.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<NotificationsResponse>> call, Throwable t) {
                // Network or conversion failures end here. The error is only logged, and the
                // current list or empty state stays as it was.
                Log.e(TAG, "onFailure: " + t.getLocalizedMessage());
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs at first start, since onResume follows onCreate, so the list loads without a
        // swipe.
        if (token != null && fcmToken != null) {
            loadNotificationsList(token, fcmToken);
        } else {
            noNewNotificationLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes back like the back button; the method still returns the superclass
        // result.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
