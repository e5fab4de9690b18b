/*
 * Fetches JSON off the UI thread: doInBackground passes the activity and every argument to
 * JsonParser.getJSON with 5000 as its third argument, and onPostExecute hands the result to the
 * delegate on the UI thread.
 */
package com.lornemex.studentsms.utilities;

import android.app.Activity;
import android.os.AsyncTask;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;

import java.util.HashMap;

public class SyncRequest extends AsyncTask<Object, Object, Object> {

    public ProcessEndResponse delegate = null;
    HashMap<String, String> data;
    Activity mActivity;

    public SyncRequest(Activity activity, ProcessEndResponse asyncResponse) {
        this.mActivity = activity;
        this.delegate = asyncResponse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object... args) {
        String resultServer = JsonParser.getJSON(mActivity, args, 5000);
        // The result is a one-element String array, so processFinish implementations must cast it
        // before reading the reply.
        return new String[]{resultServer};
    }

    @Override
    protected void onPostExecute(Object result) {


        // The delegate comes from the constructor and must be non-null here.
        delegate.processFinish(result);
    }
}
