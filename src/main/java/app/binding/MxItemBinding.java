/*
 * Binds the mx_item layout, whose root is a LinearLayout holding two ImageViews and two TextViews.
 * inflate builds the tree and defers to bind, which resolves the children by id in a fixed order
 * and throws NullPointerException naming the first one not found. The resulting binding exposes
 * the root twice, as rootView and as mxCard.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrorix.scan.blitz.R;
import util.StringDecoder;

public final class MxItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView deleteIv;

  /**
   * Same object as rootView; bind does not look it up by id but casts the root.
   */
  @NonNull
  public final LinearLayout mxCard;

  @NonNull
  public final ImageView showIv;

  @NonNull
  public final TextView showTimeTv;

  @NonNull
  public final TextView showTv;

  public MxItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteIv,
      @NonNull LinearLayout mxCard, @NonNull ImageView showIv, @NonNull TextView showTimeTv,
      @NonNull TextView showTv) {
    this.rootView = rootView;
    this.deleteIv = deleteIv;
    this.mxCard = mxCard;
    this.showIv = showIv;
    this.showTimeTv = showTimeTv;
    this.showTv = showTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mx_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MxItemBinding bind(@NonNull View rootView) {
    // Last id tried; the order is delete_iv, show_iv, show_time_tv, show_tv, so a layout missing
    // both show_iv and show_tv reports show_iv.
    int viewId;
    missingId: {
      viewId = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, viewId);
      if (deleteIv == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so this step never leaves the block early; a root of
      // another type throws ClassCastException here, after delete_iv has been found.
      LinearLayout mxCard = (LinearLayout) rootView;

      viewId = R.id.show_iv;
      ImageView showIv = ViewBindings.findChildViewById(rootView, viewId);
      if (showIv == null) {
        break missingId;
      }

      viewId = R.id.show_time_tv;
      TextView showTimeTv = ViewBindings.findChildViewById(rootView, viewId);
      if (showTimeTv == null) {
        break missingId;
      }

      viewId = R.id.show_tv;
      TextView showTv = ViewBindings.findChildViewById(rootView, viewId);
      if (showTv == null) {
        break missingId;
      }

      return new MxItemBinding((LinearLayout) rootView, deleteIv, mxCard, showIv, showTimeTv,
          showTv);
    }
    // getResourceName turns viewId into its full resource name, which becomes the tail of the
    // exception message.
    String resourceName = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException(StringDecoder.decode(new byte[0], new byte[0]).concat(resourceName));
  }
}
