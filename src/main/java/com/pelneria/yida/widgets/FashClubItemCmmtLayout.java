/*
 * Shows one comment as a vertical LinearLayout: an EmojiTextViewWithClick for the text, then a
 * horizontal row of up to three square thumbnails. The constructors that take sizes call init,
 * which builds all child views from width, textSize and bold. setFashionClubItemCmmtModel then
 * fills the text, attaches click handlers that capture this layout, the position and the model,
 * and passes the picture list to setCmmtPicLLParams, which sizes the row and loads images.
 * notifyUserClick and PicClickListener report taps to the single Listener set through
 * setFashClubItemCmmtLayoutListener, and taps are dropped while it is null.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelneria.yida.R;
import com.pelneria.yida.models.FashionClubItemCmmtModel;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.List;

public class FashClubItemCmmtLayout extends LinearLayout {
	private int width;
	private Context context = null;
	public EmojiTextViewWithClick contentText = null;
	/**
	 * Side length in pixels of each thumbnail, set by init to 18% of width. It is also the picture
	 * row's height and the width written into image URLs.
	 */
	private int picSize = 0;
	/**
	 * A tenth of picSize, used as the top margin of the text and the row and as the gap between
	 * thumbnails; for width 500, picSize is 90 and margin is 9.
	 */
	private int margin;
	Listener listener = null;
	private BitmapUtils imageLoader;
	
	private int textSize;
	/**
	 * Text colour for the non-bold style; init overwrites it on every call.
	 */
	private int textColor = 0;
	
	private boolean bold = false;
	private int height = 0;
	
	/**
	 * Does not call init, so contentText and the picture views stay null and width stays 0.
	 * setFashionClubItemCmmtModel dereferences contentText, so init must run before any data is
	 * bound.
	 */
	public FashClubItemCmmtLayout(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * textSize is applied in pixels (COMPLEX_UNIT_PX), and this constructor gives the non-bold
	 * style.
	 */
	public FashClubItemCmmtLayout(Context context, int width, int height ,int textSize) {
		super(context);
		this.context = context;
		this.width = width;
		this.height = height;
		this.textSize = textSize;
		init();
	}
	
	public FashClubItemCmmtLayout(Context context, int width, int height ,int textSize,boolean bold) {
		super(context);
		this.context = context;
		this.width = width;
		this.height = height;
		this.textSize = textSize;
		// bold must be assigned before init, because init reads it to choose colour, size and
		// typeface.
		this.bold = bold;
		init();
	}
	
	// 点击用户名字
	final void notifyUserClick(int position, String user_id, String user_name,
			String user_level, String type) {
		// Only user_id and user_level go into the fresh model; user_name is not copied. Both
		// "name" and "toname" report the action "user", while "tag" and any other type do nothing.
		FashionClubItemCmmtModel model = new FashionClubItemCmmtModel();
		model.setFrom_user_id(user_id);
		model.setFrom_user_level(user_level);
		
		if (ViewHelper.isEqualNonEmpty(type, "name")) {
			if (listener != null) {
				listener.onItemAction(null, position, model, "user");
			}
		} else if (ViewHelper.isEqualNonEmpty(type, "toname")) {
			if (listener != null) {
				listener.onItemAction(null, position, model, "user");
			}
		} else if (ViewHelper.isEqualNonEmpty(type, "tag")) {

		}
	}

	// Pic数据变化后 自动变化
	private void setCmmtPicLLParams(List<FashionClubItemCmmtPicModel> cmmtPicList) {
		// picContainer is null until init has run. One picture shows the first slot, two show the
		// first two, and three or more show only the first three, ignoring the rest.
		if(picContainer != null) {
			if(cmmtPicList != null && cmmtPicList.size() > 0) {
				LinearLayout.LayoutParams cmmtPicLLParams = (LinearLayout.LayoutParams) picContainer.getLayoutParams();
				cmmtPicLLParams.height = picSize;
				picContainer.setLayoutParams(cmmtPicLLParams);
				if(cmmtPicList.size() == 1) {
					FashionClubItemCmmtPicModel picModel1 = cmmtPicList.get(0);
					if(picModel1 != null) {
						String fromUrl = picModel1.getPath();
						String bigUrl = picModel1.getImage_id();
						if(!TextUtils.isEmpty(fromUrl)) {
							String srcPic = fromUrl + "@" + picSize +"w_1x.png";
							imageLoader.display(firstPic, srcPic);
							firstPic.setOnClickListener(new PicClickListener(srcPic, picModel1, "cmmtpic"));
						}
					}
					// The slot is made visible even when the model is null or its path is empty,
					// showing whatever image it already holds.
					firstPic.setVisibility(View.VISIBLE);
					// INVISIBLE rather than GONE keeps the unused slots' space, so the row keeps a
					// fixed layout.
					secondPic.setVisibility(View.INVISIBLE);
					thirdPic.setVisibility(View.INVISIBLE);
				} else if(cmmtPicList.size() == 2){
					FashionClubItemCmmtPicModel picModel1 = cmmtPicList.get(0);
					if(picModel1 != null) {
						String fromUrl = picModel1.getPath();
						String bigUrl = picModel1.getImage_id();
						if(!TextUtils.isEmpty(fromUrl)) {
							String srcPic = fromUrl + "@" + picSize +"w_1x.png";
							imageLoader.display(firstPic, srcPic);
							firstPic.setOnClickListener(new PicClickListener(srcPic, picModel1, "cmmtpic"));
						}
					}
					FashionClubItemCmmtPicModel picModel2 = cmmtPicList.get(1);
					if(picModel2 != null) {
						String fromUrl = picModel2.getPath();
						String bigUrl = picModel2.getImage_id();
						if(!TextUtils.isEmpty(fromUrl)) {
							String srcPic = fromUrl + "@" + picSize +"w_1x.png";
							imageLoader.display(secondPic, srcPic);
							secondPic.setOnClickListener(new PicClickListener(srcPic, picModel2, "cmmtpic"));
						}
					}
					firstPic.setVisibility(View.VISIBLE);
					secondPic.setVisibility(View.VISIBLE);
					thirdPic.setVisibility(View.INVISIBLE);
				} else {
					FashionClubItemCmmtPicModel picModel1 = cmmtPicList.get(0);
					if(picModel1 != null) {
						String fromUrl = picModel1.getPath();
						String bigUrl = picModel1.getImage_id();
						if(!TextUtils.isEmpty(fromUrl)) {
							String srcPic = fromUrl + "@" + picSize +"w_1x.png";
							imageLoader.display(firstPic, srcPic);
							firstPic.setOnClickListener(new PicClickListener(srcPic, picModel1, "cmmtpic"));
						}
					}
					FashionClubItemCmmtPicModel picModel2 = cmmtPicList.get(1);
					if(picModel2 != null) {
						String fromUrl = picModel2.getPath();
						String bigUrl = picModel2.getImage_id();
						if(!TextUtils.isEmpty(fromUrl)) {
							String srcPic = fromUrl + "@" + picSize +"w_1x.png";
							imageLoader.display(secondPic, srcPic);
							secondPic.setOnClickListener(new PicClickListener(srcPic, picModel2, "cmmtpic"));
						}
					}
					FashionClubItemCmmtPicModel picModel3 = cmmtPicList.get(2);
					if(picModel3 != null) {
						String fromUrl = picModel3.getPath();
						String bigUrl = picModel3.getImage_id();
						if(!TextUtils.isEmpty(fromUrl)) {
							String srcPic = fromUrl + "@" + picSize +"w_1x.png";
							imageLoader.display(thirdPic, srcPic);
							thirdPic.setOnClickListener(new PicClickListener(srcPic, picModel3, "cmmtpic"));
						}
					}
					firstPic.setVisibility(View.VISIBLE);
					secondPic.setVisibility(View.VISIBLE);
					thirdPic.setVisibility(View.VISIBLE);					
				}
			} else {
				// A null or empty list collapses the row to height 0; thumbnail visibility is left
				// as it was, and the row's top margin still applies.
				LinearLayout.LayoutParams cmmtPicLLParams = (LinearLayout.LayoutParams) picContainer.getLayoutParams();
				cmmtPicLLParams.height = 0;				
				picContainer.setLayoutParams(cmmtPicLLParams);
			}
		}
	}
	
	// 初始化
	public void init() {
		// Opaque grey as an ARGB int.
		textColor = 0xff828282;
		// Example: width 500 gives picSize (int)90.0 = 90.
		picSize = (int)(width*0.18f);
		this.margin = this.picSize/10;
		imageLoader = BitmapHelp.getBitmapUtils(context);
		contentText = new EmojiTextViewWithClick(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				width, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.topMargin = margin;
		contentText.setLayoutParams(lp);
		if(bold) {
			contentText.setTextColor(0xff333333);
			// The bold style uses the full textSize, while the normal style uses 90% of it;
			// textSize 40 becomes 36px.
			contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			contentText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		} else {
			contentText.setTextColor(textColor);
			contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize*0.9f);
			contentText.setTypeface(Typeface.SANS_SERIF);	
		}
		
		// Adds 1px to each line and multiplies the spacing by 1.2.
		contentText.setLineSpacing(1, 1.2f);		
		addView(contentText);

		// Without a movement method, clickable spans inside the text would not receive taps.
		contentText.setMovementMethod(LinkMovementMethod.getInstance());

		picContainer = new LinearLayout(context);
		// The row starts at height 0 and so stays hidden until a non-empty picture list arrives.
		LinearLayout.LayoutParams cmmtPicLLParams = new LinearLayout.LayoutParams(width, 0);
		cmmtPicLLParams.topMargin = margin;
		picContainer.setOrientation(LinearLayout.HORIZONTAL);
		picContainer.setLayoutParams(cmmtPicLLParams);
		addView(picContainer);
		
		firstPic = new ImageView(context);
		LinearLayout.LayoutParams firstPicLLParams = new LinearLayout.LayoutParams(picSize, picSize);
		firstPic.setLayoutParams(firstPicLLParams);
		firstPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Placeholder shown until imageLoader replaces it.
		firstPic.setImageResource(R.drawable.menu_top_bg1);
		picContainer.addView(firstPic);
		
		secondPic = new ImageView(context);
		LinearLayout.LayoutParams secondPicLLParams = new LinearLayout.LayoutParams(picSize, picSize);
		// Left margins separate the slots; with picSize 90 and margin 9 the row needs 3*90+2*9 =
		// 288px of the given width.
		secondPicLLParams.leftMargin = margin;
		secondPic.setLayoutParams(secondPicLLParams);
		secondPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
		secondPic.setImageResource(R.drawable.menu_top_bg1);
		picContainer.addView(secondPic);
		
		thirdPic = new ImageView(context);
		LinearLayout.LayoutParams thirdPicLLParams = new LinearLayout.LayoutParams(picSize, picSize);
		thirdPicLLParams.leftMargin = margin;
		thirdPic.setLayoutParams(thirdPicLLParams);
		thirdPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
		thirdPic.setImageResource(R.drawable.menu_top_bg1);
		picContainer.addView(thirdPic);
	}

	/**
	 * onItemAction gets the action "user" from notifyUserClick; onPicAction gets the sized URL and
	 * the kind "cmmtpic".
	 */
	public interface Listener {
		public void onItemAction(View view, int position,
				FashionClubItemCmmtModel model, String action);
		public void onPicAction(String srcURL, FashionClubItemCmmtPicModel picModel, String action);				
	}

	public void setFashClubItemCmmtLayoutListener(Listener aListener) {
		this.listener = aListener;
	}

	// 设置数据
	public void setFashionClubItemCmmtModel(int position,
			FashionClubItemCmmtModel cmmtModel, boolean isSelfBriefActivity) {
		// A null model changes nothing, so a reused view keeps its previous text and pictures.
		if (cmmtModel != null) {
			String fcID = cmmtModel.getTopic_id();
			String fcCMID = cmmtModel.getComment_id();
			String type = cmmtModel.getType();

			String createTime = cmmtModel.getCreate_time();

			String fromUserID = cmmtModel.getFrom_user_id();
			String fromUserName = cmmtModel.getFrom_user_name();
			String fromUserIcon = cmmtModel.getFrom_user_icon();
			String fromUserLevel = cmmtModel.getFrom_user_level();
			String fromVIPName = cmmtModel.getFrom_vip_name();

			String toUserID = cmmtModel.getTo_user_id();
			String toUserName = cmmtModel.getTo_user_name();
			String toUserIcon = cmmtModel.getTo_user_icon();
			String toUserLevel = cmmtModel.getTo_user_level();

			String content = cmmtModel.getContent();

			String receiveCount = cmmtModel.getPraise_count();
			String ishost = cmmtModel.getIshost();

			String tag = "";
			// The "[name]" tag is set only when the sender's level is "1" to "4" and
			// isSelfBriefActivity is true; otherwise it stays empty.
			if (ViewHelper.isEqualNonEmpty(fromUserLevel, "1")
					|| (ViewHelper.isEqualNonEmpty(fromUserLevel, "2"))
					|| (ViewHelper.isEqualNonEmpty(fromUserLevel, "3"))
					|| (ViewHelper.isEqualNonEmpty(fromUserLevel, "4"))) {
				if (isSelfBriefActivity == true) {
					tag = "[name]";
				}
			}

			// For type "2" the recipient's name is joined straight onto the text: toUserName "Amy"
			// and content "hi" give "@Amyhi".
			if (ViewHelper.isEqualNonEmpty("2", type)) {
				// 内容前加上 @对方用户名
				content = "@" + toUserName + content;
			}

			// Outside the self brief screen the sender's name, id and level are passed as empty
			// strings, and only the recipient fields are filled.
			if (isSelfBriefActivity == true) {
                contentText.setMyText("", fromUserName, fromUserID, fromUserLevel,
                content, tag, toUserName, toUserID, toUserLevel, null, isSelfBriefActivity);
			} else {
                contentText.setMyText("", "", "", "",
                        content, tag, toUserName, toUserID, toUserLevel, null, isSelfBriefActivity);
			}
			// All three listeners are replaced on every bind, so a reused view reports the current
			// position and model.
			contentText
					.setEmojiTextViewWithClickListener(new FashClubCmmtClickForwarder(this, position));
			contentText
					.setOnClickListener(new FashClubCmmtClickListener(this, position, cmmtModel));
			contentText
					.setOnLongClickListener(new ItemLongClickListener(this, position, cmmtModel));
			
			List<FashionClubItemCmmtPicModel> cmmtPicList = cmmtModel.getContentPicture();				
			
			setCmmtPicLLParams(cmmtPicList);
			
		}
	}
	
	/**
	 * Holds the sized URL, the picture model and the kind fixed when a slot is bound, and passes
	 * them unchanged to onPicAction.
	 */
	class PicClickListener implements OnClickListener {
		private String picPath = null;
		private FashionClubItemCmmtPicModel picModel = null;
		private String kind = null;

		public PicClickListener(String picPath, FashionClubItemCmmtPicModel picModel, String kind) {
			this.picPath = picPath;
			this.picModel = picModel;
			this.kind = kind;
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onPicAction(picPath, picModel, kind);
			}
		}
	}	
	
	/**
	 * These views are created in init and are null before it runs.
	 */
	public LinearLayout picContainer;
	public ImageView firstPic;
	public ImageView secondPic;
	public ImageView thirdPic;
	
}
