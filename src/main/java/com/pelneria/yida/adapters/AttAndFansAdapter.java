/*
 * Shows a list of users as rows built entirely in code, with each row sized from the screen
 * measurements that BaseApplication holds. initDimens turns those measurements into fixed pixel
 * sizes once, in the constructor, and getView places every child with absolute margins based on
 * them. setData replaces the bound list, and getView rebinds a recycled row from its ViewHolder on
 * every call. When mode is 1 or 11, each row also shows a check mark, and tapping the row toggles
 * that user in the shared BaseApplication.cacheMap through FollowToggleListener. Avatar and follow
 * taps go out through OnItemActionListener.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.AttAndFansModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleBgWithBoundTextView;
import com.pelneria.yida.widgets.CircleImageView;
import com.pelneria.yida.widgets.LogoFlagLayout;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: AttAndFansAdapter
 * @Description: 关注或者粉丝列表适配器
 * 
 */
public class AttAndFansAdapter extends BaseAdapter {
	private Context context = null;
	private List<AttAndFansModel> models = new ArrayList<AttAndFansModel>();
	OnItemActionListener listener;
	private BitmapUtils bitmapUtils = null;
	/**
	 * Only the values 1 and 11 change behaviour: they add the check column and the row-tap toggle.
	 * Any other value gives the plain list. The value is read both in initDimens and in getView.
	 */
	private int mode = 0;
	
	//屏幕信息
	private int screenWidth;
    private int screenHeight;
    /**
     * Holds BaseApplication.gridGap. Twice this value is the height of the tag strip below each
     * row.
     */
    private int screenDensity;
    private int spacing;
    
    //计算后的尺寸
    private int rowHeight;
    /**
     * All the sizes below are pixels derived from screenHeight. For example, with a height of
     * 1920, rowHeight is 220, avatarSize is 115 and topOffset is (220-115)/2 = 52, which centres
     * the avatar vertically.
     */
    private int avatarSize;
    private int topOffset;
    private int checkSize;
    private int textSize;
    private int buttonWidth;
    private int nameMaxWidth;
    private int contentWidth;
    private int followTextWidth;
    
    //颜色
    private int primaryColor;
    private int secondaryColor;
    private int grayColor;
    private int whiteColor;
    private int mutualColor;

	/**
	 * The adapter reads this listener when a tap happens, not when a row is bound, so a listener
	 * set after rows are shown still receives taps.
	 */
	public interface OnItemActionListener {
		void onAvatarClick(int position, AttAndFansModel model);
		void onFollowClick(int position, AttAndFansModel model);
	}

	public AttAndFansAdapter(Context context) {
		this.context = context;
		initDimens();
	}
	/**
	 * mode must be assigned before initDimens runs, because checkSize and contentWidth depend on
	 * it.
	 */
	public AttAndFansAdapter(Context context, int mode) {
		this.context = context;
		this.mode = mode;
		initDimens();
	}
	
	/**
	 * Needs context to be set first, because BitmapUtils is created here. The sizes are computed
	 * once, so later changes to the BaseApplication values do not reach this adapter.
	 */
	private void initDimens() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        screenDensity = BaseApplication.gridGap;
        spacing = BaseApplication.spacing;

        // 行高
        rowHeight = (int) (screenHeight * 0.115f);
        avatarSize = (int) (screenHeight * 0.06f);
        topOffset = (rowHeight - avatarSize) / 2;
        // A checkSize of 0 gives the check view zero size and removes its width from every left
        // margin below. With an avatar of 115, the check is 57.
        if(mode==1 || mode==11) {
        	checkSize = avatarSize / 2;
        } else {
        	checkSize = 0;
        }
        textSize = avatarSize / 3;
        // Text is a third of the avatar and the button is five text heights wide. With an avatar
        // of 115, that gives 38 and 190.
        buttonWidth = textSize * 5;
        
        followTextWidth = buttonWidth;

        // 计算内容区域宽度
        contentWidth = screenWidth - spacing * 6 - buttonWidth - avatarSize - checkSize;
        // Leaves room for the followed-me label beside the name, so the two together fill
        // contentWidth: 658-190 = 468.
        nameMaxWidth = contentWidth - followTextWidth;
        
        primaryColor = 0xFF64C8C8;
        secondaryColor = 0xFF333333;
        grayColor = 0xFFCCCCCC;
        whiteColor = Color.WHITE;
        mutualColor = 0xFFCCCCCC;
        
        bitmapUtils = new BitmapUtils(context);
	}
	
	/**
	 * Package-private so that FollowToggleListener can redraw the mark after a tap. A checked mark
	 * is a filled circle, an unchecked one is white; both keep the same border. A null view is
	 * ignored.
	 */
	final void setCheckState(boolean isCheck, CircleBgWithBoundTextView v) {
        if(v!=null) {
			if(isCheck) {
				v.setText("√");
				v.setCircleColor(primaryColor);
				v.setBoundColor(primaryColor, 1);
			} else {
				v.setText("");
				v.setCircleColor(Color.WHITE);
				v.setBoundColor(primaryColor, 1);
			}
		}
	}

	public void setListener(OnItemActionListener listener) {
		this.listener = listener;
	}

	/**
	 * The list is kept by reference, not copied, so later changes to it show up after the next
	 * notify.
	 */
	public void setData(List<AttAndFansModel> models) {
		this.models = models;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is built only when there is nothing to recycle. A recycled row reuses the
		// holder stored in its tag and is fully rebound below.
		if (convertView == null) {
			holder = new ViewHolder();
            
			//主布局
            LinearLayout root = new LinearLayout(context);
            convertView = root;
            AbsListView.LayoutParams rootLp = new AbsListView.LayoutParams(screenWidth, LayoutParams.WRAP_CONTENT);
            root.setLayoutParams(rootLp);
            root.setOrientation(LinearLayout.VERTICAL);
			
            //内容区域
            RelativeLayout contentLayout = new RelativeLayout(context);
            LinearLayout.LayoutParams rLp = new LinearLayout.LayoutParams(screenWidth, rowHeight);
            contentLayout.setLayoutParams(rLp);
            root.addView(contentLayout);
            
            CircleBgWithBoundTextView check = new CircleBgWithBoundTextView(context);
            // FollowToggleListener looks up the check by this fixed id inside the tapped row, so
            // the two values must stay equal.
            check.setId(100100);
            RelativeLayout.LayoutParams checkLp = new RelativeLayout.LayoutParams(checkSize, checkSize);
            // The check is half the avatar's height; adding a quarter of the avatar centres it on
            // the avatar.
            checkLp.topMargin = topOffset + (avatarSize/4);
            checkLp.leftMargin = spacing;
            check.setLayoutParams(checkLp);
            check.setTextColor(Color.WHITE);
            check.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkSize*0.7f);
            check.setGravity(Gravity.CENTER);
            check.setText("");
            check.setCircleColor(Color.WHITE);
            check.setBoundColor(primaryColor, 1);
            contentLayout.addView(check);

            // 头像
            CircleImageView avatar = new CircleImageView(context);
            RelativeLayout.LayoutParams avatarLp = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
            avatarLp.topMargin = topOffset;
            // Left margins add up from the left edge. With spacing 10 and check 57, the avatar
            // starts at 20+57 = 77, and the text column at 30+115+57 = 202.
            avatarLp.leftMargin = spacing * 2 + checkSize;
            avatar.setLayoutParams(avatarLp);
            contentLayout.addView(avatar);
            
            //名字和关注提示
            LinearLayout nameRoot = new LinearLayout(context);
            RelativeLayout.LayoutParams nrParams = new RelativeLayout.LayoutParams(contentWidth, avatarSize/2);
            nrParams.topMargin = topOffset;
            nrParams.leftMargin = spacing * 2 + avatarSize + spacing + checkSize;
            nameRoot.setLayoutParams(nrParams);
            nameRoot.setOrientation(LinearLayout.HORIZONTAL);
            contentLayout.addView(nameRoot);
            
            TextView name = new TextView(context);
            LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, avatarSize/2);
            name.setLayoutParams(nameLp);
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            name.setGravity(Gravity.CENTER_VERTICAL);
            // Capping the name keeps the followed-me label inside contentWidth even for long
            // names, because the name is cut off with an ellipsis instead.
            name.setMaxWidth(nameMaxWidth);
            name.setTextColor(primaryColor);
            name.setSingleLine(true);
            name.setEllipsize(TruncateAt.END);
            nameRoot.addView(name);
            
            TextView followed = new TextView(context);
            LinearLayout.LayoutParams followedLp = new LinearLayout.LayoutParams(followTextWidth, avatarSize/2);
            followed.setLayoutParams(followedLp);
            followed.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            followed.setGravity(Gravity.CENTER);
            followed.setTextColor(grayColor);
            followed.setText("关注了我");
            nameRoot.addView(followed);
            
            //口号
            TextView userSlogan = new TextView(context);
            RelativeLayout.LayoutParams usParams = new RelativeLayout.LayoutParams(contentWidth, avatarSize/2);
            usParams.topMargin = topOffset + (avatarSize/2);
            usParams.leftMargin = spacing * 2 + avatarSize + spacing + checkSize;
            userSlogan.setLayoutParams(usParams);
            userSlogan.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            userSlogan.setGravity(Gravity.CENTER_VERTICAL);
            userSlogan.setTextColor(secondaryColor);
            userSlogan.setSingleLine(true);
            userSlogan.setEllipsize(TruncateAt.END);
            contentLayout.addView(userSlogan);
            
            //关注按钮
            TextView follow = new TextView(context);
            RelativeLayout.LayoutParams followLp = new RelativeLayout.LayoutParams(buttonWidth, avatarSize/2);
            followLp.topMargin = topOffset + (avatarSize/4);
            // The button starts one gap after the text column and ends two gaps before the right
            // edge. With the example sizes, it runs from 202+658+10 = 870 to 1060, out of 1080.
            followLp.leftMargin = spacing * 2 + avatarSize + spacing + contentWidth + spacing + checkSize;
            follow.setLayoutParams(followLp);
            follow.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            follow.setGravity(Gravity.CENTER);
            follow.setTextColor(whiteColor);
            follow.setBackgroundResource(R.drawable.corners_bund_blue_fill_bg);
            follow.setText("关注");
            contentLayout.addView(follow);
            
            // Sits in exactly the same place as the follow button; binding shows only one of the
            // two at a time.
            TextView mutualFollower = new TextView(context);
            RelativeLayout.LayoutParams mutualLp = new RelativeLayout.LayoutParams(buttonWidth, avatarSize/2);
            mutualLp.topMargin = topOffset + (avatarSize/4);
            mutualLp.leftMargin = spacing * 2 + avatarSize + spacing + contentWidth + spacing + checkSize;
            mutualFollower.setLayoutParams(mutualLp);
            mutualFollower.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            mutualFollower.setGravity(Gravity.CENTER);
            mutualFollower.setTextColor(mutualColor);
            mutualFollower.setText("互相关注");
            contentLayout.addView(mutualFollower);
            
            // Below the content there is a vertical stack with a tag strip twice gridGap tall and
            // then a 1px divider.
            LogoFlagLayout logoLayout = new LogoFlagLayout(context, screenWidth, screenDensity*2);
            LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(screenWidth, screenDensity*2);
            logoLayout.setLayoutParams(logoParams);
            root.addView(logoLayout);
            
            View line = new View(context);
            LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(screenWidth, 1);
            line.setLayoutParams(lineLp);
            line.setBackgroundColor(0xFFE5E5E5);
            root.addView(line);
            
			holder.tagLayout = logoLayout;
            holder.checkView = check;
            holder.followView = follow;
			holder.mutualView = mutualFollower;
            holder.nameView = name;
            holder.sloganView = userSlogan;
            holder.followedMeView = followed;
            holder.avatarView = avatar;
			convertView.setTag(holder);
		 } else {
            holder = (ViewHolder) convertView.getTag();
         }
		// Any exception while binding is printed and swallowed, so the row is still returned,
		// possibly only partly filled.
		try {
	         if(models != null && models.size()>0){
     			final AttAndFansModel model = models.get(position); 
     			final String uid = model.getUser_id();
    			final String uname = model.getName();
				// In selection mode, the followed-me label is hidden, the mutual label is
				// reworded, and the check is drawn again from cacheMap. This rebuild is needed
				// because a recycled row may still show another user's state.
				if(mode==1 || mode==11) {
					holder.checkView.setVisibility(View.VISIBLE);
					holder.followedMeView.setVisibility(View.INVISIBLE);
					holder.mutualView.setText("已关注");
					if(BaseApplication.cacheMap.containsKey(uid)) {
						setCheckState(true, holder.checkView);
					} else {
						setCheckState(false, holder.checkView);
					}
					// The whole row toggles selection. A new listener is made on every bind so
					// that it carries this row's user id and name.
					convertView.setOnClickListener(new FollowToggleListener(this, uid, uname));
				} else {
					holder.checkView.setVisibility(View.INVISIBLE);
				}
				// Only the fields that are present become tags; with none, the strip is GONE so
				// the row collapses to content plus divider. The list is passed to setDataToView
				// either way.
				List<String> list = new ArrayList<String>();
     			String age = model.getAge();
     			String body_fat = model.getBody_fat();
     			String body_high = model.getBody_high();
     			if(!TextUtils.isEmpty(age)){
     				list.add("年龄:"+age);
     			}
     			if(!TextUtils.isEmpty(body_fat)){
     				list.add("体型:"+body_fat);
     			}
     			if(!TextUtils.isEmpty(body_high)){
     				list.add("身高:"+body_high);
     			}
     			if(list.size()>0){
     				holder.tagLayout.setVisibility(View.VISIBLE);
     			} else{
     				holder.tagLayout.setVisibility(View.GONE);
     			}
     			holder.tagLayout.setDataToView(list);
     			// Resets a recycled row to the follow-button state before att_have decides again.
     			holder.mutualView.setVisibility(View.INVISIBLE);
     			holder.followView.setVisibility(View.VISIBLE);
     			if(model != null){
     				String u_name = model.getName();
         			String slogan = model.getSlogan();
         			String icon = model.getIcon();
         			String att_have = model.getAtt_have();
         			if(!TextUtils.isEmpty(icon)){
         				String iconUrl = icon ;
                        // Only icons whose URL contains that text get the avatar pixel size and a
                        // suffix appended; for example, avatarSize 115 adds "@115h_1x.png". Other
                        // URLs are used as they are.
                        if (icon.contains("iyeeda")) {
                            iconUrl = icon + "@" + avatarSize + "h_1x.png";
                        }
                        bitmapUtils.display(holder.avatarView, iconUrl, new AvatarLoadCallback());
         			}else{
         				holder.avatarView.setImageResource(R.drawable.iv_headh);
         			}
         			// A name that is null, empty or only whitespace shows "Anonymous"; otherwise
         			// the trimmed name is shown. The slogan below follows the same rule.
         			if(!TextUtils.isEmpty(u_name)){
         				String temp = u_name.trim();
         				if (!TextUtils.isEmpty(temp)) {
         					holder.nameView.setText(temp);
         				} else {
         					holder.nameView.setText("Anonymous");
         				}
         			}else{
         				holder.nameView.setText("Anonymous");
         			}
         			if(!TextUtils.isEmpty(slogan)){
         				String temp = slogan.trim();
         				if(!TextUtils.isEmpty(temp)){
         					holder.sloganView.setText(temp);
         				}else{
         					holder.sloganView.setText("There is nothing left");
         				}
         			}else{
         				holder.sloganView.setText("There is nothing left");
         			}
         			// A missing att_have, or one equal to "0", shows the follow button. Any other
         			// non-empty value shows the mutual label in its place.
         			if(!TextUtils.isEmpty(att_have)){
         				if(ViewHelper.isEqualNonEmpty(att_have, "0")){
         					holder.mutualView.setVisibility(View.INVISIBLE);
         					holder.followView.setVisibility(View.VISIBLE);
         				}else{
         					holder.mutualView.setVisibility(View.VISIBLE);
         					holder.followView.setVisibility(View.INVISIBLE);
         				}
         			}else{
         				holder.mutualView.setVisibility(View.INVISIBLE);
         				holder.followView.setVisibility(View.VISIBLE);
         			}
         			// New listeners are created on every bind so that taps report the position and
         			// model this row shows now, not those of an earlier row.
         			holder.avatarView.setOnClickListener(new AvatarClickListener(this, position, model));
         			holder.followView.setOnClickListener(new FollowClickListener(this, position, model));
     			}     			
         	 }
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return convertView;
	}
	
	/**
	 * Caches the child views of a built row so that recycled rows can be rebound without searching
	 * through the views.
	 */
	class ViewHolder{
        CircleBgWithBoundTextView checkView;//关注或未关注
        LogoFlagLayout tagLayout;//标签
        CircleImageView avatarView;//头像
        TextView nameView;//昵称
        TextView sloganView;//用户口号
        TextView followView;//关注
        TextView mutualView;//已关注
        TextView followedMeView;//用户关注了你
    }
	/**
	 * Keeps the library's default handling and, after a failed load, swaps in the default head
	 * image. A null container is skipped.
	 */
	class AvatarLoadCallback extends DefaultBitmapLoadCallBack<CircleImageView> {
        @Override
        public void onLoadCompleted(CircleImageView container, String uri, Bitmap bitmap,
                BitmapDisplayConfig config, BitmapLoadFrom from) {
            super.onLoadCompleted(container, uri, bitmap, config, from);
        }

        @Override
        public void onLoadFailed(CircleImageView container, String uri, Drawable drawable) {
            super.onLoadFailed(container, uri, drawable);
            onAvatarFailed(container, uri, drawable);
        }

        private void onAvatarFailed(CircleImageView container, String uri, Drawable drawable) {
            if (container == null) {
                return;
            }
            container.setImageResource(R.drawable.iv_headh);
        }
	}
}
