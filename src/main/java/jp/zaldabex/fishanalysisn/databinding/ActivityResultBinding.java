/*
 * Binds the views of the activity_result layout to typed final fields, so callers reach each child
 * view through a field instead of a lookup. The inflate overloads inflate R.layout.activity_result
 * and can attach the result to a parent. Then bind searches the root for each required ID in a
 * fixed order. Only when every lookup succeeds does bind call the private constructor, which
 * stores the references. Otherwise it throws a NullPointerException that names the first ID it
 * could not find. The root view must be a ConstraintLayout, and a binding's references never
 * change after construction.
 */
package jp.zaldabex.fishanalysisn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.zaldabex.fishanalysisn.OutlineTextView;
import jp.zaldabex.fishanalysisn.R;
import jp.zaldabex.fishanalysisn.SnapView;
import jp.zaldabex.fishanalysisn.TransitionColorImageButton;

/**
 * Implements ViewBinding so that generic code can get the layout root through getRoot. Instances
 * come only from bind, because the constructor is private; inflate always ends by calling bind.
 */
public final class ActivityResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is whatever bind's cast produced, so
   * it is the same object bind received, not a copy or a wrapper.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TransitionColorImageButton FooterHomeButton;

  @NonNull
  public final LinearLayout FooterHomeLayout;

  @NonNull
  public final TransitionColorImageButton LeftArrowButton;

  @NonNull
  public final ImageView LowerFishTalkingBox;

  @NonNull
  public final LinearLayout LowerFishTalkingBoxLayout;

  @NonNull
  public final LinearLayout LowerResultLayout;

  @NonNull
  public final ImageView MainPhoto;

  @NonNull
  public final LinearLayout MainPhotoLayout;

  @NonNull
  public final TransitionColorImageButton MyCollectionButton;

  @NonNull
  public final LinearLayout MyCollectionLayout;

  /**
   * The numbered views 1 to 5 are separate fields, not an array. Code that handles them by index
   * has to map each number to its field itself, and adding a sixth needs a new field, constructor
   * parameter and lookup.
   */
  @NonNull
  public final TransitionColorImageButton OpenBookButton1;

  @NonNull
  public final TransitionColorImageButton OpenBookButton2;

  @NonNull
  public final TransitionColorImageButton OpenBookButton3;

  @NonNull
  public final TransitionColorImageButton OpenBookButton4;

  @NonNull
  public final TransitionColorImageButton OpenBookButton5;

  @NonNull
  public final TransitionColorImageButton OtherSaveButton;

  /**
   * The field names and their R.id constants share the spelling Poison for the C mark and Poizon
   * for the N and S marks. Any code that refers to them must use exactly that spelling.
   */
  @NonNull
  public final ImageView PoisonCMark;

  @NonNull
  public final ImageView PoizonNMark;

  @NonNull
  public final ImageView PoizonSMark;

  /**
   * Declared as OutlineTextView, so the view with this ID must be that class or a subclass.
   * Otherwise the typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final OutlineTextView ResultFishName1;

  @NonNull
  public final OutlineTextView ResultFishName2;

  @NonNull
  public final OutlineTextView ResultFishName3;

  @NonNull
  public final OutlineTextView ResultFishName4;

  @NonNull
  public final OutlineTextView ResultFishName5;

  @NonNull
  public final LinearLayout ResultLayout1;

  @NonNull
  public final LinearLayout ResultLayout2;

  @NonNull
  public final LinearLayout ResultLayout3;

  @NonNull
  public final LinearLayout ResultLayout4;

  @NonNull
  public final LinearLayout ResultLayout5;

  /**
   * The ResultPhoto fields run from 2 to 5. MainPhoto is a separate field with its own ID and
   * lookup.
   */
  @NonNull
  public final ImageView ResultPhoto2;

  @NonNull
  public final ImageView ResultPhoto3;

  @NonNull
  public final ImageView ResultPhoto4;

  @NonNull
  public final ImageView ResultPhoto5;

  /**
   * Declared as SnapView, so bind requires the view with R.id.ResultPhotosScrollView to be of that
   * class.
   */
  @NonNull
  public final SnapView ResultPhotosScrollView;

  /**
   * A FrameLayout, unlike the numbered save buttons and texts, which are a
   * TransitionColorImageButton and a TextView.
   */
  @NonNull
  public final FrameLayout ResultSave1;

  @NonNull
  public final TransitionColorImageButton ResultSaveButton1;

  @NonNull
  public final TransitionColorImageButton ResultSaveButton2;

  @NonNull
  public final TransitionColorImageButton ResultSaveButton3;

  @NonNull
  public final TransitionColorImageButton ResultSaveButton4;

  @NonNull
  public final TransitionColorImageButton ResultSaveButton5;

  @NonNull
  public final TransitionColorImageButton RightArrowButton;

  @NonNull
  public final ImageView SaveBackGround1;

  @NonNull
  public final LinearLayout SaveButtonLayout;

  @NonNull
  public final TextView SaveButtonText1;

  @NonNull
  public final TextView SaveButtonText2;

  @NonNull
  public final TextView SaveButtonText3;

  @NonNull
  public final TextView SaveButtonText4;

  @NonNull
  public final TextView SaveButtonText5;

  @NonNull
  public final LinearLayout ScrollLinearLayout;

  @NonNull
  public final LinearLayout SelectLinearLayout;

  @NonNull
  public final ImageView UpperFishTalkingBox;

  @NonNull
  public final LinearLayout UpperFishTalkingBoxLayout;

  @NonNull
  public final LinearLayout UpperResultLayout;

  /**
   * Stores each argument without checking it, because bind has already rejected nulls. Many
   * parameters share a type, so passing them in the wrong order would still compile but would wire
   * the wrong view to a field. The argument list in bind must stay in the same order as this
   * parameter list.
   */
  private ActivityResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransitionColorImageButton FooterHomeButton,
      @NonNull LinearLayout FooterHomeLayout,
      @NonNull TransitionColorImageButton LeftArrowButton,
      @NonNull ImageView LowerFishTalkingBox, @NonNull LinearLayout LowerFishTalkingBoxLayout,
      @NonNull LinearLayout LowerResultLayout, @NonNull ImageView MainPhoto,
      @NonNull LinearLayout MainPhotoLayout,
      @NonNull TransitionColorImageButton MyCollectionButton,
      @NonNull LinearLayout MyCollectionLayout,
      @NonNull TransitionColorImageButton OpenBookButton1,
      @NonNull TransitionColorImageButton OpenBookButton2,
      @NonNull TransitionColorImageButton OpenBookButton3,
      @NonNull TransitionColorImageButton OpenBookButton4,
      @NonNull TransitionColorImageButton OpenBookButton5,
      @NonNull TransitionColorImageButton OtherSaveButton, @NonNull ImageView PoisonCMark,
      @NonNull ImageView PoizonNMark, @NonNull ImageView PoizonSMark,
      @NonNull OutlineTextView ResultFishName1, @NonNull OutlineTextView ResultFishName2,
      @NonNull OutlineTextView ResultFishName3, @NonNull OutlineTextView ResultFishName4,
      @NonNull OutlineTextView ResultFishName5, @NonNull LinearLayout ResultLayout1,
      @NonNull LinearLayout ResultLayout2, @NonNull LinearLayout ResultLayout3,
      @NonNull LinearLayout ResultLayout4, @NonNull LinearLayout ResultLayout5,
      @NonNull ImageView ResultPhoto2, @NonNull ImageView ResultPhoto3,
      @NonNull ImageView ResultPhoto4, @NonNull ImageView ResultPhoto5,
      @NonNull SnapView ResultPhotosScrollView, @NonNull FrameLayout ResultSave1,
      @NonNull TransitionColorImageButton ResultSaveButton1,
      @NonNull TransitionColorImageButton ResultSaveButton2,
      @NonNull TransitionColorImageButton ResultSaveButton3,
      @NonNull TransitionColorImageButton ResultSaveButton4,
      @NonNull TransitionColorImageButton ResultSaveButton5,
      @NonNull TransitionColorImageButton RightArrowButton, @NonNull ImageView SaveBackGround1,
      @NonNull LinearLayout SaveButtonLayout, @NonNull TextView SaveButtonText1,
      @NonNull TextView SaveButtonText2, @NonNull TextView SaveButtonText3,
      @NonNull TextView SaveButtonText4, @NonNull TextView SaveButtonText5,
      @NonNull LinearLayout ScrollLinearLayout, @NonNull LinearLayout SelectLinearLayout,
      @NonNull ImageView UpperFishTalkingBox, @NonNull LinearLayout UpperFishTalkingBoxLayout,
      @NonNull LinearLayout UpperResultLayout) {
    this.rootView = rootView;
    this.FooterHomeButton = FooterHomeButton;
    this.FooterHomeLayout = FooterHomeLayout;
    this.LeftArrowButton = LeftArrowButton;
    this.LowerFishTalkingBox = LowerFishTalkingBox;
    this.LowerFishTalkingBoxLayout = LowerFishTalkingBoxLayout;
    this.LowerResultLayout = LowerResultLayout;
    this.MainPhoto = MainPhoto;
    this.MainPhotoLayout = MainPhotoLayout;
    this.MyCollectionButton = MyCollectionButton;
    this.MyCollectionLayout = MyCollectionLayout;
    this.OpenBookButton1 = OpenBookButton1;
    this.OpenBookButton2 = OpenBookButton2;
    this.OpenBookButton3 = OpenBookButton3;
    this.OpenBookButton4 = OpenBookButton4;
    this.OpenBookButton5 = OpenBookButton5;
    this.OtherSaveButton = OtherSaveButton;
    this.PoisonCMark = PoisonCMark;
    this.PoizonNMark = PoizonNMark;
    this.PoizonSMark = PoizonSMark;
    this.ResultFishName1 = ResultFishName1;
    this.ResultFishName2 = ResultFishName2;
    this.ResultFishName3 = ResultFishName3;
    this.ResultFishName4 = ResultFishName4;
    this.ResultFishName5 = ResultFishName5;
    this.ResultLayout1 = ResultLayout1;
    this.ResultLayout2 = ResultLayout2;
    this.ResultLayout3 = ResultLayout3;
    this.ResultLayout4 = ResultLayout4;
    this.ResultLayout5 = ResultLayout5;
    this.ResultPhoto2 = ResultPhoto2;
    this.ResultPhoto3 = ResultPhoto3;
    this.ResultPhoto4 = ResultPhoto4;
    this.ResultPhoto5 = ResultPhoto5;
    this.ResultPhotosScrollView = ResultPhotosScrollView;
    this.ResultSave1 = ResultSave1;
    this.ResultSaveButton1 = ResultSaveButton1;
    this.ResultSaveButton2 = ResultSaveButton2;
    this.ResultSaveButton3 = ResultSaveButton3;
    this.ResultSaveButton4 = ResultSaveButton4;
    this.ResultSaveButton5 = ResultSaveButton5;
    this.RightArrowButton = RightArrowButton;
    this.SaveBackGround1 = SaveBackGround1;
    this.SaveButtonLayout = SaveButtonLayout;
    this.SaveButtonText1 = SaveButtonText1;
    this.SaveButtonText2 = SaveButtonText2;
    this.SaveButtonText3 = SaveButtonText3;
    this.SaveButtonText4 = SaveButtonText4;
    this.SaveButtonText5 = SaveButtonText5;
    this.ScrollLinearLayout = ScrollLinearLayout;
    this.SelectLinearLayout = SelectLinearLayout;
    this.UpperFishTalkingBox = UpperFishTalkingBox;
    this.UpperFishTalkingBoxLayout = UpperFishTalkingBoxLayout;
    this.UpperResultLayout = UpperResultLayout;
  }

  /**
   * Returns the exact view that was passed to bind. Through inflate, this is the inflated layout
   * root, never the parent it was attached to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. The caller must add the returned root to a window
   * or container itself, for example by passing getRoot to an activity's content view.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only for its layout context, and attachToRoot is always
   * false. This way LayoutInflater returns the layout's own root rather than the parent, and that
   * root is what bind must search and cast.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. Attaching happens before bind runs, so if bind then throws, the root stays added
    // to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate anything. It only searches an existing view, so it also works on a root that
   * was inflated elsewhere, as long as that root holds every required ID and is a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // The labeled block has one normal exit, the return at its end. Any break jumps past that
    // return to the error code below. At that point id holds the ID of the lookup that just
    // failed, because each step assigns id before it searches.
    missingId: {
      // The lookups run in code-point order of their names, and this decides which ID the error
      // reports. For example, PoisonCMark is checked before PoizonNMark because 's' precedes 'z'.
      // If both FooterHomeButton and UpperResultLayout are missing, only FooterHomeButton is
      // named.
      id = R.id.FooterHomeButton;
      // findChildViewById is generic, so the compiler casts its result at this assignment. A view
      // that has this ID but a different class throws a ClassCastException here instead of taking
      // the missing-ID path.
      TransitionColorImageButton FooterHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (FooterHomeButton == null) {
        // Breaking here skips every later lookup, so no later ID is checked once one is missing.
        break missingId;
      }

      id = R.id.FooterHomeLayout;
      LinearLayout FooterHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (FooterHomeLayout == null) {
        break missingId;
      }

      id = R.id.LeftArrowButton;
      TransitionColorImageButton LeftArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (LeftArrowButton == null) {
        break missingId;
      }

      id = R.id.LowerFishTalkingBox;
      ImageView LowerFishTalkingBox = ViewBindings.findChildViewById(rootView, id);
      if (LowerFishTalkingBox == null) {
        break missingId;
      }

      id = R.id.LowerFishTalkingBoxLayout;
      LinearLayout LowerFishTalkingBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (LowerFishTalkingBoxLayout == null) {
        break missingId;
      }

      id = R.id.LowerResultLayout;
      LinearLayout LowerResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (LowerResultLayout == null) {
        break missingId;
      }

      id = R.id.MainPhoto;
      ImageView MainPhoto = ViewBindings.findChildViewById(rootView, id);
      if (MainPhoto == null) {
        break missingId;
      }

      id = R.id.MainPhotoLayout;
      LinearLayout MainPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (MainPhotoLayout == null) {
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

      // Each numbered button is looked up on its own. A layout that has only four of the five
      // OpenBookButton IDs fails at the fifth lookup.
      id = R.id.OpenBookButton1;
      TransitionColorImageButton OpenBookButton1 = ViewBindings.findChildViewById(rootView, id);
      if (OpenBookButton1 == null) {
        break missingId;
      }

      id = R.id.OpenBookButton2;
      TransitionColorImageButton OpenBookButton2 = ViewBindings.findChildViewById(rootView, id);
      if (OpenBookButton2 == null) {
        break missingId;
      }

      id = R.id.OpenBookButton3;
      TransitionColorImageButton OpenBookButton3 = ViewBindings.findChildViewById(rootView, id);
      if (OpenBookButton3 == null) {
        break missingId;
      }

      id = R.id.OpenBookButton4;
      TransitionColorImageButton OpenBookButton4 = ViewBindings.findChildViewById(rootView, id);
      if (OpenBookButton4 == null) {
        break missingId;
      }

      id = R.id.OpenBookButton5;
      TransitionColorImageButton OpenBookButton5 = ViewBindings.findChildViewById(rootView, id);
      if (OpenBookButton5 == null) {
        break missingId;
      }

      id = R.id.OtherSaveButton;
      TransitionColorImageButton OtherSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (OtherSaveButton == null) {
        break missingId;
      }

      id = R.id.PoisonCMark;
      ImageView PoisonCMark = ViewBindings.findChildViewById(rootView, id);
      if (PoisonCMark == null) {
        break missingId;
      }

      id = R.id.PoizonNMark;
      ImageView PoizonNMark = ViewBindings.findChildViewById(rootView, id);
      if (PoizonNMark == null) {
        break missingId;
      }

      id = R.id.PoizonSMark;
      ImageView PoizonSMark = ViewBindings.findChildViewById(rootView, id);
      if (PoizonSMark == null) {
        break missingId;
      }

      // The cast to OutlineTextView happens at this assignment, so a plain TextView with this ID
      // fails here with a ClassCastException.
      id = R.id.ResultFishName1;
      OutlineTextView ResultFishName1 = ViewBindings.findChildViewById(rootView, id);
      if (ResultFishName1 == null) {
        break missingId;
      }

      id = R.id.ResultFishName2;
      OutlineTextView ResultFishName2 = ViewBindings.findChildViewById(rootView, id);
      if (ResultFishName2 == null) {
        break missingId;
      }

      id = R.id.ResultFishName3;
      OutlineTextView ResultFishName3 = ViewBindings.findChildViewById(rootView, id);
      if (ResultFishName3 == null) {
        break missingId;
      }

      id = R.id.ResultFishName4;
      OutlineTextView ResultFishName4 = ViewBindings.findChildViewById(rootView, id);
      if (ResultFishName4 == null) {
        break missingId;
      }

      id = R.id.ResultFishName5;
      OutlineTextView ResultFishName5 = ViewBindings.findChildViewById(rootView, id);
      if (ResultFishName5 == null) {
        break missingId;
      }

      id = R.id.ResultLayout1;
      LinearLayout ResultLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (ResultLayout1 == null) {
        break missingId;
      }

      id = R.id.ResultLayout2;
      LinearLayout ResultLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (ResultLayout2 == null) {
        break missingId;
      }

      id = R.id.ResultLayout3;
      LinearLayout ResultLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (ResultLayout3 == null) {
        break missingId;
      }

      id = R.id.ResultLayout4;
      LinearLayout ResultLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (ResultLayout4 == null) {
        break missingId;
      }

      id = R.id.ResultLayout5;
      LinearLayout ResultLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (ResultLayout5 == null) {
        break missingId;
      }

      id = R.id.ResultPhoto2;
      ImageView ResultPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ResultPhoto2 == null) {
        break missingId;
      }

      id = R.id.ResultPhoto3;
      ImageView ResultPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ResultPhoto3 == null) {
        break missingId;
      }

      id = R.id.ResultPhoto4;
      ImageView ResultPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (ResultPhoto4 == null) {
        break missingId;
      }

      id = R.id.ResultPhoto5;
      ImageView ResultPhoto5 = ViewBindings.findChildViewById(rootView, id);
      if (ResultPhoto5 == null) {
        break missingId;
      }

      // The cast to SnapView happens at this assignment, so a view of another scrolling class with
      // this ID fails here.
      id = R.id.ResultPhotosScrollView;
      SnapView ResultPhotosScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ResultPhotosScrollView == null) {
        break missingId;
      }

      id = R.id.ResultSave1;
      FrameLayout ResultSave1 = ViewBindings.findChildViewById(rootView, id);
      if (ResultSave1 == null) {
        break missingId;
      }

      // ResultSave1, checked just above, sorts before ResultSaveButton1 because '1' precedes 'B'.
      // Its lookup therefore fails first when both IDs are absent.
      id = R.id.ResultSaveButton1;
      TransitionColorImageButton ResultSaveButton1 = ViewBindings.findChildViewById(rootView, id);
      if (ResultSaveButton1 == null) {
        break missingId;
      }

      id = R.id.ResultSaveButton2;
      TransitionColorImageButton ResultSaveButton2 = ViewBindings.findChildViewById(rootView, id);
      if (ResultSaveButton2 == null) {
        break missingId;
      }

      id = R.id.ResultSaveButton3;
      TransitionColorImageButton ResultSaveButton3 = ViewBindings.findChildViewById(rootView, id);
      if (ResultSaveButton3 == null) {
        break missingId;
      }

      id = R.id.ResultSaveButton4;
      TransitionColorImageButton ResultSaveButton4 = ViewBindings.findChildViewById(rootView, id);
      if (ResultSaveButton4 == null) {
        break missingId;
      }

      id = R.id.ResultSaveButton5;
      TransitionColorImageButton ResultSaveButton5 = ViewBindings.findChildViewById(rootView, id);
      if (ResultSaveButton5 == null) {
        break missingId;
      }

      id = R.id.RightArrowButton;
      TransitionColorImageButton RightArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (RightArrowButton == null) {
        break missingId;
      }

      id = R.id.SaveBackGround1;
      ImageView SaveBackGround1 = ViewBindings.findChildViewById(rootView, id);
      if (SaveBackGround1 == null) {
        break missingId;
      }

      // SaveBackGround1 sorts before SaveButtonLayout because 'a' precedes 'u'. SaveButtonLayout
      // sorts before the SaveButtonText views because 'L' precedes 'T'.
      id = R.id.SaveButtonLayout;
      LinearLayout SaveButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (SaveButtonLayout == null) {
        break missingId;
      }

      id = R.id.SaveButtonText1;
      TextView SaveButtonText1 = ViewBindings.findChildViewById(rootView, id);
      if (SaveButtonText1 == null) {
        break missingId;
      }

      id = R.id.SaveButtonText2;
      TextView SaveButtonText2 = ViewBindings.findChildViewById(rootView, id);
      if (SaveButtonText2 == null) {
        break missingId;
      }

      id = R.id.SaveButtonText3;
      TextView SaveButtonText3 = ViewBindings.findChildViewById(rootView, id);
      if (SaveButtonText3 == null) {
        break missingId;
      }

      id = R.id.SaveButtonText4;
      TextView SaveButtonText4 = ViewBindings.findChildViewById(rootView, id);
      if (SaveButtonText4 == null) {
        break missingId;
      }

      id = R.id.SaveButtonText5;
      TextView SaveButtonText5 = ViewBindings.findChildViewById(rootView, id);
      if (SaveButtonText5 == null) {
        break missingId;
      }

      id = R.id.ScrollLinearLayout;
      LinearLayout ScrollLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ScrollLinearLayout == null) {
        break missingId;
      }

      id = R.id.SelectLinearLayout;
      LinearLayout SelectLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (SelectLinearLayout == null) {
        break missingId;
      }

      id = R.id.UpperFishTalkingBox;
      ImageView UpperFishTalkingBox = ViewBindings.findChildViewById(rootView, id);
      if (UpperFishTalkingBox == null) {
        break missingId;
      }

      id = R.id.UpperFishTalkingBoxLayout;
      LinearLayout UpperFishTalkingBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (UpperFishTalkingBoxLayout == null) {
        break missingId;
      }

      // UpperResultLayout is the last check. Reaching the code after it means every lookup
      // returned a non-null view of the declared class.
      id = R.id.UpperResultLayout;
      LinearLayout UpperResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (UpperResultLayout == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups succeed. A root of another class
      // that holds every child therefore throws a ClassCastException here. A root that is missing
      // a child throws the NullPointerException below first and never reaches this cast.
      return new ActivityResultBinding((ConstraintLayout) rootView, FooterHomeButton,
          FooterHomeLayout, LeftArrowButton, LowerFishTalkingBox, LowerFishTalkingBoxLayout,
          LowerResultLayout, MainPhoto, MainPhotoLayout, MyCollectionButton, MyCollectionLayout,
          OpenBookButton1, OpenBookButton2, OpenBookButton3, OpenBookButton4, OpenBookButton5,
          OtherSaveButton, PoisonCMark, PoizonNMark, PoizonSMark, ResultFishName1, ResultFishName2,
          ResultFishName3, ResultFishName4, ResultFishName5, ResultLayout1, ResultLayout2,
          ResultLayout3, ResultLayout4, ResultLayout5, ResultPhoto2, ResultPhoto3, ResultPhoto4,
          ResultPhoto5, ResultPhotosScrollView, ResultSave1, ResultSaveButton1, ResultSaveButton2,
          ResultSaveButton3, ResultSaveButton4, ResultSaveButton5, RightArrowButton,
          SaveBackGround1, SaveButtonLayout, SaveButtonText1, SaveButtonText2, SaveButtonText3,
          SaveButtonText4, SaveButtonText5, ScrollLinearLayout, SelectLinearLayout,
          UpperFishTalkingBox, UpperFishTalkingBoxLayout, UpperResultLayout);
    }
    // id still holds the ID of the lookup that failed, so the message names the first missing view
    // in the order of the checks above, not every missing one. getResourceName returns a
    // package:type/entry name. For example, a missing FooterHomeButton gives "Missing required
    // view with ID: jp.zaldabex.fishanalysisn:id/FooterHomeButton".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so nothing in the signatures of bind or inflate warns
    // of it, and it passes straight through inflate to the caller. When inflate was called with
    // attachToParent set to true, the root has already been added to the parent by the time this
    // is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
