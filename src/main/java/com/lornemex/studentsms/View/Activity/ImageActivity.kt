/*
 * Shows one image, loaded by Picasso from the "image" intent extra, in a zoomable PhotoView. The
 * action-bar title comes from the "title" extra, or "Gallery" when that extra is absent. Back and
 * the up button both leave with the right-side transition animation.
 */
package com.lornemex.studentsms.View.Activity

import android.content.Context
import android.os.Bundle
import android.view.MenuItem

import com.lornemex.studentsms.R
import com.lornemex.studentsms.base.BaseActivity
import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.Picasso

import timber.log.Timber

class ImageActivity : BaseActivity() {
    var mContext: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image)
        val title = if (intent.hasExtra("title")) {
            intent.getStringExtra("title")
        } else {
            "Gallery"
        }
        Timber.e("@@@@ $title ")
        supportActionBar?.title = title
        val photoView = findViewById<PhotoView>(R.id.imageView)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        val extras = intent.extras
        // Throws if the intent carries no extras at all. A missing "image" key just passes null on
        // to Picasso.
        val image = extras!!.getString("image")
        Picasso.get()
            .load(image)
            .into(photoView)
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Set after super.onBackPressed so the animation applies to the closing activity.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up is routed through onBackPressed so it gets the same animation as the back
                // key.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
    }
}
