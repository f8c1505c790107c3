/*
 * Starts the Cordova web app, but first checks whether an enabled spoken-feedback accessibility
 * service has one of two known settings activity names. If one does, a TalkbackDialog is shown and
 * launchUrl is not loaded here; otherwise the WebView fits pages to the screen width and loads
 * launchUrl.
 */
package com.fenvilia.freegames;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.List;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{

    private static final String TALKBACK_SETTING_ACTIVITY_NAME = "com.android.talkback.TalkBackPreferencesActivity";
    private static final String TALKBACK_SETTING_ACTIVITY_NAME2 = "com.google.android.marvin.talkback.TalkBackPreferencesActivity";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // init() has to run before appView is read below.
        super.init();

        if(accessibilityEnable(getApplicationContext())){
            TalkbackDialog newFragment = new TalkbackDialog();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            newFragment.show(ft, "");
        }else {
            // The engine's view is cast to the platform WebView, so this branch relies on a
            // WebView-based engine.
            WebView view = (WebView) this.appView.getEngine().getView();
            WebSettings webSettings = view.getSettings();
            // Together with wide viewport, this zooms pages out to fit the screen width.
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            loadUrl(launchUrl);
        }
    }

    public boolean accessibilityEnable(Context context) {

        boolean accessibilityEnable = false;
        try{

            AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            List<AccessibilityServiceInfo> runningServices = accessibilityManager
                    .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
            // The loop does not stop at a match; one match among several services is enough for
            // true.
            for (AccessibilityServiceInfo service : runningServices) {
                String settingsActivityName = service.getSettingsActivityName();
                if (!TextUtils.isEmpty(settingsActivityName)
                        && (settingsActivityName.equals(TALKBACK_SETTING_ACTIVITY_NAME) ||
                            settingsActivityName.equals(TALKBACK_SETTING_ACTIVITY_NAME2))) {
                    accessibilityEnable = true;
                }
            }
        }catch (Exception e){
            Log.e("Error", "Runtime error accessibilityEnable");
        }


        return accessibilityEnable;
    }
}
