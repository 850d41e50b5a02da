/*
 * Wraps the history layout's views as final typed fields: a ConstraintLayout root holding two
 * TextViews and a RecyclerView. Inflation goes through inflate, which passes the root to bind.
 * bind checks by id that all three children exist and builds the instance, or throws naming the
 * first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import util.StringDecoder;

public final class HistoryBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView historyList;
    @NonNull
    public final TextView titleText;

    /**
     * Used by bind after each reference has been checked as non-null; it assigns the references
     * with no checks of its own.
     */
    public HistoryBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final TextView emptyText,
            @NonNull final RecyclerView historyList,
            @NonNull final TextView titleText) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.historyList = historyList;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * ViewBinding's root accessor; returns the same object as getRootLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Checks empty_tv, then history_rcv, then title_tv. id is assigned before each lookup, so when
     * the break jumps out it names whichever lookup failed. If empty_tv is missing, the other two
     * are not searched. The root must be a ConstraintLayout for the cast at construction.
     */
    @NonNull
    public static HistoryBinding bind(@NonNull final View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        missingId: {
            id = com.obrorix.scan.blitz.R.id.empty_tv;
            final TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.history_rcv;
            final RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
            if (historyList == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.title_tv;
            final TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new HistoryBinding((ConstraintLayout) rootView, emptyText, historyList,
                    titleText);
        }
        // Builds the full resource name of the missing id and throws it as part of a
        // NullPointerException message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }

    @NonNull
    public static HistoryBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against the parent for layout params but without attaching, then adds the root
     * itself when attachToParent is true; that case requires a non-null parent. bind runs last,
     * after any attach.
     */
    @NonNull
    public static HistoryBinding inflate(@NonNull final LayoutInflater inflater,
                                         @Nullable final ViewGroup parent,
                                         final boolean attachToParent) {
        final View root = inflater.inflate(com.obrorix.scan.blitz.R.layout.history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
