/** Stand-in for EasyPhotos' ImageEngine (not served here): how the album loads a photo into an ImageView. */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
