/*
 * Holds process-wide settings as mutable static fields. SettingsCallback overwrites them from the
 * server response, and AdManager and InterstitialController read them when choosing which ad to
 * show. Until a response is applied, the int fields keep Java's default 0, so checks such as
 * facebookVisibility == 1 or qurekaAd == 1 are false, and both priorities are "admob".
 */
package stream.india.hd.tvlive.myclass;

import java.util.ArrayList;

public class AppConfig {

    //Others
    public static int qurekaAd;
    public static int backAd;
    public static int onlyFb;
    public static int intervalSec;
    public static int interstitialCount;
    public static String qureka;
    public static String privacyPolicyLink;
    public static String accountLink;
    public static String newPackageName = "";
    /**
     * Filled only when app_updateAppDialogStatus is "1"; entries are appended on each response and
     * are never cleared here.
     */
    public static ArrayList<String> versionCodes = new ArrayList<>();

    //Admob
    public static int admobVisibility;
    public static String admobAppId;
    public static String admobBanner = "0";
    public static String admobInterstitial = "0";
    public static String admobNative = "0";
    public static String admobRewardedVideo = "0";
    public static String admobAppOpen = "0";
    //Adx
    public static int adxVisibility;
    public static String adxAppId;
    public static String adxBanner = "0";
    public static String adxInterstitial = "0";
    public static String adxNative = "0";
    public static String adxRewardedVideo = "0";
    public static String adxAppOpen = "0";
    //Facebook
    public static int facebookVisibility;
    public static String facebookAppId = "0";
    public static String facebookBanner = "0";
    public static String facebookInterstitial = "0";
    public static String facebookNative = "0";
    public static String facebookNativeBanner = "0";
    public static String facebookRewardedVideo = "0";
    //Facebook 2
    public static String facebookAppId2 = "0";
    public static String facebookBanner2 = "0";
    public static String facebookInterstitial2 = "0";
    public static String facebookNative2 = "0";
    public static String facebookNativeBanner2 = "0";
    public static String facebookRewardedVideo2 = "0";

    public static String priority = "admob";
    /**
     * Compared against "admob" by AdManager to decide which interstitial path runs first.
     */
    public static String priorityInter = "admob";



}
