/*
 * Gives typed access to the views of the generate layout: an EditText, three TextViews and two
 * LinearLayouts under a ConstraintLayout root. The inflate methods build the layout and pass its
 * root to bind. bind finds each child by id and stops at the first one that is absent; otherwise
 * it feeds all six into the constructor. The resulting object is read-only: its fields are final
 * and both root accessors return the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import util.StringDecoder;

public final class GenerateBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final EditText enterEdit;
    @NonNull
    public final TextView enterText;
    @NonNull
    public final TextView generateText;
    @NonNull
    public final LinearLayout textLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout urlLayout;

    /**
     * Stores the views as given with no checks; construct through bind to get the presence check
     * on each id.
     */
    public GenerateBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final EditText enterEdit,
            @NonNull final TextView enterText,
            @NonNull final TextView generateText,
            @NonNull final LinearLayout textLayout,
            @NonNull final TextView titleText,
            @NonNull final LinearLayout urlLayout) {
        this.rootView = rootView;
        this.enterEdit = enterEdit;
        this.enterText = enterText;
        this.generateText = generateText;
        this.textLayout = textLayout;
        this.titleText = titleText;
        this.urlLayout = urlLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Satisfies ViewBinding by returning the root that getRootLayout also returns.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up enter_et, enter_tv, generate_tv, text_ll, title_tv and url_ll in that order,
     * updating id before each lookup so that a null result leaves id pointing at the missing view.
     * For example, if enter_et and enter_tv exist but generate_tv does not, the block is left with
     * id equal to the generate_tv id, and text_ll onward are never searched.
     */
    @NonNull
    public static GenerateBinding bind(@NonNull final View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        missingId: {
            id = com.obrorix.scan.blitz.R.id.enter_et;
            final EditText enterEdit = ViewBindings.findChildViewById(rootView, id);
            if (enterEdit == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.enter_tv;
            final TextView enterText = ViewBindings.findChildViewById(rootView, id);
            if (enterText == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.generate_tv;
            final TextView generateText = ViewBindings.findChildViewById(rootView, id);
            if (generateText == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.text_ll;
            final LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.title_tv;
            final TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = com.obrorix.scan.blitz.R.id.url_ll;
            final LinearLayout urlLayout = ViewBindings.findChildViewById(rootView, id);
            if (urlLayout == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The cast requires the root passed in to
            // be a ConstraintLayout.
            return new GenerateBinding((ConstraintLayout) rootView, enterEdit, enterText,
                    generateText, textLayout, titleText, urlLayout);
        }
        // Resolves the id to its full resource name for the exception message.
        final String missingId = rootView.getResources().getResourceName(id);
        // Failure surfaces as a NullPointerException thrown to whoever called bind or inflate.
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }

    /**
     * Convenience form with no parent and no attach, so the root has no parent layout params.
     */
    @NonNull
    public static GenerateBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, is used only for layout params during inflation. Attaching is done
     * separately with addView, so the root returned by inflate is the layout's own root. A true
     * attachToParent needs a non-null parent.
     */
    @NonNull
    public static GenerateBinding inflate(@NonNull final LayoutInflater inflater,
                                          @Nullable final ViewGroup parent,
                                          final boolean attachToParent) {
        final View root = inflater.inflate(com.obrorix.scan.blitz.R.layout.generate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
