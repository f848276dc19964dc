/*
 * Screen that creates a red 400 x 800 SigleMatchFrameLayout, centres it in the root RelativeLayout
 * and, when the launching Intent carries a non-empty "json" extra, fills it from that string. The
 * listener methods it implements all have empty bodies, so any call to them does nothing here.
 */
package com.galmera.siglematchcontrolview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

public class NextActivity extends Activity implements SigleMatchFrameLayoutListener {
    private SigleMatchFrameLayout smfl;
    private RelativeLayout rootRl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_next);
       rootRl=(RelativeLayout) findViewById(R.id.rl_root_id);
       smfl=new SigleMatchFrameLayout(this);
       // The size is in raw pixels, not dp, so the on-screen size changes with screen density.
       RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(400,800);
       params.addRule(RelativeLayout.CENTER_IN_PARENT);
       smfl.setLayoutParams(params);
       smfl.setBackgroundColor(Color.RED);
       rootRl.addView(smfl);
      String json= getIntent().getStringExtra("json");
      // TextUtils.isEmpty is true for both a missing extra (null) and an empty string, leaving the
      // layout empty in either case.
      if(!TextUtils.isEmpty(json)){
          Log.i("msg", "ok"+json);
          // Repeats the 400 x 800 given to the layout params above, so both places need changing
          // together.
          smfl.addMoreMultiTouchViewByJson(json,400,800); 
      }
    }
    @Override
    public void isShowLeftOrRightBtn(boolean isShowLeft, boolean isShowRight) {
        
        
    }

    @Override
    public void isShowBtmBtn(boolean isShow, String id, PointF centerPoint, String text, float size, float space,
            float radius, float size1, String colorString) {
        
        
    }

    @Override
    public void replaceComplete(String str, PointF centerPoint, String id, float paragraphSpace, float lineSpace,
            float strWidth, float strHeight, String path) {
        
        
    }


    @Override
    public void canShort() {
        
        
    }

}
