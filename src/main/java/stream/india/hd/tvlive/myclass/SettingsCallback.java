/*
 * Applies the settings response: parses the JSON body, copies the APP_SETTINGS values and the
 * per-network ad ids under PLACEMENT into AppConfig, then posts DelayedLaunch to open the target
 * after 3000 ms. A missing key or a value of the wrong type raises JSONException, which is caught
 * and printed. In that case no launch is posted, so the app stays on the current screen. Fields
 * written before the failing lookup keep their new values, while later ones keep their old values.
 */
package stream.india.hd.tvlive.myclass;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

class SettingsCallback implements Response.Listener<String> {
    final AdManager adManager;
    final Activity activity;
    /**
     * A raw Class, passed unchanged to the Intent that DelayedLaunch builds.
     */
    final Class cls;

    SettingsCallback(AdManager adManager, Activity activity, Class cls) {
        this.adManager = adManager;
        this.activity = activity;
        this.cls = cls;
    }

    @Override
    public void onResponse(String response) {
        Log.d("hello_ad_show",response);
        try {
            JSONObject mainObj = new JSONObject(response);

            JSONObject settings_obj = mainObj.getJSONObject("APP_SETTINGS");
            // All seven values are read before any is assigned, so a missing one leaves these
            // AppConfig fields unchanged.
            int  Interval_Sec = settings_obj.getInt("Interval_Sec");
            int  Interstitial_Count = settings_obj.getInt("Interstitial_Count");
            int  qureka_ad = settings_obj.getInt("qureka_ad");
            int  back_ad = settings_obj.getInt("back_ad");
            String  priority = settings_obj.getString("priority");
            String  priority_inter = settings_obj.getString("priority_inter");
            int  only_fb = settings_obj.getInt("only_fb");

            // These are the first writes to AppConfig. An exception in any later lookup leaves
            // these values applied but the placement ids unchanged.
            AppConfig.qurekaAd = qureka_ad;
            AppConfig.backAd = back_ad;
            AppConfig.priority = priority;
            AppConfig.priorityInter = priority_inter;
            AppConfig.onlyFb = only_fb;
            AppConfig.intervalSec = Interval_Sec;
            AppConfig.interstitialCount = Interstitial_Count;


            //config
            String qureka = settings_obj.getString("qureka");
            String privacyPolicyLink = settings_obj.getString("app_privacyPolicyLink");
            String accountLink = settings_obj.getString("app_accountLink");
            AppConfig.qureka = qureka;
            AppConfig.privacyPolicyLink = privacyPolicyLink;
            AppConfig.accountLink = accountLink;
            // The status is compared as the string "1"; any other value skips the version list.
            if (settings_obj.getString("app_updateAppDialogStatus").equals("1")) {
                // Splits on commas without trimming: "12,13" gives "12" and "13", while "12, 13"
                // gives "12" and " 13". The entries are appended to any already held in
                // versionCodes.
                String[] versionCodeArray = settings_obj.getString("app_versionCode").split(",");
                AppConfig.versionCodes.addAll(Arrays.asList(versionCodeArray));
            }

            // newPackageName keeps its previous value when this status is not "1".
            if (settings_obj.getString("app_redirectOtherAppStatus").equals("1")) {
                AppConfig.newPackageName = settings_obj.getString("app_newPackageName");
            }

            //------------ ads--------------
            JSONObject jsonObject = mainObj.getJSONObject("PLACEMENT");
            //Admob
            JSONObject TestAdMob = jsonObject.getJSONObject("Admob");
            int Admob_Visibility = TestAdMob.getInt("Admob_Visibility");
            String admob_appID = TestAdMob.getString("AppID");
            String admob_banner = TestAdMob.getString("Banner");
            String admob_interstitial = TestAdMob.getString("Interstitial");
            String admob_native = TestAdMob.getString("Native");
            String admob_rewardedVideo = TestAdMob.getString("RewardedVideo");
            String admob_appOpen = TestAdMob.getString("AppOpen");
            //Adx
            JSONObject TestAdx = jsonObject.getJSONObject("Adx");
            int adx_visibility = TestAdx.getInt("Adx_Visibility");
            String admob_adxAppId = TestAdx.getString("Adx_AppID");
            String admob_adxBanner = TestAdx.getString("Adx_Banner");
            String admob_adxInterstitial = TestAdx.getString("Adx_Interstitial");
            String admob_adxNative = TestAdx.getString("Adx_Native");
            String admob_adxRewardedVideo = TestAdx.getString("Adx_RewardedVideo");
            String admob_adxAppOpen = TestAdx.getString("Adx_AppOpen");


            //Facebook
            JSONObject TestAdFacebook = jsonObject.getJSONObject("Facebook");
            int Fb_Visibility = TestAdFacebook.getInt("Facebook_Visibility");
            String facebook_appID = TestAdFacebook.getString("AppId");
            String facebook_banner = TestAdFacebook.getString("Banner");
            String facebook_interstitial = TestAdFacebook.getString("Interstitial");
            String facebook_native = TestAdFacebook.getString("Native");
            String facebook_native_banner = TestAdFacebook.getString("NativeBanner");
            String facebook_rewardedVideo = TestAdFacebook.getString("RewardedVideo");

            //facebook_2
            JSONObject Test2adfacebook = jsonObject.getJSONObject("Facebook_2");
            String facebook_appID_2 = Test2adfacebook.getString("AppId_2");
            String facebook_banner_2 = Test2adfacebook.getString("Banner_2");
            String facebook_interstitial_2 = Test2adfacebook.getString("Interstitial_2");
            String facebook_native_2 = Test2adfacebook.getString("Native_2");
            String facebook_native_banner_2 = Test2adfacebook.getString("NativeBanner_2");
            String facebook_rewardedVideo_2 = Test2adfacebook.getString("RewardedVideo_2");


            //set Admob
            AppConfig.admobVisibility = Admob_Visibility;
            AppConfig.admobAppId = admob_appID;
            AppConfig.admobBanner = admob_banner;
            AppConfig.admobInterstitial = admob_interstitial;
            AppConfig.admobNative = admob_native;
            AppConfig.admobRewardedVideo = admob_rewardedVideo;
            AppConfig.admobAppOpen = admob_appOpen;

            //set Adx
            AppConfig.adxVisibility = adx_visibility;
            AppConfig.adxAppId = admob_adxAppId;
            AppConfig.adxBanner = admob_adxBanner;
            AppConfig.adxInterstitial = admob_adxInterstitial;
            AppConfig.adxNative = admob_adxNative;
            AppConfig.adxRewardedVideo = admob_adxRewardedVideo;
            AppConfig.adxAppOpen = admob_adxAppOpen;

            //set facebook
            AppConfig.facebookVisibility = Fb_Visibility;
            AppConfig.facebookAppId = facebook_appID;
            AppConfig.facebookBanner = facebook_banner;
            // Read each time an interstitial is created, so a new id takes effect on the next load
            // rather than on an ad already loaded.
            AppConfig.facebookInterstitial = facebook_interstitial;
            AppConfig.facebookNative = facebook_native;
            AppConfig.facebookNativeBanner = facebook_native_banner;
            AppConfig.facebookRewardedVideo = facebook_rewardedVideo;

            //set facebook 2
            AppConfig.facebookAppId2 = facebook_appID_2;
            AppConfig.facebookBanner2 = facebook_banner_2;
            AppConfig.facebookInterstitial2 = facebook_interstitial_2;
            AppConfig.facebookNative2 = facebook_native_2;
            AppConfig.facebookNativeBanner2 = facebook_native_banner_2;
            AppConfig.facebookRewardedVideo2 = facebook_rewardedVideo_2;

            // Volley delivers responses on the main thread, so this Handler uses the main looper.
            // This line is reached only when every lookup above has succeeded.
            new Handler().postDelayed(new DelayedLaunch(this), 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
