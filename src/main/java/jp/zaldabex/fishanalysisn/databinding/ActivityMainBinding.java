/*
 * Binds the main screen's layout: it keeps final references to sixteen child views under a root
 * ConstraintLayout, from nested LinearLayouts and a ScrollView to five TransitionColorImageButton
 * instances, image views and a TextView. Both inflate overloads end in bind, which looks the
 * children up by id in the order the fields are declared. It constructs an instance only when all
 * sixteen are present. A missing child aborts the remaining lookups and becomes a
 * NullPointerException carrying that id's resource name, so no partly filled binding can exist.
 */
package jp.zaldabex.fishanalysisn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.zaldabex.fishanalysisn.R;
import jp.zaldabex.fishanalysisn.TransitionColorImageButton;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object as the view given to bind; getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ButtonTextLayout;

  /**
   * The five TransitionColorImageButton fields hold the app's own button class; bind requires the
   * views under those ids to be of that class.
   */
  @NonNull
  public final TransitionColorImageButton FishBookButton;

  @NonNull
  public final LinearLayout FishBookLayout;

  @NonNull
  public final LinearLayout MainButtonLayout;

  @NonNull
  public final TransitionColorImageButton MyCollectionButton;

  @NonNull
  public final LinearLayout MyCollectionLayout;

  @NonNull
  public final ScrollView TopScrollView;

  @NonNull
  public final TextView candyPossessionText;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageButton restoreButton;

  @NonNull
  public final ImageView restoreButtonImage;

  @NonNull
  public final TransitionColorImageButton selectPhotoButton;

  @NonNull
  public final TransitionColorImageButton shopButton;

  @NonNull
  public final TransitionColorImageButton takePhotoButton;

  @NonNull
  public final ImageView textBoxImage;

  /**
   * Private so only bind creates instances; it stores its seventeen arguments unchanged, each into
   * the field of the same name.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ButtonTextLayout, @NonNull TransitionColorImageButton FishBookButton,
      @NonNull LinearLayout FishBookLayout, @NonNull LinearLayout MainButtonLayout,
      @NonNull TransitionColorImageButton MyCollectionButton,
      @NonNull LinearLayout MyCollectionLayout, @NonNull ScrollView TopScrollView,
      @NonNull TextView candyPossessionText, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageButton restoreButton,
      @NonNull ImageView restoreButtonImage,
      @NonNull TransitionColorImageButton selectPhotoButton,
      @NonNull TransitionColorImageButton shopButton,
      @NonNull TransitionColorImageButton takePhotoButton, @NonNull ImageView textBoxImage) {
    this.rootView = rootView;
    this.ButtonTextLayout = ButtonTextLayout;
    this.FishBookButton = FishBookButton;
    this.FishBookLayout = FishBookLayout;
    this.MainButtonLayout = MainButtonLayout;
    this.MyCollectionButton = MyCollectionButton;
    this.MyCollectionLayout = MyCollectionLayout;
    this.TopScrollView = TopScrollView;
    this.candyPossessionText = candyPossessionText;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.restoreButton = restoreButton;
    this.restoreButtonImage = restoreButtonImage;
    this.selectPhotoButton = selectPhotoButton;
    this.shopButton = shopButton;
    this.takePhotoButton = takePhotoButton;
    this.textBoxImage = textBoxImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Each call returns the one ConstraintLayout captured by bind, never a new view.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is left detached and its
    // XML layout params get no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, not the parent; passing
    // the parent still lets the root's layout params be generated for it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException, because
      // addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any lookup that finds no view breaks out with that view's id still in "id".
    int id;
    missingId: {
      id = R.id.ButtonTextLayout;
      // The search covers the root's descendants only; a match on the root view itself is not
      // returned.
      LinearLayout ButtonTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (ButtonTextLayout == null) {
        break missingId;
      }

      id = R.id.FishBookButton;
      // findChildViewById is generic, so its result is cast to TransitionColorImageButton on
      // assignment; a view of another class under this id throws a ClassCastException here rather
      // than reaching the missing-id path.
      TransitionColorImageButton FishBookButton = ViewBindings.findChildViewById(rootView, id);
      if (FishBookButton == null) {
        break missingId;
      }

      id = R.id.FishBookLayout;
      LinearLayout FishBookLayout = ViewBindings.findChildViewById(rootView, id);
      if (FishBookLayout == null) {
        break missingId;
      }

      id = R.id.MainButtonLayout;
      LinearLayout MainButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (MainButtonLayout == null) {
        break missingId;
      }

      id = R.id.MyCollectionButton;
      TransitionColorImageButton MyCollectionButton = ViewBindings.findChildViewById(rootView, id);
      if (MyCollectionButton == null) {
        break missingId;
      }

      id = R.id.MyCollectionLayout;
      LinearLayout MyCollectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (MyCollectionLayout == null) {
        break missingId;
      }

      id = R.id.TopScrollView;
      ScrollView TopScrollView = ViewBindings.findChildViewById(rootView, id);
      if (TopScrollView == null) {
        break missingId;
      }

      id = R.id.candyPossessionText;
      TextView candyPossessionText = ViewBindings.findChildViewById(rootView, id);
      if (candyPossessionText == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.restoreButton;
      ImageButton restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.restoreButtonImage;
      ImageView restoreButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (restoreButtonImage == null) {
        break missingId;
      }

      id = R.id.selectPhotoButton;
      TransitionColorImageButton selectPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoButton == null) {
        break missingId;
      }

      id = R.id.shopButton;
      TransitionColorImageButton shopButton = ViewBindings.findChildViewById(rootView, id);
      if (shopButton == null) {
        break missingId;
      }

      id = R.id.takePhotoButton;
      TransitionColorImageButton takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.textBoxImage;
      ImageView textBoxImage = ViewBindings.findChildViewById(rootView, id);
      if (textBoxImage == null) {
        break missingId;
      }

      // All sixteen lookups succeeded; the cast additionally requires the root passed to bind to
      // be a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, ButtonTextLayout, FishBookButton,
          FishBookLayout, MainButtonLayout, MyCollectionButton, MyCollectionLayout, TopScrollView,
          candyPossessionText, imageView2, imageView3, restoreButton, restoreButtonImage,
          selectPhotoButton, shopButton, takePhotoButton, textBoxImage);
    }
    // Because lookups run in declaration order, only the first absent view is reported: if
    // shopButton and textBoxImage were both missing, id still holds R.id.shopButton and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
