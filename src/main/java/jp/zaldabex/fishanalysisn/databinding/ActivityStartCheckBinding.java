/*
 * Binds the views of the activity_start_check layout to typed fields: inflate builds the view
 * tree, and bind looks up nine child views by id and checks that each is present. The resulting
 * object holds the root plus every found view. Callers either go through the static inflate
 * methods, which end in bind, or pass an already built view straight to bind. A layout lacking any
 * listed id makes bind throw rather than return a partly filled object.
 */
package jp.zaldabex.fishanalysisn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.zaldabex.fishanalysisn.R;
import jp.zaldabex.fishanalysisn.TransitionColorImageButton;

/**
 * Instances come only from bind, since the constructor is private; every public field is final and
 * non-null, so holders can read them without checks.
 */
public final class ActivityStartCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TransitionColorImageButton BackHomeButton;

  @NonNull
  public final TransitionColorImageButton CheckButton;

  @NonNull
  public final LinearLayout CheckButtonLayout;

  @NonNull
  public final ImageView CheckingPhoto;

  @NonNull
  public final LinearLayout CheckingPhotoLayout;

  @NonNull
  public final LinearLayout FooterLayout;

  @NonNull
  public final LinearLayout MainButtonLayout;

  @NonNull
  public final TransitionColorImageButton ReSelectButton;

  @NonNull
  public final TransitionColorImageButton RetakeButton;

  private ActivityStartCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransitionColorImageButton BackHomeButton,
      @NonNull TransitionColorImageButton CheckButton, @NonNull LinearLayout CheckButtonLayout,
      @NonNull ImageView CheckingPhoto, @NonNull LinearLayout CheckingPhotoLayout,
      @NonNull LinearLayout FooterLayout, @NonNull LinearLayout MainButtonLayout,
      @NonNull TransitionColorImageButton ReSelectButton,
      @NonNull TransitionColorImageButton RetakeButton) {
    this.rootView = rootView;
    this.BackHomeButton = BackHomeButton;
    this.CheckButton = CheckButton;
    this.CheckButtonLayout = CheckButtonLayout;
    this.CheckingPhoto = CheckingPhoto;
    this.CheckingPhotoLayout = CheckingPhotoLayout;
    this.FooterLayout = FooterLayout;
    this.MainButtonLayout = MainButtonLayout;
    this.ReSelectButton = ReSelectButton;
    this.RetakeButton = RetakeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root's layout attributes are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches here, so parent can supply layout params while
    // attaching stays under attachToParent's control; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_start_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartCheckBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in field order and stop at the first absent view; if CheckButton is missing, id
    // still holds R.id.CheckButton at the break, so the message names CheckButton and the later
    // seven views are never searched.
    missingId: {
      id = R.id.BackHomeButton;
      TransitionColorImageButton BackHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (BackHomeButton == null) {
        break missingId;
      }

      id = R.id.CheckButton;
      TransitionColorImageButton CheckButton = ViewBindings.findChildViewById(rootView, id);
      if (CheckButton == null) {
        break missingId;
      }

      id = R.id.CheckButtonLayout;
      LinearLayout CheckButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (CheckButtonLayout == null) {
        break missingId;
      }

      id = R.id.CheckingPhoto;
      ImageView CheckingPhoto = ViewBindings.findChildViewById(rootView, id);
      if (CheckingPhoto == null) {
        break missingId;
      }

      id = R.id.CheckingPhotoLayout;
      LinearLayout CheckingPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (CheckingPhotoLayout == null) {
        break missingId;
      }

      id = R.id.FooterLayout;
      LinearLayout FooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (FooterLayout == null) {
        break missingId;
      }

      id = R.id.MainButtonLayout;
      LinearLayout MainButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (MainButtonLayout == null) {
        break missingId;
      }

      id = R.id.ReSelectButton;
      TransitionColorImageButton ReSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (ReSelectButton == null) {
        break missingId;
      }

      id = R.id.RetakeButton;
      TransitionColorImageButton RetakeButton = ViewBindings.findChildViewById(rootView, id);
      if (RetakeButton == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ActivityStartCheckBinding((ConstraintLayout) rootView, BackHomeButton, CheckButton,
          CheckButtonLayout, CheckingPhoto, CheckingPhotoLayout, FooterLayout, MainButtonLayout,
          ReSelectButton, RetakeButton);
    }
    // Turns the numeric id into its resource name using the view's Resources; only reached after a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
