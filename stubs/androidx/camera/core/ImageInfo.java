package androidx.camera.core;

/** Stand-in for CameraX (not served): the members the app reads of a frame's metadata. */
public interface ImageInfo {
    /**
     * CameraX's ImageInfo also gives the frame's timestamp, absent here.
     */
    int getRotationDegrees();
}
