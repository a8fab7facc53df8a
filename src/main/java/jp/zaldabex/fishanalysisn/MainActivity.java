/*
 * Runs the home screen. It keeps the user's candy balance in memory and in preferences, and wires
 * the buttons that open the camera, storage, web pages and the collection. Photo actions need at
 * least one candy; otherwise the shop popup opens instead. Candy is added by rewarded ads and by
 * in-app purchases, but a purchase is credited only when the billing helper reports a consumed
 * purchase; the purchase callback itself only closes the progress dialog and the shop popup.
 * onCreate fixes the order of setup: consent check, ad unit id, preference load, candy setup,
 * billing connection, a deferred notice fetch, ad preload and then click wiring.
 */
package jp.zaldabex.fishanalysisn;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.CursorWindow;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.zaldabex.fishanalysisn.common.LifecycleHandler;

public class MainActivity extends TopBaseActivity {
	private final String TAG = "MainActivity";
	/**
	 * Inside the shop popup, holds the text with the clickable terms-of-service and inquiry spans;
	 * it is replaced each time the popup is built.
	 */
	TextView                        shopMessage;
	TextView                        candyText;
	/**
	 * Holds only the most recently created shop popup, so the close button, the reward callback
	 * and the delayed purchase callback all close that one.
	 */
	PopupWindow                     mShopPopup;
	/**
	 * Mirrors the "candy" preference; addCandy is the only place that changes it after startup,
	 * and it writes the preference back each time.
	 */
	int                             nowCandyNum;
	/**
	 * Stays null until a load succeeds, and is set back to null after the ad is dismissed or fails
	 * to show. The shop popup's reward button uses this null check to choose between showing the
	 * ad and starting a new load.
	 */
	private RewardedAd              mRewardedVideoAd;
	boolean                         isLoading;
	/**
	 * Holds the progress dialog from purchaseProcess, so the purchase listener can close it when a
	 * purchase succeeds or fails.
	 */
	Dialog                          mDialog;
	/**
	 * Filled from a resource in onCreate before setAdMod reads it, so the first ad load uses the
	 * real unit id rather than the empty default.
	 */
	String                          sampleAdrewardUnitId = "";

	private FirebaseAnalytics firebaseAnalytics;

	//領収書リスト抽出のタイミング
	private final PurchaseUtility.OnConsumeListener onConsumeListener =
	new PurchaseUtility.OnConsumeListener() {
		@Override
		public void OnConsume(Purchase purchase) {
			ConsumePurchase(purchase);
		}
	};


	//購入処理
	private final PurchaseUtility.OnPurchaseListener onPurchaseListener =
	new PurchaseUtility.OnPurchaseListener() {
		@Override
		public void OnPurchase() {
			dismissDialog();
			// The handler is bound to the main looper, so the shop popup is closed on the UI
			// thread 500 ms after the dialog, whatever thread the callback arrives on.
			Handler handler = new Handler(Looper.getMainLooper());
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					dismissShopPopup();
				}
			}, 500);
		}

		@Override
		public void OnFailed() {
			dismissDialog();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		//ユーザー同意取得処理
		checkGDPRMessage();

		sampleAdrewardUnitId = getString(R.string.adreward_unit_id);

		//一時画像ファイルを削除
		ImageUtility.DeleteImageFile(MainActivity.this);

		firebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle bundle = new Bundle();
		firebaseAnalytics.logEvent("disp_home", bundle);

		//PrefsDataの取得
		GetPrefsData();

		//キャンディ取得の表示設定
		candyText = findViewById(R.id.candyPossessionText);
		// On first launch the preference is missing, so the -1 default is returned. For example,
		// -1 leads to nowCandyNum 0, and addCandy(2) then stores and shows 2.
		int candy = sharedPreferences.getInt("candy", -1);
		if(candy >= 0){
			nowCandyNum = candy;
			candyText.setText(nowCandyNum + "");
		}
		else{
			nowCandyNum = 0;
			addCandy(2);
		}

		// 領収書リスト抽出準備
		PurchaseUtility.Instance().StartConnection(this, new PurchaseUtility.OnConnectListener() {
			@Override
			public void OnConnect() {

			}
		}, onConsumeListener);

		//画面表示後にお知らせ受信処理
		findViewById(R.id.candyPossessionText).post(
		new Runnable() {
            @Override
            public void run() {
                requestCommentApi();
            }
        });

		//広告初期化
		setAdMod();

		//イベント設定
		setEvent();

		//全てのCursorWindowの容量を100Mに変更する
		try {
			// Sets the static field through reflection, so the change applies to the whole process
			// and not only to this activity. 1024 * 1024 * 100 equals 104,857,600 bytes. If the
			// field cannot be found or set, only a stack trace is printed and the default size
			// stays.
			Class clazz = CursorWindow.class;
			Field field = clazz.getDeclaredField("sCursorWindowSize");
			field.setAccessible(true);
			field.set(null, 1024 * 1024 * 100); // 100M
		} catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * お知らせ受信処理
	 */
	private void requestCommentApi() {
		// The response is read from the api object's field when the callback fires, so
		// checkNotification must not be called before OnResponce.
		CommentApi commentApi = new CommentApi();
		commentApi.SetOnResponce(new CommentApi.OnResponce() {
			@Override
			public void OnResponce() {
				checkNotification(commentApi.responseDto);
			}
		});
		commentApi.execute();
	}

	/**
	 * お知らせ表示の処理
	 * @param responseDto
	 */
	private void checkNotification(CommentApi.ResponseDto responseDto) {
		SimpleDateFormat SDF = new SimpleDateFormat(
		"yyyy-MM-dd HH:mm:ss", Locale.JAPANESE);
		String notificationDateStr = responseDto.getData().getInfotime();
		Date notificationDate = new Date(0);
		try {
			notificationDate = SDF.parse(notificationDateStr);
		}
		catch(Exception e){
		}

		//通知確認処理
		String lastConfirmNotificationDateStr = sharedPreferences.getString("lastConfirmNotificationDate", null);
		// When nothing has been confirmed yet, the current time is saved. Notices dated before the
		// first launch are then never shown. If the server date cannot be parsed, notificationDate
		// keeps the epoch set above, so that notice is neither shown nor stored.
		Date lastConfirmNotificationDate = new Date();
		try{
			if (lastConfirmNotificationDateStr != null) {
				lastConfirmNotificationDate = SDF.parse(lastConfirmNotificationDateStr);
			}
			else {
				//アプリ立ち上げ開始時は、お知らせを表示させない。
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("lastConfirmNotificationDate", SDF.format(lastConfirmNotificationDate));
				editor.apply();
			}
		}
		catch (Exception e){
			Log.d(TAG, "エラー");
		}

		//お知らせ表示判定
		if (notificationDate.after(lastConfirmNotificationDate)) {
			//お知らせを観たと通知済み処理
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// Stores the server's own time string, which has the same pattern SDF parses. On the
			// next launch this notice compares equal and is skipped.
			editor.putString("lastConfirmNotificationDate", notificationDateStr);
			editor.apply();
			createNotification(responseDto.getData().getInfoimg(), responseDto.getData().getInfourl());
		}
	}

	/**
	 * お知らせポップアップ表示の処理
	 * @param infoImg
	 * @param infoUrl
	 */
	private void createNotification(String infoImg, String infoUrl){
		// Same full-screen popup setup as the restore and shop popups: focusable, MATCH_PARENT in
		// both directions, no background drawable, centred.
		final ConstraintLayout layout
		= (ConstraintLayout) getLayoutInflater().inflate(R.layout.item_notification_popup, null);
		final PopupWindow popupWin = new PopupWindow(this);
		popupWin.setFocusable(true);
		popupWin.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		popupWin.setContentView(layout);
		popupWin.setBackgroundDrawable(null);
		popupWin.showAtLocation(new View(getApplicationContext()), Gravity.CENTER, 0, 0);
		final ImageButton NotificationImg = layout.findViewById(R.id.NotificationImage);
		// The image is loaded into the button in the background, so the popup first appears
		// without its picture.
		GetImage getImage = new GetImage(NotificationImg);
		getImage.execute(infoImg);
		NotificationImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!Utility.canClick()) {
					return;
				}
				Uri uri = Uri.parse(infoUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		ImageButton CloseBtn = layout.findViewById(R.id.CloseButton);
		CloseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!Utility.canClick()) {
					return;
				}
				popupWin.dismiss();
			}
		});
	}

	/**
	 * onCreate時のイベントセット
	 */
	public void setEvent() {
		//リストアする
		ImageButton restoreButton = findViewById(R.id.restoreButton);
		restoreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!Utility.canClick()) {
					return;
				}
				createRestorePopup();
			}
		});

		//キャンディー購入画面を開く
		ImageButton shopButton = findViewById(R.id.shopButton);
		shopButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!Utility.canClick()) {
					return;
				}
				createShopPopup(view);
			}
		});

		//カメラを開く
		ImageButton takePhotoButton = findViewById(R.id.takePhotoButton);
		takePhotoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!Utility.canClick()) {
					return;
				}
				// Camera and storage both send a user with no candy to the shop popup instead of
				// starting the action.
				if(nowCandyNum <= 0){
					createShopPopup(v);
					return;
				}
				// Set before the tutorial check, so the chosen source is already recorded when the
				// tutorial popup opens instead of the camera.
				nowRequestCode = PermissionRequestCode.CAMERA.getInt();
				boolean tutorialFlag = sharedPreferences.getBoolean("tutorial", false);
				if(!tutorialFlag){
					// The second argument is true for the camera path here and false for the
					// storage path below.
					createTutorialPopup(v, true);
					return;
				}
				startCameraProcess();

			}
		});

		//ストレージを開く
		ImageButton selectPhotoButton = findViewById(R.id.selectPhotoButton);
		selectPhotoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!Utility.canClick()) {
					return;
				}

				if(nowCandyNum == 0) {
					createShopPopup(v);
					return;
				}
				nowRequestCode = PermissionRequestCode.STORAGE.getInt();
				boolean tutorialFlag = sharedPreferences.getBoolean("tutorial", false);
				if(!tutorialFlag){
					createTutorialPopup(v, false);
					return;
				}
				// When the permission check returns false, openStorage is not called from this
				// click.
				if(!CheckPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
					return;
				}

				openStorage();
			}
		});
		//魚の姿図鑑を開く
		ImageButton FishBookButton = findViewById(R.id.FishBookButton);
		FishBookButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!Utility.canClick()) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("from_where", "home");
				firebaseAnalytics.logEvent("open_fishbook", bundle);
				openWebView(PageType.FISH_BOOK.getInt());
			}
		});

		//マイコレクションを開く
		ImageButton MyCollectionButton = findViewById(R.id.MyCollectionButton);
		MyCollectionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!Utility.canClick()) {
					return;
				}
				openMyCollection();
			}
		});
	}

	/**
	 * リストアポップアップ表示処理
	 */
	private void createRestorePopup()
	{
		final ConstraintLayout layout
		= (ConstraintLayout) getLayoutInflater().inflate(R.layout.item_restore_popup, null);
		final PopupWindow popupWin = new PopupWindow(this);
		popupWin.setFocusable(true);
		popupWin.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		popupWin.setContentView(layout);
		popupWin.setBackgroundDrawable(null);
		popupWin.showAtLocation(new View(getApplicationContext()), Gravity.CENTER, 0, 0);

		ImageButton CloseBtn = layout.findViewById(R.id.CloseButton);
		CloseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!Utility.canClick()) {
					return;
				}
				popupWin.dismiss();
			}
		});

		ImageButton GetRewardBtn = layout.findViewById(R.id.GetRewardButton);
		GetRewardBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!Utility.canClick()) {
					return;
				}
				// The restore popup is closed before the shop popup is opened, so the two popups
				// do not stack.
				popupWin.dismiss();
				createShopPopup(v);
			}
		});
	}

	/**
	 * キャンディーを獲得・使用する処理
	 * @param addCandyNum
	 */
	private void addCandy(int addCandyNum){
		SharedPreferences.Editor editor = sharedPreferences.edit();
		nowCandyNum += addCandyNum;
		editor.putInt("candy", nowCandyNum);
		editor.apply();
		candyText.setText(nowCandyNum + "");
	}

	/**
	 * 購入画面のポップアップを表示
	 */
	private void createShopPopup(View view) {
		// Each call builds a new popup and overwrites mShopPopup, so only the latest one can be
		// closed through dismissShopPopup.
		final ConstraintLayout layout
		= (ConstraintLayout) getLayoutInflater().inflate(R.layout.item_shop_popup, null);
		final PopupWindow popupWin = new PopupWindow(this);
		popupWin.setFocusable(true);
		popupWin.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		popupWin.setContentView(layout);
		popupWin.setBackgroundDrawable(null);
		popupWin.showAtLocation(new View(getApplicationContext()), Gravity.CENTER, 0, 0);
		mShopPopup = popupWin;
		TextView textView = layout.findViewById(R.id.CandyPossession);
		textView.setText(String.valueOf(nowCandyNum));

		ImageButton CloseBtn = layout.findViewById(R.id.CloseButton);
		CloseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!Utility.canClick()) {
					return;
				}
				dismissShopPopup();
			}
		});

		//広告ボタン実装
		ImageButton GetRewardBtn = layout.findViewById(R.id.GetRewardButton);

		GetRewardBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!Utility.canClick()) {
					return;
				}
				// When no ad is loaded yet, this tap only starts a load, and the user must tap
				// again once loading has finished.
				if (mRewardedVideoAd != null) {
					showRewardedVideo();
				} else {
					//広告が未読み込みなら読み込みを開始する
					setAdMod();
				}
			}
		});

		ImageButton FirstPriceBtn = layout.findViewById(R.id.FirstPriceButton);
		FirstPriceBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The three product ids must match the cases in ConsumePurchase, or a consumed
				// purchase adds no candy.
				purchaseProcess("jp.zaldabex.fishanalysisn.candy_10");
			}
		});

		ImageButton SecondPriceBtn = layout.findViewById(R.id.SecondPriceButton);
		SecondPriceBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				purchaseProcess("jp.zaldabex.fishanalysisn.candy_100");
			}
		});

		ImageButton ThirdPriceBtn = layout.findViewById(R.id.ThirdPriceButton);
		ThirdPriceBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				purchaseProcess("jp.zaldabex.fishanalysisn.candy_500");
			}
		});

		//本アプリの入手したキャンディーの使用規約信表示処理
		shopMessage = layout.findViewById(R.id.ShopMessage);
		String message1 = getString(R.string.terms_of_service_title1);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(message1);
		ClickableSpan termsOfServicePage = new ClickableSpan() {
			@Override
			public void onClick(View view) {
				if(!Utility.canClick()) {
					return;
				}
				openWebView(PageType.RULE.getInt());
			}
		};
		// The offsets index into the text built so far, which at this point is only message1. If
		// that string has fewer than 14 characters, setSpan throws.
		builder.setSpan(termsOfServicePage, 10, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		String message2 = getString(R.string.terms_of_service_title2);
		builder.append(message2);
		String message3 = getString(R.string.inquiry_title);
		builder.append(message3);
		//お問合せのメールショートカットを作成
		ClickableSpan sendMail = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				if(!Utility.canClick()) {
					return;
				}
				//メール作成
				String[] to        = {getString(R.string.inquiry_mail_address)};
				String subject     = getString(R.string.inquiry_subject);
				String newLine     = System.getProperty("line.separator");
				String question    = getString(R.string.inquiry_content1);
				String deviceTitle = getString(R.string.inquiry_device);
				String deviceValue = Build.BRAND +" "+ Build.MODEL ;
				String osTitle     = getString(R.string.inquiry_os);
				String osValue     = Build.VERSION.RELEASE;
				String appTitle    = getString(R.string.inquiry_application);
				String appValue    = "1.1.25";
				String text        = question
				+ deviceTitle + deviceValue + newLine
				+ osTitle     + osValue     + newLine
				+ appTitle    + appValue    + newLine
				+ newLine     + getString(R.string.inquiry_content2) + newLine;
				// ACTION_SENDTO with a bare mailto: URI limits the chooser to mail apps; the
				// recipient comes from EXTRA_EMAIL.
				Intent intent = new Intent(Intent.ACTION_SENDTO);
				intent.setData(Uri.parse("mailto:"));
				intent.putExtra(Intent.EXTRA_EMAIL, to);
				intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				intent.putExtra(Intent.EXTRA_TEXT, text);

				startActivity(intent);
			}
		};
		// By now the offsets count across message1, message2 and message3 together, so the total
		// length must be at least 43. Changing any of the three strings moves what these spans
		// cover.
		builder.setSpan(sendMail, 38, 43, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		shopMessage.setText(builder);
		shopMessage.setMovementMethod(LinkMovementMethod.getInstance());

		ImageButton FirstLawBtn = layout.findViewById(R.id.FirstLawButton);
		FirstLawBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!Utility.canClick()) {
					return;
				}
				openWebView(PageType.SETTLEMENT.getInt());
			}
		});

		ImageButton SecondLawBtn = layout.findViewById(R.id.SecondLawButton);
		SecondLawBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!Utility.canClick()) {
					return;
				}
				openWebView(PageType.LAW.getInt());
			}
		});
	}


	/**
	 * The int value is what WebViewActivity receives under the "webView" extra.
	 */
	private enum PageType {
		FISH_BOOK(1),
		RULE(2),
		SETTLEMENT(3),
		LAW(4);

		private final int pageType;

		PageType(int pageType) {
			this.pageType = pageType;
		}

		public int getInt() {
			return pageType;
		}
	}

	public void openWebView(int page) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("webView", page);
		startActivity(intent);
	}

	/**
	 * マイコレクションを表示する処理
	 */
	private void openMyCollection()    {
		Bundle bundle = new Bundle();
		bundle.putString("from_where", "home");
		firebaseAnalytics.logEvent("disp_mycollection", bundle);
		Intent intent = new Intent(this, MyCollectionActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void setAdMod() {
		// A load starts only when no ad is held, so repeated taps while an ad is ready do not
		// replace it.
		if (mRewardedVideoAd == null) {
			isLoading = true;

			AdRequest adRequest = new AdRequest.Builder().build();
			RewardedAd.load(this, sampleAdrewardUnitId,
			adRequest, new RewardedAdLoadCallback(){
				@Override
				public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
					Log.d(TAG, loadAdError.getMessage());
					// Leaving the reference null means the next tap on the reward button tries to
					// load again.
					mRewardedVideoAd = null;
					isLoading = false;
				}

				@Override
				public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
					mRewardedVideoAd = rewardedAd;
					Log.d(TAG, "onAdLoaded");
					isLoading = false;
				}

			});
		}
	}

	private void showRewardedVideo() {
		if (mRewardedVideoAd == null) {
			Log.d(TAG, "The rewarded ad wasn't ready yet.");
			return;
		}
		//FullScreenContentCallBack設定
		mRewardedVideoAd.setFullScreenContentCallback(
		new FullScreenContentCallback() {
			@Override
			public void onAdShowedFullScreenContent() {
				Log.d(TAG, "onAdShowedFullScreenContent");
			}

			@Override
			public void onAdClicked() {
				LifecycleHandler.Companion.setAdClicked(true);
			}

			@Override
			public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
				Log.d(TAG, "onAdFailedToShowFullScreenContent");
				mRewardedVideoAd = null;
			}

			@Override
			public void onAdDismissedFullScreenContent() {
				// Don't forget to set the ad reference to null so you
				// don't show the ad a second time.
				mRewardedVideoAd = null;
				Log.d(TAG, "onAdDismissedFullScreenContent");
				//次の広告を読み込む
				setAdMod();
			}
		});
		mRewardedVideoAd.show(this, new OnUserEarnedRewardListener() {
			@Override
			public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
				// Handle the reward.
				Log.d(TAG, "The user earned the reward.");
				// Each earned reward adds 2 candy, and the shop popup closes at once.
				addCandy(2);
				dismissShopPopup();
			}
		});
	}

	//コンサム処理実装
	private void ConsumePurchase(Purchase purchase)
	{
		// Only the first product id of the purchase is read. An id that matches no case adds
		// nothing. For example, candy_100 adds 100 through addCandy.
		String productId = purchase.getProducts().get(0);
		switch (productId) {
			case "jp.zaldabex.fishanalysisn.candy_10":
				addCandy(10);
				break;
			case "jp.zaldabex.fishanalysisn.candy_100":
				addCandy(100);
				break;
			case "jp.zaldabex.fishanalysisn.candy_500":
				addCandy(500);
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
	}

	private void dismissShopPopup(){
		if (mShopPopup != null) {
			mShopPopup.dismiss();
			// Setting the field to null makes later calls do nothing, because the close button,
			// the reward and the purchase timer may each try to close the same popup.
			mShopPopup = null;
		}
	}

	private void dismissDialog(){
		if(mDialog != null){
			mDialog.dismiss();
			mDialog = null;
		}
	}

	//購入処理
	private void purchaseProcess(final String itemId){
		// The guard sits here, because the three price buttons call this method without their own
		// canClick check.
		if(!Utility.canClick()) {
			return;
		}

		// The dialog stays open until onPurchaseListener reports success or failure, and
		// dismissDialog then closes it.
		mDialog = makeProgress("通信中");

		// When the helper is not ready, it reconnects first and requests the product details only
		// after OnConnect. Otherwise it requests them at once.
		if(!PurchaseUtility.Instance().GetIsReady()){
			PurchaseUtility.Instance().StartConnection(this, new PurchaseUtility.OnConnectListener() {
				@Override
				public void OnConnect() {
					PurchaseUtility.Instance().GetSkuDetails(MainActivity.this, itemId, onPurchaseListener);
				}
			}, onConsumeListener);
			return;
		}

		PurchaseUtility.Instance().GetSkuDetails(this, itemId, onPurchaseListener);
	}

	/**
	 * GDPRに対応する処理
	 */
	private void checkGDPRMessage() {
		// Every path that ends, whether there is no form, an error, consent is not required or
		// consent is obtained, calls unblock to match this block.
		LifecycleHandler.Companion.block();
		ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
		ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters.Builder()
		.setTagForUnderAgeOfConsent(false)
		.build();
		consentInformation.requestConsentInfoUpdate(this, consentRequestParameters,
		() -> {
			if (consentInformation.isConsentFormAvailable()) {
				Log.d(TAG, "広告同意フォーム利用可能");
				loadForm(consentInformation);
			} else {
				Log.d(TAG, "広告同意フォーム利用不可");
				LifecycleHandler.Companion.unblock();
			}
		},
		formError -> {
			LifecycleHandler.Companion.unblock();
			Log.e(TAG,"GDPR error: " + formError.getMessage());
		});
	}

	private void loadForm(ConsentInformation consentInformation) {
		UserMessagingPlatform.loadConsentForm(this, consentForm -> {
			Log.d(TAG, "ConsentStatus:" + consentInformation.getConsentStatus());
			if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED){
				Log.d(TAG, "広告表示の同意が必要");
				// When showing the form returns an error, the form is loaded and shown again.
				consentForm.show(this, formError -> {
					if (formError != null) {
						Log.e(TAG,"GDPR error: " + formError.getMessage());
						//再度同意確認画面を表示
						loadForm(consentInformation);
					}
					else if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED){
						Log.d(TAG, "広告表示の同意が得られた");
						LifecycleHandler.Companion.unblock();
					}
				});
			}
			else{
				Log.d(TAG, "広告表示の同意が不要");
				LifecycleHandler.Companion.unblock();
			}
		},
		formError -> {
			LifecycleHandler.Companion.unblock();
			Log.e(TAG,"GDPR error: " + formError.getMessage());
		});
	}
}
