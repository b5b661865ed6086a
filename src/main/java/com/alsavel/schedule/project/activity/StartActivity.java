/*
 * Entry screen with a single button, labelled with the app name, that opens SelectRegionActivity.
 * This screen is not finished, so Back returns to it.
 */
package com.alsavel.schedule.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.alsavel.schedule.project.R;

public class StartActivity extends AppCompatActivity {

    private Button btnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, because the platform rejects requests for window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_start);

        btnStart = (Button) findViewById(R.id.btn_start);
        // The label is built at runtime as "Start Your " followed by the app_name string.
        btnStart.setText("Start Your " + getString(R.string.app_name));
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartActivity.this, SelectRegionActivity.class);
                startActivity(intent);
            }
        });

    }
}
