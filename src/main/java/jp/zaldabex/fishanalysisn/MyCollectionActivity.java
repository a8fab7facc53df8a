/*
 * Shows saved catches from the local collection table as a paged, scrolling list of cards.
 * onCreate opens the helper. setSaveData then reads every row into saveDataList and keeps db open,
 * makeItem(1) inflates the first page, and setEvent wires the header and scroll listeners.
 * makeItem needs the list loaded first. Each card loads its photos on a background task and offers
 * a larger preview, a fish book link, and a delete dialog that removes both the row and the card.
 * When rows exist, a home footer ends the list, with an add button above it while more rows
 * remain; each further page removes and re-adds these.
 */
package jp.zaldabex.fishanalysisn;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import jp.zaldabex.fishanalysisn.common.LifecycleHandler;

//マイコレクション
public class MyCollectionActivity extends AppCompatActivity {

    // DB関連
    private CollectionOpenHelper collectionOpenHelper;
    /**
     * Looked up only in setSaveData, and only when rows were read. The delete dialog shows it once
     * the table becomes empty, which can only happen after rows were loaded.
     */
    TextView noDataText;
    /**
     * Opened in setSaveData and left open. The delete dialog reuses it both for deleteData and for
     * counting the rows that remain.
     */
    private SQLiteDatabase db;
    /**
     * Rows in display order, which is the cursor order reversed. makeItem pages through it by
     * index.
     */
    private List<SaveData> saveDataList;

    static Context context;

    //ビュー関連
    private ConstraintLayout PageParent;
    private LinearLayout collectionParent;
    private ImageButton returnTopButton;
    private ScrollView collectionScroll;
    /**
     * Holds the scroll view height captured on window focus changes; the scroll listener shows the
     * return-top button once the list is scrolled past one screen. It stays 0 until the first
     * focus change, so until then any scroll shows the button.
     */
    private float viewHeight;
    /**
     * Cards per page. Page n covers indices (n-1)*20 up to, but not including, n*20.
     */
    private final int MAX_ITEM_COUNT = 20;
    /**
     * Latest add button inflated by makeItem. It is kept so the delete dialog can remove it when
     * the table empties.
     */
    private View addButtonView;
    /**
     * Latest footer inflated by makeItem. It is kept so the delete dialog can remove it when the
     * table empties.
     */
    private View footerHomeButtonView;

    // ロード処理時用
    private boolean isCreateItem;
    private final boolean wait_time = true;
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collectioin);
        context = this;

        collectionOpenHelper = new CollectionOpenHelper(this);

        // 基礎ビューを取得
        PageParent = findViewById(R.id.PageParent);
        collectionParent = findViewById(R.id.CollectionParent);
        collectionScroll = findViewById(R.id.CollectionPageScroll);

        // The order matters: makeItem reads saveDataList, which setSaveData fills.
        setSaveData();
        makeItem(1);
        setEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 広告処理
        LifecycleHandler.Companion.showAdProcess();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        viewHeight = collectionScroll.getHeight();
    }

    //イベント系のリスナーを設定
    public void setEvent() {

        //ホームボタンを取得
        ImageButton homeButton = findViewById(R.id.HeaderHomeButton);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCollectionActivity.this, MainActivity.class);
                // CLEAR_TOP returns to an existing MainActivity in the task and closes the
                // activities above it, instead of stacking a new instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        //トップに戻るボタンを取得
        returnTopButton = findViewById(R.id.ReturnTopButton);
        if (returnTopButton != null) {
            returnTopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectionScroll.fullScroll(ScrollView.FOCUS_UP);
                }
            });
        }

        collectionScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if(collectionScroll.getScrollY() > viewHeight) {
                    returnTopButton.setVisibility(View.VISIBLE);
                }
                else {
                    returnTopButton.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public void openWebView(int fish_id){
        Intent intent = new Intent(MyCollectionActivity.this, WebViewActivity.class);
        intent.putExtra("fishId", fish_id);
        startActivity(intent);
    }

    // 要素作成
    private void makeItem(int targetPage) {
        // Example: with 45 rows, page 2 gives start 20 and end 40, so indices 20 to 39 are built.
        // The loop also stops at itemCount, so page 3 builds only indices 40 to 44.
        int itemCount = saveDataList.size();

        int startItem = (targetPage - 1) * MAX_ITEM_COUNT;
        int endItem = startItem + MAX_ITEM_COUNT;
        // ここで展開された要素量から規定を超えたか判定
        for (int i = startItem; i < itemCount; i++) {
            if(i >= endItem){
                break;
            }
            SaveData saveData = saveDataList.get(i);
            final int id = saveData.primaryId;
            final int year = saveData.calendar.get(Calendar.YEAR);
            // Calendar months count from 0, so a row in March reads MONTH 2 and is shown as 3月.
            final int month = saveData.calendar.get(Calendar.MONTH) + 1;
            final int day = saveData.calendar.get(Calendar.DATE);
            final String fishName = saveData.name;
            // インフレータの取得
            LayoutInflater layoutInflater = getLayoutInflater();

            //item_my_collectionのレイアウトを展開
            View view = layoutInflater.inflate(R.layout.item_my_collection, null);

            final LinearLayout collectionItem = view.findViewById(R.id.ItemParent);
            // 魚の名前をセット
            TextView fishNameText = view.findViewById(R.id.FishNameText);
            fishNameText.setText(fishName);

            //魚の登録日をセット
            final TextView dateTimeText = view.findViewById(R.id.DateTimeText);
            dateTimeText.setText(year + "年" + month + "月" + day + "日");

            //写真をセット
            final ImageView originalImage = view.findViewById(R.id.OriginalImage);
            // Decodes the stored bytes on a background task and sets the bitmap when that
            // finishes, so the card is shown before its photo.
            new MyCollectionImage(MyCollectionActivity.this, originalImage, saveData.imageBitmapByte).execute();
            originalImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MakeImagePreviewPopup(originalImage);
                }
            });

            final ImageView trimmedImage = view.findViewById(R.id.TrimmedImage);
            if(saveData.cropBitmapByte != null) {
                new MyCollectionImage(MyCollectionActivity.this, trimmedImage,saveData.cropBitmapByte).execute();
                trimmedImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MakeImagePreviewPopup(trimmedImage);
                    }
                });
            }
            else {
                // Cards without a cropped image drop the second image view entirely, rather than
                // leaving it empty.
                collectionItem.removeView(trimmedImage);
            }

            //魚図鑑へ行くボタンをセット
            final Button openBookButton = view.findViewById(R.id.OpenBookButton);
            final TextView openBookButtonText = view.findViewById(R.id.OpenBookButtonText);
            final LinearLayout openBookButtonLayout = view.findViewById(R.id.OpenBookButtonLayout);
            // The fish book link is offered only for rows with isInput 0 and a non-zero fishId.
            // Any other card loses the whole button layout.
            if (saveData.isInput == 0 && saveData.fishId != 0) {
                // Replaces any FISHNAME token in the layout's button text with this row's name.
                String openBookText = ((String) openBookButtonText.getText()).replace("FISHNAME", fishName);
                openBookButtonText.setText(openBookText);
                openBookButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                        Bundle bundle = new Bundle();
                        bundle.putString("from_where", "mycollection");
                        firebaseAnalytics.logEvent("open_fishbook", bundle);
                        openWebView(saveData.fishId);
                    }
                });
            } else {
                collectionItem.removeView(openBookButtonLayout);
            }

            //削除ボタンをセット
            ImageButton deleteButton = view.findViewById(R.id.DeleteButton);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row id and the card view are captured per card, so the dialog deletes
                    // exactly this row and removes exactly this view.
                    makeDeleteAlertDialog(id, collectionItem);
                }
            });

            //親レイアウトに要素を追加する
            collectionParent.addView(view);
        }
        // フッターボタン追加
        View footerHomeButtonView = getLayoutInflater().inflate(R.layout.item_footer_home_button, null);
        ImageButton footerHomeButton = footerHomeButtonView.findViewById(R.id.FooterHomeButton);
        // The field tracks the newest footer for the delete dialog. The local variable of the same
        // name is the one this call's add button removes.
        this.footerHomeButtonView = footerHomeButtonView;
        footerHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCollectionActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        if (saveDataList.size() != 0) {
            // The add button appears only when rows remain past this page. With 45 rows, page 1
            // (end 20) and page 2 (end 40) get one, but page 3 (end 60) does not. Exactly 20 rows
            // gives none.
            if (itemCount > endItem) { // さらに項目を追加する場合
                View addButtonView = getLayoutInflater().inflate(R.layout.item_add_button, null);
                Button addButton = addButtonView.findViewById(R.id.CloseButton);
                this.addButtonView = addButtonView;
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the add button and footer first means the next page's cards are
                        // appended right after the existing ones, and a fresh footer then ends the
                        // list.
                        collectionParent.removeView(addButtonView);
                        collectionParent.removeView(footerHomeButtonView);
                        makeItem(targetPage + 1);
                    }
                });
                collectionParent.addView(addButtonView);
            }

            // With no rows, neither button is added and noDataText keeps its layout visibility.
            collectionParent.addView(footerHomeButtonView);
        }

    }

    public void makeDeleteAlertDialog(final int id, final LinearLayout collectionItem){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyCollectionActivity.this);
        alertDialog
                .setCancelable(false)
                .setMessage("削除してもよろしいですか?")
                .setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes the row, then drops its card. Once the table count reaches 0, the
                // trailing buttons are removed and the empty message is shown.
                collectionOpenHelper.deleteData(db, id);
                collectionParent.removeView(collectionItem);
                if(DatabaseUtils.queryNumEntries(db, "collection_table") == 0){
                    collectionParent.removeView(addButtonView);
                    collectionParent.removeView(footerHomeButtonView);
                    noDataText.setVisibility(View.VISIBLE);
                }
            }
        }).show();
    }

    // プレビューポップアップ画面を展開する関数です。
    private void MakeImagePreviewPopup(ImageView imageView) {
        //レイアウトを展開
        ConstraintLayout popupView = (ConstraintLayout)getLayoutInflater().inflate(R.layout.image_preview_popup, null);
        //ポップアップウィンドウを生成
        final PopupWindow popupWin = new PopupWindow(this);
        popupWin.setFocusable(true);
        popupWin.setWindowLayoutMode(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        popupWin.setContentView(popupView);
        popupWin.setBackgroundDrawable(null);
        View view = new View(getApplicationContext());
        popupWin.showAtLocation(view, Gravity.CENTER,0,0);

        //ポップアップ内の閉じるボタンを取得
        ImageButton closeButton = popupView.findViewById(R.id.CloseButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Utility.canClick() returns false, the tap is ignored and the popup stays
                // open.
                if(!Utility.canClick()){return;}
                popupWin.dismiss();
            }
        });
        // imageViewから、画像を取得します。
        ImageView openImagePreview = popupView.findViewById(R.id.PreviewImage);
        // Reuses the bitmap already decoded into the card instead of decoding the bytes again. The
        // cast expects a BitmapDrawable, which is what setImageBitmap produces.
        Bitmap bmp = ((BitmapDrawable)imageView.getDrawable()).getBitmap();

        // 画像を表示
        openImagePreview.setImageBitmap(bmp);
    }


    /**
     * 保存データ1件分を保持するクラス
     */
    public class SaveData {
        int primaryId;
        int fishId;
        String name;
        byte[] imageBitmapByte;
        byte[] cropBitmapByte;
        /**
         * A value of 0, together with a non-zero fishId, enables the fish book link on the card.
         */
        int isInput;
        Calendar calendar;

        public SaveData(int _id, int fish_id, String name, byte[] imageBitmap, byte[] cropBitmap, int isInput, String regTimeStamp) {

            /* 受け取ったカレンダーをフォーマットする共通タイプ */
            String format = "yyyy/MM/dd HH:mm:ss:SSS";

            this.primaryId = _id;
            this.fishId = fish_id;
            this.name = name;
            this.imageBitmapByte = imageBitmap;
            this.cropBitmapByte = cropBitmap;
            this.isInput = isInput;

            //カレンダー処理
            SimpleDateFormat smp = new SimpleDateFormat(format, Locale.JAPANESE);
            Calendar cal = new GregorianCalendar();

            // Text that doesn't match yyyy/MM/dd HH:mm:ss:SSS makes parse throw; the card then
            // shows the current date instead.
            try {
                cal.setTime(smp.parse(regTimeStamp));
                this.calendar = cal;
            } catch (ParseException pe) {
                this.calendar = Calendar.getInstance();
            }
        }
    }

    public void setSaveData() {
        List<SaveData> list = new ArrayList<>();
        saveDataList = list;
        db = collectionOpenHelper.getReadableDatabase();
        // The column order here fixes the indices read below, 0 for id through 6 for reg_date.
        // There is no ORDER BY, so rows arrive in the database's default order.
        Cursor cursor = db.query(
                "collection_table",
                new String[]{"id", "fish_id", "name", "image_bitmap", "crop_bitmap", "is_input_name", "reg_date"},
                null, null, null, null, null);
        cursor.moveToFirst();

        // moveToFirst followed by one moveToNext per iteration visits each row exactly once. With
        // no rows, the loop and the hiding of noDataText are both skipped.
        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                SaveData saveData = new SaveData(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getBlob(3), cursor.getBlob(4), cursor.getInt(5), cursor.getString(6));
                list.add(saveData);
                cursor.moveToNext();
            }
            // Reversed so that the last rows the cursor returned appear first in the list.
            Collections.reverse(list);
            noDataText = findViewById(R.id.NoDataText);
            noDataText.setVisibility(View.INVISIBLE);
        }
        cursor.close();
    }

    private float convertDpToPx(float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
