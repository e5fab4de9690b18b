/*
 * Pages through images in a ViewPager, with one WebView per page loading an image URL. With a
 * list, the page count is the list size and each page loads its entry's image name. The
 * single-image constructor leaves the list null, which gives exactly one page loading that URL.
 * Pages are added to the container when created and removed when destroyed, and the page layout's
 * root must be a LinearLayout.
 */
package com.lornemex.studentsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Activity.ImageActivity;
import com.lornemex.studentsms.mapper.ListMapper;

import java.util.List;

public class FullImageAdapter extends PagerAdapter {

    LayoutInflater mLayoutInflater;
    private List<ListMapper> list;
    String ImagesData;
    String image;
    Context mContext;
   Activity mActivity;



    public FullImageAdapter(List<ListMapper> list, String ImagesData, Context context, String fullUrlImageForVideo, String mImageFull, Activity mActivity){
        this.list = list;
        this.ImagesData = ImagesData;
        this.mActivity=mActivity;
        mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Sets the list that drives the page count and the URL each page loads.
     */
    public FullImageAdapter(List<ListMapper> list, Context context, Activity mActivity){
        this.list = list;
        this.mActivity=mActivity;
        mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * This constructor leaves the list null, so the pager shows the one image as its only page.
     */
    public FullImageAdapter(String image, Context mContext, ImageActivity mActivity) {
        this.image=image;
        this.mContext=mContext;
        this.mActivity=mActivity;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // Returns 1 only when the list is null, the single-image case; an empty list gives no
        // pages.
        return list != null ? list.size() : 1;

    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by identity with the view returned from instantiateItem; the cast throws if the
        // page object is not a LinearLayout.
        return view==  ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_image, container, false);


        final WebView webView = itemView.findViewById(R.id.webview);

        // Each page loads the image of the entry at its position, or the one image without a list.
        webView.loadUrl(list != null ? list.get(position).getImage_Name() : image);


        // The page must be added to the container before it is returned, since the pager only
        // shows views the adapter added.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same root view that instantiateItem added for this position.
        container.removeView((LinearLayout) object);
    }
}
