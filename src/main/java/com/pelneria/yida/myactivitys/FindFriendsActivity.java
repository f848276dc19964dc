/*
 * Sets up a find-friends screen. onCreate copies screen metrics from BaseApplication into fields
 * and derives pixel sizes from them. It then inflates the layout, looks up its views, and sets
 * each view's size, position and text size before attaching click handling. The size fields are
 * shared state: initSizes must fill them before layoutViews reads them. Of the clicks handled, the
 * back icon closes the screen and the clear icon empties the search box.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.listeners.IndexListener;
import com.pelneria.yida.util.ViewHelper;

public class FindFriendsActivity extends BaseActivity 
                                             implements View.OnClickListener,
                                                        IndexListener
{
    private ImageView backButton;
    private ImageView iconTwo;
    private ImageView iconThree;
    private ImageView iconFour;
    private ImageView iconFive;
    private ImageView iconSix;
    private ImageView iconSeven;
    private ImageView iconEight;
    private ImageView clearButton;

    private View dividerOne;
    private View dividerTwo;
    private View dividerThree;
    private View dividerFour;
    private View dividerFive;
    private View dividerSix;
    private View dividerSeven;
    private View dividerEight;
    private View dividerNine;

    private TextView titleText;
    private TextView labelOne;
    private TextView labelTwo;
    private TextView labelThree;
    private TextView labelFour;
    private TextView labelFive;

    private EditText searchInput;
    
    private RelativeLayout layoutRow1;
    private RelativeLayout layoutRow2;
    private RelativeLayout layoutRow3;
    
    private RelativeLayout rowLayout1;
    private RelativeLayout rowLayout2;
    private RelativeLayout rowLayout3;
    private RelativeLayout rowLayout4;
    private RelativeLayout rowLayout5;
    
    private int screenWidth;
    private int sizeC;
    private int sizeD;
    private int screenHeight;
    
    private int sizeF;
    private int sizeH;
    private int sizeI;
    private int titleTextSize;
    private int sizeK;
    private int sizeL;
    private int sizeM;
    private int sizeN;
    private int sizeO;
    private int sizeP;
    private int sizeQ;
    
    private int sizeR;
    private int smallSize;
    private int sizeU;
    private int iconLargeSize;
    private int iconSize;
    
    private ActivityHandler activityHandler = new ActivityHandler(this);
    
    /**
     * Derives every pixel size from values held in BaseApplication, so it must run before
     * layoutViews. screenHeight is loaded from titleBarHeight, and most sizes scale from it. With
     * 132, titleTextSize is 44, iconSize is (int)(132 / 1.65) = 80, sizeR is 20, sizeL is
     * (int)(132 / 4.125) = 32 and iconLargeSize is 208. Row sizes scale from screenWidth instead:
     * with 1080, sizeQ is 500 and smallSize is (int)308.57 = 308. Each cast truncates toward zero.
     */
    private void initSizes(){
	screenWidth = BaseApplication.screenWidth;
	sizeC = BaseApplication.contentHeight;
	sizeD = BaseApplication.screenHeight;
	screenHeight = BaseApplication.titleBarHeight;

	sizeF = (int)BaseApplication.density;
	sizeH = BaseApplication.sideMargin;
	sizeI = BaseApplication.itemSpacing;
	titleTextSize = screenHeight / 3;
	
	iconSize = (int)(screenHeight / 1.65);
	sizeR = iconSize / 4;

	sizeK = (int)(screenWidth / 1.96);
	sizeL = (int)(screenHeight / 4.125);
	iconLargeSize = (int)(sizeL * 6.5);
	sizeM = screenWidth / 135;
	
	sizeU = (int)(sizeM * 5.75);
	sizeN = (int)(screenWidth / 7.5);
	sizeO = screenWidth / 60;
	sizeP = (int)(screenWidth / 6.4);
	sizeQ = (int)(screenWidth / 2.16);
	
	smallSize = (int)(screenWidth / 3.5);
    }

    /**
     * Makes this activity both the click and the touch listener of target. The touch registration
     * needs the activity to be a View.OnTouchListener, which it gets from its supertypes rather
     * than from this class's own declaration.
     */
    private void bindClickListeners(View target){
	target.setOnClickListener(this);
	target.setOnTouchListener(this);
    }
    
    /**
     * Overwrites only the dimensions passed as positive numbers and keeps the current value for
     * zero or negative ones, so (rowLayout1, 0, h) changes the height alone. For the same reason,
     * the negative constants MATCH_PARENT and WRAP_CONTENT cannot be set through this method. The
     * cast throws ClassCastException unless the view's params are RelativeLayout.LayoutParams.
     * Passing the params back to setLayoutParams makes the view apply the change.
     */
    private void setLayoutSize(View target, int width, int height){
	RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams)target.getLayoutParams();
	if(width > 0){
	    layout.width = width;
	}
	if(height > 0){
	    layout.height = height;
	}
	
	target.setLayoutParams(layout);
    }
    
    /**
     * Must run after setContentView, because every findViewById lookup reads the inflated layout.
     * layoutViews is called only after all fields are assigned, since it resizes each of them.
     */
    private void initViews()
    {
	dividerOne = (View)findViewById(R.id.iva_find_friends_divider_one);
	dividerTwo = (View)findViewById(R.id.ivb_find_friends_divider_two);
	dividerThree = (View)findViewById(R.id.ivb_find_friends_divider_three);
	dividerFour = (View)findViewById(R.id.ivc_find_friends_divider_four);
	dividerFive = (View)findViewById(R.id.ivc_find_friends_divider_five);
	dividerSix = (View)findViewById(R.id.ivd_find_friends_divider_six);
	dividerSeven = (View)findViewById(R.id.ivd_find_friends_divider_seven);
	dividerEight = (View)findViewById(R.id.ive_find_friends_divider_eight);
	dividerNine = (View)findViewById(R.id.ive_find_friends_divider_nine);
	
	rowLayout1 = (RelativeLayout)findViewById(R.id.iva_find_friends_row1);
	rowLayout2 = (RelativeLayout)findViewById(R.id.iva_find_friends_row2);
	rowLayout3 = (RelativeLayout)findViewById(R.id.iv_find_friends_row3);
	rowLayout4 = (RelativeLayout)findViewById(R.id.iv_find_friends_row4);
	rowLayout5 = (RelativeLayout)findViewById(R.id.ive_find_friends_row5);
	layoutRow1 = (RelativeLayout)findViewById(R.id.ivd_find_friends_divider_row1);
	layoutRow2 = (RelativeLayout)findViewById(R.id.ivd_find_friends_divider_row2);
	layoutRow3 = (RelativeLayout)findViewById(R.id.ivi_find_friends_row3);
	
	iconThree = (ImageView)findViewById(R.id.ivb_find_friends_icon_three);
	iconTwo = (ImageView)findViewById(R.id.iva_find_friends_icon_two);
	iconFour = (ImageView)findViewById(R.id.ivc_find_friends_icon_four);
	iconFive = (ImageView)findViewById(R.id.ivd_find_friends_icon_five);
	iconSix = (ImageView)findViewById(R.id.ive_find_friends_icon_six);
	iconSeven = (ImageView)findViewById(R.id.ive_find_friends_icon_seven);
	backButton = (ImageView)findViewById(R.id.iva_find_friends_icon_one);
	iconEight = (ImageView)findViewById(R.id.ivef_find_friends_icon_eight);
	clearButton = (ImageView)findViewById(R.id.ivef_find_friends_icon_nine);
	
	titleText = (TextView)findViewById(R.id.iva_find_friends_title);
	labelOne = (TextView)findViewById(R.id.ivb_find_friends_label_one);
	labelTwo = (TextView)findViewById(R.id.ivc_find_friends_label_two);
	labelThree = (TextView)findViewById(R.id.ivd_find_friends_label_three);
	labelFour = (TextView)findViewById(R.id.ive_find_friends_label_four);
	labelFive = (TextView)findViewById(R.id.ivf_find_friends_en_search);
	
	searchInput = (EditText)findViewById(R.id.ivf_find_friends_search_input);
	
	titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
	layoutViews();
	
	// rowLayout4 and titleText get this listener, but onClick has no case for their ids, so their
	// clicks do nothing there. bindClickListeners then sets the same click listener on backButton
	// again and adds the touch listener.
	rowLayout4.setOnClickListener(this);
	backButton.setOnClickListener(this);
	titleText.setOnClickListener(this);
	clearButton.setOnClickListener(this);
	
	bindClickListeners(backButton);
    }

    private void layoutViews()
    {
	// The integer division runs before the multiply. With sizeH 32, 32 / 3 * 10 is 100, not 106.
	// With screenHeight 132, margin is (132 - 100) / 2 = 16, and it becomes the back button's
	// first margin below.
	int margin = (screenHeight  - sizeH / 3 * 10) / 2;
	
	setLayoutSize(rowLayout1, 0, screenHeight);
	setLayoutSize(rowLayout2, screenWidth, screenHeight);
	setLayoutSize(rowLayout4, sizeQ, smallSize);
	setLayoutSize(rowLayout5, sizeQ, smallSize);
	setLayoutSize(layoutRow1, sizeQ, smallSize);
	setLayoutSize(layoutRow2, sizeQ, smallSize);
	setLayoutSize(layoutRow3, screenWidth, screenHeight);
	setLayoutSize(iconTwo, iconLargeSize, iconLargeSize);
	setLayoutSize(iconThree, iconLargeSize, iconLargeSize);
	setLayoutSize(iconFour, iconLargeSize, iconLargeSize);
	setLayoutSize(iconFive, iconLargeSize, iconLargeSize);
	// The back button is a title-bar-high square padded by a fifth of that on each side. With 132,
	// the padding is 26, leaving an 80-pixel image area.
	ViewHelper.setSize(backButton, screenHeight, screenHeight);
	backButton.setPadding(screenHeight / 5, screenHeight / 5,
		screenHeight / 5, screenHeight / 5);
	setLayoutSize(iconEight, screenHeight, screenHeight);
	setLayoutSize(clearButton, screenHeight, screenHeight);
	setLayoutSize(iconSix, iconSize, iconSize);
	setLayoutSize(iconSeven, iconSize, iconSize);

	// Each label is as wide as the large icons and sizeR * 3 tall, which is 60 pixels when sizeR
	// is 20.
	setLayoutSize(labelOne, iconLargeSize, sizeR * 3);
	setLayoutSize(labelTwo, iconLargeSize, sizeR * 3);
	setLayoutSize(labelThree, iconLargeSize, sizeR * 3);
	setLayoutSize(labelFour, iconLargeSize, sizeR * 3);

	// A nonzero value divided by itself is 1. So dividerOne is 3 pixels wide, and the other
	// dividers are 1 pixel thick and span sizeQ or smallSize.
	setLayoutSize(dividerOne, screenHeight / screenHeight * 3, screenHeight / 4);

	setLayoutSize(dividerTwo, sizeQ, smallSize / smallSize);
	setLayoutSize(dividerThree, screenHeight / screenHeight, smallSize);
	setLayoutSize(dividerFour, sizeQ, smallSize / smallSize);
	setLayoutSize(dividerFive, screenHeight / screenHeight, smallSize);
	setLayoutSize(dividerSix, sizeQ, smallSize / smallSize);
	setLayoutSize(dividerSeven, screenHeight / screenHeight, smallSize);
	setLayoutSize(dividerEight, sizeQ, smallSize / smallSize);
	setLayoutSize(dividerNine, screenHeight / screenHeight, smallSize);
	
	ViewHelper.setMargins(rowLayout2, sizeH, 10000, sizeH, 10000);	
	ViewHelper.setMargins(layoutRow3, sizeH, 10000, sizeH, 10000);	
	
	ViewHelper.setMargins(rowLayout4, 0, 0, 10000, 10000);
	ViewHelper.setMargins(rowLayout5, 10000, 0, 0, 10000);
	
	ViewHelper.setMargins(layoutRow1, 10000, sizeI, 0, 10000);	
	ViewHelper.setMargins(layoutRow2, 10000, sizeI, 0, 10000);	
	ViewHelper.setMargins(rowLayout3, sizeH, sizeH, sizeH, 10000);
	ViewHelper.setMargins(backButton, margin, 10000, 10000, 10000);
	ViewHelper.setMargins(iconSix, sizeH, sizeH,
		sizeH, sizeH);
	ViewHelper.setMargins(iconSeven, sizeH, sizeH, 
		0, sizeH);	
	ViewHelper.setMargins(iconTwo, 10000, sizeI, 
		10000, 0);
	ViewHelper.setMargins(iconThree, 10000, sizeI, 
		10000, 0);
	ViewHelper.setMargins(iconFour, 10000, sizeI, 
		10000, 0);
	ViewHelper.setMargins(iconFive, 10000, sizeI, 
		10000, 0);
	ViewHelper.setMargins(labelOne, 10000, 0, 10000, 10000);
	ViewHelper.setMargins(labelTwo, 10000, 0, 10000, 10000);
	ViewHelper.setMargins(labelThree, 10000, 0, 10000, 10000);
	ViewHelper.setMargins(labelFour, 10000, 0, 10000, 10000);
	
	
	// These calls run after the pixel size set in initViews. Whatever ViewHelper applies here is
	// what the title finally shows.
	ViewHelper.setTextSizeValue(titleText, BaseApplication.titleTextSize);
	ViewHelper.setTextSizeValue(labelOne, BaseApplication.contentTextSize);
	ViewHelper.setTextSizeValue(labelTwo, BaseApplication.contentTextSize);
	ViewHelper.setTextSizeValue(labelThree, BaseApplication.contentTextSize);
	ViewHelper.setTextSizeValue(labelFour, BaseApplication.contentTextSize);
	ViewHelper.setTextSizeValue(labelFive, BaseApplication.contentTextSize);
	
	ViewHelper.setTextSizeValue(searchInput, BaseApplication.contentTextSize);
    }

    private int[] iconIdsFirst = {
	    R.drawable.ic_at_me,R.drawable.ic_scan_front,
	    R.drawable.ic_phone,R.drawable.ic_people,
	    R.drawable.ic_msg};
    
    private int[] iconIdsSecond = {
	    R.drawable.ic_at_me,R.drawable.ic_phone,
	    R.drawable.ic_phone,R.drawable.ic_people,
	    R.drawable.ic_msg};    
    
    private int iconIndex = 0;
    
    private void setupExtra(){
 	
    }
    
    @Override
    public void onIndexSelected(int index){

    }
    
    @Override
    public void onClick(View v)
    {	
	// iva_find_friends_icon_one is the id looked up into backButton and closes the activity.
	// ivef_find_friends_icon_nine is clearButton and empties the search text.
	switch (v.getId())
	{
	case R.id.iva_find_friends_icon_one:
	    this.finish();
	    break;
	case R.id.ivef_find_friends_icon_nine:
	    searchInput.setText("");
	    break;
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	// The order matters. initSizes fills the fields that layoutViews reads, and setContentView
	// must come before initViews so its findViewById calls find views.
	super.onCreate(savedInstanceState);
	initSizes();
	setContentView(R.layout.find_friends_layout_jeans_a);
	initViews();
	setupExtra();
    }

    @Override
    protected void onDestroy()
    {
	super.onDestroy();
    }

    @Override
    protected void onPause()
    {
	super.onPause();
    }

    @Override
    protected void onResume()
    {
	super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
	super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart()
    {
	super.onStart();
    }

    @Override
    protected void onStop()
    {
	super.onStop();
    }

}
