/*
 * A small stand-in for the PhotoView library's PhotoView (com.github.chrisbanes.photoview),
 * written from its caller ImageActivity, which finds it in its layout and loads an image into it.
 * It is a plain ImageView: it does not zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
