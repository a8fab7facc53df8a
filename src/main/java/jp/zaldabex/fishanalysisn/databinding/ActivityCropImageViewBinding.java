/*
 * Binds the crop screen's layout: it keeps final references to nine child views found under a root
 * ConstraintLayout, among them a CropImageView, a RulerView and a Toolbar, so callers use fields
 * instead of their own lookups. Both inflate overloads end in bind, which looks the children up by
 * id one after another. It builds an instance only when every lookup succeeds, and the first
 * absent child becomes a NullPointerException naming that id.
 */
package jp.zaldabex.fishanalysisn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;

import jp.zaldabex.fishanalysisn.R;

import ke.tang.ruler.RulerView;

public final class ActivityCropImageViewBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton aspectRatioButton;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatButton completeButton;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final AppCompatButton resetButton;

  @NonNull
  public final TextView result;

  @NonNull
  public final AppCompatButton rotateButton;

  @NonNull
  public final RulerView ruler;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after it has found every argument non-null.
   */
  private ActivityCropImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton aspectRatioButton, @NonNull ConstraintLayout bottomLayout,
      @NonNull AppCompatButton completeButton, @NonNull CropImageView cropImageView,
      @NonNull AppCompatButton resetButton, @NonNull TextView result,
      @NonNull AppCompatButton rotateButton, @NonNull RulerView ruler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.aspectRatioButton = aspectRatioButton;
    this.bottomLayout = bottomLayout;
    this.completeButton = completeButton;
    this.cropImageView = cropImageView;
    this.resetButton = resetButton;
    this.result = result;
    this.rotateButton = rotateButton;
    this.ruler = ruler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached, and its XML layout params are not built for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater.inflate would otherwise return the
    // parent rather than the layout's own root; the parent is still passed so the root's layout
    // params suit it.
    View root = inflater.inflate(R.layout.activity_crop_image_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropImageViewBinding bind(@NonNull View rootView) {
    // Any lookup that finds no view breaks out with that view's id still in "id".
    int id;
    missingId: {
      id = R.id.aspectRatioButton;
      // ViewBindings.findChildViewById searches only the root's descendants, never the root
      // itself, and returns null when nothing under it has this id.
      AppCompatButton aspectRatioButton = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioButton == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.completeButton;
      AppCompatButton completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.resetButton;
      AppCompatButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.rotateButton;
      AppCompatButton rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      id = R.id.ruler;
      RulerView ruler = ViewBindings.findChildViewById(rootView, id);
      if (ruler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the passed view itself must be a
      // ConstraintLayout or this cast throws a ClassCastException.
      return new ActivityCropImageViewBinding((ConstraintLayout) rootView, aspectRatioButton,
          bottomLayout, completeButton, cropImageView, resetButton, result, rotateButton, ruler,
          toolbar);
    }
    // Example: if only the ruler is absent, id still holds R.id.ruler here and the message ends
    // with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
