/*
 * Turns taps in FashClubCmmtActivity's comment list into calls on that activity. Picture taps come
 * through onCommentEvent. Other taps come through onCommentItemEvent, which first throttles with
 * ViewHelper.isRapidTap1000 and then dispatches on the event name.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelneria.yida.adapters.FashionClubCommentAdapter;
import com.pelneria.yida.models.FashionClubItemCmmtModel;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.util.ViewHelper;

class CmmtItemClickListener implements FashionClubCommentAdapter.OnCommentActionListener {

    final FashClubCmmtActivity activity;

    CmmtItemClickListener(FashClubCmmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentEvent(int position,FashionClubItemCmmtModel comment, String eventName, String url, FashionClubItemCmmtPicModel picItem) {


        if (ViewHelper.isEqualNonEmpty(eventName, "cmmtpic")) {
            // Only a tapped picture with a non-empty url and a model is handled; isCommentTag on
            // its image id chooses between showing the large picture and opening the match detail
            // for that id.
            if (!TextUtils.isEmpty(url) && picItem != null) {
                String image_id = picItem.getImage_id();
                String path = picItem.getPath();
                if (activity.isCommentTag(image_id)) {
                    activity.openBigPic(url,path);
                } else {

                    activity.openMatchDetail(image_id);
                }
            }
        }
    }

    @Override
    public void onCommentItemEvent(View v,int position,FashionClubItemCmmtModel comment,String eventName) {
        // When isRapidTap1000 reports a rapid tap, no event is handled and a toast is shown
        // instead.
        if(!ViewHelper.isRapidTap1000()){
            if(ViewHelper.isEqualNonEmpty(eventName, "长按")){
                if(v!=null){
                    int offsetX=0;
                    int offsetY=0;
                    // The first two entries of the measured bounds become the popup offsets;
                    // without a usable result the popup is placed at 0, 0.
                    int[] xyWr=ViewHelper.measureViewBounds(v);
                    if(xyWr!=null&&xyWr.length>2){
                        offsetX=xyWr[0];
                        offsetY=xyWr[1];
                    }
                    if (v instanceof  TextView){
                        String commentStr=((TextView) v).getText().toString();
                        if(!TextUtils.isEmpty(commentStr)){
                            // The y offset is passed before the x offset.
                            activity.showHintPopup(commentStr,offsetY,offsetX);
                        }
                    }
                }
            }else if(ViewHelper.isEqualNonEmpty(eventName, "评论")){
                activity.replyToComment(comment);
            }else if(ViewHelper.isEqualNonEmpty(eventName, "头像")){
                if(comment!=null){
                    String userId=comment.getFrom_user_id();
                    String userLevel=comment.getFrom_user_level();
                    activity.openUserProfile(userLevel,userId);
                }
            }else if(ViewHelper.isEqualNonEmpty(eventName, "点赞")) {
                // While the activity's loading flag is set, praise is not toggled and a toast is
                // shown instead.
                if(!activity.loading){
                    activity.togglePraise(position);
                }else
                    activity.showToast("数据更新中稍后点击");
            }
        }else
            activity.showToast("点击过快");
    }

}
