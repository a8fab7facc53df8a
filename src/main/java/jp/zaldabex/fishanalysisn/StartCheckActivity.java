/*
 * Screen that shows a chosen photo, lets the user crop it and sends it for analysis. onCreate
 * resolves the photo to prevCropUri, decodes it into prevBitmap and at once opens the crop screen.
 * onResult keeps the cropped bitmap in afterCropBitmap only when its size differs from the
 * original. The check button uploads afterCropBitmap, or prevBitmap when there is none, through
 * ImgAnalizeAPI. On success it consumes one candy, stores both bitmaps and opens ResultActivity
 * with the response. isCreate stays false until a task posted to the check button runs, and taps
 * before then are ignored.
 */
package jp.zaldabex.fishanalysisn;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import jp.zaldabex.fishanalysisn.common.LifecycleHandler;

public class StartCheckActivity extends TopBaseActivity {
    private String uriString;//起動時に渡された画像のURI文字列
    private Uri prevCropUri = null;//最初に選択された画像のUri
    /**
     * Full decoded original photo; it is analysed when no crop was kept and is passed to saveData
     * on every successful check.
     */
    private Bitmap prevBitmap = null;
    private Boolean isCreate = false;

    private Context context;
    /** クロップ画面からの遷移起動用。*/
    private ActivityResultLauncher<Intent> cropActivityResultLauncher;

    /**
     * Stays null until a crop that changes the image size returns; while it is null the check
     * button sends prevBitmap.
     */
    private Bitmap afterCropBitmap = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_check);
        context = this;
        GetPrefsData();

        var intent = getIntent();
        var photo = (File) intent.getSerializableExtra("photo");

        uriString = intent.getStringExtra("photoString");

        // A missing or nonexistent photo file falls back to the URI string from the intent.
        if(photo == null || !photo.exists()) {
            prevCropUri = Uri.parse(uriString);
        } else {
            prevCropUri = Uri.fromFile(photo);
        }


        var imageView = (ImageView) findViewById(R.id.CheckingPhoto);
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the image and its height are set once, after the
                // ImageView has been laid out.
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                SetImageData(prevCropUri);
            }
        });

        prevBitmap = ImageUtility.GetBitmapFromUri(context, prevCropUri);

        setEvent();

        // The launcher is registered in onCreate, before the activity starts, as androidx
        // requires, and onCropImage uses it right after.
        cropActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onResult
        );

        onCropImage();

        // Posting to the button's queue delays isCreate until after the current setup work, which
        // blocks check taps that come too early.
        findViewById(R.id.CheckButton).post(new Runnable() {
            @Override
            public void run() {
                isCreate = true;
            }
        });
    }

    private BitmapFactory.Options getOption(Uri uri){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the size is read into outWidth and outHeight, with no pixels decoded; on a read
        // error a fresh Options is returned instead.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            options = new BitmapFactory.Options();
        }
        return  options;
    }
    /**イベント設定 */
    public void setEvent(){

        ImageButton btn = findViewById(R.id.RetakeButton);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utility.canClick()) return;
                nowRequestCode = PermissionRequestCode.CAMERA.getInt();
                // Until the tutorial flag is saved, the popup is shown instead; the camera button
                // passes true and the storage button false.
                if (sharedPreferences.getBoolean("tutorial", false)) {
                    startCameraProcess();
                } else {
                    createTutorialPopup(view, true);
                }
            }
        });

        ImageButton reSelectButton = findViewById(R.id.ReSelectButton);
        reSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utility.canClick()) return;
                nowRequestCode = PermissionRequestCode.STORAGE.getInt();
                // Storage opens only when the tutorial has been seen and CheckPermission returns
                // true for reading external storage.
                if (!sharedPreferences.getBoolean("tutorial", false)) {
                    createTutorialPopup(view, false);
                }else if(CheckPermission(Manifest.permission.READ_EXTERNAL_STORAGE))
                    openStorage();
            }
        });

        ImageButton checkBtn = findViewById(R.id.CheckButton);
        checkBtn.setOnClickListener(v -> {
            // 短時間に複数回クリックした場合は処理しない
            if (!Utility.canClick() || !isCreate) return;
            // On an offline device the error dialog is shown and no request is made.
            if(!isConnected(context)){
                createAlertDialog();
                return;
            }
            // 処理中ポップアップ
            var progress = makeProgress("判別中");
            // API通信
            var imgAnalizeAPI = new ImgAnalizeAPI();
            // A kept crop takes priority over the original.
            if(afterCropBitmap != null)
                imgAnalizeAPI.SetImageBitmap(afterCropBitmap);
            else imgAnalizeAPI.SetImageBitmap(prevBitmap);
            imgAnalizeAPI.SetOnResponce(new ImgAnalizeAPI.OnResponce() {
                @Override
                public void OnResponce() {
                    // 判別開始イベントを送信
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("start_check",new Bundle() );
                    var response = imgAnalizeAPI.responseDto;
                    LifecycleHandler.Companion.unblock();

                    // One candy is used per successful response; the failure path does not consume
                    // one.
                    consumeCandy();

                    Intent intent = new Intent(StartCheckActivity.this, ResultActivity.class);

                    ImageTransferHelper helper = new ImageTransferHelper(context);
                    SQLiteDatabase db = helper.getWritableDatabase();
                    // Both bitmaps are stored before ResultActivity starts; afterCropBitmap may
                    // still be null here.
                    helper.saveData(getApplicationContext(),db,prevBitmap,afterCropBitmap);

                    intent.putExtra("response", response);
                    startActivity(intent);

                    // The progress popup closes only after the next activity has been started.
                    progress.dismiss();
                }

                @Override
                public void OnFailure() {
                    progress.dismiss();
                    imgAnalizeAPI.displayErrorDialog(context);
                }
            });
            // SetOnResponce comes first, so the listener is in place when execute runs.
            imgAnalizeAPI.execute();
        });

        ImageButton BackHome = findViewById(R.id.BackHomeButton);

        BackHome.setOnClickListener(v -> {
            // 短時間に複数回クリックした場合は処理しない
            if (!Utility.canClick()) return;
            LifecycleHandler.Companion.unblock();
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP removes activities above an existing MainActivity instead of stacking a
            // new one on this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
    }

    public void createAlertDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder = builder.setCancelable(false).setTitle("通信エラー").setMessage(
                "ネットワークがオフラインです。");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // getButton returns the button only after show, so the colour is set afterwards; the empty
        // listener still lets OK close the dialog.
        AlertDialog alert = builder.show();
        Button positive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        positive.setTextColor(Color.BLACK);
    }
    /** Uriから画像とそのサイズを設定*/
    private void SetImageData(Uri uri){
        ImageUtility.SetImageAndHeight(this, findViewById(R.id.CheckingPhoto), uri);
    }

    /** 解析時に飴を消費*/
    private void consumeCandy(){
        SharedPreferences preferences = getSharedPreferences("preference", MODE_PRIVATE);

        // A missing key reads as 0, so the first use stores -1. There is no lower bound: 3 becomes
        // 2 and 0 becomes -1.
        int candy = preferences.getInt("candy", 0);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("candy", candy -1);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    // クロップ画面から遷移後の処理。
    private void onResult(ActivityResult result) {
        // Any other result code, such as a cancelled crop, leaves afterCropBitmap unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // クロップ後の画像Uri
            Intent intent = result.getData();
            var uriString = intent.getStringExtra("cropImageUri");
            var bitmapUri = Uri.parse(uriString);
            var options = getOption(bitmapUri);
            if(options == null)return;
            int orientation = 0;
            try {
                // Orientation is read from the original photo, not the cropped file; if that fails
                // it stays 0 and the sides are not swapped.
                orientation = ImageUtility.GetImageOrientation(this, prevCropUri);
            } catch (IOException e) {
                Log.e("BITMAP", "onActivityResult:");
            }
            int originalWidth = options.outWidth;
            int originalHeight = options.outHeight;
            int width = originalWidth;
            int height = originalHeight;
            // 6, 8 は縦横が入れ替わる回転
            var isRotateBitmap = orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270;
            // EXIF 90° and 270° rotations swap the sides, so the crop's size can be compared with
            // the original's stored size.
            if (isRotateBitmap) {
                width = originalHeight;
                height = originalWidth;
            }
            InputStream stream = null;
            try {
                stream = context.getContentResolver().openInputStream(bitmapUri);

            } catch (FileNotFoundException e) {
                Log.e("BITMAP", "onActivityResult:FileNotFoundException" + e.getMessage());
            }
            // The whole cropped bitmap is decoded before the size test decides whether to keep it.
            var bitmap = BitmapFactory.decodeStream(new BufferedInputStream(stream));
            try {
                if (stream != null) stream.close();
            } catch (IOException e) {
                Log.e("BITMAP", "onActivityResult:IOException" + e.getMessage());
            }
            var prevOptions = getOption(prevCropUri);


            // Sides within 3 px of the original count as no crop. For example, a crop output of
            // 3000x4000 with rotation 90 becomes width 4000 and height 3000, which matches an
            // original stored as 4000x3000. afterCropBitmap is then cleared and the view keeps the
            // original image.
            if(Math.abs(prevOptions.outHeight - height) < 4 && Math.abs(prevOptions.outWidth - width) < 4)
            {
                afterCropBitmap = null;
                return;
            }

            afterCropBitmap = bitmap;

            // 画面にクロップ後の画像を出力。
            ((ImageView) findViewById(R.id.CheckingPhoto)).setImageBitmap(afterCropBitmap);

        }
    }

    // クロップ画面への遷移。
    private void onCropImage() {
        // The crop screen receives the intent's uriString under the same key it uses to return the
        // cropped URI.
        Intent intent = new Intent(context, CropImageViewActivity.class);
        intent.putExtra("cropImageUri", uriString);
        cropActivityResultLauncher.launch(intent);
    }
}
