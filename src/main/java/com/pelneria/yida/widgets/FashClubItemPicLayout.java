/*
 * Renders the picture block of one fashion-club entry: up to three image slots side by side inside
 * a square of imageSize pixels, with three overlaid text views that show vote counts or
 * percentages and highlight the viewer's own choice. initViews creates every child and caches the
 * colors, so it must run before any other method; the two constructors that take imageSize call
 * it. setItemData and setCommentData pick the slot count from the model's type string and load
 * each non-empty image path through bitmapUtils. They then either show or hide the overlay.
 * Showing goes through setMoreTvShow, setMoreTvParams, setMoreTvBg and setMoreTvText in that
 * order, while setMoreIvParams, which resizes the image views, is left to the caller.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashionClubCmmtModel;
import com.pelneria.yida.models.FashionClubItemModel;
import com.pelneria.yida.myactivitys.FadeInBitmapCallback;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

/**
 * 时尚圈单个item的图片部分(单图、两图、三图)及点赞显示
 */
public class FashClubItemPicLayout extends RelativeLayout {
	private Context context;
	/**
	 * Image loader for every slot; when the constructor gets none, initViews falls back to the
	 * shared one from BitmapHelp, built on the application context.
	 */
	private BitmapUtils bitmapUtils;
	private TextViewForD stylistOnlyText;//仅造型师可见

	//3个Imageview
	public ImageView mainImage;
	public ImageView secondImage;
	public ImageView thirdImage;

	//3个TextView
	public TextView praiseText;
	public TextView noPraiseText;
	public TextView thirdText;
	/**
	 * Side length in px of the whole square; child sizes are integer halves, thirds or sixths of
	 * it, truncated, so 601 gives 300 and 200.
	 */
	private int imageSize;
	/**
	 * Raw pixel size for the three overlay texts, read from BaseApplication.offsetX and applied
	 * with COMPLEX_UNIT_PX.
	 */
	private float textSize;
	private int textColor;
	private int defaultBgColor;
	private int highlightBgColor;

	public FashClubItemPicLayout(Context context, int imageSize) {
		super(context);
		this.context = context;
		this.imageSize = imageSize;
		initViews();
	}

	public FashClubItemPicLayout(Context context, int imageSize,
			BitmapUtils bitmapUtils) {
		super(context);
		this.context = context;
		this.imageSize = imageSize;
		this.bitmapUtils = bitmapUtils;
		initViews();
	}

	public FashClubItemPicLayout(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Every image and overlay starts as an imageSize/3 square with no margins, so all of them sit
	 * stacked at the top-left until setMoreIvParams and setMoreTvParams move them. Images are
	 * added first, then overlays, then the stylist tag, and RelativeLayout draws later children on
	 * top, so this order keeps the texts above the pictures.
	 */
	public void initViews() {
		if (null == bitmapUtils) {
			bitmapUtils = BitmapHelp.getBitmapUtils(context
					.getApplicationContext());
		}
		textSize = BaseApplication.offsetX;
		textColor = getResources().getColor(R.color.white_ffffffff_gallery_title);
		defaultBgColor = getResources().getColor(R.color.white_CCE5E5E5);
		highlightBgColor = getResources().getColor(R.color.blue_CC64C8C8);

		//main ImageView
		mainImage = new ImageView(context);
		RelativeLayout.LayoutParams lpMainImage = new RelativeLayout.LayoutParams(
				imageSize / 3, imageSize / 3);
		mainImage.setLayoutParams(lpMainImage);
		mainImage.setScaleType(ScaleType.CENTER_CROP);
		mainImage.setImageResource(R.drawable.iv_mybg);
		addView(mainImage);

		//second ImageView
		secondImage = new ImageView(context);
		RelativeLayout.LayoutParams lpSecondImage = new RelativeLayout.LayoutParams(
				imageSize / 3, imageSize / 3);
		secondImage.setLayoutParams(lpSecondImage);
		secondImage.setScaleType(ScaleType.CENTER_CROP);
		secondImage.setImageResource(R.drawable.menu_top_bg1);
		addView(secondImage);

		//third ImageView
		thirdImage = new ImageView(context);
		RelativeLayout.LayoutParams lpThirdImage = new RelativeLayout.LayoutParams(
				imageSize / 3, imageSize / 3);
		thirdImage.setLayoutParams(lpThirdImage);
		thirdImage.setScaleType(ScaleType.CENTER_CROP);
		thirdImage.setImageResource(R.drawable.menu_top_bg8);
		addView(thirdImage);

		//first TextView
		praiseText = new TextView(context);
		RelativeLayout.LayoutParams lpPraiseText = new RelativeLayout.LayoutParams(
				imageSize / 3, imageSize / 3);
		praiseText.setLayoutParams(lpPraiseText);
		praiseText.setGravity(Gravity.CENTER);
		praiseText.setTextColor(textColor);
		praiseText.setBackgroundColor(defaultBgColor);
		praiseText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		addView(praiseText);
		// Overlays start hidden and only setMoreTvShow reveals them.
		praiseText.setVisibility(View.INVISIBLE);

		//second TextView
		noPraiseText = new TextView(context);
		RelativeLayout.LayoutParams lpNoPraiseText = new RelativeLayout.LayoutParams(
				imageSize / 3, imageSize / 3);
		noPraiseText.setLayoutParams(lpNoPraiseText);
		noPraiseText.setGravity(Gravity.CENTER);
		noPraiseText.setTextColor(textColor);
		noPraiseText.setBackgroundColor(defaultBgColor);
		noPraiseText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		addView(noPraiseText);
		noPraiseText.setVisibility(View.INVISIBLE);

		//third TextView
		thirdText = new TextView(context);
		RelativeLayout.LayoutParams lpThirdText = new RelativeLayout.LayoutParams(
				imageSize / 3, imageSize / 3);
		thirdText.setLayoutParams(lpThirdText);
		thirdText.setGravity(Gravity.CENTER);
		thirdText.setTextColor(textColor);
		thirdText.setBackgroundColor(defaultBgColor);
		thirdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		addView(thirdText);
		thirdText.setVisibility(View.INVISIBLE);

		// Corner tag sized to a sixth of the square; it starts GONE, and setItemData toggles it
		// from the model's show type.
		stylistOnlyText = new TextViewForD(context, imageSize / 6,
				imageSize / 6, imageSize / 24, -45);
		RelativeLayout.LayoutParams lpStylist = new RelativeLayout.LayoutParams(
				imageSize / 6, imageSize / 6);
		stylistOnlyText.setLayoutParams(lpStylist);
		addView(stylistOnlyText);
		stylistOnlyText.setVisibility(View.GONE);
	}

	/**
	 * Loads the images for the model's type. When self_praise is non-empty (the viewer has voted),
	 * it reveals the overlay, sizes it to the same split as the images, highlights the chosen slot
	 * and fills in counts or percentages. A null model or an empty self_praise hides the overlay
	 * instead. Any exception is printed and swallowed, so the views keep whatever was set before
	 * the failure.
	 */
	public void setItemData(FashionClubItemModel model) {
		try {
			if (model != null) {
				String type = model.getType();
				String self = model.getSelf_praise();
				String imageId = model.getImage_id();
				String image1Id = model.getImage_1_id();
				String image2Id = model.getImage_2_id();
				String image3Id = model.getImage_3_id();
				String imagePraise = model.getPraise_count_image();
				String no_pisPraise = model.getNo_praise_count();
				String pImage1_praise = model.getPraise_count_image_1();
				String pImage2_praise = model.getPraise_count_image_2();
				String pImage3_praise = model.getPraise_count_image_3();
				String imagePath = model.getImage_path();
				String image1_path = model.getImage_1_path();
				String image2_path = model.getImage_2_path();
				String image3_path = model.getImage_3_path();
				// The tag shows only when show_type equals "1"; any other value, null included,
				// hides it, so reusing this view for another entry clears an earlier tag.
				if (ViewHelper.isEqualNonEmpty(model.getShow_type(), "1")) {
					// 选择仅造型师可见时
					stylistOnlyText.setVisibility(VISIBLE);
					stylistOnlyText.setText("\u4ec5\u9020\u578b\u5e08\u53ef\u89c1");
				} else {
					stylistOnlyText.setVisibility(GONE);
				}

				// Each suffix carries the pixel width of its slot: with imageSize 600, type "1"
				// requests "@600w_1x.png", type "2" "@300w_1x.png" and type "3" "@200w_1x.png". An
				// empty path skips the load and leaves the slot's current drawable, and a type
				// other than "1", "2" or "3" loads nothing.
				if (ViewHelper.isEqualNonEmpty("1", type)) {
					// 单图
					if (!TextUtils.isEmpty(imagePath)) {
						String bigPath = imagePath + "@" + imageSize + "w_1x.png";
						bitmapUtils.display(mainImage, bigPath,
								new FadeInBitmapCallback());
					}
				} else if (ViewHelper.isEqualNonEmpty("2", type)) {
					// 图片2张
					if (!TextUtils.isEmpty(image1_path)) {
						String picPath1 = image1_path + "@" + imageSize / 2
								+ "w_1x.png";
						bitmapUtils.display(mainImage, picPath1,
								new FadeInBitmapCallback());
					}

					if (!TextUtils.isEmpty(image2_path)) {
						String picPath2 = image2_path + "@" + imageSize / 2
								+ "w_1x.png";
						bitmapUtils.display(secondImage, picPath2,
								new FadeInBitmapCallback());
					}
				} else if (ViewHelper.isEqualNonEmpty("3", type)) {
					// 3张图片
					if (!TextUtils.isEmpty(image1_path)) {
						String picPath3 = image1_path + "@" + imageSize / 3
								+ "w_1x.png";
						bitmapUtils.display(mainImage, picPath3,
								new FadeInBitmapCallback());
					}

					if (!TextUtils.isEmpty(image2_path)) {
						String picPath4 = image2_path + "@" + imageSize / 3
								+ "w_1x.png";
						bitmapUtils.display(secondImage, picPath4,
								new FadeInBitmapCallback());
					}

					if (!TextUtils.isEmpty(image3_path)) {
						String picPath5 = image3_path + "@" + imageSize / 3
								+ "w_1x.png";
						bitmapUtils.display(thirdImage, picPath5,
								new FadeInBitmapCallback());
					}
				}

				if (!TextUtils.isEmpty(self)) {
					// 已点赞

					setMoreTvShow();
					// With one image, the two overlay halves stand for voted for and voted
					// against. The first is highlighted when self equals imageId plus "_1",
					// otherwise the second, and both show raw counts rather than percentages.
					if (ViewHelper.isEqualNonEmpty("1", type)) {
						//大图

						setMoreTvParams(0);

						if (ViewHelper.isEqualNonEmpty(self, praiseKey(imageId))) {
							//点赞
							setMoreTvBg(0);
						} else {
							//不点赞
							setMoreTvBg(1);
						}
						setMoreTvText(imagePraise, no_pisPraise, "0", 0);

					} else if (ViewHelper.isEqualNonEmpty("2", type)) {
						//两张图

						setMoreTvParams(1);

						// Two images: self is compared with each image id plus "_1", and a match
						// highlights that half. pImage3_praise is passed along but mode 1 does not
						// read it.
						String imageKey1 = praiseKey(image1Id);
						String imageKey2 = praiseKey(image2Id);
						if (ViewHelper.isEqualNonEmpty(self, imageKey1)) {
							//点赞image1
							setMoreTvBg(0);
						} else if (ViewHelper.isEqualNonEmpty(self, imageKey2)) {
							//点赞image2
							setMoreTvBg(1);
						}
						setMoreTvText(pImage1_praise, pImage2_praise,
								pImage3_praise, 1);
					} else if (ViewHelper.isEqualNonEmpty("3", type)) {
						//三张图

						setMoreTvParams(2);

						// Three images work the same way with thirds, checked in order 1, 2, 3, so
						// the first matching key wins.
						String imageKey1 = praiseKey(image1Id);
						String imageKey2 = praiseKey(image2Id);
						String imageKey3 = praiseKey(image3Id);
						if (ViewHelper.isEqualNonEmpty(self, imageKey1)) {
							//1
							setMoreTvBg(0);
						} else if (ViewHelper.isEqualNonEmpty(self, imageKey2)) {
							//2
							setMoreTvBg(1);
						} else if (ViewHelper.isEqualNonEmpty(self, imageKey3)) {
							//3
							setMoreTvBg(2);
						}
						setMoreTvText(pImage1_praise, pImage2_praise,
								pImage3_praise, 2);
					}

				} else {
					// 项目未进行过点赞
					setMoreTvDismiss();
				}

			} else {
				//数据为空
				setMoreTvDismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads images exactly as setItemData does, but never shows the vote overlay and leaves the
	 * stylist tag's visibility as it was. A null model also just hides the overlay, and exceptions
	 * are printed and swallowed.
	 */
	public void setCommentData(FashionClubCmmtModel model) {
		try {
			if (model != null) {
				String type = model.getType();
				String self = model.getSelf_praise();
				String imageId = model.getImage_id();
				String image1Id = model.getImage_1_id();
				String image2Id = model.getImage_2_id();
				String image3Id = model.getImage_3_id();
				String imagePraise = model.getPraise_count_image();
				String no_pisPraise = model.getNo_praise_count();
				String pImage1_praise = model.getPraise_count_image_1();
				String pImage2_praise = model.getPraise_count_image_2();
				String pImage3_praise = model.getPraise_count_image_3();
				String imagePath = model.getImage_path();
				String image1_path = model.getImage_1_path();
				String image2_path = model.getImage_2_path();
				String image3_path = model.getImage_3_path();

				if (ViewHelper.isEqualNonEmpty("1", type)) {
					// 单图
					if (!TextUtils.isEmpty(imagePath)) {
						String bigPath = imagePath + "@" + imageSize + "w_1x.png";
						bitmapUtils.display(mainImage, bigPath,
								new FadeInBitmapCallback());
					}
				} else if (ViewHelper.isEqualNonEmpty("2", type)) {
					// 图片2张
					if (!TextUtils.isEmpty(image1_path)) {
						String picPath1 = image1_path + "@" + imageSize / 2
								+ "w_1x.png";
						bitmapUtils.display(mainImage, picPath1,
								new FadeInBitmapCallback());
					}

					if (!TextUtils.isEmpty(image2_path)) {
						String picPath2 = image2_path + "@" + imageSize / 2
								+ "w_1x.png";
						bitmapUtils.display(secondImage, picPath2,
								new FadeInBitmapCallback());
					}
				} else if (ViewHelper.isEqualNonEmpty("3", type)) {
					// 3张图片
					if (!TextUtils.isEmpty(image1_path)) {
						String picPath3 = image1_path + "@" + imageSize / 3
								+ "w_1x.png";
						bitmapUtils.display(mainImage, picPath3,
								new FadeInBitmapCallback());
					}

					if (!TextUtils.isEmpty(image2_path)) {
						String picPath4 = image2_path + "@" + imageSize / 3
								+ "w_1x.png";
						bitmapUtils.display(secondImage, picPath4,
								new FadeInBitmapCallback());
					}

					if (!TextUtils.isEmpty(image3_path)) {
						String picPath5 = image3_path + "@" + imageSize / 3
								+ "w_1x.png";
						bitmapUtils.display(thirdImage, picPath5,
								new FadeInBitmapCallback());
					}
				}
				// 不进行点赞操作
				setMoreTvDismiss();
			} else {
				// 评论数据为空
				setMoreTvDismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点赞tv消失
	 */
	public void setMoreTvDismiss() {
		// INVISIBLE hides the overlays but keeps their layout params, so a later setMoreTvShow
		// only needs to flip visibility back.
		praiseText.setVisibility(INVISIBLE);
		noPraiseText.setVisibility(INVISIBLE);
		thirdText.setVisibility(INVISIBLE);
	}

	/**
	 * 点赞tv布局参数
	 * @param type
	 */
	public void setMoreTvParams(int type) {
		// With imageSize 600, mode 0 splits the square into left and right halves of full height
		// (two 300x600 overlays, the third 0x0). Mode 1 gives two 300x300 squares and mode 2 three
		// 200x200 squares. Any other mode leaves the params unchanged.
		if (type == 0) {
			setMoreTvLayout(imageSize / 2, imageSize, imageSize / 2, imageSize, 0, 0);
		} else if (type == 1) {
			setMoreTvLayout(imageSize / 2, imageSize / 2, imageSize / 2, imageSize / 2, 0, 0);
		} else if (type == 2) {
			setMoreTvLayout(imageSize / 3, imageSize / 3, imageSize / 3, imageSize / 3, imageSize / 3, imageSize / 3);
		}
	}

	/**
	 * 点赞tv背景高亮
	 * @param type
	 */
	public void setMoreTvBg(int type) {
		// Exactly one overlay gets the highlight color and the other two the default. An unknown
		// mode changes no color but still invalidates.
		if (type == 0) {
			praiseText.setBackgroundColor(highlightBgColor);
			noPraiseText.setBackgroundColor(defaultBgColor);
			thirdText.setBackgroundColor(defaultBgColor);
		} else if (type == 1) {
			praiseText.setBackgroundColor(defaultBgColor);
			noPraiseText.setBackgroundColor(highlightBgColor);
			thirdText.setBackgroundColor(defaultBgColor);
		} else if (type == 2) {
			praiseText.setBackgroundColor(defaultBgColor);
			noPraiseText.setBackgroundColor(defaultBgColor);
			thirdText.setBackgroundColor(highlightBgColor);
		}
		invalidate();
	}

	/**
	 * 点赞TextView的布局参数
	 */

	private void setMoreTvLayout(int width1, int height1, int width2, int height2, int width3,
			int height3) {

		// Edits the params created in initViews, so it needs initViews to have run. The views are
		// chained left to right through leftMargin: the second starts at width1 and the third at
		// width1+width2, e.g. 0, 200 and 400 for three 200 px thirds.
		RelativeLayout.LayoutParams lpPraiseText = (RelativeLayout.LayoutParams) praiseText.getLayoutParams();
		lpPraiseText.width = width1;
		lpPraiseText.height = height1;
		praiseText.setLayoutParams(lpPraiseText);

		RelativeLayout.LayoutParams lpNoPraiseText = (RelativeLayout.LayoutParams) noPraiseText.getLayoutParams();
		lpNoPraiseText.width = width2;
		lpNoPraiseText.height = height2;
		lpNoPraiseText.leftMargin = width1;
		noPraiseText.setLayoutParams(lpNoPraiseText);

		RelativeLayout.LayoutParams lpThirdText = (RelativeLayout.LayoutParams) thirdText.getLayoutParams();
		lpThirdText.width = width3;
		lpThirdText.height = height3;
		lpThirdText.leftMargin = width1 + width2;
		thirdText.setLayoutParams(lpThirdText);
	}

	/**
	 * ImageView的参数
	 * @param type
	 */
	public void setMoreIvParams(int type) {
		// Mode 0 gives the main image the whole square and shrinks the other two to 0x0, while
		// modes 1 and 2 match the overlay halves and thirds. Using the same mode as
		// setMoreTvParams lines the pictures up under their overlays.
		if (type == 0) {
			setMoreIvLayout(imageSize, imageSize, 0, 0, 0, 0);
		} else if (type == 1) {
			setMoreIvLayout(imageSize / 2, imageSize / 2, imageSize / 2, imageSize / 2, 0, 0);
		} else if (type == 2) {
			setMoreIvLayout(imageSize / 3, imageSize / 3, imageSize / 3, imageSize / 3, imageSize / 3, imageSize / 3);
		}
	}

	/**
	 * ImageView的Layout
	 * @param width1
	 * @param height1
	 * @param width2
	 * @param height2
	 * @param width3
	 * @param height3
	 */
	private void setMoreIvLayout(int width1, int height1, int width2,
			int height2, int width3, int height3) {

		// Same left-to-right chaining as setMoreTvLayout: secondImage starts at width1, thirdImage
		// at width1+width2.
		RelativeLayout.LayoutParams lpMainImage = (RelativeLayout.LayoutParams) mainImage.getLayoutParams();
		lpMainImage.width = width1;
		lpMainImage.height = height1;
		mainImage.setLayoutParams(lpMainImage);

		RelativeLayout.LayoutParams lpSecondImage = (RelativeLayout.LayoutParams) secondImage.getLayoutParams();
		lpSecondImage.width = width2;
		lpSecondImage.height = height2;
		lpSecondImage.leftMargin = width1;
		secondImage.setLayoutParams(lpSecondImage);

		RelativeLayout.LayoutParams lpThirdImage = (RelativeLayout.LayoutParams) thirdImage.getLayoutParams();
		lpThirdImage.width = width3;
		lpThirdImage.height = height3;
		lpThirdImage.leftMargin = width1 + width2;

		thirdImage.setLayoutParams(lpThirdImage);

	}

	/**
	 * 显示点赞tv
	 */
	public void setMoreTvShow() {
		praiseText.setVisibility(VISIBLE);
		noPraiseText.setVisibility(VISIBLE);
		thirdText.setVisibility(VISIBLE);
	}

	/**
	 * 设置点赞tv的文字(人数或百分比)
	 * @param a
	 * @param b
	 * @param c
	 * @param type
	 */
	public void setMoreTvText(String a, String b, String c, int type) {
		// Mode 0 shows counts a and b, each followed by a fixed label, and leaves thirdText
		// unchanged. Modes 1 and 2 turn the counts into whole percentages; any other mode sets no
		// text.
		if (type == 0) {
			praiseText.setText(parseCount(a) + "\u4eba\u5df2\u8d5e\u6210");
			noPraiseText.setText(parseCount(b) + "\u4eba\u4e0d\u8d5e\u6210");
		} else if (type == 1) {
			int praise1 = parseCount(a);
			int praise2 = parseCount(b);
			int total = praise1 + praise2;
			int first = 0;
			int second = 0;
			// Percentages truncate toward zero and the last one takes the remainder, so they sum
			// to 100: a=3, b=1 gives 75% and 25%, and a=1, b=2 gives 33% and 67%. A zero total
			// shows 0% for both.
			if (total <= 0) {
				first = 0;
				second = 0;
			} else {
				first = (int) (((float) (praise1) / (float) (total)) * 100);
				second = 100 - first;
				second = second >= 0 ? second : 0;
			}
			praiseText.setText(first + "%");
			noPraiseText.setText(second + "%");
		} else if (type == 2) {
			int praise1 = parseCount(a);
			int praise2 = parseCount(b);
			int praise3 = parseCount(c);
			int total = praise1 + praise2 + praise3;
			int first = 0;
			int second = 0;
			int third = 0;
			if (total <= 0) {
				first = 0;
				second = 0;
				third = 0;
			} else {
				// The first and third values are truncated and the second absorbs the rest, so
				// counts 1, 1, 1 give 33%, 34% and 33%. The checks below keep second at zero or
				// above.
				first = (int) (((float) (praise1) / (float) (total)) * 100);
				third = (int) (((float) (praise3) / (float) (total)) * 100);
				if (third + first > 100) {
					third = 100 - first;
				}
				second = 100 - first - third;
				second = second >= 0 ? second : 0;
			}
			praiseText.setText(first + "%");
			noPraiseText.setText(second + "%");
			thirdText.setText(third + "%");
		}

	}

	/**
	 * 拼接点赞标识的后缀"_1"
	 * @param id
	 * @return
	 */
	private String praiseKey(String id) {
		// Builds the key that self_praise is compared with: id "12" gives "12_1", and a null or
		// empty id gives just "_1".
		return TextUtils.isEmpty(id) ? "_1" : id + "_1";
	}

	/**
	 * Returns 0 for null, empty or non-numeric text, printing the parse error, and clamps
	 * negatives to 0, so percentage totals are never negative.
	 */
	private int parseCount(String text) {
		int praise = 0;
		if (!TextUtils.isEmpty(text)) {
			try {
				praise = Integer.parseInt(text);
				praise = praise < 0 ? 0 : praise;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return praise;
	}

}
