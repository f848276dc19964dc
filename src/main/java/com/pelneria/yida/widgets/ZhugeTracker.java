/*
 * Records analytics events through ZhugeSDK for the context it holds. Each method builds a
 * JSONObject of one or two properties, usually the caller's string under a fixed key, and passes
 * it with a fixed event name to the SDK. This only happens when BaseApplication.userSex matches
 * "yes"; otherwise nothing is sent. Methods differ only in event name, property key and which SDK
 * method gets the call.
 */
package com.pelneria.yida.widgets;

import android.content.Context;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhugeTracker
{

    /**
     * Stays null after the no-argument constructor until setContext is called, and every SDK call
     * passes it along.
     */
    private Context context;

    public ZhugeTracker()
    {
    }

    public ZhugeTracker(Context context1)
    {
        context = context1;
    }

    public void setContext(Context context1)
    {
        context = context1;
    }

    /**
     * Compares with "yes".equals directly, so a null userSex simply skips the call; the same s is
     * both the id argument and the uid property.
     */
    public void identifyUser(String s)
    {
        try
        {
            if ("yes".equals(BaseApplication.userSex))
            {
                JSONObject jsonobject = new JSONObject();
                jsonobject.put("uid", s);
                ZhugeSDK.a().c(context, s, jsonobject);
            }
            return;
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    /**
     * Sends s as the only property through the SDK's b method, as trackAskOutfitPage,
     * trackCreateOutfit and trackMyPage also do; the other track methods use a.
     */
    public void trackAskOutfit(String s)
    {
        if(ViewHelper.isEqualNonEmpty(BaseApplication.userSex, "yes"))
        {
            JSONObject jsonobject = new JSONObject();
            try
            {
                jsonobject.put("\u6d4f\u89c8", s);
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            ZhugeSDK.a().b(context, "\u95ee\u642d\u914d", jsonobject);
        }
    }

    /**
     * Same shape as trackAskOutfit, with its own event name and key. A failed put is only logged,
     * and the event still goes out with whatever the object holds.
     */
    public void trackAskOutfitPage(String s)
    {
        if(ViewHelper.isEqualNonEmpty(BaseApplication.userSex, "yes"))
        {
            JSONObject jsonobject = new JSONObject();
            try
            {
                jsonobject.put("\u70b9\u51fb\u201c+", s);
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            ZhugeSDK.a().b(context, "\u95ee\u642d\u914d\u9875", jsonobject);
        }
    }

    /**
     * A null s leaves the object without this property, since JSONObject.put removes a key that is
     * mapped to null.
     */
    public void trackCreateOutfit(String s)
    {
        if(ViewHelper.isEqualNonEmpty(BaseApplication.userSex, "yes"))
        {
            JSONObject jsonobject = new JSONObject();
            try
            {
                jsonobject.put("\u53d1\u5e03\u7c7b\u578b", s);
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            ZhugeSDK.a().b(context, "\u505a\u642d\u914d", jsonobject);
        }
    }

    /**
     * Takes no argument and sends a fixed object that carries no caller data.
     */
    public void trackGuestLogin()
    {
        if(ViewHelper.isEqualNonEmpty(BaseApplication.userSex, "yes"))
        {
            JSONObject jsonobject = new JSONObject();
            try
            {
                jsonobject.put("", "");
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            ZhugeSDK.a().a(context, "\u6e38\u5ba2\u767b\u5f55", jsonobject);
        }
    }

    /**
     * Uses the same property key as trackOutfitInteraction, so the two events are told apart only
     * by event name.
     */
    public void trackHomeInteraction(String s)
    {
        if(ViewHelper.isEqualNonEmpty(BaseApplication.userSex, "yes"))
        {
            JSONObject jsonobject = new JSONObject();
            try
            {
                jsonobject.put("\u4e92\u52a8\u7c7b\u578b", s);
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            ZhugeSDK.a().a(context, "\u9996\u9875-\u4e92\u52a8", jsonobject);
        }
    }

    /**
     * The only method with two properties: a fixed one with no caller data, and s under a second
     * key. Each put has its own catch, so one failing does not stop the other.
     */
    public void trackLogin(String s)
    {
        if(ViewHelper.isEqualNonEmpty(BaseApplication.userSex, "yes"))
        {
            JSONObject jsonobject = new JSONObject();
            try
            {
            	jsonobject.put("\u624b\u673a\u53f7", "");
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            try
            {
            	jsonobject.put("\u767b\u5f55\u72b6\u6001", s);
            }
            catch(JSONException jsonexception1)
            {
                jsonexception1.printStackTrace();
            }
            ZhugeSDK.a().a(context, "\u767b\u5f55", jsonobject);
        }
    }

    /**
     * The event name and key are fixed constants, so callers control only the recorded value.
     */
    public void trackMenuClick(String s)
    {
        if (ViewHelper.isEqualNonEmpty(BaseApplication.userSex, "yes"))
        {
            JSONObject jsonobject = new JSONObject();
            try
            {
                jsonobject.put("\u83dc\u5355\u9879", s);
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            ZhugeSDK.a().a(context, "\u83dc\u5355-\u70b9\u51fb", jsonobject);
        }
    }

    /**
     * Goes through b like trackAskOutfit, recording s under this event's own key.
     */
    public void trackMyPage(String s)
    {
        if (ViewHelper.isEqualNonEmpty(BaseApplication.userSex, "yes"))
        {
            JSONObject jsonobject = new JSONObject();
            try
            {
                jsonobject.put("\u70b9\u51fb", s);
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            ZhugeSDK.a().b(context, "\u6211\u7684\u9875", jsonobject);
        }
    }

    /**
     * s names the action under a fixed key and goes through a.
     */
    public void trackOutfitAction(String s)
    {
        if(ViewHelper.isEqualNonEmpty(BaseApplication.userSex, "yes"))
        {
            JSONObject jsonobject = new JSONObject();
            try
            {
                jsonobject.put("\u64cd\u4f5c\u7c7b\u578b", s);
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            ZhugeSDK.a().a(context, "\u642d\u914d-\u64cd\u4f5c", jsonobject);
        }
    }

    /**
     * Shares its property key with trackHomeInteraction; only the event name differs.
     */
    public void trackOutfitInteraction(String s)
    {
        if(ViewHelper.isEqualNonEmpty(BaseApplication.userSex, "yes"))
        {
            JSONObject jsonobject = new JSONObject();
            try
            {
                jsonobject.put("\u4e92\u52a8\u7c7b\u578b", s);
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            ZhugeSDK.a().a(context, "\u642d\u914d-\u4e92\u52a8", jsonobject);
        }
    }

    /**
     * Takes no argument; the object carries one fixed property with no caller data.
     */
    public void trackOutfitPublish()
    {
        if(ViewHelper.isEqualNonEmpty(BaseApplication.userSex, "yes"))
        {
            JSONObject jsonobject = new JSONObject();
            try
            {
            	jsonobject.put("\u4f5c\u54c1\u9898\u76ee", "");
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            ZhugeSDK.a().a(context, "\u642d\u914d\u53d1\u5e03", jsonobject);
        }
    }

    /**
     * Like trackOutfitPublish, it sends no caller data, only a different fixed property and event
     * name.
     */
    public void trackOutfitShow()
    {
        if(ViewHelper.isEqualNonEmpty(BaseApplication.userSex, "yes"))
        {
            JSONObject jsonobject = new JSONObject();
            try
            {
            	jsonobject.put("\u8863\u6a71", "");
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            ZhugeSDK.a().a(context, "\u642d\u914d-\u5c55\u793a", jsonobject);
        }
    }

    /**
     * s is sent unchecked as the single property through a.
     */
    public void trackRegisterAction(String s)
    {
        if(ViewHelper.isEqualNonEmpty(BaseApplication.userSex, "yes"))
        {
            JSONObject jsonobject = new JSONObject();
            try
            {
                jsonobject.put("\u64cd\u4f5c\u6b65\u9aa4", s);
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            ZhugeSDK.a().a(context, "\u6ce8\u518c-\u64cd\u4f5c", jsonobject);
        }
    }

    /**
     * Shares its property key with trackWardrobeShow, so only the event name separates the two.
     */
    public void trackRegisterStart(String s)
    {
        if(ViewHelper.isEqualNonEmpty(BaseApplication.userSex, "yes"))
        {
            JSONObject jsonobject = new JSONObject();
            try
            {
                jsonobject.put("\u6765\u6e90\u754c\u9762", s);
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            ZhugeSDK.a().a(context, "\u6ce8\u518c-\u5f00\u59cb\u6ce8\u518c", jsonobject);
        }
    }

    /**
     * Mirrors trackRegisterStart under its own event name, with s under the same key.
     */
    public void trackWardrobeShow(String s)
    {
        if(ViewHelper.isEqualNonEmpty(BaseApplication.userSex, "yes"))
        {
            JSONObject jsonobject = new JSONObject();
            try
            {
                jsonobject.put("\u6765\u6e90\u754c\u9762", s);
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            ZhugeSDK.a().a(context, "\u8863\u6a71-\u5c55\u793a", jsonobject);
        }
    }
}
