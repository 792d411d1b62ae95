package com.qualatro.moequest.module.commonality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: starts the charging service and opens the main screen.
 */
public class AppSplashActivity extends Activity {

    /** Non-zero: the custom tone and the custom animation are for members only. */
    public static int isshowad = 1;
    /** Non-zero: the lock and VIP icons show. */
    public static int member = 1;
    /** 1: the holiday tones show. */
    public static int jieri = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, AppService.class));
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
