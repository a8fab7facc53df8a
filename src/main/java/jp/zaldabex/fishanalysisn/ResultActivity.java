/*
 * Shows the identification result, with the analyzed photo, up to five candidate fish, and the
 * first candidate's photos and poison marks. The photo bytes come from the single row
 * ImageTransferHelper holds, and the candidates come from the serialized reply in the launching
 * intent. Each candidate can open its fish-book page or be saved to the collection, and a separate
 * dialog saves the photo under a typed name. Saved rows reuse the photo bytes loaded in onCreate.
 */
package jp.zaldabex.fishanalysisn;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import jp.zaldabex.fishanalysisn.common.LifecycleHandler;
import jp.zaldabex.fishanalysisn.databinding.ActivityResultBinding;
import jp.zaldabex.fishanalysisn.databinding.InputNamePopupBinding;

//判別結果
public class ResultActivity extends AppCompatActivity {
    private ActivityResultBinding binding;
    /**
     * Created in onCreate and reused for every save.
     */
    private CollectionOpenHelper collectionOpenHelper;
    private FirebaseAnalytics firebaseAnalytics;
    // 判別した写真とクロップ画像(なければnull)
    private byte[] imageBitmapByte;
    private byte[] cropBitmapByte;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        collectionOpenHelper = new CollectionOpenHelper(this);

        // 判別した画像を取得して表示(クロップ画像を優先)
        ImageTransferHelper helper = new ImageTransferHelper(this);
        // Reads whatever the previous screen stored last; if the table is empty both arrays stay
        // null and MainPhoto is left unset.
        SQLiteDatabase db = helper.getReadableDatabase();
        imageBitmapByte = helper.loadData(db, "image_bitmap");
        cropBitmapByte = helper.loadData(db, "crop_bitmap");
        byte[] mainPhoto = cropBitmapByte != null ? cropBitmapByte : imageBitmapByte;
        if (mainPhoto != null) {
            binding.MainPhoto.setImageBitmap(BitmapFactory.decodeByteArray(mainPhoto, 0, mainPhoto.length));
        }

        // The launching intent must carry the reply under "response"; setResult reads its data
        // list directly.
        ImgAnalizeAPI.ResponseDto response = (ImgAnalizeAPI.ResponseDto) getIntent().getSerializableExtra("response");
        setResult(response.getData());
        setEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 広告処理
        LifecycleHandler.Companion.showAdProcess();
    }

    // 候補を表示(最大5件、候補のない枠は非表示)
    private void setResult(List<ImgAnalizeAPI.Fish> fishList) {
        // Slot i of each array belongs to candidate i. photos[0] is null because the first
        // candidate's photos go to the scroll view below instead of a thumbnail.
        LinearLayout[] layouts = {binding.ResultLayout1, binding.ResultLayout2, binding.ResultLayout3, binding.ResultLayout4, binding.ResultLayout5};
        TextView[] names = {binding.ResultFishName1, binding.ResultFishName2, binding.ResultFishName3, binding.ResultFishName4, binding.ResultFishName5};
        ImageView[] photos = {null, binding.ResultPhoto2, binding.ResultPhoto3, binding.ResultPhoto4, binding.ResultPhoto5};
        View[] bookButtons = {binding.OpenBookButton1, binding.OpenBookButton2, binding.OpenBookButton3, binding.OpenBookButton4, binding.OpenBookButton5};
        View[] saveButtons = {binding.ResultSaveButton1, binding.ResultSaveButton2, binding.ResultSaveButton3, binding.ResultSaveButton4, binding.ResultSaveButton5};
        TextView[] saveTexts = {binding.SaveButtonText1, binding.SaveButtonText2, binding.SaveButtonText3, binding.SaveButtonText4, binding.SaveButtonText5};

        for (int i = 0; i < layouts.length; i++) {
            // Slots past the list are hidden; with three candidates, slots 4 and 5 are set to
            // GONE.
            if (i >= fishList.size()) {
                layouts[i].setVisibility(View.GONE);
                continue;
            }
            ImgAnalizeAPI.Fish fish = fishList.get(i);
            names[i].setText(fish.getName());
            if (photos[i] != null && !fish.getImages().isEmpty()) {
                // Only each candidate's first image URL is downloaded, in the background by
                // GetImage.
                new GetImage(photos[i]).execute(fish.getImages().get(0));
            }
            bookButtons[i].setOnClickListener(v -> {
                if (!Utility.canClick()) return;
                openWebView(fish.getFishId());
            });
            // i changes on each pass, so the lambda needs this slot's view in its own variable.
            TextView saveText = saveTexts[i];
            saveButtons[i].setOnClickListener(v -> {
                if (!Utility.canClick()) return;
                // Saves with the candidate's fish id and flag 0; disabling the button stops a
                // second save of the same candidate from this screen.
                saveCollection(fish.getFishId(), fish.getName(), 0);
                v.setEnabled(false);
                saveText.setText("保存済み");
            });
        }
        // With no candidates there is no first fish, so the marks and scroll view stay untouched.
        if (fishList.isEmpty()) {
            return;
        }

        // 第1候補の写真(左右の矢印とスワイプで切り替え)と毒の印
        ImgAnalizeAPI.Fish first = fishList.get(0);
        binding.PoisonCMark.setVisibility(first.isPoisonC() ? View.VISIBLE : View.GONE);
        binding.PoizonNMark.setVisibility(first.isPoisonN() ? View.VISIBLE : View.GONE);
        binding.PoizonSMark.setVisibility(first.isPoisonS() ? View.VISIBLE : View.GONE);
        SnapView snapView = binding.ResultPhotosScrollView;
        snapView.SetLinearLayout(binding.ScrollLinearLayout);
        // An empty handler, so switching photos triggers nothing else here.
        snapView.SetOnChangeImageEvent(index -> { });
        // Deferred with post so that SetScrollWidth runs on a later main-thread turn, after
        // onCreate returns.
        snapView.post(() -> snapView.SetScrollWidth(first.getImages().toArray(new String[0])));
    }

    private void setEvent() {
        // The arrows step the photo index by one in either direction.
        binding.LeftArrowButton.setOnClickListener(v -> binding.ResultPhotosScrollView.MoveIndex(-1));
        binding.RightArrowButton.setOnClickListener(v -> binding.ResultPhotosScrollView.MoveIndex(1));

        // 名前を入力して保存
        binding.OtherSaveButton.setOnClickListener(v -> {
            if (!Utility.canClick()) return;
            InputNamePopupBinding popup = InputNamePopupBinding.inflate(getLayoutInflater());
            new AlertDialog.Builder(this)
                    .setTitle("名前を入力して保存")
                    .setView(popup.getRoot())
                    .setNegativeButton("キャンセル", null)
                    .setPositiveButton("保存", (dialog, which) -> {
                        String name = popup.inputNameText.getText().toString();
                        // An empty name saves nothing; the dialog still closes and no toast
                        // appears.
                        if (name.isEmpty()) return;
                        // Fish id 0 and flag 1 mark a row named by the user rather than taken from
                        // a candidate.
                        saveCollection(0, name, 1);
                        Toast.makeText(this, "保存しました", Toast.LENGTH_SHORT).show();
                    })
                    .show();
        });

        binding.MyCollectionButton.setOnClickListener(v -> {
            if (!Utility.canClick()) return;
            Bundle bundle = new Bundle();
            bundle.putString("from_where", "result");
            firebaseAnalytics.logEvent("disp_mycollection", bundle);
            startActivity(new Intent(this, MyCollectionActivity.class));
        });

        binding.FooterHomeButton.setOnClickListener(v -> {
            if (!Utility.canClick()) return;
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP removes the activities above an existing MainActivity in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
    }

    private void saveCollection(int fishId, String name, int isInputName) {
        // Every call inserts a new row, so saving twice by name gives two rows with the same
        // photo.
        collectionOpenHelper.saveData(collectionOpenHelper.getWritableDatabase(), fishId, name, imageBitmapByte, cropBitmapByte, isInputName);
    }

    private void openWebView(int fishId) {
        Bundle bundle = new Bundle();
        bundle.putString("from_where", "result");
        firebaseAnalytics.logEvent("open_fishbook", bundle);
        Intent intent = new Intent(this, WebViewActivity.class);
        // The fish-book screen receives the id as the fishId extra.
        intent.putExtra("fishId", fishId);
        startActivity(intent);
    }
}
