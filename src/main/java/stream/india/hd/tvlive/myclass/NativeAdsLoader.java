/*
 * Fills a ViewGroup supplied by the caller with one ad. It works as a waterfall that tries a
 * primary and a secondary unit on each network before moving on. Four entry points pick the order
 * from AppConfig.priority: loadNative, loadNativeBanner, loadAdaptiveBanner and loadSmallNative.
 * With "admob" the order is the AdMob unit, the adx unit, the first Facebook placement, the second
 * Facebook placement, then a loadQureka* JSON feed; with any other value the order is Facebook,
 * Facebook second, AdMob, adx, then the feed. A network whose visibility flag is not 1 is skipped
 * by calling the next stage at once, and each failure callback starts the next stage with the same
 * ViewGroup. Every request is asynchronous, so the container is changed and the next stage is
 * started only from SDK or Volley callbacks.
 */
package stream.india.hd.tvlive.myclass;

import android.app.Activity;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdLoader;
import app.video.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import org.json.JSONException;
import org.json.JSONObject;

import stream.india.hd.tvlive.R;

/**
 * Loads native, native banner and banner ads into a container, falling back between
 * AdMob, Facebook Audience Network and the Qureka promo feed depending on the configured priority.
 */
public class NativeAdsLoader {
    /**
     * Context for every inflation, ad SDK object and Volley queue. It is also where the display
     * metrics are read and where the feed ads' custom tabs are launched from.
     */
    public Activity activity;

    /**
     * Only stores the activity; nothing is requested until one of the load* methods runs.
     */
    public NativeAdsLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Converts the screen width from pixels to density-independent pixels, then asks AdMob for an
     * anchored adaptive size at that width for the current orientation. Example: a screen 1080 px
     * wide at density 2.625 gives 411.43, which the int cast truncates to 411 dp.
     */
    private com.google.android.gms.ads.AdSize getAdaptiveBannerSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The division happens in float and the cast truncates afterwards, so the requested width
        // is never wider than the real screen width in dp.
        int adWidth = (int) (widthPixels / density);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Entry point for the full-size native slot. Only the priority string is read here; each
     * loader checks its own visibility flag. AppConfig.priority must be non-null, because equals
     * is called on it outside any try block.
     */
    public void loadNative(ViewGroup viewGroup) {
        if (AppConfig.priority.equals("admob")) {
            loadAdmobNative(viewGroup);
        } else {
            loadFacebookNative(viewGroup);
        }
    }

    /**
     * First AdMob stage for the large native slot, using the admobNative unit. When
     * admobVisibility is not 1, no request is made. Under "admob" priority AdMob was first, so
     * Facebook comes next; otherwise Facebook has already run, so the chain goes straight to the
     * feed.
     */
    public void loadAdmobNative(ViewGroup viewGroup) {
        if (AppConfig.admobVisibility == 1) {
            try {
                // Inflated with attachToRoot false so the view can be added by hand below. The
                // layout holds several templates, and only the large one is filled here.
                View view = LayoutInflater.from(activity).inflate(R.layout.ads_am_activity_native_ads_temp, viewGroup, false);
                TemplateView templateView = view.findViewById(R.id.my_template_large);
                // Both templates start hidden, so the slot shows nothing until an ad arrives. The
                // forNativeAd callback makes the large template visible.
                templateView.setVisibility(View.GONE);
                view.findViewById(R.id.my_template_small).setVisibility(View.GONE);
                // This stage does not clear the container, so the hidden template is appended
                // after any children already present.
                viewGroup.addView(view);

                AdLoader.Builder b = new AdLoader.Builder(activity, AppConfig.admobNative);
                // Success callback: the default NativeTemplateStyle is applied before the ad is
                // bound, so the template is styled when it first draws.
                b.forNativeAd(unifiedNativeAd -> {
                    Log.e("NativeAds","Loaded");
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    templateView.setVisibility(View.VISIBLE);
                    templateView.setStyles(styles);
                    templateView.setNativeAd(unifiedNativeAd);
                });
                AdLoader adLoader = b.withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.d("Admob_native_fail", "");
                        // A failure moves on to the adx unit with the same container. That stage
                        // clears the container before adding its own template.
                        loadAdmobNativeFallback(viewGroup);
                    }
                }).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Disabled AdMob: the next stage depends on whether AdMob led the order.
            if (AppConfig.priority.equals("admob")) {
                loadFacebookNative(viewGroup);
            } else {
                loadQurekaNative(viewGroup);
            }
        }
    }


    /**
     * Second AdMob stage for the large slot, using the adxNative unit. It is reached only from
     * loadAdmobNative's failure listener and does not check admobVisibility again.
     */
    public void loadAdmobNativeFallback(ViewGroup viewGroup) {
        try {
            View view = LayoutInflater.from(activity).inflate(R.layout.ads_am_activity_native_ads_temp, viewGroup, false);
            TemplateView templateView = view.findViewById(R.id.my_template_large);
            templateView.setVisibility(View.GONE);
            view.findViewById(R.id.my_template_small).setVisibility(View.GONE);
            // Removes the hidden template left by the first AdMob stage, so only one template view
            // sits in the container.
            viewGroup.removeAllViews();
            viewGroup.addView(view);

            AdLoader.Builder b = new AdLoader.Builder(activity, AppConfig.adxNative);

            b.forNativeAd(unifiedNativeAd -> {
                Log.e("NativeAds_2","Loaded");
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                templateView.setVisibility(View.VISIBLE);
                templateView.setStyles(styles);
                templateView.setNativeAd(unifiedNativeAd);
            });
            AdLoader adLoader = b.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.d("Admob_native_fail_2", "");
                    // Under "admob" priority Facebook has not been tried yet, so it comes next.
                    // Otherwise Facebook already failed before AdMob, so the feed is the only
                    // stage left.
                    if (AppConfig.priority.equals("admob")) {
                        loadFacebookNative(viewGroup);
                    } else {
                        loadQurekaNative(viewGroup);
                    }
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Facebook stage for the large slot, using the facebookNative placement. The listener captures
     * nativeAd so onAdLoaded can render that same object. Nothing is added to the container until
     * the ad loads.
     */
    public void loadFacebookNative(ViewGroup viewGroup) {
        if (AppConfig.facebookVisibility == 1) {
            NativeAd nativeAd = new NativeAd(activity, AppConfig.facebookNative);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Any Facebook error tries the second placement before leaving this network.
                    loadFacebookNativeFallback(viewGroup);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Renders the SDK's stock layout at the HEIGHT_300 type. It then replaces
                    // everything in the container, including hidden AdMob templates left by
                    // earlier failed stages.
                    View nativeAdView = NativeAdView.render(activity, nativeAd,
                            NativeAdView.Type.HEIGHT_300);
                    viewGroup.removeAllViews();
                    viewGroup.addView(nativeAdView);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }

                @Override
                public void onAdClicked(Ad ad) {
                }
            }).build());
        } else {
            // Disabled Facebook: under "admob" priority AdMob has already been tried, so the feed
            // is last; otherwise AdMob runs next.
            if (AppConfig.priority.equals("admob")) {
                loadQurekaNative(viewGroup);
            } else {
                loadAdmobNative(viewGroup);
            }
        }
    }

    /**
     * Second Facebook stage for the large slot, using facebookNative2. It is reached only from
     * loadFacebookNative's onError and does not check facebookVisibility again.
     */
    public void loadFacebookNativeFallback(ViewGroup viewGroup) {
        NativeAd nativeAd = new NativeAd(activity, AppConfig.facebookNative2);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Under "admob" priority this was the last network, so the feed follows. Otherwise
                // AdMob runs next, and its own failure path ends at the feed. Trace for a chain
                // started at loadNative: each network is tried at most once.
                if (AppConfig.priority.equals("admob")) {
                    loadQurekaNative(viewGroup);
                } else {
                    loadAdmobNative(viewGroup);
                }
            }

            // Renders and swaps the container's content exactly as the first Facebook stage does.
            @Override
            public void onAdLoaded(Ad ad) {
                View nativeAdView = NativeAdView.render(activity, nativeAd,
                        NativeAdView.Type.HEIGHT_300);
                viewGroup.removeAllViews();
                viewGroup.addView(nativeAdView);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        }).build());
    }


    /**
     * Final stage of the large-native chain. When qurekaAd is 1, it fetches a JSON promo with an
     * HTTP GET through Volley and builds the ad view from it. With any other value it does
     * nothing, and the container stays as earlier stages left it.
     */
    public void loadQurekaNative(ViewGroup viewGroup) {
        if(AppConfig.qurekaAd==1){
            try {
                // A new request queue is made on every call. The request is added to it at the end
                // of the try block.
                RequestQueue queue = Volley.newRequestQueue(activity);
                // The endpoint is produced by BinaryDecoder.decode each time this stage runs.
                String url = BinaryDecoder.decode("111111111101000111010011101001110000111001101110100101111010111111100111110001111010111000011110010110010111000111101111110010011001011110011110111111011001110101111010011010011101111110111001011101100011110111111011010101111100001111101011110011111010011011111101101100000111001001110011010111111011101100001111010011010011110110110010110111111100001110010011100110101110111000011010001110000");
                StringRequest stringRequest;
                // Volley delivers responses on the main thread, which is why this listener can
                // inflate views and change the container directly.
                stringRequest = new StringRequest(Request.Method.GET, url, response -> {
                    //Response

                    try {

                        // getString throws JSONException if any of the five keys is missing. That
                        // skips the rest of this block, so a partial response never reaches the
                        // screen.
                        final JSONObject jsonObject = new JSONObject(response);
                        String header = jsonObject.getString("header");
                        String title = jsonObject.getString("title");
                        String description = jsonObject.getString("description");
                        String icon = jsonObject.getString("icon");
                        // The "native" key supplies the large media image URL, which is loaded
                        // into media_view below.
                        String image = jsonObject.getString("native");

                        View view = LayoutInflater.from(activity).inflate(R.layout.ads_activity_native_ads_qureka, viewGroup, false);

                        TextView primary = view.findViewById(R.id.primary);
                        primary.setText(header);
                        TextView secondary = view.findViewById(R.id.secondary);
                        secondary.setText(title);
                        TextView body = view.findViewById(R.id.body);
                        body.setText(description);

                        ImageView ad_media = view.findViewById(R.id.media_view);
                        ImageView ad_icon = view.findViewById(R.id.icon);

                        // Glide is given the application context, so these image loads follow the
                        // application's lifecycle rather than the activity's.
                        Glide.with(activity.getApplicationContext()).load(icon).into(ad_icon);
                        Glide.with(activity.getApplicationContext()).load(image).into(ad_media);

                        RelativeLayout relativeLayout = view.findViewById(R.id.ads);
                        // Tapping the ad opens AppConfig.qureka in a custom tab with a purple_500
                        // toolbar. setPackage pins the intent to one browser package.
                        relativeLayout.setOnClickListener(v -> {
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setToolbarColor(activity.getResources().getColor(R.color.purple_500));
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.intent.setPackage("com.android.chrome");
                            customTabsIntent.launchUrl(activity, Uri.parse(AppConfig.qureka));
                        });
                        // The container is swapped only after every field is filled, so a JSON
                        // error leaves the earlier content untouched.
                        viewGroup.removeAllViews();
                        viewGroup.addView(view);


                    } catch (JSONException e) {

                        e.printStackTrace();

                    }


                }, new Response.ErrorListener() {
                    // Network and HTTP errors are ignored. This is the last stage, so no other ad
                    // is tried.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {


                    }
                });
                queue.add(stringRequest);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Entry point for the native banner slot. AdMob fills the small template, Facebook renders a
     * 120-height native banner, and loadQurekaSmallBanner is the last stage.
     */
    public void loadNativeBanner(ViewGroup viewGroup) {
        if (AppConfig.priority.equals("admob")) {
            loadAdmobNativeBanner(viewGroup);
        } else {
            loadFacebookNativeBanner(viewGroup);
        }
    }

    /**
     * First AdMob stage for the native banner, using admobNative. When disabled, it hands off the
     * same way as loadAdmobNative, but to the banner-sized stages.
     */
    public void loadAdmobNativeBanner(ViewGroup viewGroup) {
        if (AppConfig.admobVisibility == 1) {
            try {
                View view = LayoutInflater.from(activity).inflate(R.layout.ads_am_activity_native_ads_temp, viewGroup, false);
                // Here the small template is the one that gets shown, and the large one stays
                // hidden.
                TemplateView templateView = view.findViewById(R.id.my_template_small);
                templateView.setVisibility(View.GONE);
                view.findViewById(R.id.my_template_large).setVisibility(View.GONE);
                // Cleared before adding, so calling this again on the same container does not
                // stack templates.
                viewGroup.removeAllViews();
                viewGroup.addView(view);

                AdLoader.Builder b = new AdLoader.Builder(activity, AppConfig.admobNative);
                b.forNativeAd(unifiedNativeAd -> {
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    templateView.setVisibility(View.VISIBLE);
                    templateView.setStyles(styles);
                    templateView.setNativeAd(unifiedNativeAd);
                });
                AdLoader adLoader = b.withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("Native_Banner", "Native_Banner onAdFailedToLoad:=======>>>> " + loadAdError);
                        // The failure is logged with the SDK's error object, and the adx unit is
                        // tried next.
                        loadAdmobNativeBannerFallback(viewGroup);
                    }
                }).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (AppConfig.priority.equals("admob")) {
                loadFacebookNativeBanner(viewGroup);
            } else {
                loadQurekaSmallBanner(viewGroup);
            }
        }
    }

    /**
     * Second AdMob stage for the native banner, using adxNative. It is reached only from the first
     * stage's failure listener.
     */
    public void loadAdmobNativeBannerFallback(ViewGroup viewGroup) {
        try {
            View view = LayoutInflater.from(activity).inflate(R.layout.ads_am_activity_native_ads_temp, viewGroup, false);
            TemplateView templateView = view.findViewById(R.id.my_template_small);
            templateView.setVisibility(View.GONE);
            view.findViewById(R.id.my_template_large).setVisibility(View.GONE);
            viewGroup.removeAllViews();
            viewGroup.addView(view);

            AdLoader.Builder b = new AdLoader.Builder(activity, AppConfig.adxNative);
            b.forNativeAd(unifiedNativeAd -> {
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                templateView.setVisibility(View.VISIBLE);
                templateView.setStyles(styles);
                templateView.setNativeAd(unifiedNativeAd);
            });
            AdLoader adLoader = b.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.e("Native_Banner_2", "Native_Banner onAdFailedToLoad:=======>>>> " + loadAdError);
                    // Facebook comes next if AdMob led; otherwise Facebook has already failed and
                    // the small feed banner ends the chain.
                    if (AppConfig.priority.equals("admob")) {
                        loadFacebookNativeBanner(viewGroup);
                    } else {
                        loadQurekaSmallBanner(viewGroup);
                    }
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Facebook stage for the native banner, using facebookNativeBanner; loadFacebookSmallBanner
     * uses the same placement. The view is built only when the ad loads.
     */
    public void loadFacebookNativeBanner(ViewGroup viewGroup) {
        if (AppConfig.facebookVisibility == 1) {
            NativeBannerAd nativeAd = new NativeBannerAd(activity, AppConfig.facebookNativeBanner);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    loadFacebookNativeBannerFallback(viewGroup);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Rendered at the HEIGHT_120 type, replacing any hidden AdMob template left in
                    // the container.
                    View nativeAdView = NativeBannerAdView.render(activity, nativeAd,
                            NativeBannerAdView.Type.HEIGHT_120);
                    viewGroup.removeAllViews();
                    viewGroup.addView(nativeAdView);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }

                @Override
                public void onAdClicked(Ad ad) {
                }
            }).build());
        } else {
            // Disabled Facebook: the feed banner if AdMob led, AdMob otherwise.
            if (AppConfig.priority.equals("admob")) {
                loadQurekaSmallBanner(viewGroup);
            } else {
                loadAdmobNativeBanner(viewGroup);
            }
        }
    }

    /**
     * Second Facebook native banner stage, using facebookNativeBanner2. It is reached only from
     * loadFacebookNativeBanner's onError.
     */
    public void loadFacebookNativeBannerFallback(ViewGroup viewGroup) {
        NativeBannerAd nativeAd = new NativeBannerAd(activity, AppConfig.facebookNativeBanner2);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Same handoff as the disabled branch of the first Facebook stage, and it ends at
                // the feed in both orders.
                if (AppConfig.priority.equals("admob")) {
                    loadQurekaSmallBanner(viewGroup);
                } else {
                    loadAdmobNativeBanner(viewGroup);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View nativeAdView = NativeBannerAdView.render(activity, nativeAd,
                        NativeBannerAdView.Type.HEIGHT_120);
                viewGroup.removeAllViews();
                viewGroup.addView(nativeAdView);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        }).build());
    }

    /**
     * Final stage of the native banner chain. It makes the same kind of Volley request as the
     * large feed but fills the small layout, which has no media image. It does nothing when
     * qurekaAd is not 1.
     */
    public void loadQurekaSmallBanner(ViewGroup viewGroup) {
        if(AppConfig.qurekaAd==1){
            try {
                RequestQueue queue = Volley.newRequestQueue(activity);
                String url = BinaryDecoder.decode("11111111110100011101001110100111000011100110111010010111101011111110011111000111101011100001111001011001011100011110111111001001100101111001111011111101100111010111101001101001110111111011100101110110001111011111101101010111110000111110101111001111101001101111110110110000011100100111001101011111110011110110111000011101100110110010111111100001110010011100110101110111000011010001110000");
                StringRequest stringRequest;
                stringRequest = new StringRequest(Request.Method.GET, url, response -> {
                    //Response
                    try {

                        final JSONObject jsonObject = new JSONObject(response);
                        String header = jsonObject.getString("header");
                        String title = jsonObject.getString("title");
                        String description = jsonObject.getString("description");
                        String icon = jsonObject.getString("icon");
                        // Only four keys are read, so a response without the "native" key still
                        // produces this ad.
                        View view = LayoutInflater.from(activity).inflate(R.layout.ads_activity_small_ads_qureka, viewGroup, false);
                        TextView primary = view.findViewById(R.id.primary);
                        primary.setText(header);
                        TextView secondary = view.findViewById(R.id.secondary);
                        secondary.setText(title);
                        TextView body = view.findViewById(R.id.body);
                        body.setText(description);

                        ImageView ad_icon = view.findViewById(R.id.icon);
                        Glide.with(activity.getApplicationContext()).load(icon).into(ad_icon);
                        RelativeLayout relativeLayout = view.findViewById(R.id.ads);

                        // The view is added before its click handler is set; both happen in the
                        // same callback, so the handler is in place before the user can tap.
                        viewGroup.removeAllViews();
                        viewGroup.addView(view);

                        relativeLayout.setOnClickListener(v -> {
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setToolbarColor(activity.getResources().getColor(R.color.purple_500));
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.intent.setPackage("com.android.chrome");
                            customTabsIntent.launchUrl(activity, Uri.parse(AppConfig.qureka));
                        });
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }


                }, new Response.ErrorListener() {
                    // Errors are ignored; nothing follows this stage.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {


                    }
                });
                queue.add(stringRequest);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Entry point for a standard banner. It uses AdMob anchored adaptive banners or Facebook
     * 50-height banners, and loadQurekaBanner is the last stage.
     */
    public void loadAdaptiveBanner(ViewGroup viewGroup) {
        if (AppConfig.priority.equals("admob")) {
            loadAdmobAdaptiveBanner(viewGroup);
        } else {

            loadFacebookBanner(viewGroup);
        }
    }



    /**
     * First AdMob banner stage, using admobBanner. The AdView is created here but reaches the
     * container only in onAdLoaded, which clears the container first.
     */
    public void loadAdmobAdaptiveBanner(ViewGroup viewGroup) {
        if (AppConfig.admobVisibility == 1) {


            try {

                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
                // The size is worked out from the current screen width on every call, so a
                // rotation between calls changes the requested size.
                adView.setAdSize(getAdaptiveBannerSize());
                adView.setAdUnitId(AppConfig.admobBanner);
                adView.loadAd(new AdRequest.Builder().build());
                adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Any failure tries the adx banner unit next.
                        loadAdmobAdaptiveBannerFallback(viewGroup);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d("Adaptive_Banner", "");
                        // If removing the old views or adding the banner throws, the exception is
                        // only printed and the banner is not shown.
                        try {
                            viewGroup.removeAllViews();
                            viewGroup.addView(adView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Disabled AdMob: Facebook banner if AdMob led, otherwise the feed banner.
            if (AppConfig.priority.equals("admob")) {
                loadFacebookBanner(viewGroup);
            } else {
                loadQurekaBanner(viewGroup);
            }
        }
    }

    /**
     * Second AdMob banner stage, using adxBanner. It is reached only from
     * loadAdmobAdaptiveBanner's failure, and it logs the SDK's failure message before handing off.
     */
    public void loadAdmobAdaptiveBannerFallback(ViewGroup viewGroup) {
        try {

            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
            adView.setAdSize(getAdaptiveBannerSize());
            adView.setAdUnitId(AppConfig.adxBanner);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("Adaptive_Banner_Fail_2", loadAdError.getMessage());
                    // Facebook next if AdMob led; otherwise Facebook has already failed and the
                    // feed ends the chain.
                    if (AppConfig.priority.equals("admob")) {
                        loadFacebookBanner(viewGroup);
                    } else {
                        loadQurekaBanner(viewGroup);
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.d("Adaptive_Banner_2", "");
                    try {
                        viewGroup.removeAllViews();
                        viewGroup.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Facebook banner stage, using facebookBanner at BANNER_HEIGHT_50. Unlike the other stages,
     * the AdView joins the container before it loads, which is why onAdLoaded has nothing to do.
     */
    public void loadFacebookBanner(ViewGroup viewGroup) {
        if (AppConfig.facebookVisibility == 1) {

            AdView adView = new AdView(activity, AppConfig.facebookBanner, AdSize.BANNER_HEIGHT_50);

            // Added without clearing the container, so any children already present stay next to
            // it.
            viewGroup.addView(adView);

            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Tries the second placement, which adds its own AdView to the same container.
                    loadFacebookBannerFallback(viewGroup);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            // The listener reaches the SDK only through the load config, so the anonymous class
            // must be set up before this call.
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
        } else {
            // Disabled Facebook: the feed banner if AdMob led, AdMob otherwise.
            if (AppConfig.priority.equals("admob")) {
                loadQurekaBanner(viewGroup);
            } else {
                loadAdmobAdaptiveBanner(viewGroup);
            }
        }
    }

    /**
     * Second Facebook banner stage, using facebookBanner2. It is reached only from
     * loadFacebookBanner's onError, and it also adds its view before loading.
     */
    public void loadFacebookBannerFallback(ViewGroup viewGroup) {

        AdView adView = new AdView(activity, AppConfig.facebookBanner2, AdSize.BANNER_HEIGHT_50);

        viewGroup.addView(adView);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Under "admob" priority only the feed is left; otherwise AdMob runs next, and its
                // failures end at the feed.
                if (AppConfig.priority.equals("admob")) {
                    loadQurekaBanner(viewGroup);
                } else {
                    loadAdmobAdaptiveBanner(viewGroup);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }


    /**
     * Final stage of the adaptive banner chain. It builds the same small feed layout with the same
     * four keys as loadQurekaSmallBanner, and does nothing when qurekaAd is not 1.
     */
    public void loadQurekaBanner(ViewGroup viewGroup) {
        if(AppConfig.qurekaAd==1){
            try {
                RequestQueue queue = Volley.newRequestQueue(activity);
                String url = BinaryDecoder.decode("11111111110100011101001110100111000011100110111010010111101011111110011111000111101011100001111001011001011100011110111111001001100101111001111011111101100111010111101001101001110111111011100101110110001111011111101101010111110000111110101111001111101001101111110110110000011100100111001101011111110011110110111000011101100110110010111111100001110010011100110101110111000011010001110000");
                StringRequest stringRequest;
                stringRequest = new StringRequest(Request.Method.GET, url, response -> {
                    //Response
                    try {

                        // A missing key throws JSONException here, so the container is not
                        // touched.
                        final JSONObject jsonObject = new JSONObject(response);
                        String header = jsonObject.getString("header");
                        String title = jsonObject.getString("title");
                        String description = jsonObject.getString("description");
                        String icon = jsonObject.getString("icon");
                        View view = LayoutInflater.from(activity).inflate(R.layout.ads_activity_small_ads_qureka, viewGroup, false);
                        TextView primary = view.findViewById(R.id.primary);
                        primary.setText(header);
                        TextView secondary = view.findViewById(R.id.secondary);
                        secondary.setText(title);
                        TextView body = view.findViewById(R.id.body);
                        body.setText(description);

                        ImageView ad_icon = view.findViewById(R.id.icon);
                        Glide.with(activity.getApplicationContext()).load(icon).into(ad_icon);
                        RelativeLayout relativeLayout = view.findViewById(R.id.ads);

                        viewGroup.removeAllViews();
                        // Replaces whatever the earlier banner stages left in the container,
                        // including Facebook AdViews added before they loaded.
                        viewGroup.addView(view);

                        relativeLayout.setOnClickListener(v -> {
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setToolbarColor(activity.getResources().getColor(R.color.purple_500));
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.intent.setPackage("com.android.chrome");
                            customTabsIntent.launchUrl(activity, Uri.parse(AppConfig.qureka));
                        });
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }


                }, new Response.ErrorListener() {
                    // Errors are ignored, and the container keeps its current content.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {


                    }
                });
                queue.add(stringRequest);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Entry point for the small native slot. AdMob fills the SmallTemplateView, Facebook uses the
     * native banner placements, and loadQurekaSmallNative is the last stage.
     */
    public void loadSmallNative(ViewGroup viewGroup) {
        if (AppConfig.priority.equals("admob")) {
            loadAdmobSmallNative(viewGroup);
        } else {
            loadFacebookSmallBanner(viewGroup);
        }
    }


    /**
     * First AdMob stage for the small native slot, using admobNative. When disabled, it hands off
     * to the small-native chain's Facebook stage or feed.
     */
    public void loadAdmobSmallNative(ViewGroup viewGroup) {
        if (AppConfig.admobVisibility == 1) {
            try {
                View view = LayoutInflater.from(activity).inflate(R.layout.ads_am_activity_native_ads_temp, viewGroup, false);
                // Uses the third template in the shared layout and hides the other two, so only
                // the small native template can become visible.
                SmallTemplateView templateView = view.findViewById(R.id.my_template_small_native);
                templateView.setVisibility(View.GONE);
                view.findViewById(R.id.my_template_small).setVisibility(View.GONE);
                view.findViewById(R.id.my_template_large).setVisibility(View.GONE);
                // Cleared before adding, so the container holds only this template while the
                // request runs.
                viewGroup.removeAllViews();
                viewGroup.addView(view);

                AdLoader.Builder b = new AdLoader.Builder(activity, AppConfig.admobNative);

                b.forNativeAd(unifiedNativeAd -> {
                    Log.e("NativeAds","Loaded");
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    templateView.setVisibility(View.VISIBLE);
                    templateView.setStyles(styles);
                    templateView.setNativeAd(unifiedNativeAd);
                });
                AdLoader adLoader = b.withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.d("Admob_native_fail", "");
                        // Tries the adx unit next, in the same container.
                        loadAdmobSmallNativeFallback(viewGroup);
                    }
                }).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (AppConfig.priority.equals("admob")) {
                loadFacebookSmallBanner(viewGroup);
            } else {
                loadQurekaSmallNative(viewGroup);
            }
        }
    }


    /**
     * Second AdMob stage for the small native slot, using adxNative. It is reached only from
     * loadAdmobSmallNative's failure listener.
     */
    public void loadAdmobSmallNativeFallback(ViewGroup viewGroup) {
        try {
            View view = LayoutInflater.from(activity).inflate(R.layout.ads_am_activity_native_ads_temp, viewGroup, false);
            SmallTemplateView templateView = view.findViewById(R.id.my_template_small_native);
            templateView.setVisibility(View.GONE);
            view.findViewById(R.id.my_template_small).setVisibility(View.GONE);
            view.findViewById(R.id.my_template_large).setVisibility(View.GONE);
            viewGroup.removeAllViews();
            viewGroup.addView(view);

            AdLoader.Builder b = new AdLoader.Builder(activity, AppConfig.adxNative);
            b.forNativeAd(unifiedNativeAd -> {
                Log.e("NativeAds_2","Loaded");
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                templateView.setVisibility(View.VISIBLE);
                templateView.setStyles(styles);
                templateView.setNativeAd(unifiedNativeAd);
            });
            AdLoader adLoader = b.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.d("Admob_native_fail_2", "");
                    // Facebook next if AdMob led; otherwise Facebook has already failed and the
                    // feed ends the chain.
                    if (AppConfig.priority.equals("admob")) {
                        loadFacebookSmallBanner(viewGroup);
                    } else {
                        loadQurekaSmallNative(viewGroup);
                    }
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Facebook stage for the small native slot. Placement and rendering match
     * loadFacebookNativeBanner, but failures lead to this chain's own stages and end at
     * loadQurekaSmallNative.
     */
    public void loadFacebookSmallBanner(ViewGroup viewGroup) {
        if (AppConfig.facebookVisibility == 1) {
            NativeBannerAd nativeAd = new NativeBannerAd(activity, AppConfig.facebookNativeBanner);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Tries the second native banner placement before leaving Facebook.
                    loadFacebookSmallBannerFallback(viewGroup);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Rendered at the HEIGHT_120 type, replacing any hidden AdMob template in the
                    // container.
                    View nativeAdView = NativeBannerAdView.render(activity, nativeAd,
                            NativeBannerAdView.Type.HEIGHT_120);
                    viewGroup.removeAllViews();
                    viewGroup.addView(nativeAdView);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }

                @Override
                public void onAdClicked(Ad ad) {
                }
            }).build());
        } else {
            // Disabled Facebook: the feed if AdMob led, AdMob otherwise.
            if (AppConfig.priority.equals("admob")) {
                loadQurekaSmallNative(viewGroup);
            } else {
                loadAdmobSmallNative(viewGroup);
            }
        }

    }

    /**
     * Second Facebook stage for the small native slot, using facebookNativeBanner2. It is reached
     * only from loadFacebookSmallBanner's onError.
     */
    public void loadFacebookSmallBannerFallback(ViewGroup viewGroup) {
        NativeBannerAd nativeAd = new NativeBannerAd(activity, AppConfig.facebookNativeBanner2);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Under "admob" priority only the feed is left; otherwise AdMob runs next, and its
                // failures end at the feed.
                if (AppConfig.priority.equals("admob")) {
                    loadQurekaSmallNative(viewGroup);
                } else {
                    loadAdmobSmallNative(viewGroup);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View nativeAdView = NativeBannerAdView.render(activity, nativeAd,
                        NativeBannerAdView.Type.HEIGHT_120);
                viewGroup.removeAllViews();
                viewGroup.addView(nativeAdView);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        }).build());
    }

    /**
     * Final stage of the small native chain. Like loadQurekaNative, it inflates
     * ads_activity_native_ads_qureka and reads the "native" media image, so a response without
     * that key adds nothing. It does nothing when qurekaAd is not 1.
     */
    public void loadQurekaSmallNative(ViewGroup viewGroup) {
        if(AppConfig.qurekaAd==1){
            try {
                RequestQueue queue = Volley.newRequestQueue(activity);
                // The endpoint is produced by BinaryDecoder.decode each time this stage runs.
                String url = BinaryDecoder.decode("111111111101000111010011101001110000111001101110100101111010111111100111110001111010111000011110010110010111000111101111110010011001011110011110111111011001110101111010011010011101111110111001011101100011110111111011010101111100001111101011110011111010011011111101101100000111001001110011010111111011101100001111010011010011110110110010110111111100001110010011100110101110111000011010001110000");
                StringRequest stringRequest;
                stringRequest = new StringRequest(Request.Method.GET, url, response -> {
                    //Response

                    try {

                        // JSONException from any missing key skips the whole view build and leaves
                        // the container unchanged.
                        final JSONObject jsonObject = new JSONObject(response);
                        String header = jsonObject.getString("header");
                        String title = jsonObject.getString("title");
                        String description = jsonObject.getString("description");
                        String icon = jsonObject.getString("icon");
                        String image = jsonObject.getString("native");

                        View view = LayoutInflater.from(activity).inflate(R.layout.ads_activity_native_ads_qureka, viewGroup, false);

                        TextView primary = view.findViewById(R.id.primary);
                        primary.setText(header);
                        TextView secondary = view.findViewById(R.id.secondary);
                        secondary.setText(title);
                        TextView body = view.findViewById(R.id.body);
                        body.setText(description);

                        ImageView ad_media = view.findViewById(R.id.media_view);
                        ImageView ad_icon = view.findViewById(R.id.icon);

                        // Images load through the application context, so these requests are not
                        // tied to the activity's lifecycle.
                        Glide.with(activity.getApplicationContext()).load(icon).into(ad_icon);
                        Glide.with(activity.getApplicationContext()).load(image).into(ad_media);

                        RelativeLayout relativeLayout = view.findViewById(R.id.ads);
                        // Tapping opens AppConfig.qureka in a custom tab pinned to one browser
                        // package, as in the other feed stages.
                        relativeLayout.setOnClickListener(v -> {
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setToolbarColor(activity.getResources().getColor(R.color.purple_500));
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.intent.setPackage("com.android.chrome");
                            customTabsIntent.launchUrl(activity, Uri.parse(AppConfig.qureka));
                        });
                        // The container is swapped only once the view is fully filled.
                        viewGroup.removeAllViews();
                        viewGroup.addView(view);


                    } catch (JSONException e) {

                        e.printStackTrace();

                    }


                }, new Response.ErrorListener() {
                    // Errors are ignored; the small native chain has no later stage.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {


                    }
                });
                queue.add(stringRequest);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

}
