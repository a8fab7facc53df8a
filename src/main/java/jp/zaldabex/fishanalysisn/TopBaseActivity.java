/*
 * Base activity that gets an image from the camera or the document picker and opens
 * StartCheckActivity with it. The entry points are startCameraProcess, openStorage and the
 * tutorial popup's close button. Each one calls CheckPermission first, which requests any missing
 * permission, and onRequestPermissionsResult then checks again and starts the same action. The
 * camera file's URI is also saved in shared preferences, so onActivityResult can rebuild the file
 * when the field is null. LifecycleHandler.block runs before each external activity, and unblock
 * runs when the user returns with nothing. GetPrefsData must run before anything that uses
 * sharedPreferences.
 */
package jp.zaldabex.fishanalysisn;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.List;

import jp.zaldabex.fishanalysisn.common.LifecycleHandler;

public class TopBaseActivity extends AppCompatActivity {
    /**
     * Compared in onRequestPermissionsResult with the PermissionRequestCode values to choose the
     * follow-up action; its start value 0 matches neither 100 nor 101.
     */
    protected int nowRequestCode=0;
    /**
     * Null until GetPrefsData runs; startCamera, the tutorial popup and onActivityResult all read
     * or write it.
     */
    protected SharedPreferences sharedPreferences;
    /**
     * Loaded from the "tutorial" preference and toggled by the popup switch; only a true value is
     * ever written back.
     */
    boolean isCompleteTutorial;
    /**
     * Opens the private "preference" store and reads the tutorial flag, which is false when it was
     * never saved.
     */
    protected void GetPrefsData(){
        sharedPreferences = getSharedPreferences("preference",Context.MODE_PRIVATE);
        isCompleteTutorial=sharedPreferences.getBoolean("tutorial",false);
    }
    /**
     * Codes passed to startActivityForResult and matched in onActivityResult; the values 0 to 3
     * never clash with the permission codes 100 and 101.
     */
    protected enum ActivityRequestCode {
        START_CAMERA(0),
        OPEN_STORAGE_LOWER(1),
        OPEN_STORAGE_UPPER(2),
        OPEN_CROP(3);

        private final int activityRequestCode;

        ActivityRequestCode(int activityRequestCode){
            this.activityRequestCode=activityRequestCode;
        }
        public int getInt (){
            return activityRequestCode;
        }
    }
    /**
     * Codes passed to requestPermissions; STORAGE (101) covers both the media-images request and
     * the legacy read/write storage request.
     */
    protected enum PermissionRequestCode{
        CAMERA(100),
        STORAGE(101);

        private final int permissionRequestCode;

        PermissionRequestCode(int permissionRequestCode){
            this.permissionRequestCode = permissionRequestCode;
        }
        public int getInt(){
            return permissionRequestCode;
        }
    }

    /**
     * Because && short-circuits, a missing camera permission is requested alone, and storage is
     * checked on the next pass through onRequestPermissionsResult; the camera starts only when
     * both are already held.
     */
    protected void startCameraProcess(){
        if(CheckPermission(Manifest.permission.CAMERA) && CheckPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
            startCamera();
        }
    }
    /**
     * Target file for the current capture; when it is null on return, onActivityResult rebuilds it
     * from the "tmpFileUri" preference.
     */
    File cameraImageFile;
    protected void startCamera(){
        Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // カメラが起動できる場合のみ起動
        if(intent.resolveActivity(getPackageManager())!= null){
            // The file is created and its file: URI stored before launch, so the path can be
            // recovered later; an IOException returns at once without calling block or starting
            // the camera.
            cameraImageFile = null;
            try {
                cameraImageFile = ImageUtility.createImageFile(this, "cameraImage");
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("tmpFileUri", cameraImageFile.toURI().toString());
                editor.apply();
            } catch (IOException e) {
                return;
            }

            // Paired with the unblock in onActivityResult when the capture does not return
            // RESULT_OK.
            LifecycleHandler.Companion.block();

            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws.
            Uri imageUri = FileProvider.getUriForFile(this, "jp.zaldabex.fishanalysisn", cameraImageFile);
            // Grants read and write on the content URI to every activity that can handle the
            // capture intent, so whichever camera app runs can write the photo.
            List<ResolveInfo> resInfoList =
                    getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            startActivityForResult(intent, ActivityRequestCode.START_CAMERA.getInt());
        }
    }



    /**
     * Shows the full-screen tutorial overlay; closing it saves the completed flag if the switch is
     * on, then continues with the camera when isCamera is true, or with the document picker
     * otherwise.
     */
    protected void createTutorialPopup(View view,boolean isCamera){
        ConstraintLayout constraintLayout =(ConstraintLayout)getLayoutInflater().inflate(R.layout.item_tutorial_popup,null);
        final PopupWindow popupWin = new PopupWindow(this);
        popupWin.setFocusable(true);
        popupWin.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        popupWin.setContentView(constraintLayout);
        popupWin.setBackgroundDrawable(null);

        popupWin.showAtLocation(new View(getApplicationContext()), Gravity.CENTER, 0, 0);

        Switch completeSwitch=constraintLayout.findViewById(R.id.CompleteSwitch);
        completeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only updates the field; nothing is saved until the close button is pressed.
                isCompleteTutorial=isChecked;
            }
        });


        ImageButton closeButton=constraintLayout.findViewById(R.id.CloseButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean hasPermission=false;
                // Only true is written, so switching off again never clears a stored true.
                if(isCompleteTutorial){
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("tutorial",isCompleteTutorial);
                    editor.apply();
                }
                popupWin.dismiss();
                if(isCamera){
                    startCameraProcess();
                }else{
                    // The picker needs only storage access; when it is missing, the request is
                    // sent and openStorage runs later from onRequestPermissionsResult.
                    hasPermission= CheckPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if(hasPermission){
                        openStorage();
                    }
                }
            }
        });
    }


    /**
     * Returns true when the permission is already held; otherwise it sends a runtime request and
     * returns false, so callers act only on true. On Android 13 (TIRAMISU) and later,
     * READ_EXTERNAL_STORAGE is checked and requested as READ_MEDIA_IMAGES. Below that, read and
     * write storage are requested together. Any other permission is requested alone under code
     * 100.
     */
    protected boolean CheckPermission(String permisson){
        if (permisson.equals(Manifest.permission.READ_EXTERNAL_STORAGE))
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                        != PackageManager.PERMISSION_GRANTED) {
                    //自分で指定したrequestCodeが使える
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, PermissionRequestCode.STORAGE.getInt());
                    return false;
                }
                else return true;
            }
            if (ContextCompat.checkSelfPermission(this, permisson)
                    != PackageManager.PERMISSION_GRANTED) {
                //自分で指定したrequestCodeが使える
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionRequestCode.STORAGE.getInt());
                return false;
            } else return true;
        }else{

            if (ContextCompat.checkSelfPermission(this, permisson)
                    != PackageManager.PERMISSION_GRANTED) {
                //自分で指定したrequestCodeが使える
                ActivityCompat.requestPermissions(this, new String[]{permisson}, PermissionRequestCode.CAMERA.getInt());
                return false;
            } else return true;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityRequestCode.START_CAMERA.getInt()) {
            if (resultCode == RESULT_OK) {
                // Restores the capture file from the URI that startCamera saved.
                if (cameraImageFile == null) {
                    URI tmpFileUri = URI.create(sharedPreferences.getString("tmpFileUri", ""));
                    cameraImageFile = new File(tmpFileUri);
                }
                // Adds the photo to the gallery, then passes StartCheckActivity the File itself,
                // its content URI string and isCamera true.
                Uri photoUri = FileProvider.getUriForFile(this, "jp.zaldabex.fishanalysisn", cameraImageFile);
                ImageUtility.AddGalleryImage(this, cameraImageFile);
                String photoString = photoUri.toString();
                Intent intentSCA = new Intent(TopBaseActivity.this, StartCheckActivity.class);
                intentSCA.putExtra("photo", cameraImageFile);
                intentSCA.putExtra("photoString", photoString);
                intentSCA.putExtra("isCamera", true);
                startActivity(intentSCA);
            }else if(!(resultCode == RESULT_OK) && !(this instanceof StartCheckActivity)){

                LifecycleHandler.Companion.unblock();
            }
        } else if (requestCode == ActivityRequestCode.OPEN_STORAGE_LOWER.getInt()) {
            String[] columns = {MediaStore.Images.Media.DATA};
            Uri uri = data.getData();
            ContentResolver cr = getContentResolver();
            Cursor c = cr.query(uri, columns, null, null, null);
            c.moveToFirst();
            c.close();
        } else if (requestCode == ActivityRequestCode.OPEN_STORAGE_UPPER.getInt()) {
            // Null data means the picker returned nothing: unblock (except in StartCheckActivity)
            // and stop.
            if (data == null) {
                if (!(this instanceof StartCheckActivity)) {

                    LifecycleHandler.Companion.unblock();
                }
                return;
            }
            // The picked content URI goes on as a string with isCamera false and no File extra.
            Uri uri = data.getData();
            Intent intentSCA = new Intent(TopBaseActivity.this, StartCheckActivity.class);
            intentSCA.putExtra("photoString", uri.toString());
            intentSCA.putExtra("isCamera", false);
            startActivity(intentSCA);
        }
    }

    //権限付与の確認
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The follow-up is chosen by comparing nowRequestCode with the PermissionRequestCode
        // values. CheckPermission is then called again, so any remaining permission is requested
        // before startCamera or openStorage runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked; when read and write are requested together, a denied
        // write at index 1 does not count as a denial.
        if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // // Fail
            if(grantResults.length == 0 || !shouldShowRequestPermissionRationale(this,permissions[0])){
                createPermissionAlertDialog();
            }


        } else if (nowRequestCode == PermissionRequestCode.CAMERA.getInt()) {
            // On Android 13 and later the media permission is checked, and the return skips the
            // legacy check below whether or not access is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if(CheckPermission(Manifest.permission.READ_MEDIA_IMAGES))
                startCamera();
                return;
            }
            if(CheckPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
                startCamera();
            }
            } else if (nowRequestCode == PermissionRequestCode.STORAGE.getInt()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if(CheckPermission(Manifest.permission.READ_MEDIA_IMAGES))
                openStorage();
                return;
            }
                if(CheckPermission(Manifest.permission.READ_EXTERNAL_STORAGE))
                openStorage();

        }
    }

    /**
     * Offers to open this app's system settings page so permissions can be granted by hand; Cancel
     * only closes the dialog.
     */
    public void createPermissionAlertDialog() {
        new AlertDialog.Builder(this)
                .setTitle("権限が付与されていません。")
                .setMessage("権限が付与されていないとアプリが正常に動作しない可能性があります。\n設定画面から権限を付与してください。")
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }).show();
    }

    /**
     * Static helper that forwards to the Activity method of the same name; the two-argument calls
     * in this class resolve here.
     */
    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity activity, @NonNull String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Opens the system document picker for any image type; the result returns under
     * OPEN_STORAGE_UPPER (2). The block here is undone by unblock when nothing is picked.
     */
    protected void openStorage() {
        int requestCode = ActivityRequestCode.OPEN_STORAGE_UPPER.getInt();
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/*");
        LifecycleHandler.Companion.block();

        startActivityForResult(intent, requestCode);
    }


    //ネット接続を確認するメソッド

    public static boolean isConnected(Context context)
    {
        // True only when an active network exists and reports itself connected; no active network
        // gives false.
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(activeNetwork != null && activeNetwork.isConnected())
            return true;
        return false;
    }
    /**
     * Shows a non-cancelable progress dialog with the given text and returns it so the caller can
     * dismiss it. From API 25 (above N) it uses the progress_dialog layout; on older versions it
     * uses the platform ProgressDialog spinner.
     */
    public Dialog makeProgress(String text) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            View progressDialog = getLayoutInflater().inflate(R.layout.progress_dialog, null);
            ProgressBar progressBar = progressDialog.findViewById(R.id.progressBar);
            progressBar.setProgress(0, true);
            TextView textView = progressDialog.findViewById(R.id.DialogText);
            textView.setText(text);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(progressDialog);
            AlertDialog dialog = builder.show();
            dialog.setCancelable(false);
            return dialog;
        } else {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage(text);
            dialog.setCancelable(false);
            dialog.show();
            return dialog;
        }
    }
    /**
     * Runs on every resume, including returns from the camera or the picker.
     */
    @Override protected void onResume() {
        super.onResume();
        LifecycleHandler.Companion.showAdProcess();
    }
}
