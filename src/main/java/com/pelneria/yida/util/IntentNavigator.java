/*
 * Opens the app's screens through explicit intents, putting each screen's arguments into the
 * intent as string-keyed extras; it can also open a private chat through the RongIM client or show
 * a hint dialog. Starters that take a request code treat 0 as a plain startActivity, and any other
 * value casts the context to Activity and calls startActivityForResult so the caller's
 * onActivityResult gets the outcome. The registration starter is the exception and always waits
 * for a result. A few methods check their arguments first and print and swallow any exception, so
 * a bad call there does nothing. The two create methods return an intent that has not been
 * started.
 */
package com.pelneria.yida.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pelneria.yida.myactivitys.ConversationListForDisActivity;
import com.pelneria.yida.myactivitys.FashionRecodeActivity;
import com.pelneria.yida.myactivitys.FriendClubActivity;
import com.pelneria.yida.myactivitys.FriendClubForENameActivity;
import com.pelneria.yida.myactivitys.FriendClubForLikeTeamActivity;
import com.pelneria.yida.myactivitys.FriendClubForMeActivity;
import com.pelneria.yida.myactivitys.FriendClubForMeNewActivity;
import com.pelneria.yida.myactivitys.FriendClubForMemberActivity;
import com.pelneria.yida.myactivitys.FriendClubForMenuActivity;
import com.pelneria.yida.myactivitys.FriendClubForNewActivity;
import com.pelneria.yida.myactivitys.FriendClubForPhoneActivity;
import com.pelneria.yida.myactivitys.NewMatchDressDetailActivity;
import com.pelneria.yida.myactivitys.NewOtherBoxActivity;
import com.pelneria.yida.myactivitys.NewUserInfoActivity;
import com.pelneria.yida.myactivitys.RegistNewInfoActivity;
import com.pelneria.yida.myactivitys.SavoringCreditActivity;
import com.pelneria.yida.myactivitys.SavoringCreditForDetailActivity;
import com.pelneria.yida.myactivitys.SavoringCreditForTaskActivity;
import com.pelneria.yida.myactivitys.SearchUserResultActivity;
import com.pelneria.yida.myactivitys.SimilarActivity;
import com.pelneria.yida.myactivitys.SpecialSelectActivity;
import com.pelneria.yida.widgets.HintDialog;

import io.rong.imkit.RongIM;

public class IntentNavigator {

    public static void startFashionRecodeActivity(Context context) {
        Intent intent = new Intent(context, FashionRecodeActivity.class);
        context.startActivity(intent);
    }

    // A request code of 0 starts the activity without waiting for a result
    public static void startFriendClubForMeNewActivity(Context context, int requestCode) {
        Intent intent = new Intent(context, FriendClubForMeNewActivity.class);
        // A nonzero code needs an Activity context, since the cast in the else branch throws
        // ClassCastException for any other Context; the other starters with a request code keep
        // the same rule.
        if (requestCode == 0) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public static void startFriendClubForMeActivity(Context context, int type, int requestCode) {
        Intent intent = new Intent(context, FriendClubForMeActivity.class);
        // Stored as an int extra, so the receiving screen has to read it with getIntExtra.
        intent.putExtra("type", type);
        if (requestCode == 0) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * This starter has no request-code-0 shortcut: it always casts to Activity and waits for a
     * result, so the context must be an Activity.
     */
    public static void startRegistNewInfoActivity(Context context, int requestCode, String from) {
        Intent intent = new Intent(context, RegistNewInfoActivity.class);
        intent.putExtra("from", from);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startFriendClubForENameActivity(Context context, int requestCode,
                                                       String disId, String disName) {
        Intent intent = new Intent(context, FriendClubForENameActivity.class);
        // The discussion id and name travel as separate extras and are passed through as given,
        // including null.
        intent.putExtra("disId", disId);
        intent.putExtra("disName", disName);
        if (requestCode == 0) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public static void startMatchDressDetailActivity(Context context, String id) {
        try {
            // A null or empty id starts nothing, and the flag extra is always "HomeFragment"
            // whatever the caller. Any exception is printed and swallowed, so the caller gets no
            // sign of failure.
            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent(context, NewMatchDressDetailActivity.class);
                intent.putExtra("flag", "HomeFragment");
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startPrivateChat3(Context context, String uid, String name) {
        try {
            // Both checks must pass before the chat opens: the RongIM instance must exist and uid
            // must be non-empty. The name is passed as given, even if empty.
            if (RongIM.getInstance() != null && !TextUtils.isEmpty(uid)) {
                RongIM.getInstance().startPrivateChat(context, uid, name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startSavoringCreditForTaskActivity(Context context,
                                                          String publishTopic,
                                                          String pickup,
                                                          String joinDiscussion,
                                                          String userInfo,
                                                          int requestCode) {
        Intent intent = new Intent(context, SavoringCreditForTaskActivity.class);
        // The four task values go in as separate string extras under user_task_ keys, in the same
        // order as the parameters.
        intent.putExtra("user_task_publish_topic", publishTopic);
        intent.putExtra("user_task_pickup", pickup);
        intent.putExtra("user_task_join_discussion", joinDiscussion);
        intent.putExtra("user_task_user_info", userInfo);
        if (requestCode == 0) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public static void startFriendClubActivity(Context context) {
        Intent intent = new Intent(context, FriendClubActivity.class);
        context.startActivity(intent);
    }

    public static void startFriendClubForLikeTeamActivity(Context context, int requestCode) {
        Intent intent = new Intent(context, FriendClubForLikeTeamActivity.class);
        if (requestCode == 0) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public static void startFriendClubForMenuActivity(Context context, int requestCode, String disId) {
        Intent intent = new Intent(context, FriendClubForMenuActivity.class);
        intent.putExtra("disId", disId);
        if (requestCode == 0) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public static void startFriendClubForMemberActivity(Context context, int requestCode,
                                                        String discussionId, String type) {
        Intent intent = new Intent(context, FriendClubForMemberActivity.class);
        intent.putExtra("discussionId", discussionId);
        // Here "type" is a String extra, unlike the int "type" passed by
        // startFriendClubForMeActivity.
        intent.putExtra("type", type);
        if (requestCode == 0) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public static void startSearchUserResultActivity(Context context, String nameStr) {
        Intent intent = new Intent(context, SearchUserResultActivity.class);
        // The search term is not checked, so an empty or null nameStr still opens the results
        // screen.
        intent.putExtra("nameStr", nameStr);
        context.startActivity(intent);
    }

    public static void startOtherBoxActivityFromFind(Context context, String level, String userid) {
        try {
            // Both level and userid must be non-empty, or nothing starts. The parameters come in
            // the order level then userid, the reverse of startOtherBoxActivity.
            if (!TextUtils.isEmpty(level) && !TextUtils.isEmpty(userid)) {
                Intent intent = new Intent(context, NewOtherBoxActivity.class);
                // Unlike startOtherBoxActivity, this path tags the intent with its origin in the
                // from extra.
                intent.putExtra("from", "FindFragment");
                intent.putExtra("userId", userid);
                intent.putExtra("level", level);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startFriendClubForNewActivity(Context context) {
        Intent intent = new Intent(context, FriendClubForNewActivity.class);
        context.startActivity(intent);
    }

    public static void showPopupDialog(Context context, String hintString) {
        try {
            // Any failure to build or show the dialog is printed and swallowed, so the caller
            // cannot tell whether it appeared.
            HintDialog hDialog = new HintDialog(context, hintString);
            hDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startOtherBoxActivity(Context context, String userid, String level) {
        // No checks and no from extra here, so getStringExtra("from") returns null on the
        // receiving screen, and empty ids are passed through.
        Intent intent = new Intent(context, NewOtherBoxActivity.class);
        intent.putExtra("userId", userid);
        intent.putExtra("level", level);
        context.startActivity(intent);
    }
    
    public static void startSavoringCreditForDetailActivity(Context context, int requestCode) {
        Intent intent = new Intent(context, SavoringCreditForDetailActivity.class);
        if (requestCode == 0) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public static void startFriendClubForPhoneActivity(Context context) {
        Intent intent = new Intent(context, FriendClubForPhoneActivity.class);
        context.startActivity(intent);
    }

    public static void startNewUserInfoActivity(Context context, int requestCode) {
        Intent intent = new Intent(context, NewUserInfoActivity.class);
        if (requestCode == 0) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public static void startConversationListForDisActivity(Context context) {
        Intent intent = new Intent(context, ConversationListForDisActivity.class);
        // The component is still chosen by class; the fixed rong-scheme URI is only data for the
        // receiving screen to read.
        intent.setData(Uri.parse("rong://123"));
        context.startActivity(intent);
    }

    public static void startSimilarActivity(Context context) {
        Intent intent = new Intent(context, SimilarActivity.class);
        context.startActivity(intent);
    }

    public static Intent createSavoringCreditIntent(Context context) {
        // Returned unstarted, so the caller can add extras or flags before launching it or hand it
        // to whatever starts it.
        Intent intent = new Intent(context, SavoringCreditActivity.class);
        return intent;
    }

    public static Intent createSpecialSelectIntent(Context context) {
        Intent intent = new Intent(context, SpecialSelectActivity.class);
        return intent;
    }
}
