/*
 * Binds the collection screen's layout: it keeps final references to a ScrollView, a LinearLayout,
 * a TransitionColorImageButton, an ImageView, a TextView, an ImageButton and a ConstraintLayout
 * under the root, plus the root itself as PageParent. Both inflate overloads end in bind, which
 * finds each child by id and treats the root as PageParent without any lookup. It constructs the
 * binding only when all seven children were found. The first missing child ends the search with a
 * NullPointerException naming its id.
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

public final class ActivityMyCollectioinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView CollectionPageScroll;

  @NonNull
  public final LinearLayout CollectionParent;

  @NonNull
  public final TransitionColorImageButton HeaderHomeButton;

  @NonNull
  public final ImageView MyCollectionTitleImage;

  @NonNull
  public final TextView NoDataText;

  /**
   * Always the very same object as rootView, so PageParent and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout PageParent;

  @NonNull
  public final ImageButton ReturnTopButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  private ActivityMyCollectioinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView CollectionPageScroll, @NonNull LinearLayout CollectionParent,
      @NonNull TransitionColorImageButton HeaderHomeButton,
      @NonNull ImageView MyCollectionTitleImage, @NonNull TextView NoDataText,
      @NonNull ConstraintLayout PageParent, @NonNull ImageButton ReturnTopButton,
      @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.CollectionPageScroll = CollectionPageScroll;
    this.CollectionParent = CollectionParent;
    this.HeaderHomeButton = HeaderHomeButton;
    this.MyCollectionTitleImage = MyCollectionTitleImage;
    this.NoDataText = NoDataText;
    this.PageParent = PageParent;
    this.ReturnTopButton = ReturnTopButton;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectioinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectioinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root; when attachToParent is
    // true the parent must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.activity_my_collectioin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectioinBinding bind(@NonNull View rootView) {
    // Any lookup that finds no view breaks out with that view's id still in "id".
    int id;
    missingId: {
      id = R.id.CollectionPageScroll;
      // findChildViewById searches descendants only and returns null when no child has this id.
      ScrollView CollectionPageScroll = ViewBindings.findChildViewById(rootView, id);
      if (CollectionPageScroll == null) {
        break missingId;
      }

      id = R.id.CollectionParent;
      LinearLayout CollectionParent = ViewBindings.findChildViewById(rootView, id);
      if (CollectionParent == null) {
        break missingId;
      }

      id = R.id.HeaderHomeButton;
      TransitionColorImageButton HeaderHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (HeaderHomeButton == null) {
        break missingId;
      }

      id = R.id.MyCollectionTitleImage;
      ImageView MyCollectionTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (MyCollectionTitleImage == null) {
        break missingId;
      }

      id = R.id.NoDataText;
      TextView NoDataText = ViewBindings.findChildViewById(rootView, id);
      if (NoDataText == null) {
        break missingId;
      }

      // PageParent is the root itself; a findChildViewById lookup could not return it, since that
      // search skips the root, and this cast throws a ClassCastException before any later lookup
      // if the root is not a ConstraintLayout.
      ConstraintLayout PageParent = (ConstraintLayout) rootView;

      id = R.id.ReturnTopButton;
      ImageButton ReturnTopButton = ViewBindings.findChildViewById(rootView, id);
      if (ReturnTopButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // A ConstraintLayout under the root, distinct from PageParent, since the search never
      // returns the root.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      return new ActivityMyCollectioinBinding((ConstraintLayout) rootView, CollectionPageScroll,
          CollectionParent, HeaderHomeButton, MyCollectionTitleImage, NoDataText, PageParent,
          ReturnTopButton, constraintLayout);
    }
    // Example: if NoDataText is absent, id still holds R.id.NoDataText and the message ends with
    // its full package:type/entry resource name; later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
