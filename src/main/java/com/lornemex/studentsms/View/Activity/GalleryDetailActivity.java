/*
 * Shows a two-column grid of gallery images loaded from the "url" extra, titled with the "title"
 * extra or "Gallery" when that extra is absent. onCreate builds a SyncRequest whose callback
 * parses the first element of its String array output as a JSON array and maps it with
 * Utility.getMapperList. The mapped list, the title and the activity go to GalleryDetailAdapter.
 * The loading dialog is shown right before the request runs, hidden at the start of the callback
 * and dismissed in onPause.
 */
package com.lornemex.studentsms.View.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.GalleryDetailAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;

import org.json.JSONArray;

public class GalleryDetailActivity extends BaseActivity {

    SyncRequest asyncTask;
    AlertDialog loader;
    /**
     * Kept as a field so the callback can pass it to the adapter as well as to the toolbar.
     */
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallery_detail);

        // Falls back to "Gallery" only when the extra is absent.
        title = getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : "Gallery";

        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        asyncTask = new SyncRequest(this, new ProcessEndResponse() {
            @Override
            public void processFinish(Object output) {
                try {
                    // Hidden before parsing, so a failed load leaves an empty grid, no spinner and
                    // a toast.
                    loader.hide();
                    JSONArray jsonArray = JsonParser.getJSONFromFile(((String[]) output)[0]);


                    RecyclerView mRecyclerView = findViewById(R.id.imagegallery);
                    mRecyclerView.setHasFixedSize(true);
                    mRecyclerView.setItemViewCacheSize(20);
                    GalleryDetailAdapter galleryAdapter = new GalleryDetailAdapter(Utility.getMapperList(jsonArray), getApplicationContext(), title, GalleryDetailActivity.this);
                    // Two items per row.
                    mRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    mRecyclerView.setAdapter(galleryAdapter);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error loading data, Please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Requires extras on the launching intent; the url becomes the single element of the
        // request array.
        Bundle extras = getIntent().getExtras();
        String uri = extras.getString("url");
        loader = Utility.showLoading(GalleryDetailActivity.this);
        String[] urls = {uri};
        asyncTask.execute(urls);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {


            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed on pause, removing the dialog even if the request is still running.
        loader.dismiss();
    }
}
