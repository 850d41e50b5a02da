/*
 * Binds the confirm_dialog layout to typed fields: the inflate overloads build the view tree and
 * hand its root to bind, which looks up three TextViews by id and builds the binding. The fields
 * are set once in the constructor, and getRoot returns that same root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrorix.scan.blitz.R;
import util.StringDecoder;

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView noTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView yesTv;

  public ConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView noTv,
      @NonNull TextView titleTv, @NonNull TextView yesTv) {
    this.rootView = rootView;
    this.noTv = noTv;
    this.titleTv = titleTv;
    this.yesTv = yesTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching through addView keeps root as the layout's own top view, so bind
    // searches and casts that view rather than the parent.
    View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so when the labeled block is left early the exception names
    // the first missing view, checked in the order no_tv, title_tv, yes_tv.
    int viewId;
    missingId: {
      viewId = R.id.no_tv;
      TextView noTv = ViewBindings.findChildViewById(rootView, viewId);
      if (noTv == null) {
        break missingId;
      }

      viewId = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, viewId);
      if (titleTv == null) {
        break missingId;
      }

      viewId = R.id.yes_tv;
      TextView yesTv = ViewBindings.findChildViewById(rootView, viewId);
      if (yesTv == null) {
        break missingId;
      }

      // The layout root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ConfirmDialogBinding((ConstraintLayout) rootView, noTv, titleTv, yesTv);
    }
    String resourceName = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException(StringDecoder.decode(new byte[0], new byte[0]).concat(resourceName));
  }
}
