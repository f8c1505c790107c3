/*
 * Robolectric tests of MainActivity's start-up choice. With no spoken-feedback service enabled,
 * the activity loads its bundled launch page into the WebView with id 100. With a TalkBack-like
 * service enabled, it loads nothing and shows only a dialog whose button opens accessibility
 * settings and finishes the activity. A helper fakes the enabled-service list so that the
 * detection check can also be tested on its own.
 */
package com.fenvilia.freegames;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Replaces the shadowed enabled-service list with a single service carrying the given settings
     * activity name, then runs the detection check on a bare MainActivity using the application
     * context.
     */
    private boolean detectsSpokenService(String settingsActivityName)
    {
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        ReflectionHelpers.setField(info, "mSettingsActivityName", settingsActivityName);
        // The list holds only this entry, so each call fully overrides the previous call's state.
        shadowOf(app.getSystemService(AccessibilityManager.class)).setEnabledAccessibilityServiceList(List.of(info));
        return new MainActivity().accessibilityEnable(app);
    }

    @Test
    public void withoutTalkbackLoadsLaunchUrl()
    {
        // Id 100 is the id the activity gives its WebView; the default shadow has no enabled
        // services, so the launch page path is taken.
        WebView view = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(100);
        assertTrue(view.getSettings().getLoadWithOverviewMode() && view.getSettings().getUseWideViewPort());
        assertEquals("file:///android_asset/www/index.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void talkbackShowsOnlyDialogWhoseButtonOpensSettings()
    {
        // The return value is ignored; the call is made only to enable a TalkBack service before
        // the activity is built.
        detectsSpokenService("com.android.talkback.TalkBackPreferencesActivity");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf((WebView) activity.findViewById(100)).getLastLoadedUrl());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog button's click handler is delivered through a main-looper message, so the
        // looper must be idled before the started intent and finishing state can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detectionNeedsATalkbackSettingsName()
    {
        assertTrue(detectsSpokenService("com.google.android.marvin.talkback.TalkBackPreferencesActivity"));
        assertFalse(detectsSpokenService("Other"));
        assertFalse(detectsSpokenService(null));
        // A null context must yield false instead of throwing.
        assertFalse(new MainActivity().accessibilityEnable(null));
    }
}
