package androidx.camera.core;

/** Stand-in for CameraX (not served): only the analyzer type that the app hands its frames to. */
public final class ImageAnalysis {
    /**
     * No instance can be made; CameraX builds one with ImageAnalysis.Builder.
     */
    private ImageAnalysis() {}

    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
