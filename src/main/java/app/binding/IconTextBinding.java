/*
 * Binds the icon_text layout: inflate builds the tree and passes its root to bind, which finds an
 * ImageView and a TextView by id and wraps them with the root in a binding whose fields are set
 * once. bind throws NullPointerException if either child is absent.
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

public final class IconTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  public IconTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach; attachment happens through addView, so the returned root
    // is the layout's top view, which bind expects.
    View root = inflater.inflate(R.layout.icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    // Tracks the id being searched; if icon is missing the message names icon, and text is
    // searched only after icon is found.
    int viewId;
    missingId: {
      viewId = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, viewId);
      if (icon == null) {
        break missingId;
      }

      viewId = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, viewId);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new IconTextBinding((LinearLayout) rootView, icon, text);
    }
    String resourceName = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException(StringDecoder.decode(new byte[0], new byte[0]).concat(resourceName));
  }
}
