/*
 * Base activity for the app's screens. It hides the window title and wires a shared footer whose
 * buttons open the dashboard, calculator and tips screens. It also offers helpers that start
 * another activity with matching slide animations. Subclasses call super.onCreate before
 * setContentView and inherit onResume, which looks up the footer views in whatever layout the
 * subclass set.
 */
package com.landabex.drchristianson.Core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.landabex.drchristianson.CalculatorActivity;
import com.landabex.drchristianson.GraphActivity;
import com.landabex.drchristianson.R;
import com.landabex.drchristianson.SplashActivity;
import com.landabex.drchristianson.TipActivity;

public class CoreActivity extends AppCompatActivity {

    private CoreActivity activity;

    LinearLayout footerDashboardLL, footerCalculatorLL, footerTipsLL;
    ImageView imgfooterCalculator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before any content is added, which holds because
        // subclasses call super.onCreate before setContentView.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        activity = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Using the runtime subclass name lets each button skip relaunching the screen that is
            // already showing.
            final String className = getClass().getSimpleName();
            // In a layout without a footer these lookups return null, and the exception that
            // follows is caught below and ignored, so the footer is simply not wired.
            footerDashboardLL = findViewById(R.id.footerDashboardLL);
            footerCalculatorLL = findViewById(R.id.footerCalculatorLL);
            footerTipsLL = findViewById(R.id.footerTipsLL);
            imgfooterCalculator = findViewById(R.id.imgfooterCalculator);

            footerDashboardLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!className.equalsIgnoreCase("GraphActivity")) {
                        switchActivity(activity, GraphActivity.class);
                    }
                }
            });

            // The calculator opens from its image. footerCalculatorLL is looked up but never gets
            // a listener.
            imgfooterCalculator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!className.equalsIgnoreCase("CalculatorActivity")) {
                        switchActivity(activity, CalculatorActivity.class);
                    }
                }
            });

            footerTipsLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!className.equalsIgnoreCase("TipActivity")) {
                        switchActivity(activity, TipActivity.class);
                    }
                }
            });
        }catch (Exception e){
        }

    }

    /**
     * Starts newClass with a slide from the right. The old activity is finished only when it is
     * the splash screen, so other screens stay on the back stack.
     */
    public void switchActivity(Activity oldActivity, Class<?> newClass) {
        try {
            oldActivity.startActivity(new Intent(oldActivity, newClass));
            if (oldActivity.getClass() == SplashActivity.class) {
                oldActivity.finish();
            }
            oldActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Works like switchActivity but with the reverse slide, for moves that should look like going
     * back.
     */
    public void switchLeftActivity(Activity oldActivity, Class<?> newClass) {
        try {
            oldActivity.startActivity(new Intent(oldActivity, newClass));
            if (oldActivity.getClass() == SplashActivity.class) {
                oldActivity.finish();
            }
            oldActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Passes the bundle as extras. Unlike the two-argument form, it never finishes the old
     * activity, not even the splash screen.
     */
    public void switchActivity(Activity oldActivity, Class<?> newClass, Bundle bundle) {
        try {
            Intent intent = new Intent(oldActivity, newClass);
            intent.putExtras(bundle);
            oldActivity.startActivity(intent);
            oldActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The flags clear the task and start newClass as its new root, so Back cannot return to
     * earlier screens. The old activity is then finished.
     */
    public void newActivity(Activity oldActivity, Class<?> newClass) {
        try {
            Intent intent = new Intent(oldActivity, newClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            oldActivity.startActivity(intent);
            oldActivity.finish();
            oldActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
