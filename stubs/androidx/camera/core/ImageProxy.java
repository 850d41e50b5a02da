package androidx.camera.core;

import android.media.Image;

import java.nio.ByteBuffer;

/** Stand-in for CameraX (not served): a camera frame, as the device's part hands it to an analyzer. */
public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    /**
     * CameraX's ImageProxy also has a crop rectangle, absent here.
     */
    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    @ExperimentalGetImage
    Image getImage();

    interface PlaneProxy {
        int getRowStride();

        int getPixelStride();

        ByteBuffer getBuffer();
    }
}
