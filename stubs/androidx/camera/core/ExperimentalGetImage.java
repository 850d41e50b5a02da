package androidx.camera.core;

import androidx.annotation.RequiresOptIn;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for CameraX (not served): marks ImageProxy.getImage(). */
@RequiresOptIn
@Retention(RetentionPolicy.CLASS)
public @interface ExperimentalGetImage {
}
