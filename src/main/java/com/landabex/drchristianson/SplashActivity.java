/*
 * Shows a full-screen splash for three seconds and makes sure the shared "mypref" file holds a
 * defaultUnit. It then opens GraphActivity as the root of a fresh task and finishes itself.
 */
package com.landabex.drchristianson;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    private SplashActivity activity;
    SharedPreferences prefs;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        activity = SplashActivity.this;

        prefs = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE);

        String defaultUnit = prefs.getString("defaultUnit","");

        // Only an empty or missing value is replaced, so a unit the user picked in GraphActivity
        // survives relaunches.
        if (defaultUnit.equals("")){
            SharedPreferences.Editor editor = activity.getSharedPreferences("mypref", MODE_PRIVATE).edit();
            editor.putString("defaultUnit","G");
            editor.commit();
        }

        // Counts 3000 ms with 1000 ms ticks. Only onFinish acts.
        timer = new CountDownTimer(3000,1000){
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                Intent intent = new Intent(activity, GraphActivity.class);
                // CLEAR_TASK together with NEW_TASK leaves GraphActivity as the only activity in
                // the task, so back does not return to the splash.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }.start();


    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the 3 s are up cancels the timer, so it opens no screen.
        timer.cancel();
        super.onDestroy();
    }
}
