/*
 * Drives the shared footer, the action-bar back arrow and the tips web screen through Robolectric
 * shadows. Screens start through AppTestCase's start helper, and preferences are set through pref.
 * The tips test follows a page load: a wait dialog shows and the WebView stays invisible until the
 * WebViewClient reports the page finished. The footer test taps each footer entry on each screen
 * and expects either a start with the right-slide animation or nothing, for the entry of the
 * screen already shown.
 */
package com.landabex.drchristianson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

public class TipsAndFooterTest extends AppTestCase {

    @Test
    public void tipsLoadThePageBehindAWaitDialogAndOpenLinksInside() {
        TipActivity tips = start(TipActivity.class);
        Dialog wait = ShadowAlertDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        WebView web = tips.findViewById(R.id.myWebView);
        ShadowWebView shadow = shadowOf(web);
        assertTrue(shadow.getLastLoadedUrl().startsWith("https://"));
        assertEquals(View.INVISIBLE, web.getVisibility());

        WebViewClient client = shadow.getWebViewClient();
        // Returning true means the client took the link and loaded it in this same WebView, as the
        // next line checks, rather than passing it elsewhere.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://tips.test/iodine"));
        assertEquals("https://tips.test/iodine", shadow.getLastLoadedUrl());
        client.onPageFinished(web, "https://tips.test/iodine");
        assertFalse(wait.isShowing());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(ContextCompat.getColor(tips, R.color.colorOrange),
                ((TextView) tips.findViewById(R.id.footer_txtTip)).getCurrentTextColor());
    }

    /**
     * With opens null the tap must start nothing; otherwise follow is given the expected class,
     * and the pending enter animation must be slide_in_right.
     */
    private static void tap(Activity screen, int id, Class<? extends Activity> opens) {
        screen.findViewById(id).performClick();
        if (opens == null) {
            assertNull(shadowOf(screen).getNextStartedActivity());
        } else {
            follow(screen, opens);
            assertEquals(R.anim.slide_in_right, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
        }
    }

    @Test
    public void footerOpensTheOtherScreensAndSkipsTheOneShown() {
        pref("IodinSync", "Y");
        GraphActivity graph = start(GraphActivity.class);
        assertEquals(ContextCompat.getColor(graph, R.color.colorOrange),
                ((TextView) graph.findViewById(R.id.footer_txtDashboard)).getCurrentTextColor());
        tap(graph, R.id.footerDashboardLL, null);
        tap(graph, R.id.imgfooterCalculator, CalculatorActivity.class);
        tap(graph, R.id.footerTipsLL, TipActivity.class);

        CalculatorActivity log = start(CalculatorActivity.class);
        tap(log, R.id.imgfooterCalculator, null);
        tap(log, R.id.footerDashboardLL, GraphActivity.class);

        TipActivity tips = start(TipActivity.class);
        tap(tips, R.id.footerTipsLL, null);
        tap(tips, R.id.imgfooterCalculator, CalculatorActivity.class);
    }

    @Test
    public void backArrowGoesBackWithTheSlide() {
        Bundle extras = new Bundle();
        // YourFoodActivity is the only one of the four screens started with an extra, a Food_Date
        // string.
        extras.putString("Food_Date", "2026-01-31");
        Activity[] screens = {start(CalculatorActivity.class), start(FoodListActivity.class),
                start(YourFoodActivity.class, extras), start(TipActivity.class)};
        for (Activity screen : screens) {
            // The back arrow must finish each screen and set a left-slide enter and right-slide
            // exit, the reverse of the footer's right-slide forward move.
            screen.findViewById(R.id.actBar_imgDrawer).performClick();
            assertTrue(screen.isFinishing());
            assertEquals(R.anim.slide_in_left, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
            assertEquals(R.anim.slide_out_right, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
        }
    }
}
