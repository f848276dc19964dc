/*
 * Builds one user card as a RelativeLayout whose children are placed by absolute margins computed
 * from a single width, then fills them from a user model. The three-argument constructor picks a
 * variant by comparing width with mode: when they are equal it uses computeSelfSizes and adds a
 * square avatar, a recommend label, a one-line intro and a tag row; otherwise it uses
 * computeOtherSizes and adds a bordered circular avatar only. A size method must run before
 * createViews, because createViews reads every size field. The setInfo overloads and the two
 * attention setters write into the views made there, and the attention icon's tag carries 0 or 1
 * alongside its drawable so callers can read the state back.
 */
package com.pelneria.yida.myactivitys;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.models.FindModel;
import com.pelneria.yida.models.NewOtherInfoModel;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleImageView;
import com.pelneria.yida.widgets.EllipsizeText;
import com.pelneria.yida.widgets.LogoFlagLayout;
import com.pelneria.yida.widgets.TextViewForD;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * Children are created in createViews and exposed as public fields so an adapter can bind them or
 * attach listeners directly; every size and text size here is in pixels.
 */
public class FindItemFirstLayout extends RelativeLayout{
	private Context context;
	public CircleImageView otherHeadView;
	public TextView nameText;
	public TextView badgeText;
	public LinearLayout badgeLayout;
	public ImageView badgeIcon;
	public EllipsizeText introText;
	public LogoFlagLayout logoFlagLayout;
	public ImageView attentionIcon;
	public ImageView messageIv;
	public ImageView ownHeadIv;
	public TextViewForD recommendText;//推荐达人

	/**
	 * width is the card's pixel width and the base of every size below; mode is only ever compared
	 * with width to choose the self or other variant.
	 */
	private int width;
	private int mode;
	private int iconSize;//iv尺寸
	private int gap;
	private int topGap;
	private int avatarSize;//头像尺寸
	private int avatarLeft;//头像左边距
	private int avatarTop;//头像上边距
	private int msgIconSize;//消息图标尺寸
	private int msgIconLeft;//消息图标左边距
	private int msgIconTop;//消息图标上边距
	private int textWidth;//姓名宽
	private int textHeight;//姓名高
	private int textLeft;//姓名左边距
	private int textTop;//姓名上边距
	private int badgeSize;//徽章尺寸
	private int rowWidth;//徽章行宽
	private int rowLeft;//徽章左边距
	private int rowTop;//徽章上边距
	private int contentWidth;//介绍等内容宽
	private int contentHeight;//介绍等内容高
	private int contentLeft;//介绍等内容左边距
	private int contentTop;//介绍等内容上边距
	private int nameTextSize;
	private int badgeTextSize;
	private int introTextSize;
	private int nameColor;
	private int badgeColor;
	private int introColor;

	private BitmapUtils bitmapUtils;

	/**
	 * m becomes width and mm becomes mode; sizes are computed before createViews because every
	 * LayoutParams built there reads them.
	 */
	public FindItemFirstLayout(Context context, int m, int mm) {
		super(context);
		this.context = context;
		this.width = m;
		this.mode = mm;

		if (width != mode) {
			computeOtherSizes();
		} else {
			computeSelfSizes();
		}

		createViews();
	}

	/**
	 * Creates no child views and leaves bitmapUtils unset, so every view field stays null: the
	 * attention setters would throw on attentionIcon and setInfo would end in its catch block.
	 */
	public FindItemFirstLayout(Context con){
		super(con);
		context = con;
	}

	/**
	 * Lays out a square card with the attention icon, avatar and message icon side by side across
	 * the top, so the horizontal run is gap + icon + gap + avatar + gap + icon and the message
	 * icon starts at avatarLeft + avatarSize + gap.
	 */
	private void computeSelfSizes(){
		//---------横向的---------
		iconSize = (int)(width * 0.13f);
		gap = (int) (width * 0.083f);
		topGap = (int)(width * 0.2f);
		avatarSize = (int)(width * 0.4f);
		avatarLeft = gap + iconSize + gap;
		avatarTop = (int)(width * 0.066f);
		msgIconSize = iconSize;
		msgIconLeft = avatarLeft + avatarSize + gap;
		msgIconTop = topGap;
		textWidth = width - gap * 2;
		textHeight = (int) (width * 0.066f);
		textLeft = gap;

		//底部纵向的
		textTop = avatarTop + avatarSize + avatarTop;
		badgeSize = (int)(textHeight * 0.9f);
		rowWidth = textWidth;
		rowLeft = gap;
		rowTop = textTop + textHeight + badgeSize / 3;
		contentWidth = textWidth;
		contentLeft = gap;
		contentTop = rowTop + badgeSize + avatarTop / 2;
		contentHeight = width - contentTop - avatarTop;

		//一些设置
		nameTextSize = badgeSize;//所有小文本大小统一
		introTextSize = badgeSize;
		// Caps the intro font so about 20 characters fit on one line; for example badgeSize 59 and
		// contentWidth 834 give 59 * 20 = 1180 > 834, so introTextSize becomes 834 / 20 = 41, and
		// the badge text reuses that size.
		if(introTextSize * 20 > contentWidth){//20个字换行
			introTextSize = contentWidth / 20;
		}

		badgeTextSize = introTextSize;
		// Opaque ARGB colours; the name colour also becomes the circular avatar's border in the
		// other variant.
		nameColor = 0xFF333333;
		badgeColor = 0xFF666666;
		introColor = 0xFF666666;

		bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
	}


	/**
	 * In this variant avatarTop is 0, so the avatar touches the top edge, and the name and badge
	 * rows span the full width from x = 0 with an extra gap below the avatar.
	 */
	private void computeOtherSizes(){
		//---------横向的---------
		iconSize = (int)(width * 0.16f);
		gap = (int) (width * 0.08f);
		topGap = (int)(width * 0.08f);
		avatarSize = (int)(width * 0.32f);
		avatarLeft = gap + iconSize + gap;
		avatarTop = (int)(width * 0);
		msgIconSize = iconSize;
		msgIconLeft = avatarLeft + avatarSize + gap;
		msgIconTop = topGap;

		//底部纵向的
		textWidth = width;
		textHeight = (int) (width * 0.09f);
		textLeft = 0;
		textTop = avatarTop + avatarSize + avatarTop + gap;
		badgeSize = (int)(textHeight * 0.9f);
		rowWidth = textWidth;
		rowLeft = 0;
		rowTop = textTop + textHeight + badgeSize / 3;
		contentWidth = textWidth;
		contentLeft = gap;
		contentTop = rowTop + badgeSize + avatarTop / 2;
		// With avatarTop 0 the bottom term vanishes, so contentHeight is simply width -
		// contentTop.
		contentHeight = width - contentTop - avatarTop / 2;

		//一些设置
		nameTextSize = badgeSize;//所有小文本大小统一
		introTextSize = badgeSize;
		if(introTextSize * 20 > contentWidth){//20个字换行
			introTextSize = contentWidth / 20;
		}

		badgeTextSize = introTextSize;
		nameColor = 0xFF333333;
		badgeColor = 0xFF666666;
		introColor = 0xFF666666;

		bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
	}

	private void createViews(){
		//0:未关注，1:已关注
		attentionIcon = new ImageView(context);
		LayoutParams attentionIconParams = new LayoutParams(iconSize, iconSize);
		attentionIconParams.leftMargin =  gap;
		attentionIconParams.topMargin = topGap;
		attentionIcon.setLayoutParams(attentionIconParams);
		attentionIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		attentionIcon.setImageResource(R.drawable.weiguanzhu);
		this.addView(attentionIcon);

		// Only one of ownHeadIv and otherHeadView is ever created, and setInfo picks the same one
		// by repeating the width == mode test.
		if(width==mode){
			ownHeadIv = new ImageView(context);
			LayoutParams ownHeadParams = new LayoutParams(avatarSize, avatarSize);
			ownHeadParams.leftMargin =  avatarLeft;
			ownHeadParams.topMargin = avatarTop;
			ownHeadIv.setLayoutParams(ownHeadParams);
			ownHeadIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ownHeadIv.setImageResource(R.drawable.iv_headh);
			this.addView(ownHeadIv);
		}else{
			otherHeadView = new CircleImageView(context);
			LayoutParams  avatorParams = new LayoutParams(avatarSize, avatarSize);
			avatorParams.leftMargin =  avatarLeft;
			avatorParams.topMargin = avatarTop;
			otherHeadView.setLayoutParams(avatorParams);
			otherHeadView.setBorderColor(nameColor);
			otherHeadView.setBorderWidth(1);
			otherHeadView.setImageResource(R.drawable.iv_headh);
			this.addView(otherHeadView);
		}

		messageIv = new ImageView(context);
		LayoutParams messIcon = new LayoutParams(msgIconSize, msgIconSize);
		messIcon.leftMargin = msgIconLeft;
		messIcon.topMargin = msgIconTop;
		messageIv.setLayoutParams(messIcon);
		messageIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The message icon drawable also depends on the variant; its size and position do not.
		if(width==mode){
			messageIv.setImageResource(R.drawable.sixinxiao);
		}else{
			messageIv.setImageResource(R.drawable.xinxi);
		}
		this.addView(messageIv);

		//----------------
		//姓名
		nameText = new TextView(context);
		LayoutParams  nameIconParams = new LayoutParams(textWidth, textHeight);
		nameIconParams.leftMargin =  textLeft;
		nameIconParams.topMargin = textTop;
		nameText.setLayoutParams(nameIconParams);
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
		nameText.setTextColor(nameColor);
		// Long names are cut to one line with a trailing ellipsis instead of growing past
		// textHeight.
		nameText.setEllipsize(TextUtils.TruncateAt.END);
		nameText.setSingleLine();
		nameText.setGravity(Gravity.CENTER);
		this.addView(nameText);

		//徽章行
		badgeLayout = new LinearLayout(context);
		LayoutParams  badgeLayoutParams = new LayoutParams(rowWidth, badgeSize);
		badgeLayoutParams.leftMargin =  rowLeft;
		badgeLayoutParams.topMargin = rowTop;
		badgeLayout.setLayoutParams(badgeLayoutParams);
		badgeLayout.setOrientation(LinearLayout.HORIZONTAL);
		badgeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		this.addView(badgeLayout);

		badgeIcon = new ImageView(context);
		LayoutParams  badgeIconParams = new LayoutParams(badgeSize, badgeSize);
		badgeIcon.setLayoutParams(badgeIconParams);
		badgeIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		badgeLayout.addView(badgeIcon);

		//徽章文本
		badgeText = new TextView(context);
		LayoutParams  badgeTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, badgeSize);
		badgeText.setLayoutParams(badgeTextParams);
		badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, badgeTextSize);
		badgeText.setTextColor(badgeColor);
		badgeText.setGravity(Gravity.CENTER);
		badgeLayout.addView(badgeText);

		//只有自己有介绍
		if(width==mode){
			//推荐用户标签（右上角）
			recommendText = new TextViewForD(context,msgIconTop,msgIconTop,msgIconTop/4,45);
			LayoutParams viewParams = new LayoutParams(msgIconTop, msgIconTop);
			viewParams.leftMargin =  width-msgIconTop;
			recommendText.setLayoutParams(viewParams);
			this.addView(recommendText);

			introText = new EllipsizeText(context);
			LayoutParams  introTextParams = new LayoutParams(contentWidth, contentHeight);
			introTextParams.leftMargin =  contentLeft;
			introTextParams.topMargin = contentTop;
			introText.setTextSize(TypedValue.COMPLEX_UNIT_PX, introTextSize);
			introText.setGravity(Gravity.CENTER_HORIZONTAL);
			introText.setTextColor(introColor);
			introText.setMaxLines(1);
			introText.setLineSpacing(0, 1.0f);
			introText.setLayoutParams(introTextParams);
			this.addView(introText);

			// Placed one badgeSize below the intro's top so the tags start under the single intro
			// line, inside the same content area.
			logoFlagLayout = new LogoFlagLayout(context, contentWidth, contentHeight);
			LayoutParams logoFlagLayoutParams = new LayoutParams(contentWidth, contentHeight);
			logoFlagLayoutParams.leftMargin =  contentLeft;
			logoFlagLayoutParams.topMargin = contentTop + badgeSize;
			logoFlagLayout.setLayoutParams(logoFlagLayoutParams);
			this.addView(logoFlagLayout);
		}
	}
	public ImageView getMessIv() {
		return messageIv;
	}


	/**
	 * Binds a FindModel. In other mode, logoFlagLayout and recommendText are null and are
	 * skipped. Empty age, fat or
	 * height fields add no tag.
	 */
	public void setInfo(FindModel model){
		try{
			if(model != null){
				String icon = model.getUser_icon();
				String nickName = model.getUser_name();
				String level = model.getUser_level();
				model.getUser_bg();
				String att_have = model.getUser_att();
				String introduce = model.getIntroduce();



				// Tags are added only for non-empty fields, in age, body type, height order; with
				// all three empty the tag layout receives an empty list.
				List<String> mTagList = new ArrayList<String>();
				String age = model.getAge();
				String body_fat = model.getBody_fat();
				String body_high = model.getBody_high();
				if(!TextUtils.isEmpty(age)){
					mTagList.add("年龄:" + age);
				}
				if(!TextUtils.isEmpty(body_fat)){
					mTagList.add("体型:" + body_fat);
				}
				if(!TextUtils.isEmpty(body_high)){
					mTagList.add("身高:" + body_high);
				}
				// Null in the other variant, so tags are only shown on the self card.
				if(logoFlagLayout != null) logoFlagLayout.setDataToView(mTagList);//添加身高等标签
				//关注状态
				if(SystemUtils.parseIntSafe(att_have) == 0){
					this.setWeiGuanZhu();
				}else{
					this.setYiGuanZhu();
				}
				// A non-empty icon is turned into a sized URL and loaded into whichever avatar
				// this variant owns; an empty icon resets it to the default head image, replacing
				// any picture from an earlier call.
				if(!TextUtils.isEmpty(icon)) {
					String iconUrl = ViewHelper.buildAvatarUrl(icon, avatarSize,"w_1x.png");
					if (width==mode) {
						bitmapUtils.display(ownHeadIv, iconUrl);
					}else{
						bitmapUtils.display(otherHeadView, iconUrl);
					}
				}else{
					if (width==mode) {
						ownHeadIv.setImageResource(R.drawable.iv_headh);
					}else{
						otherHeadView.setImageResource(R.drawable.iv_headh);
					}
				}
				// The nickname is trimmed before display, so a name of only spaces passes the
				// empty check and shows blank; a null or empty name shows the fallback text.
				if(!TextUtils.isEmpty(nickName)){
					String name = nickName.trim();
					nameText.setText(name);
				}else{
					nameText.setText("Anonymous");
				}
				//默认徽章相关
				int iLevel = SystemUtils.parseIntSafe(level);
				if(iLevel == 4){
					if(recommendText != null) recommendText.setText("推荐造型师");
					badgeText.setText("造型师");
					badgeIcon.setVisibility(View.VISIBLE);
					badgeIcon.setImageResource(R.drawable.zaoxingshi);
				}else if(iLevel == 5){
					if(recommendText != null) recommendText.setText("推荐时尚编辑");
					badgeIcon.setVisibility(View.VISIBLE);
					badgeText.setText("时尚编辑");
					badgeIcon.setImageResource(R.drawable.shishangbianji);
				}else if(iLevel == 6){
					if(recommendText != null) recommendText.setText("推荐设计师");
					badgeIcon.setVisibility(View.VISIBLE);
					badgeText.setText("设计师");
					badgeIcon.setImageResource(R.drawable.shejishi);
				}else if(iLevel == 2){
					if(recommendText != null) recommendText.setText("推荐品牌");
					badgeIcon.setVisibility(View.VISIBLE);
					badgeText.setText("认证品牌");
					badgeIcon.setImageResource(R.drawable.renzhengpinpai);
				}else if(iLevel == 1){
					if(recommendText != null) recommendText.setText("推荐达人");
					//普通徽章设置
					badgeIcon.setVisibility(View.INVISIBLE);
					badgeText.setText("");
				}else {
					if(recommendText != null) recommendText.setText("推荐用户");
					//普通徽章设置
					badgeIcon.setVisibility(View.INVISIBLE);
					badgeText.setText("");
				}
				// The intro exists only in self mode; an empty introduce shows a placeholder
				// instead of leaving the previous text.
				if (width==mode) {
					if(introText!=null){
						if(!TextUtils.isEmpty(introduce)){
							introText.setText(introduce);
						}else{
							introText.setText("暂无简介");
						}
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Binds a profile model into the same views but touches only the attention icon, avatar, name
	 * and badge; the recommend label, intro and tags keep whatever they showed before.
	 */
	public void setInfo(NewOtherInfoModel model){
		try{
			if(model != null){
				String icon = model.getIcon();
				String nickName = model.getName(); // 用户昵称
				String level = model.getLevel();
				String att_have = model.getAtt_have();//0:未关注，1:已关注
				//关注状态
				if(SystemUtils.parseIntSafe(att_have) == 0){
					attentionIcon.setTag(0);
					attentionIcon.setImageResource(R.drawable.weiguanzhu);
				}else{
					attentionIcon.setTag(1);
					attentionIcon.setImageResource(R.drawable.yiguanzhu);
				}
				if(!TextUtils.isEmpty(icon)) {
					String iconUrl = ViewHelper.buildAvatarUrl(icon, avatarSize, "w_1x.png");
					if (icon.startsWith("http://wx")) {
						iconUrl = icon;
					}
					// Only the circular avatar is updated; in the self variant otherHeadView is
					// null, so the avatar is left as it was.
					if (otherHeadView!=null) {
						bitmapUtils.display(otherHeadView, iconUrl);
					}
				}else{
					if (otherHeadView!=null) {
						otherHeadView.setImageResource(R.drawable.iv_headh);
					}
				}
				if(!TextUtils.isEmpty(nickName)){
					String name = nickName.trim();
					nameText.setText(name);
				}else{
					nameText.setText("Anonymous");
				}
				//默认徽章相关
				int iLevel = SystemUtils.parseIntSafe(level);
				if(iLevel == 4){
					badgeText.setText("造型师");
					badgeIcon.setVisibility(View.VISIBLE);
					badgeIcon.setImageResource(R.drawable.zaoxingshi);
				}else if(iLevel == 5){
					badgeIcon.setVisibility(View.VISIBLE);
					badgeText.setText("时尚编辑");
					badgeIcon.setImageResource(R.drawable.shishangbianji);
				}else if(iLevel == 6){
					badgeIcon.setVisibility(View.VISIBLE);
					badgeText.setText("设计师");
					badgeIcon.setImageResource(R.drawable.shejishi);
				}else if(iLevel == 2){
					badgeIcon.setVisibility(View.VISIBLE);
					badgeText.setText("认证品牌");
					badgeIcon.setImageResource(R.drawable.renzhengpinpai);
				}else{
					//普通徽章设置
					badgeIcon.setVisibility(View.INVISIBLE);
					badgeText.setText("");
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

	}
	//设为未关注
	public void setWeiGuanZhu(){
		// Tag 0 goes with the not-followed drawable, so callers can read the state with
		// attentionIcon.getTag().
		attentionIcon.setTag(0);
		attentionIcon.setImageResource(R.drawable.weiguanzhu);
	}
	//设为已关注
	public void setYiGuanZhu(){
		// Tag 1 goes with the followed drawable, mirroring setWeiGuanZhu.
		attentionIcon.setTag(1);
		attentionIcon.setImageResource(R.drawable.yiguanzhu);
	}

}
