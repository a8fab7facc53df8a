/*
 * Binds a text view and a progress bar from the progress_dialog layout to final fields. Both
 * inflate overloads create the layout unattached, add it to a parent only on request, and pass the
 * root to bind. bind returns an instance only when both views are found under a ConstraintLayout
 * root. Otherwise it throws NullPointerException naming the missing id.
 */
package jp.zaldabex.fishanalysisn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.zaldabex.fishanalysisn.R;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView DialogText;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView DialogText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.DialogText = DialogText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned here, not the parent, so the later bind searches this layout's
    // views.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If DialogText is missing, id is R.id.DialogText when the block breaks, so the message names
    // it and progressBar is not checked.
    missingId: {
      id = R.id.DialogText;
      TextView DialogText = ViewBindings.findChildViewById(rootView, id);
      if (DialogText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ProgressDialogBinding((ConstraintLayout) rootView, DialogText, progressBar);
    }
    // Converts the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
