/*
 * Builds one row in code, with a title on the left, an info text at a fixed column and a hidden
 * number badge. An integer type chooses the extras: an edit label for 11, a right arrow for 12,
 * and a bottom divider for 0 and 12. The type also sets the title colour and whether the info
 * wraps (14) or stays on one ellipsized line. Column widths derive from BaseApplication.gridGap
 * and spacing, and setInfoText and setNumToCbTv fill the row after construction.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;

public class UserInfoLayout extends RelativeLayout {
    public TextView titleView, infoView;
    private int width;
    private int height;
    private Context context;
    private int screenWidth;
    private int padding;

    private int infoTextWidth;

    private int colorGray, colorDark, colorRed, colorInfo, colorDivider, colorLabel;

    private String title,editText;
    /**
     * Selects the row variant; initViews checks the values 0, 11, 12, 13, 14 and 15.
     */
    private int type;

    public TextView editView;
    private int titleWidth, infoWidth;
    public CircleNumBgTextView badgeView;
    public ImageView arrowView;
    public UserInfoLayout(Context context) {
        super(context);
        this.context = context;
    }
    public UserInfoLayout(Context context, int width, int height, String title , String editText,int type) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.title = title;
        this.type = type;
        this.editText = editText;
        this.initColors();
        this.initViews();
    }

    private void initColors() {

        // Holds BaseApplication.gridGap; titleWidth, infoWidth and the arrow size all scale from
        // it.
        screenWidth = BaseApplication.gridGap;

        padding = 2 * BaseApplication.spacing;

        // Example: gridGap 120, spacing 10 and width 720 give padding 20, titleWidth 40, infoWidth
        // 160 and infoTextWidth 720 - 120 - 160 = 440. The info column then spans 200..640,
        // leaving 80 px on the right for the arrow or edit label.
        titleWidth = screenWidth / 3;
        infoWidth = titleWidth * 4;
        //info可用空间
        infoTextWidth = width - padding * 6 - infoWidth;

        colorGray = 0xff999999;
        colorDark = 0xff333333;
        colorRed = 0xffff0000;
        colorInfo = 0xff333333;
        colorDivider = 0xffe5e5e5;
        colorLabel = 0xff64c8c8;
    }
    OnUserInfoClickListener listener;
    /**
     * Registers a UserInfoClickListener built from this row and the tag; only the type 11 edit
     * label gets one, tagged with editText.
     */
    private void setClickListener(View view,final String tag){
        view.setOnClickListener(new UserInfoClickListener(this,tag));
    }

    public interface OnUserInfoClickListener{
        public void onItemClick(View self,String tag);
    }
    private void initViews() {

        titleView = new TextView(context);
        // -2 is the value of LayoutParams.WRAP_CONTENT, passed here as the width.
        RelativeLayout.LayoutParams params = ViewHelper.createRelativeLayoutParams(-2, height);
        params.leftMargin = padding;
        titleView.setLayoutParams(params);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        if(type == 11 || type== 12 || type == 13){
            titleView.setTextColor(colorDark);//title样式
        }else if(type == 15){
            titleView.setTextColor(colorRed);//title样式
        }else{
            titleView.setTextColor(colorGray);//title样式
        }
        titleView.setText(title);//title
        // titleWidth is reused as the text size value for the title, info and edit texts.
        ViewHelper.setTextSizeValue(titleView, titleWidth);
        addView(titleView);

        badgeView = new CircleNumBgTextView(context);
        // The badge sits in the top-left corner, half a padding in from each edge, at least one
        // padding wide and one padding tall; it stays invisible until setNumToCbTv gets a positive
        // count.
        params = ViewHelper.createRelativeLayoutParams(-2, padding);
        params.leftMargin = padding / 2;
        params.topMargin = padding / 2;
        badgeView.setMinWidth(padding);
        badgeView.setLayoutParams(params);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setGravity(Gravity.CENTER);
        addView(badgeView);
        ViewHelper.setTextSizeValue(badgeView, padding / 2);
        badgeView.setVisibility(View.INVISIBLE);


        infoView = new TextView(context);
        params = ViewHelper.createRelativeLayoutParams(infoTextWidth, -2);
        // Every type except 14 fixes the info to the row height. For 14 the height stays at the -2
        // passed above, with the row height set as a minimum below.
        if(type != 14){
            params.height = height;
        }

        // The info column starts two paddings plus infoWidth from the left, whatever the title's
        // actual width.
        params.leftMargin = padding + infoWidth + padding;
        infoView.setLayoutParams(params);
        infoView.setGravity(Gravity.CENTER_VERTICAL);
        infoView.setTextColor(colorInfo);
        if(type != 14){
            infoView.setSingleLine(true);
            infoView.setEllipsize(TextUtils.TruncateAt.END);
        }else{
            infoView.setMinHeight(height);
        }

        addView(infoView);
        ViewHelper.setTextSizeValue(infoView, titleWidth);
        if(type == 12){
            arrowView = new ImageView(context);
            params = ViewHelper.createRelativeLayoutParams(screenWidth / 3, screenWidth / 3);
            params.addRule(CENTER_VERTICAL);
            params.addRule(ALIGN_PARENT_RIGHT);
            params.rightMargin = padding;
            arrowView.setLayoutParams(params);
            arrowView.setScaleType(ScaleType.FIT_CENTER);
            arrowView.setImageResource(R.drawable.iv_right_arrow);
            addView(arrowView);
        }

        if (type == 11){
            editView = new TextView(context);
            params = ViewHelper.createRelativeLayoutParams(-2, height);
            params.addRule(CENTER_VERTICAL);
            params.addRule(ALIGN_PARENT_RIGHT);
            params.rightMargin = padding;
            editView.setLayoutParams(params);
            editView.setGravity(Gravity.CENTER_VERTICAL);
            editView.setTextColor(colorLabel);
            editView.setText(editText);
            addView(editView);
            ViewHelper.setTextSizeValue(editView, titleWidth);

            setClickListener(editView,editText);
        }
        // Type 0 draws a divider inset by padding at both ends; type 12 draws it across the full
        // width.
        if (type == 0 || type == 12){
            int linewdith = width - padding * 2;
            int lineX = padding;
            if(type == 12){
                linewdith = width;
                lineX = 0;
            }

            View lineView = new View(context);
            // One pixel tall, pinned to the row bottom.
            params = ViewHelper.createRelativeLayoutParams(linewdith, 1);
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.leftMargin = lineX;
            lineView.setLayoutParams(params);
            lineView.setBackgroundColor(colorDivider);
            addView(lineView);
        }
    }
    /**
     * Returns null unless the row was built with type 11.
     */
    public TextView getEditTv(){
        return editView;
    }
    public void setInfoText(String newInfoText) {

        if (infoView != null) {
            // Null, empty or whitespace-only input clears the info; other text is shown trimmed.
            if (!TextUtils.isEmpty(newInfoText)) {
                newInfoText = newInfoText.trim();
                if (!TextUtils.isEmpty(newInfoText)) {
                    infoView.setText(newInfoText);
                } else {
                    infoView.setText("");
                }
            } else {
                infoView.setText("");
            }
        }
        invalidate();
    }

    /**
     * 设置气泡内台数
     */
    public void setNumToCbTv(int num) {

        try {
            // A positive count is shown with a space on each side, so 3 becomes " 3 ". Zero or a
            // negative count hides the badge with INVISIBLE, which keeps its space in the layout.
            if (num > 0) {
                this.badgeView.setVisibility(View.VISIBLE);
                this.badgeView.setText(" " + num + " ");
            } else {
                this.badgeView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Stores the listener in the package-visible listener field.
     */
    public void setUserInfoLayoutListener(OnUserInfoClickListener onClickListener){
        listener = onClickListener;
    }

}
