/*
 * Shows a full-screen, swipeable gallery of images that arrive as a JSON array in the launching
 * intent, opening at a given index. onCreate parses the array once and hands it to an inner
 * PagerAdapter, which builds one Glide-loaded ImageView per page. The download button reads the
 * pager's current index back into the same parsed array to pick the image name.
 */
package com.lornemex.studentsms.ui.gallery

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lornemex.studentsms.R
import com.lornemex.studentsms.mapper.ListMapper
import com.lornemex.teachersms.util.DownloadUtil
import com.bumptech.glide.Glide
import com.google.gson.Gson

class SwipeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The no-title feature has to be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.gallery)

        // Both extras are read with !!, so the intent must carry extras: "id" is the start page (0
        // when absent) and "imageList" is the JSON array of ListMapper.
        var startPosition = intent.extras!!.getInt("id")
        var stringListImage = intent.extras!!.getString("imageList")
        var gson = Gson()
        val listMapper: Array<ListMapper> =
            gson.fromJson(stringListImage, Array<ListMapper>::class.java)
        var viewPager = findViewById<ViewPager>(R.id.pager)
        var imageList = listMapper.toMutableList()
        viewPager.adapter = ImagePagerAdapter(imageList)
        viewPager.currentItem = startPosition

        findViewById<ImageView>(R.id.download_image_view).setOnClickListener(View.OnClickListener {
            // Indexing listMapper by pager position works because imageList is an in-order copy of
            // it, so the positions match one to one.
            var imageName = listMapper[viewPager.currentItem].image_Name
            DownloadUtil(imageName, this)
        })
    }

    private inner class ImagePagerAdapter(val list: List<ListMapper>) : PagerAdapter() {

        override fun getCount(): Int {
            return list.size
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            // A page's key object is the ImageView that instantiateItem returned, so identity
            // comparison is enough.
            return view == any as ImageView
        }

        override fun instantiateItem(parent: ViewGroup, position: Int): Any {
            val imageView = ImageView(this@SwipeActivity)
            // image_Name is passed to Glide as the image source, so it must be something Glide can
            // load.
            Glide.with(this@SwipeActivity).load(list[position].image_Name).into(imageView)
            (parent as ViewPager).addView(imageView, 0)
            return imageView
        }

        override fun destroyItem(parent: ViewGroup, position: Int, any: Any) {
            (parent as ViewPager).removeView(any as ImageView)
        }
    }
}
