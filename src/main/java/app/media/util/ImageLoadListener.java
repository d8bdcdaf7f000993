/*
 * Drives the loading UI of a SubsamplingScaleImageView, which reports its events to this listener.
 * Once the full image loads or fails, the listener hides the supplied progress bar. On a
 * successful load it sets how far the image may zoom out, based on the long-image flag. On a load
 * failure it replaces the content with the error drawable.
 */
package app.media.util;

import android.view.View;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ImageLoadListener implements SubsamplingScaleImageView.OnImageEventListener {
    private final SubsamplingScaleImageView imageView;
    private final int errorImageRes;
    private final ProgressBar progressBar;
    private final boolean isLongImage;

    public ImageLoadListener(SubsamplingScaleImageView imageView, ProgressBar progressBar,
                             int errorImage, boolean longImage) {
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.errorImageRes = errorImage;
        this.isLongImage = longImage;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onImageLoaded() {
        progressBar.setVisibility(View.INVISIBLE);
        // Long images get SCALE_TYPE_START so they open filling the view from the start edge,
        // while other images use CENTER_INSIDE so the whole image fits.
        if (isLongImage) {
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
        } else {
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
        }
    }

    @Override
    public void onPreviewLoadError(Exception e) {
    }

    @Override
    public void onImageLoadError(Exception e) {
        imageView.setImage(ImageSource.resource(errorImageRes));
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTileLoadError(Exception e) {
    }

    @Override
    public void onPreviewReleased() {
    }
}
