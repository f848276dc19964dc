/*
 * Shows a titled screen that at once opens a picture-source picker dialog, through which the user
 * goes on to an album or to match creation. Both targets start with request code 500; when one
 * returns 200, its data is passed back to this screen's caller with result code 205, and any other
 * result just closes the screen. MiddleHandler turns worker messages into a toast or a dismissal
 * of the loading dialog, and only while the activity is not finishing.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashClubPicSeletedModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.SmallToolDialog;
import com.pelneria.yida.widgets.TopicPicDialog;

import java.lang.ref.WeakReference;

public class MiddleActivity extends BaseActivity {
    static class MiddleHandler extends Handler
    {
        WeakReference<MiddleActivity> activityRef;

        MiddleHandler(MiddleActivity context)
        {
            this.activityRef = new WeakReference(context);
        }

        public void handleMessage(Message msg) {
            MiddleActivity activity = (MiddleActivity)this.activityRef.get();
            // Messages that arrive after the activity started finishing are ignored as well as
            // those after it was collected.
            if ((activity != null) && (!activity.isFinishing()))
                switch (msg.what)
                {
                    case 1001032:
                        activity.onPicked(msg.arg1, msg.arg2);
                        break;
                    case 1001063:
                        activity.onLoadingDone(msg.arg1);
                        break;
                    case 1001064:
                        activity.onLoadingFailed(msg.arg1);
                        break;
                    case 1001021:
                        activity.showToast((String)msg.obj);
                        break;
                    case 1001036:
                        activity.dismissLoading();
                }
        }
    }

    private RelativeLayout rootLayout,titleBar;

    private ImageView backButton;

    private TextView titleText,editText;

    private int screenWidth;

    private int screenHeight;

    private int baseUnit;
    private int iconSize;

    private MiddleHandler handler = new MiddleHandler(this);

    private LoadingDialog loadingDialog;

    private SmallToolDialog albumDialog;
    TopicPicDialog pickDialog;

    private void showToast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        // Gravity 17 is Gravity.CENTER, so the toast shows mid-screen.
        toast.setGravity(17, 0, 0);
        toast.show();
    }

    private void dismissLoading() {
        // Checking isShowing avoids dismissing a dialog that is already gone.
        if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
            this.loadingDialog.dismiss();
    }

    private void onPicked(int arg1, int arg2) {
    }

    private void onLoadingDone(int arg1) {
        dismissLoading();
    }

    private void onLoadingFailed(int arg1) {
        dismissLoading();
    }

    private void readIntentExtras() {
        getIntent();
    }

    private void readAppConfig() {
        this.screenWidth = BaseApplication.screenPixelWidth;
        this.screenHeight = BaseApplication.screenHeightPx;
        this.baseUnit = BaseApplication.gridGap;
        this.iconSize = BaseApplication.spacing;
    }

    private void startPicker() {
        showPickDialog();
    }

    final void showAlbumDialog() {
        // The dialog size value is 1.25 times the grid gap, e.g. a gap of 96 gives 120;
        // CreateTypeCallback handles the choice made in it.
        this.albumDialog = new SmallToolDialog(this, (int) (1.25D * BaseApplication.gridGap));
        this.albumDialog.showDialog();
        this.albumDialog.setListener(new CreateTypeCallback(this));
    }

    public void openAlbum(String from) {
        Intent intent = new Intent(this, FashClubAlbumActivity.class);
        intent.putExtra("from", from);
        // The album's reply returns here with request code 500.
        startActivityForResult(intent, 500);
    }

    public void openCreateMatch(String topage, String needType) {
        Intent intent = new Intent(this, CreateMatchActivity.class);
        intent.putExtra("from", topage);
        // "topage" is always "cmt"; the caller's page name goes under "from".
        intent.putExtra("topage", "cmt");
        intent.putExtra("needType", needType);
        intent.putExtra("place", 1);
        // Shares request code 500 with openAlbum, so both replies go through the same branch in
        // onActivityResult.
        startActivityForResult(intent, 500);
    }

    private void bindListeners() {
        this.backButton.setOnClickListener(new CloseOnClickListener2(this));
        // A tap on the background goes to DismissOnClickListener.
        this.rootLayout.setOnClickListener(new DismissOnClickListener(this));
    }

    private void initViews() {
        this.rootLayout = ((RelativeLayout) findViewById(R.id.rl_root_maid));
        this.titleBar = ((RelativeLayout) findViewById(R.id.rl_title_mytitlebar_id));
        this.titleText = ((TextView) findViewById(R.id.tv_title_mytitlebar_id));
        this.editText = ((TextView) findViewById(R.id.tv_edit_mytitlebar_id));
        this.backButton = ((ImageView) findViewById(R.id.iv_back_title_mytitlebar_id));
        ViewHelper.setTextSizeValue(this.titleText, BaseApplication.offsetX);
        this.editText.setVisibility(View.INVISIBLE);
        this.titleText.setText("搭配图片来源");
        applyLayoutSizes();
        bindListeners();
        // The picker opens as soon as views are built, with no extra user action needed.
        startPicker();
    }

    public void showPickDialog() {
        try {
            this.pickDialog = new TopicPicDialog(this, 2);
            // MenuSelectCallback receives the source the user picks.
            this.pickDialog.showFullSize();
            this.pickDialog
                    .setCallback(new MenuSelectCallback(this));
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    private void applyLayoutSizes() {
        // Title bar height is the grid gap; the back button is a square of the same size, padded
        // by a quarter on each side, e.g. 96 gives 24.
        ViewHelper.setSize(this.titleBar, -1, this.baseUnit);
        ViewHelper.setSizeAndMargins(this.backButton, this.baseUnit, this.baseUnit, this.iconSize, 10000);
        this.backButton.setPadding(this.baseUnit / 4,this.baseUnit / 4, this.baseUnit / 4, this.baseUnit / 4);

        ViewHelper.setSizeAndMargins(this.editText, this.baseUnit, this.baseUnit, 10000, 10000);
        ViewHelper.setMargins(this.editText, 10000, 10000, this.iconSize, 10000);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.e("msg", "msg mip=" + requestCode + "re" + resultCode);
        switch (requestCode) {

            case 500:
                // Result 200 forwards the returned data intent as result 205; the caller reads the
                // selection from it.
                if (resultCode == 200) {
                    Intent intent = getIntent();
                    FashClubPicSeletedModel picSelectedModel;
                    picSelectedModel = null;
                    if(data != null){
                        picSelectedModel = (FashClubPicSeletedModel) data.getSerializableExtra("selected");
                    }
                    setResult(205, data);
                    finish();
                } else {
                    // Cancelled or failed picks also close this screen, since it exists only to
                    // route the choice.
                    finish();
                }
                break;
        }


        // Called after the switch, so super runs even when the activity has already started
        // finishing.
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        readAppConfig();
        // Content is set before initViews so its view lookups find the layout.
        setContentView(R.layout.middle_activity_layout);
        readIntentExtras();
        initViews();
    }

    protected void onStart()
    {
        super.onStart();
    }
}
