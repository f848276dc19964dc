/*
 * Builds a fixed-size profile header in code. It holds a full-size background image, a centred
 * round avatar with a gender badge at its lower right, and a one-line name. Below these come a
 * follow/fans pair split by a white divider and a one-line signature. Every size and offset is a
 * fraction of the width and height given to the constructor, and each row's top margin adds up the
 * heights above it. The setters format counts and text, with fallbacks for empty input.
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

public class UserInfoHeadLayout extends RelativeLayout {

	public CircleImageView avatar;
	public TextView nameView,followView,fansView,signatureView;
	public ImageView genderFlag;
	private int width,height;
	private ImageView backgroundView;
	private Context context;
	private int accentColor;//页面主要颜色
	private int textColor;//主要文字颜色
	public UserInfoHeadLayout(Context context) {
		super(context);
		// This constructor creates no children, so the public views stay null.
		this.context = context;
	}
	public UserInfoHeadLayout(Context context, int width, int height) {
		super(context);
		this.context = context;
		this.width = width;
		this.height = height;
		this.initColors();
		this.initViews();
	}
	
	private void initColors(){
		accentColor = 0xff64c8c8;
		textColor = 0xff333333;
	}
	

	private void initViews(){
		// Example for 720 by 400: a 156 square avatar at top 84, the name row at 240..296, the
		// stats row at 296..328, and the signature from 328, 60 tall.
		int avatarSize = (int)(height * 0.39f);//头像大小
		int avatarTopGap = (int)(height * 0.21f);//头像上边距
		int nameTopGap = (int)(height * 0.14f);
		int nameWidth = width - BaseApplication.spacing * 8;
		
		int statWidth =  (int)(width * 0.18f);
		int statHeight = (int)(height*0.08f);
		int statTextSize = (int)(height*0.04f);
		// Left margin that centres the two stat boxes: width 720 gives statWidth 129 and margin
		// (720-258)/2 = 231. The 2 px divider then sits at 360 and the fans box at 362..491.
		int spising =  (width - statWidth*2)/2;
		int nameTextSize = (int)(height * 0.08f);
		int signatureHeight = (int)(height*0.15f);
		int signatureWidth = width - BaseApplication.spacing * 8;
		int signatureSize = (int)(height*0.065f);
		
		backgroundView = new ImageView(context);
		RelativeLayout.LayoutParams params = ViewHelper.createRelativeLayoutParams(width, height);
		backgroundView.setLayoutParams(params);
		backgroundView.setScaleType(ScaleType.FIT_XY);
		backgroundView.setImageResource(R.drawable.iv_mybg);
		addView(backgroundView);
    	
		avatar = new CircleImageView(context);
		params = ViewHelper.createRelativeLayoutParams(avatarSize, avatarSize);
		params.topMargin = avatarTopGap;
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		avatar.setLayoutParams(params);
		avatar.setImageResource(R.drawable.usertest);
		avatar.setBorderColor(Color.WHITE);
		avatar.setBorderWidth(4);
		addView(avatar);
		
		genderFlag = new ImageView(context);
		params = ViewHelper.createRelativeLayoutParams(avatarSize/4, avatarSize/4);
		params.topMargin = avatarTopGap + avatarSize - avatarSize/4;
		// Puts the badge flush with the avatar's lower-right corner: with width 720 and avatar
		// 156, the avatar spans 282..438, so the 39 px badge sits at left 399, top 201.
		params.leftMargin = (width-avatarSize)/2 + avatarSize - avatarSize/4;
		genderFlag.setLayoutParams(params);
		genderFlag.setImageResource(R.drawable.woman_flag);
		genderFlag.setScaleType(ScaleType.FIT_CENTER);
		addView(genderFlag);
		
		nameView = new TextView(context);
		// The name row is as tall as the same 14 percent gap that later pushes the stats row down,
		// so the stats start right under it.
		params = ViewHelper.createRelativeLayoutParams(nameWidth, nameTopGap);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.topMargin = avatarTopGap + avatarSize ;
		nameView.setLayoutParams(params);
		nameView.setGravity(Gravity.CENTER);
		nameView.setTextColor(textColor);//设置姓名颜色
		nameView.setSingleLine(true);//设置单行
		nameView.setEllipsize(TextUtils.TruncateAt.END);
		addView(nameView);
		ViewHelper.setTextSizeValue(nameView, nameTextSize);

		followView = new TextView(context);
		params = ViewHelper.createRelativeLayoutParams(statWidth, statHeight);
		params.topMargin = avatarTopGap + avatarSize + nameTopGap;
		params.leftMargin = spising;
		followView.setLayoutParams(params);
		followView.setGravity(Gravity.CENTER);
		followView.setTextColor(0xffffffff);
		followView.setBackgroundColor(textColor);
		followView.setSingleLine(true);//设置单行
		followView.setText("关注:");
		addView(followView);
		ViewHelper.setTextSizeValue(followView, statTextSize);

		View cutView = new View(context);
		params = ViewHelper.createRelativeLayoutParams(2, statHeight);
		params.topMargin = avatarTopGap + avatarSize + nameTopGap;
		params.leftMargin = spising + statWidth;
		cutView.setLayoutParams(params);
		cutView.setBackgroundColor(0xffffffff);
		addView(cutView);

		fansView = new TextView(context);
		params = ViewHelper.createRelativeLayoutParams(statWidth, statHeight);
		params.topMargin = avatarTopGap + avatarSize + nameTopGap;
		params.leftMargin = spising + statWidth + 2;
		fansView.setLayoutParams(params);
		fansView.setGravity(Gravity.CENTER);
		fansView.setTextColor(0xffffffff);
		fansView.setBackgroundColor(textColor);
		fansView.setSingleLine(true);//设置单行
		fansView.setText("粉丝:");
		addView(fansView);
		ViewHelper.setTextSizeValue(fansView, statTextSize);

		signatureView = new TextView(context);
		params = ViewHelper.createRelativeLayoutParams(signatureWidth, signatureHeight);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.topMargin = avatarTopGap + avatarSize + nameTopGap+statHeight;
		signatureView.setLayoutParams(params);
		// 1 is Gravity.CENTER_HORIZONTAL, so the text is centred across but stays at the top,
		// pushed down by a top padding of one seventh of the row.
		signatureView.setGravity(1);//居中
		signatureView.setTextColor(textColor);//设置颜色
		signatureView.setSingleLine(true);//设置单行
		signatureView.setEllipsize(TextUtils.TruncateAt.END);//设置末尾显示
		signatureView.setPadding(0,signatureHeight/7,0,0);
		addView(signatureView);
		ViewHelper.setTextSizeValue(signatureView, signatureSize);
	}
	
	/**
	 * 设置关注数量
	 */
	public void setAttText(String attCount){
		// Null or empty shows 0. A parsable value below 0 shows 0 and one above 999 shows 999+;
		// anything in between is shown as passed, so "007" stays "007". Text that is not an
		// integer is logged and leaves the old label.
		if(!TextUtils.isEmpty(attCount)){
			try{
				int r = Integer.parseInt(attCount);
				if (r < 0){
					attCount = "0";
				}else if(r > 999){
					attCount = "999+";
				}
				followView.setText("关注:"+attCount);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			followView.setText("关注:0");
		}
		invalidate();
	}
	/**
	 * 设置粉丝数量
	 */
	public void setFansText(String fansCount){
		// Same rules as setAttText, applied to the fans box: "1500" shows 粉丝:999+ and "-3" shows
		// 粉丝:0.
		if(!TextUtils.isEmpty(fansCount)){
			try{
				int r = Integer.parseInt(fansCount);
				if (r < 0){
					fansCount = "0";
				}else if(r > 999){
					fansCount = "999+";
				}
				fansView.setText("粉丝:"+fansCount);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			fansView.setText("粉丝:0");
		}
		invalidate();
	}
	public void setNameText(String name){
		// A null, empty or whitespace-only name shows the placeholder; any other name is shown
		// trimmed.
		if(!TextUtils.isEmpty(name)){
			if(!TextUtils.isEmpty(name)){
				name = name.trim();
				if (!TextUtils.isEmpty(name)){
					nameView.setText(name);
				}else{
					nameView.setText("快来写个昵称吧");
				}
			}
		}else{
			nameView.setText("快来写个昵称吧");
		}
		invalidate();
	}
	public void setUserInfoText(String info){
		// Follows the same rule as setNameText, with its own placeholder.
		if(!TextUtils.isEmpty(info)){
			if(!TextUtils.isEmpty(info)){
				info = info.trim();
				if (!TextUtils.isEmpty(info)){
					signatureView.setText(info);
				}else{
					signatureView.setText("这家伙很懒啥也没留下");
				}
			}
		}else{
			signatureView.setText("这家伙很懒啥也没留下");
		}
		invalidate();
	}
}
