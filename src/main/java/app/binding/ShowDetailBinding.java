/*
 * Collects the nine child views of the show_detail layout into final fields: two ImageViews, three
 * LinearLayouts and four TextViews under a ConstraintLayout root. inflate builds the layout and
 * hands it to bind. bind finds each child by id in turn and constructs the binding only when all
 * nine are present. A missing child ends the lookup early and raises a NullPointerException whose
 * message carries that child's resource name.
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

public final class ShowDetailBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final LinearLayout cardLayout;
    @NonNull
    public final LinearLayout downloadLayout;
    @NonNull
    public final TextView mainText;
    @NonNull
    public final LinearLayout shareLayout;
    @NonNull
    public final ImageView showImage;
    @NonNull
    public final TextView showTimeText;
    @NonNull
    public final TextView showText;
    @NonNull
    public final TextView titleText;

    /**
     * Takes all nine views already resolved, with argument order matching field order. Swapping
     * two arguments of the same type, such as showText and showTimeText, still compiles but binds
     * the wrong views.
     */
    public ShowDetailBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final ImageView backImage,
            @NonNull final LinearLayout cardLayout,
            @NonNull final LinearLayout downloadLayout,
            @NonNull final TextView mainText,
            @NonNull final LinearLayout shareLayout,
            @NonNull final ImageView showImage,
            @NonNull final TextView showTimeText,
            @NonNull final TextView showText,
            @NonNull final TextView titleText) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.cardLayout = cardLayout;
        this.downloadLayout = downloadLayout;
        this.mainText = mainText;
        this.shareLayout = shareLayout;
        this.showImage = showImage;
        this.showTimeText = showTimeText;
        this.showText = showText;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * ViewBinding's root accessor; returns the same root as getRootLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The lookup order is back_iv, card_ll, download_ll, main_tv, share_ll, show_iv, show_time_tv,
     * show_tv, title_tv. Each step writes its id first, so the break exits with id set to the
     * first view not found. For example, if show_iv is missing, id holds show_iv's id and the last
     * three views are never searched.
     */
    @NonNull
    public static ShowDetailBinding bind(@NonNull final View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        missingId: {
            id = com.obrorix.scan.blitz.R.id.back_iv;
            final ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.card_ll;
            final LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.download_ll;
            final LinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
            if (downloadLayout == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.main_tv;
            final TextView mainText = ViewBindings.findChildViewById(rootView, id);
            if (mainText == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.share_ll;
            final LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.show_iv;
            final ImageView showImage = ViewBindings.findChildViewById(rootView, id);
            if (showImage == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.show_time_tv;
            final TextView showTimeText = ViewBindings.findChildViewById(rootView, id);
            if (showTimeText == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.show_tv;
            final TextView showText = ViewBindings.findChildViewById(rootView, id);
            if (showText == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.title_tv;
            final TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only after all nine lookups returned views. The root passed to bind must be
            // a ConstraintLayout for this cast.
            return new ShowDetailBinding((ConstraintLayout) rootView, backImage, cardLayout,
                    downloadLayout, mainText, shareLayout, showImage, showTimeText, showText,
                    titleText);
        }
        // Converts the failed id to its full resource name for the exception text.
        final String missingId = rootView.getResources().getResourceName(id);
        // The exception propagates to the caller of bind or inflate; no partial binding is
        // returned.
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }

    /**
     * Inflates with no parent and no attach, so the root has no parent layout params.
     */
    @NonNull
    public static ShowDetailBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses the parent only to produce layout params during inflation. It attaches with addView
     * when attachToParent is true, which requires a non-null parent, and bind runs after any
     * attach.
     */
    @NonNull
    public static ShowDetailBinding inflate(@NonNull final LayoutInflater inflater,
                                            @Nullable final ViewGroup parent,
                                            final boolean attachToParent) {
        final View root = inflater.inflate(com.obrorix.scan.blitz.R.layout.show_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
