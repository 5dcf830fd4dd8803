/*
 * A singleton that gives native C++ code a Twitter-style API and reports each outcome through a
 * static native callback. Most requests post their callback with runOnGLThread, so the result
 * reaches native code on the GL thread when a GLSurfaceView or GL handler is set, and otherwise on
 * the caller's thread. init stores the activity and sets mInitialized, which isLoggedIn,
 * getCurrentAccessToken, getUserID and onActivityResult check first. Each request in this class
 * ends with a fixed result: login reports a cancel, logout reports success, and profile image,
 * share and friends requests report failure.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;

public class TwitterManager {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null and every caller
	 * shares one set of instance fields.
	 */
	private static TwitterManager instance = new TwitterManager();
	public static TwitterManager getInstance() {
		return instance;
	}
	
	final private static String TAG = "TwitterManager";
	/**
	 * These values are sent to native code as errorCode, so changing a number changes what the
	 * callbacks receive; the codes start at 1, so ERROR_CODE_NONE is 1, not 0.
	 */
	private final static int ERROR_CODE_NONE = 1;
	private final static int ERROR_CODE_MULTI_CONNECTION = 2;
	private final static int ERROR_CODE_CANCEL_CONNECTION = 3;
	private final static int ERROR_CODE_CANCEL_LOGIN = 4;
	private final static int ERROR_CODE_UNKNOWN = 5;
	
	/**
	 * Read by runOnGLThread; setGLSurfaceView is the only setter for these three fields in this
	 * class.
	 */
	protected static GLSurfaceView sGLSurfaceView = null;
	protected static Handler sMainThreadHandler = null;
	protected static Handler sGLThreadHandler = null;

	private boolean mInitialized = false;
	private Activity mParentActivity = null;

	private String[] mFriendIDs = null;
	private String mProfileImageUrl = null;
	private String[] mInvitedIDs;
	private String mErrorMessage;
	
	// コンストラクタ。
	private TwitterManager() {
		
	}
	
	/**
	* 指定したRunnableをGLスレッド上で実行する。
	* GLSurfaceView も GLスレッドのハンドラも無い場合は、呼び出し元のスレッドで直接実行する。
	* @param r 実行したいRunnableを渡します。
	*/
	public static void runOnGLThread(Runnable r) {
		// The surface view's queue is preferred over the handler. With neither one set, the
		// runnable runs inline, so the native callback fires before the calling method returns.
		if (sGLSurfaceView != null) {
			sGLSurfaceView.queueEvent(r);
		} else if (sGLThreadHandler != null) {
			sGLThreadHandler.post(r);
		} else {
			Log.i(TAG, "call back invoked on main thread");
			r.run();
		}
	}
	
	public static void setGLSurfaceView(GLSurfaceView view) {
		sGLSurfaceView = view;
	}
	
	// -------------------------------------------------------------------------------------------------
	//   Twitter APIに対する操作のラッパー。
	//   いくつかの機能はスレッドが異なるので注意。
	// -------------------------------------------------------------------------------------------------
	/** 初期化を行う
	* @param activity 親となるアクティビティオブジェクトを渡します。
	* @return 初期化に成功した場合 true 。
	*/
	public boolean init(Activity activity) {
		// Always succeeds, and a second call replaces the stored activity.
		mParentActivity = activity;
		mInitialized = true;
		return true;
	}

	/** 
	* 初期化完了判定
	* @return 初期化が完了している場合 true
	*/
	public boolean isInitialized() {
		return mInitialized;
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult.");
		Log.i(TAG, "requestCode:" + requestCode + ", resultCode:" + resultCode);
		if (!mInitialized) {
			return;
		}
	}

	/** 接続ステータス取得
	* @return 未実装のため常に false
	*/
	public boolean isLoggedIn() {
		if (!mInitialized) {
			return false;
		}
		return false;
	}
	
	/**
	* ログイン処理を開始する。GLスレッドでの呼び出しに対応。
	* 未実装のため、常にログインキャンセルとして通知する。
	* @param force ログインを強制する場合は true 
	*/
	public void login(boolean force) {
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// Reports result false with ERROR_CODE_CANCEL_LOGIN and an empty message, whatever
				// value force has.
				onLogin(false, ERROR_CODE_CANCEL_LOGIN, "");
			}
		});
	}
	
	/** アクセストークンを取得する
	* @return 未実装のため常に null
	*/
	public String getCurrentAccessToken() {
		if (!mInitialized) {
			return null;
		}
		return null;
	}

	/** アクセストークンをリフレッシュする */
	public void refreshCurrentAccessToken() {
		// Called directly instead of through runOnGLThread, so this callback runs on whatever
		// thread called refreshCurrentAccessToken. It reports result false with ERROR_CODE_NONE.
		onRefreshCurrentAccessToken(false, ERROR_CODE_NONE, "");

	}

	/** ユーザーIDを取得する
	* @return 未実装のため常に空文字列
	*/
	public String getUserID() {
		if (!mInitialized) {
			return "";
		}
		return "";
	}

	/** ログアウト処理を行う。GLスレッドでの呼び出しに対応。*/
	public void logout() {
		// The boolean from logoutMain is discarded, and onLogout always reports success
		// afterwards.
		logoutMain();
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				onLogout(true, ERROR_CODE_NONE, "");
			}
		});
	}
	private boolean logoutMain() {
		return true;
	}

	/** 指定した権限をユーザーが持っているかを確認する
	* @param permissions 権限名が格納された配列
	* @return ログインしている場合 true
	*/
	public boolean hasPermissions(String[] permissions) {
		// The permissions argument is not read, and isLoggedIn returns false in every case, so
		// this always returns false.
		return isLoggedIn();
	}
	
	/** Twitterのプロフィール画像URLを取得する
	* @param userId Twitterのユーザー名ID
	*/
	public void getProfileImageUrl(String userId) {
		// dummy
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// The URL comes from mProfileImageUrl, which no code in this class assigns, so
				// native code receives null along with ERROR_CODE_UNKNOWN.
				onGetProfileImageUrl(false, ERROR_CODE_UNKNOWN, "failure.", mProfileImageUrl);
			}
		});
	}

	/**
	 * ツイートを行う。
	 * onSharePhoto() によりツイート結果を受け取ることができる
	 * @param needLogin ログインが必要か？
	 * @param text ツイート本文<br>
	 * @param imagePath 投稿する画像のパス（省略可）
	 */
	public void sharePhoto(boolean needLogin, String text, String imagePath) {
		// dummy
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// needLogin, text and imagePath are not read, and the result is always a failure
				// with this fixed message.
				onSharePhoto(false, ERROR_CODE_UNKNOWN, "sharePhoto: error.");
			}
		});
	}
	
	/**
	 * ツイートを行う。
	 * @param text ツイート文。
	 * @param imagePath 投稿する画像のパス。
	 */
	private void sendTweetWithMedia(String text, String imagePath) {
		// dummy
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				onSharePhoto(false, ERROR_CODE_UNKNOWN, "sharePhoto: error.");
			}
		});
	}
	
	/**
	 * Twitterの友達リストを取得する。
	 * @param requestType リクエスト元のタイプ
	 */
	public void getFriends(int requestType) {
		// dummy
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// A new empty array replaces mFriendIDs before the callback, so native code gets a
				// zero-length array rather than null; requestType is not read.
				mFriendIDs = new String[0];
				onGetFriends(false, ERROR_CODE_UNKNOWN, "failure.", mFriendIDs);
			}
		});
	}
	
	/**
	 * アプリ招待ダイアログを開く。未実装。
	 * @param url 招待URL
	 * @param imagePath 画像のパス
	 */
	public void openAppInviteDialog(String url, String imagePath) {}
	/**
	 * Twitterのフォロワーリストを取得する。未実装のため常に失敗として通知する。
	 */
	private void getFollowers(int requestType) {
		// Produces the same result as getFriends and reports it through onGetFriends, since there
		// is no separate follower callback.
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				mFriendIDs = new String[0];
				onGetFriends(false, ERROR_CODE_UNKNOWN, "failure.", mFriendIDs);
			}
		});
	}

	/**
	 * 接続処理をキャンセルする
	 * @return true...キャンセルした / false...キャンセルせず接続完了
	 */
	public boolean cancelConnecting() {
		// Always returns false, meaning the connection was not cancelled.
		return false;
	}
	
	// -------------------------------------------------------------------------------------------------
	//   以下、C++ に対するコールバックメソッド
	//   JNIによって正しく関連づいているひつようがあるので、クラス名やメソッド名の変更は禁止。
	// -------------------------------------------------------------------------------------------------

	// 招待 コールバック
	private static native void onInviteFriends(boolean result, int errorCode, String message, String[] ids);
	
	// 友達リスト取得 コールバック
	private static native void onGetFriends(boolean result, int errorCode, String message, String[] ids);

	// ログイン APIコールバック
	private static native void onLogin(boolean result, int errorCode, String message);
	
	// ログアウト API コールバック
	private static native void onLogout(boolean result, int errorCode, String message);
	
	// アクセストークン更新 API コールバック
	private static native void onRefreshCurrentAccessToken(boolean result, int errorCode, String message);
    
	// 投稿 API コールバック
	private static native void onSharePhoto(boolean result, int errorCode, String message);
	
    // プロフィール画像URL取得 API コールバック
	private static native void onGetProfileImageUrl(boolean result, int errorCode, String message, String profileImageUrl);

}
