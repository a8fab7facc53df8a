/*
 * Shows a page of a fixed site in a WebView, choosing the path from the "webView" int extra. That
 * extra selects the rule, settlement or law page; otherwise a fish page is chosen by the "fishId"
 * extra. The close button finishes the activity. The back key steps back through web history
 * before leaving.
 */
package jp.zaldabex.fishanalysisn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity{
    //終了ボタン
    ImageButton endButton;
    //画面遷移時のthis保存用
    Activity webViewActivity;
    //パス入れ物
    final String siteKey = "https://service.example/app/";

    /**
     * Values sent in the "webView" extra; a missing extra defaults to FISH_BOOK (1), and any
     * unmatched value also falls to the fish-page branch.
     */
    private enum PageType {
        FISH_BOOK(1),
        RULE(2),
        SETTLEMENT(3),
        LAW(4),
        ;

        private final int pageType;

        PageType(int pageType) {
            this.pageType = pageType;
        }
        public int getInt (){
            return this.pageType;
        }
    }
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        webViewActivity = this;
        //ウェブページ用コントローラ取得
        webView = findViewById(R.id.webView);
        // setEvent must run before openPage, which changes endButton's image on the fish branch
        // and would otherwise find the field null.
        setEvent();
        openPage();
        webView.getSettings().setDefaultFontSize(14);
    }
    //ページ閉じるボタンのクリック処理
    private void setEvent(){
        //ボタン設定
        endButton = findViewById(R.id.EndButton);
        endButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                webViewActivity.finish();
            }
        });
    }

    // 新たにページを開く
    private void openPage() {
        WebSettings webSettings = webView.getSettings();
        //拡大縮小ボタンの表示
        webSettings.setBuiltInZoomControls(true);
        //拡大縮小ボタン非表示(基本非表示)
        webSettings.setDisplayZoomControls(false);
        //js有効化
        webSettings.setJavaScriptEnabled(true);
        //実行されたintentの取得
        Intent subActivity = this.getIntent();
        //intentからwebViewの種類(タイプを)取得
        int pageKey = subActivity.getIntExtra("webView", PageType.FISH_BOOK.getInt());
        String pageURL = "";

        if (pageKey == PageType.RULE.getInt()) {
            pageURL = "rule.php";
        } else if (pageKey == PageType.SETTLEMENT.getInt()) {
            pageURL = "settlement.php";
        } else if (pageKey == PageType.LAW.getInt()) {
            pageURL = "law.php";
        } else {
            // Fish pages use a different close image. A fishId of 0, also the default when absent,
            // opens "dictionary"; otherwise the id is the path, so fishId 42 loads siteKey + "42".
            endButton.setImageResource(R.drawable.btn_webview_close);
            Integer id = subActivity.getIntExtra("fishId", 0);
            if (id == 0) {
                pageURL = "dictionary";
            } else {
                pageURL = Integer.toString(id);
            }
        }
        webView.loadUrl(siteKey + pageURL);

        // A plain WebViewClient keeps navigation inside this WebView rather than handing links to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    //android端末の戻るボタンを押した時の処理変更
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 戻るボタンが押されたとき
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Consumes the key while there is history; otherwise default back handling closes the
            // activity.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
