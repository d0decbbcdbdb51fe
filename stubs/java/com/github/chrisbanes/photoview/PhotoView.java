// Stand-in for chrisbanes' PhotoView: the app only inflates it (layout banner.xml, BannerBinding)
// and uses it as an image view; nothing calls its pinch-zoom API, so it is a plain image view.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Lacks the library's (Context, AttributeSet, int) constructor.
 */
public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
