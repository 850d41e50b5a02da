/*
 * Binds the rack_pager layout: a ConstraintLayout root containing a ViewPager2 and a TabLayout,
 * exposed as final fields. inflate creates the layout and delegates to bind, which resolves both
 * children by id. It builds the instance only when both are found and throws with the missing
 * child's resource name otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import util.StringDecoder;

public final class RackPagerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final TabLayout tabLayout;

    /**
     * Plain field assignment; bind supplies both children after checking them.
     */
    public RackPagerBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final ViewPager2 pager,
            @NonNull final TabLayout tabLayout) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The pager (rack_page) is looked up before the tab layout (rack_tab), so when both are
     * missing the error names rack_page. The root must be a ConstraintLayout for the cast to
     * succeed, otherwise ClassCastException is thrown instead.
     */
    @NonNull
    public static RackPagerBinding bind(@NonNull final View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        missingId: {
            id = com.obrorix.scan.blitz.R.id.rack_page;
            final ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.rack_tab;
            final TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            return new RackPagerBinding((ConstraintLayout) rootView, pager, tabLayout);
        }
        // The exception message ends with the full package:type/entry resource name of the id that
        // failed, taken from the root's Resources.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }

    @NonNull
    public static RackPagerBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is a separate addView step, so the returned root is the inflated layout. A true
     * attachToParent needs a non-null parent, and bind runs only after the attach.
     */
    @NonNull
    public static RackPagerBinding inflate(@NonNull final LayoutInflater inflater,
                                           @Nullable final ViewGroup parent,
                                           final boolean attachToParent) {
        final View root = inflater.inflate(com.obrorix.scan.blitz.R.layout.rack_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
