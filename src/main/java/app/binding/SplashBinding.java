/*
 * Binds the splash layout's two ImageViews and one TextView, under a ConstraintLayout root, into
 * final fields. inflate creates the layout and calls bind. bind checks each child by id and builds
 * the instance, or throws with the resource name of the first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import util.StringDecoder;

public final class SplashBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView loadingImage;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView nameText;

    /**
     * Direct assignment with no checks; bind is the path that verifies each view.
     */
    public SplashBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final ImageView loadingImage,
            @NonNull final ImageView logoImage,
            @NonNull final TextView nameText) {
        this.rootView = rootView;
        this.loadingImage = loadingImage;
        this.logoImage = logoImage;
        this.nameText = nameText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Returns the same root as getRootLayout, as ViewBinding requires.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up loading, logo and name in that order, with id updated before each lookup. So if
     * logo is missing, the thrown message names logo and name is never searched. The root must be
     * a ConstraintLayout for the cast at construction.
     */
    @NonNull
    public static SplashBinding bind(@NonNull final View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        missingId: {
            id = com.obrorix.scan.blitz.R.id.loading;
            final ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
            if (loadingImage == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.logo;
            final ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.name;
            final TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            return new SplashBinding((ConstraintLayout) rootView, loadingImage, logoImage, nameText);
        }
        // The full resource name of the failing id is appended to the exception message, which is
        // thrown to the caller of bind or inflate.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }

    @NonNull
    public static SplashBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, adds the root with addView only when
     * attachToParent is true, then binds. A true flag needs a non-null parent.
     */
    @NonNull
    public static SplashBinding inflate(@NonNull final LayoutInflater inflater,
                                        @Nullable final ViewGroup parent,
                                        final boolean attachToParent) {
        final View root = inflater.inflate(com.obrorix.scan.blitz.R.layout.splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
