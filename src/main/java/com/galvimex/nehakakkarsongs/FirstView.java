/*
 * Shows the first_view layout and starts the categories screen each time the start button is
 * clicked.
 */
package com.galvimex.nehakakkarsongs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The landing screen: its one button opens the categories.
 */
public class FirstView extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_view);
        // This activity is not finished after starting the next one, and every click starts
        // another TabsActivity.
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FirstView.this, TabsActivity.class));
            }
        });
    }
}
