// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served): how the album would draw a
// photo. The stand-in album is the system picker, so nothing here calls it.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
