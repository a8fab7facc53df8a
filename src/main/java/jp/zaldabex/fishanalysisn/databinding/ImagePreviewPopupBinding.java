/*
 * Binds the image_preview_popup layout to a close button and a preview image, built by inflate or
 * bind and handed back with its ConstraintLayout root; bind throws if either view is missing.
 */
package jp.zaldabex.fishanalysisn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.zaldabex.fishanalysisn.R;
import jp.zaldabex.fishanalysisn.TransitionColorImageButton;

public final class ImagePreviewPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TransitionColorImageButton CloseButton;

  @NonNull
  public final ImageView PreviewImage;

  private ImagePreviewPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransitionColorImageButton CloseButton, @NonNull ImageView PreviewImage) {
    this.rootView = rootView;
    this.CloseButton = CloseButton;
    this.PreviewImage = PreviewImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; attachToParent true with
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.image_preview_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // CloseButton is checked before PreviewImage, so when both are missing the error names
    // CloseButton.
    missingId: {
      id = R.id.CloseButton;
      TransitionColorImageButton CloseButton = ViewBindings.findChildViewById(rootView, id);
      if (CloseButton == null) {
        break missingId;
      }

      id = R.id.PreviewImage;
      ImageView PreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (PreviewImage == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ImagePreviewPopupBinding((ConstraintLayout) rootView, CloseButton, PreviewImage);
    }
    // The id left from the last lookup is the one that was absent, turned here into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
