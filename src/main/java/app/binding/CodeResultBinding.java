/*
 * Holds typed references to the views of the code_result layout: a ConstraintLayout root with two
 * ImageViews, two LinearLayouts and two TextViews. The inflate overloads build the layout from
 * resources and hand its root to bind. bind finds each child by id, checks that it exists and
 * passes all six to the constructor. Callers reach the views through the public final fields and
 * the root through getRoot or getRootLayout. Nothing changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import util.StringDecoder;

public final class CodeResultBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView codeImage;
    @NonNull
    public final LinearLayout downloadLayout;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final LinearLayout shareLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Takes every view already resolved and does no checks; bind is the path that confirms each
     * one is present before calling this.
     */
    public CodeResultBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final ImageView backImage,
            @NonNull final ImageView codeImage,
            @NonNull final LinearLayout downloadLayout,
            @NonNull final TextView resultText,
            @NonNull final LinearLayout shareLayout,
            @NonNull final TextView titleText) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.codeImage = codeImage;
        this.downloadLayout = downloadLayout;
        this.resultText = resultText;
        this.shareLayout = shareLayout;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Required by ViewBinding; returns the same ConstraintLayout as getRootLayout, typed as a
     * plain View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Resolves the six children in a fixed order: back_iv, code_iv, download_ll, result_tv,
     * share_ll, title_tv. The id variable always holds the id being tried, so when a lookup
     * returns null the labeled break carries that id to the error path. Views after the missing
     * one are never searched.
     */
    @NonNull
    public static CodeResultBinding bind(@NonNull final View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        missingId: {
            id = com.obrorix.scan.blitz.R.id.back_iv;
            final ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.code_iv;
            final ImageView codeImage = ViewBindings.findChildViewById(rootView, id);
            if (codeImage == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.download_ll;
            final LinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
            if (downloadLayout == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.result_tv;
            final TextView resultText = ViewBindings.findChildViewById(rootView, id);
            if (resultText == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.share_ll;
            final LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.title_tv;
            final TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The root given to bind must be a
            // ConstraintLayout, or this cast throws ClassCastException.
            return new CodeResultBinding((ConstraintLayout) rootView, backImage, codeImage,
                    downloadLayout, resultText, shareLayout, titleText);
        }
        // Turns the numeric id into its package:type/entry resource name, so a layout lacking
        // result_tv fails with a message ending in that view's full resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        // The message is the result of StringDecoder.decode with the resource name appended. The
        // exception escapes to whoever called bind or inflate, and no partial binding is returned.
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }

    /**
     * Inflates with no parent and no attach, so the root gets no parent-derived layout params and
     * stays detached.
     */
    @NonNull
    public static CodeResultBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, so the returned root is the layout's own root and
     * not the parent. Passing parent still lets the inflater build layout params that fit that
     * parent's type. When attachToParent is true, the root is added by hand afterwards, which
     * needs a non-null parent.
     */
    @NonNull
    public static CodeResultBinding inflate(@NonNull final LayoutInflater inflater,
                                            @Nullable final ViewGroup parent,
                                            final boolean attachToParent) {
        final View root = inflater.inflate(com.obrorix.scan.blitz.R.layout.code_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view throws while the root is already inside
        // parent.
        return bind(root);
    }
}
