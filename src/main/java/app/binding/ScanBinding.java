/*
 * Holds typed references for the scan layout: three ImageViews, a CameraX PreviewView and a
 * TextView inside a ConstraintLayout root. The inflate overloads create the view tree and call
 * bind. bind resolves every child by id in a fixed order and constructs the binding only when all
 * five are found; otherwise it throws with the missing view's resource name. All fields are final
 * and set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import util.StringDecoder;

public final class ScanBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView lineImage;
    @NonNull
    public final ImageView rectImage;
    @NonNull
    public final PreviewView scanPreview;
    @NonNull
    public final TextView tipsText;

    /**
     * Accepts the resolved views without checking them; bind is the checked way in.
     */
    public ScanBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final ImageView imageView,
            @NonNull final ImageView lineImage,
            @NonNull final ImageView rectImage,
            @NonNull final PreviewView scanPreview,
            @NonNull final TextView tipsText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.lineImage = lineImage;
        this.rectImage = rectImage;
        this.scanPreview = scanPreview;
        this.tipsText = tipsText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Implements ViewBinding.getRoot with the same root that getRootLayout returns.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The lookup order is image_iv, line_iv, rect_iv, scan_pv, tips_tv. Because id is overwritten
     * before each lookup, a failure at scan_pv leaves id holding the scan_pv id even though the
     * three lookups before it succeeded; tips_tv is then never searched.
     */
    @NonNull
    public static ScanBinding bind(@NonNull final View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        missingId: {
            id = com.obrorix.scan.blitz.R.id.image_iv;
            final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.line_iv;
            final ImageView lineImage = ViewBindings.findChildViewById(rootView, id);
            if (lineImage == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.rect_iv;
            final ImageView rectImage = ViewBindings.findChildViewById(rootView, id);
            if (rectImage == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.scan_pv;
            final PreviewView scanPreview = ViewBindings.findChildViewById(rootView, id);
            if (scanPreview == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.tips_tv;
            final TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            // Casting requires the bound root to be a ConstraintLayout; any other view type throws
            // ClassCastException here.
            return new ScanBinding((ConstraintLayout) rootView, imageView, lineImage, rectImage,
                    scanPreview, tipsText);
        }
        // getResourceName maps the numeric id to a package:type/entry string for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }

    @NonNull
    public static ScanBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with the parent only to derive layout params and adds the root to the parent when
     * asked, which needs a non-null parent. It binds last, so a failing bind still leaves an
     * attached root in the parent.
     */
    @NonNull
    public static ScanBinding inflate(@NonNull final LayoutInflater inflater,
                                      @Nullable final ViewGroup parent,
                                      final boolean attachToParent) {
        final View root = inflater.inflate(com.obrorix.scan.blitz.R.layout.scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
