/*
 * Starts the app's flow by fetching remote settings and then routes interstitial requests between
 * two ad paths. The constructor needs a connection: when online it posts the settings request,
 * whose callback fills AppConfig and then opens the target screen; when offline it blocks behind a
 * dialog until a retry succeeds. The static show methods read AppConfig.priorityInter to pick the
 * path that goes first. With "admob" the order is scheduler, then facebook, then
 * FailedInterstitial; with any other value it is facebook, then scheduler, then
 * FailedInterstitial. FailedInterstitial opens only when qurekaAd is 1.
 */
package stream.india.hd.tvlive.myclass;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import stream.india.hd.tvlive.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class AdManager {

    /**
     * Each showFacebookInterstitialThenLaunch call replaces this field, and the listeners read it
     * when they fire, so they dismiss the dialog of the latest call.
     */
    public static ProgressDialog progressDialog;
    /**
     * Separate from InterstitialController.interstitialAd: a fresh ad is created for each
     * showFacebookInterstitialThenLaunch call and shown from its onAdLoaded.
     */
    public static InterstitialAd interstitialAd;

    /**
     * cls is the activity class that DelayedLaunch opens once settings are applied or the request
     * fails.
     */
    public AdManager(Activity activity, Class<?> cls) {
        if (isNetworkConnected(activity)) {

            fetchAppSettings(activity, cls);

        } else {
            // Not cancelable, so back presses and outside taps cannot close it; the only way out
            // is tapping OK while connected.
            final Dialog dialog = new Dialog(activity, R.style.MyDialog2);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.ads_dialog_network);

            View okButton = dialog.findViewById(R.id.ok);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rechecks the connection at tap time. When offline, the dialog stays up
                    // behind the wireless settings screen, so the user can return and tap OK again
                    // to retry.
                    if (isNetworkConnected(activity)) {
                        dialog.dismiss();
                        fetchAppSettings(activity, cls);
                    } else {
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        activity.startActivity(intent);
                    }
                }
            });

            dialog.show();
        }
    }

    /**
     * Any priorityInter value other than "admob" starts with the facebook path.
     */
    public static void showInterstitial(Activity activity) {
        if (AppConfig.priorityInter.equals("admob")) {
            showInterstitialWithInterval(activity);
        } else {
            showFacebookInterstitial(activity);
        }
    }

    /**
     * With onlyFb 1 the target opens only after a fresh facebook ad loads or fails. Otherwise the
     * target starts at once and the interstitial is requested afterwards, so the ad never delays
     * the launch.
     */
    public static void showInterstitialThenLaunch(Activity activity, Intent intent) {
        if (AppConfig.onlyFb == 1) {
            showFacebookInterstitialThenLaunch(activity, intent);
        } else {
            activity.startActivity(intent);
            if (AppConfig.priorityInter.equals("admob")) {
                showInterstitialWithInterval(activity);
            } else {
                showFacebookInterstitial(activity);
            }
        }
    }

    /**
     * The comparison is inclusive: with interstitialCount 3, a count of 3 still goes through the
     * scheduler. Beyond the limit, the next step is the one the scheduler's onNotShown takes: the
     * facebook path under "admob" priority, else, facebook having gone first, the fallback screen.
     */
    public static void showInterstitialWithInterval(Activity activity) {
        if (InterstitialScheduler.count <= AppConfig.interstitialCount) {
            InterstitialScheduler.schedule(activity, new InterstitialScheduler.InterstitialCallback() {
                @Override
                public void onNotShown() {
                    if (AppConfig.priorityInter.equals("admob")) {
                        showFacebookInterstitial(activity);
                    } else {
                        if (AppConfig.qurekaAd == 1) {
                            Intent failedIntent = new Intent(activity, FailedInterstitial.class);
                            activity.startActivity(failedIntent);
                        }
                    }

                }

                // A shown ad ends the chain here; no further ad or screen is started.
                @Override
                public void onDismissed() {
                }
            });
        } else if (AppConfig.priorityInter.equals("admob")) {
            showFacebookInterstitial(activity);
        } else if (AppConfig.qurekaAd == 1) {
            Intent failedIntent = new Intent(activity, FailedInterstitial.class);
            activity.startActivity(failedIntent);
        }
    }

    /**
     * Loads a new ad behind a blocking progress dialog instead of using InterstitialController's
     * cached one. On load, the target starts and the ad is shown right after. On error, the target
     * starts and, with qurekaAd 1, FailedInterstitial opens on top of it. A null intent is
     * allowed; then only the ad or the fallback screen appears. The dialog stays up until one of
     * the two callbacks fires.
     */
    public static void showFacebookInterstitialThenLaunch(final Activity activity, final Intent intent) {
        progressDialog = ProgressDialog.show(activity, "", "Loading. Please wait...", true);
        interstitialAd = new InterstitialAd(activity, AppConfig.facebookInterstitial);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (intent != null) {
                    activity.startActivity(intent);
                }
                if (AppConfig.qurekaAd == 1) {
                    Intent failedIntent = new Intent(activity, FailedInterstitial.class);
                    activity.startActivity(failedIntent);
                }
                progressDialog.dismiss();
            }
            @Override
            public void onAdLoaded(Ad ad) {
                progressDialog.dismiss();
                if (intent != null) {
                    activity.startActivity(intent);
                }
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Loading starts only after the listener is built; every outcome arrives through that
        // listener.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    /**
     * Only when facebookVisibility is 1 is the cached ad tried. Otherwise the chain moves straight
     * to the step onNotShown would take.
     */
    public static void showFacebookInterstitial(Activity activity){
        if (AppConfig.facebookVisibility == 1) {
            // showOrLoadInterstitial calls onNotShown at once when no ad is ready, so this
            // fallback runs before the call returns.
            InterstitialController.showOrLoadInterstitial(activity, new InterstitialController.InterstitialListener() {
                @Override
                public void onNotShown() {
                    if (AppConfig.priorityInter.equals("admob")) {
                        if (AppConfig.qurekaAd == 1) {
                            Intent failedIntent = new Intent(activity, FailedInterstitial.class);
                            activity.startActivity(failedIntent);
                        }
                    } else {
                        showInterstitialWithInterval(activity);
                    }

                }

                @Override
                public void onDismissed() {
                }
            });

        }
        else if (AppConfig.priorityInter.equals("admob")) {
            if (AppConfig.qurekaAd == 1) {
                Intent failedIntent = new Intent(activity, FailedInterstitial.class);
                activity.startActivity(failedIntent);
            }
        } else {
            showInterstitialWithInterval(activity);
        }
    }


    // Posts the settings request; the response is handled by SettingsCallback
    public void fetchAppSettings(Activity activity, Class<?> cls) {
        // A new request queue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        // URL is a decoded prefix, then this app's package name, then a decoded suffix. Success
        // goes to SettingsCallback. On failure the defaults stay and the screen opens all the same.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, BinaryDecoder.decode("111111111101000111010011101001110000111001101110100101111010111111100111110001111010111000011110010110010111000111101111110010011001011110011110111111011001110101111010011010011101111110111001011101100011110111111011010101111110000111100001110000010110101100100110000011001001100100101111") + activity.getPackageName()+BinaryDecoder.decode("111111110101110111000011010001110000"),
                new SettingsCallback(this, activity, cls),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("error", String.valueOf(error.getMessage()));
                        // This SettingsCallback only carries activity and cls to DelayedLaunch;
                        // its onResponse is not called. The 3000 ms delay matches the one used
                        // after a successful response.
                        new Handler().postDelayed(new DelayedLaunch(new SettingsCallback(AdManager.this, activity, cls)), 3000);
                    }
                });
        requestQueue.add(stringRequest);
    }

    /**
     * Returns false when there is no active network. It is checked before the first request and
     * again on each OK tap in the offline dialog.
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

}
