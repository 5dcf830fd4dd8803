/*
 * Wraps AdColony rewarded video ads for a native game, behind a single shared instance.
 * setActivity must be called before init, which configures AdColony, registers a reward listener
 * and an interstitial listener, and starts the first asynchronous ad request. play shows the
 * loaded ad when the network is up, while the reward listener records the outcome. When the ad
 * closes, or cancel is called, the native closedCallback is posted to the GL thread through
 * runOnGLThread. The calledClosedCallback_ flag is shared by play, cancel and onClosed so that the
 * callback fires at most once until play re-arms it.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;

public class AdvertisingVideo {
    /**
     * Returns false when there is no active network, and otherwise whether the active network
     * reports itself connected; only play uses it.
     */
    private boolean canUseNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo   = manager.getActiveNetworkInfo();
        if(networkInfo != null) return networkInfo.isConnected();
        return false;
    }

    /**
     * Implemented in native code; it receives the reward success and amount, or (false, 0) when
     * cancel delivers it.
     */
    private native void closedCallback(boolean result, int reward);
    /**
     * Guard shared by play, cancel and onClosed; false means the close callback for the current
     * play has not been delivered yet.
     */
    private boolean calledClosedCallback_;

    private static final String TAG = "AdvertisingVideo";
    /**
     * Created eagerly and returned by getInstance.
     */
    private static AdvertisingVideo instance_ = new AdvertisingVideo();

    protected static GLSurfaceView sGLSurfaceView_ = null;
    protected static Handler       sMainThreadHandler_ = null;
    protected static Handler       sGLThreadHandler_ = null;

    private Activity                   activity_;

    private String appID_;
    private String zoneID_;

    private AdColonyInterstitial adInterstitial_ = null;
    private AdColonyInterstitialListener adListener_ = null;
    private AdColonyAdOptions requestOptions_ = null;

    // 動画リワード結果
    private boolean reward_success_ = false;
    private int     reward_amount_ = 0;

    public static AdvertisingVideo getInstance() {
        return instance_;
    }
    /**
     * Uses the GL surface's event queue first, then the GL handler, and falls back to running the
     * action synchronously on the caller's thread when neither is set.
     */
    public static void runOnGLThread(Runnable action) {
        if (sGLSurfaceView_ != null) {
            sGLSurfaceView_.queueEvent(action);
        } else if (sGLThreadHandler_ != null) {
            sGLThreadHandler_.post(action);
        } else {
            Log.i(TAG, "call back invoked on main thread");
            action.run();
        }
    }

    public static void setGLSurfaceView(GLSurfaceView view) {
        sGLSurfaceView_ = view;
    }

    /**
     * Returns true only if this call delivered the (false, 0) callback; it returns false when
     * onClosed or an earlier cancel already delivered it.
     */
    public boolean cancel()
    {
        boolean calledClosedCallback = false;
        if(!calledClosedCallback_){
            calledClosedCallback = true;
            calledClosedCallback_ = true;
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    closedCallback(false,0);
                }
            });
        }
        return calledClosedCallback;
    }

    public void init(String app_id,String zone_id) {
        // Without an activity the listeners stay null, so requestNextVideo and isVideoReady keep
        // reporting false.
        if( activity_ == null ){
            Log.d(TAG, "init error");
            return;
        }
        this.appID_  = app_id;
        this.zoneID_ = zone_id;

        // AdColonyの初期化をします
        // AdColonyAppOptionsオプション
        AdColonyAppOptions appOptions = new AdColonyAppOptions()
            .setMultiWindowEnabled(false)
            .setAppOrientation(1)
        ;

        // The configure result is only logged; init goes on even when it is false.
        boolean result = AdColony.configure(activity_, appOptions, appID_, zoneID_);
        Log.d(TAG, "init : " + result + " " + app_id + " " + zone_id );

        // Disables the confirmation and results dialogs; these options are passed with every
        // interstitial request.
        requestOptions_ = new AdColonyAdOptions()
                .enableConfirmationDialog(false)
                .enableResultsDialog(false);

        // Set a reward listener
        // リワードの結果を受け取るリスナー
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward reward) {
                /**
                 * Query the AdColonyReward object here to get award information.
                 *
                 * Possible methods include:
                 * AdColonyReward.success()
                 * AdColonyReward.getRewardName()
                 * AdColonyReward.getRewardAmount()
                 * AdColonyReward.getZoneID()
                 */
                Log.d(TAG,"onReward : isSuccess " + reward.success() +
                        " Name " + reward.getRewardName() +
                        " Amount " + reward.getRewardAmount() +
                        " ZONE " + reward.getZoneID());
                // onClosed reads these fields later, and onOpened resets them, so an ad closed
                // without a reward reports (false, 0).
                reward_success_ = reward.success();
                reward_amount_ = reward.getRewardAmount();
            }
        });

        adListener_ = new AdColonyInterstitialListener() {
            @Override
            public void onOpened(AdColonyInterstitial ad) {
                /** Ad opened; reset the reward result */
                Log.d(TAG,"onOpened");
                reward_success_ = false;
                reward_amount_ = 0;
            }

            // Storing the filled ad is what makes isVideoReady return true and lets play show it.
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                /** Ad request was filled */
                adInterstitial_ = ad;
                Log.d(TAG,"onRequestFilled");
            }
            @Override
            public void onRequestNotFilled(AdColonyZone zone){
                /** Ad request was not filled */
                Log.d(TAG,"onRequestNotFilled");
            }

            // requestNextVideo only issues a new request when the stored ad is null or expired.
            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                /** Ad expired, a new ad will need to be requested */
                Log.d(TAG,"onExpiring");

                requestNextVideo();
            }

            @Override
            public void onLeftApplication(AdColonyInterstitial ad) {
                Log.d(TAG,"onLeftApplication");
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                /** Close operations go here if there are any. */
                Log.d(TAG,"onClosed");
                // Skips delivery when cancel already fired for this play, so the native side
                // receives one close callback, not two.
                if (!calledClosedCallback_) {
                    calledClosedCallback_ = true;
                    runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs later on the GL thread and reads the reward fields as they are
                            // at that moment.
                            closedCallback(reward_success_,reward_amount_);
                        }
                    });
                }
            }
        };

        // 利用可能な動画チェック(抽選)
        requestNextVideo();
    }

    public boolean isVideoReady() {
        boolean result = true;

        // For example, before init adListener_ is null and the result is false; after
        // onRequestFilled with an unexpired ad the result is true.
        if( adListener_ == null || adInterstitial_ == null || adInterstitial_.isExpired() ) {
            result = false;
        }

        Log.d(TAG, "isVideoReady : " + result );

        return result;
    }

    /**
     * Refreshes a missing or expired ad, doing nothing before init.
     */
    public void onResume(){
        Log.d(TAG, "onResume");

        // 抽選
        requestNextVideo();
    }

    // 再生処理
    public boolean play(){
        boolean result = false;
        // When offline, play returns false before the flag is reset, so any pending close-callback
        // state is left unchanged.
        if(!canUseNetwork(activity_)){
            return result;
        }

        // Re-arms the single close callback for this play; if no ad is held, the flag is still
        // reset and play returns false.
        calledClosedCallback_ = false;
        if( adInterstitial_ != null ) {
            result = adInterstitial_.show();
        }
        Log.d(TAG, "play : " + result);

        return result;
    }

    /**
     * Returns true only when a request was actually issued, and false before init or while an
     * unexpired ad is held; the result arrives later through adListener_.
     */
    public boolean requestNextVideo(){
        boolean result = false;

        // まず初期化が終わったかどうかチェック
        if( adListener_ == null ){
            return result;
        }

        // 既にアイテムが正常にあるかチェック
        if( adInterstitial_ == null || adInterstitial_.isExpired() ){
            // 抽選はリスナーにIDと抽選後の処理クラスを渡して非同期で行う
            result = AdColony.requestInterstitial(zoneID_, adListener_,requestOptions_);
            Log.d(TAG, "requestNextVideo : " + result);
        }
        return result;
    }

    /**
     * Must be called before init, which returns early while the activity is null.
     */
    public void setActivity(Activity activity) {
        activity_ = activity;
    }
}
