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

import com.obrorix.scan.blitz.ResourceIds.DrawableIds;
import com.obrorix.scan.blitz.ResourceIds.LayoutIds;
import util.StringDecoder;

public final class MxItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView deleteIv;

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
    View root = inflater.inflate(LayoutIds.mxItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MxItemBinding bind(@NonNull View rootView) {
    int viewId;
    missingId: {
      viewId = DrawableIds.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, viewId);
      if (deleteIv == null) {
        break missingId;
      }

      LinearLayout mxCard = (LinearLayout) rootView;

      viewId = DrawableIds.showIv;
      ImageView showIv = ViewBindings.findChildViewById(rootView, viewId);
      if (showIv == null) {
        break missingId;
      }

      viewId = DrawableIds.showTimeTv;
      TextView showTimeTv = ViewBindings.findChildViewById(rootView, viewId);
      if (showTimeTv == null) {
        break missingId;
      }

      viewId = DrawableIds.showTv;
      TextView showTv = ViewBindings.findChildViewById(rootView, viewId);
      if (showTv == null) {
        break missingId;
      }

      return new MxItemBinding((LinearLayout) rootView, deleteIv, mxCard, showIv, showTimeTv,
          showTv);
    }
    byte[] encoded;
    byte[] key;
    String resourceName = rootView.getResources().getResourceName(viewId);
    encoded = new byte[0];
    key = new byte[0];
    throw new NullPointerException(StringDecoder.decode(encoded, key).concat(resourceName));
  }
}
