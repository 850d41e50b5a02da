package androidx.camera.view;

import android.content.Context;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX (not served). There is no camera here: it keeps the analyzer with its
 * executor and the lifecycle it is bound to, and a frame reaches the analyzer only when the
 * device's part hands one over through onFrame (as a test does) while that lifecycle is alive.
 */
public class LifecycleCameraController {
    private Executor executor;
    private ImageAnalysis.Analyzer analyzer;
    private LifecycleOwner lifecycleOwner;

    public LifecycleCameraController(Context context) {
    }

    public void setImageAnalysisAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /**
     * Only stores the owner; CameraX also starts the camera here.
     */
    public void bindToLifecycle(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /** The device's part: a frame from the camera, delivered while the bound lifecycle is alive. */
    public void onFrame(ImageProxy image) {
        // Frames pass from CREATED on; CameraX runs a bound camera only from STARTED.
        if (analyzer == null || lifecycleOwner == null
                || !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            image.close();
            return;
        }
        executor.execute(() -> analyzer.analyze(image));
    }
}
