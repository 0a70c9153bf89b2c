/*
 * Shows a full-screen splash layout for about three seconds, then opens FirstView and finishes.
 * The wait runs on its own thread, so the UI thread keeps drawing the splash in the meantime.
 */
package com.galvimex.nehakakkarsongs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class SplashActivity extends Activity {
    private Thread splashThread;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);
        splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (this) {

                        // wait needs the monitor of this thread object, hence the synchronized
                        // block. An interrupt only ends the wait early, and the catch below
                        // ignores it.
                        wait(3000);

                    }
                } catch (InterruptedException ex) {
                }
                // Back during the wait finishes this activity; FirstView is then not opened.
                if (isFinishing())
                    return;

                Intent intent = new Intent();

                intent.setClass(SplashActivity.this, FirstView.class);

                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from FirstView does
                // not return here.
                finish();
            }
        };

        splashThread.start();
    }


}
