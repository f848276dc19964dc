/*
 * Builds a bare layout in code with a text field and a button that exercise the DeepShare library.
 * The library is initialised with an in-app listener on each onStart and told on each onStop.
 * onNewIntent stores the new intent so later getIntent calls see it.
 */
package com.pelneria.yida.myactivitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.melnevan.deepshare.DeepShare;

public class TestActivity extends Activity {

    private EditText txt1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RelativeLayout mainLayout = new RelativeLayout(this);
        ViewGroup.LayoutParams mainViewParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainLayout.setLayoutParams(mainViewParams);
        setContentView(mainLayout);
        txt1 = new EditText(this);
        // Sizes are raw pixels, not dp, so the field's size on screen changes with display
        // density.
        RelativeLayout.LayoutParams txt1Params = new RelativeLayout.LayoutParams(
                500, 100);
        txt1Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        txt1.setLayoutParams(txt1Params);
        mainLayout.addView(txt1);

        Button okButton = new Button(this);
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
                100, 100);
        // No placement rule is added, so the button sits at the top-left corner of the
        // RelativeLayout.
        okButton.setLayoutParams(btnParams);
        okButton.setText("okdddddd");
        mainLayout.addView(okButton);

        okButton.setOnClickListener(new DeepShareClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Without this, a reused instance would keep returning the intent that first created it
        // from getIntent.
        setIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("yd", "onStart()");
        // Called on every onStart, not just once in onCreate, and paired with DeepShare.onStop in
        // onStop.
        DeepShare.init(this, "YOUR_DEEPSHARE_APP_ID",
                new DeepShareInappListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        DeepShare.onStop();
    }
}
