/*
 * Loads one page of fashion-circle topics from the server and hands the response to the fragment's
 * parseTopics. A refresh, or an empty item list, asks for page 0 from the start. Otherwise it asks
 * for page 1, using the last loaded item's create_time, sort and rank as the cursor. The
 * parameters are built as an encoded string, parsed back into a map, and both are sent. Whatever
 * happens, the finally block posts a completion message to the fragment's handler and clears
 * isRefreshing.
 */
package com.pelneria.yida.fashionclub;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.FashionClubItemModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class FashionClubLoadTask implements Runnable
{
    final FashionClubFragment fragment;
    /**
     * True means existing items are ignored and loading restarts at page 0; false means loading
     * continues after them.
     */
    private final boolean refresh;

    FashionClubLoadTask(FashionClubFragment fashionclubfragment, boolean flag)
    {
        fragment = fashionclubfragment;
        refresh = flag;
    }

    @Override
    public void run()
    {
        fragment.isRefreshing = true;
        try
        {
            String createTime;
            String sort;
            int page;
            int size;
            String rank;
            if(!refresh)
            {
                if(fragment.items != null && fragment.items.size() > 0)
                {
                    // size carries the current item count through to parseTopics with the
                    // response.
                    size = fragment.items.size();
                    FashionClubItemModel lastItem = (FashionClubItemModel)fragment.items.get(fragment.items.size() - 1);
                    if(lastItem != null)
                    {
                        createTime = lastItem.getCreate_time();
                        sort = lastItem.getSort();
                        rank = lastItem.getRank();
                        page = 1;
                    } else
                    {
                        rank = "";
                        sort = "";
                        createTime = "";
                        page = 1;
                    }
                } else
                {
                    size = 0;
                    rank = "";
                    sort = "";
                    createTime = "";
                    page = 0;
                }
            } else
            {
                size = -1;
                rank = "";
                sort = "";
                createTime = "";
                page = 0;
            }
            // page 0 loads from the start, page 1 continues after the last item
            if(page == 0)
                size = -1;
            // Each call extends the string returned by the previous one, so the entries build up
            // in order: page, num, create_time, sort, rank, place.
            String pageParams = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(page));
            String numParams = JsonParser.encodeKeyValueEntry(pageParams, "num", "10");
            String timeParams = JsonParser.encodeKeyValueEntry(numParams, "create_time", createTime);
            String sortParams = JsonParser.encodeKeyValueEntry(timeParams, "sort", sort);
            String rankParams = JsonParser.encodeKeyValueEntry(sortParams, "rank", rank);
            String params = JsonParser.encodeKeyValueEntry(rankParams, "place", "0");
            HashMap<String, String> map = new HashMap<>();
            map.putAll(JsonParser.parseKeyValueMap(params));
            Log.i("msg", map.toString());
            String response = ApiClient.fetchMainFashionCircle(fragment.getActivity(), map, params);
            // A null or empty response is treated as a failure and shows the toast instead of
            // being parsed.
            if(!TextUtils.isEmpty(response))
                fragment.parseTopics(response, page, size);
            else
                fragment.sendToastMessage("\u6570\u636E\u52A0\u8F7D\u5931\u8D25");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            fragment.sendToastMessage("\u6570\u636E\u52A0\u8F7D\u5931\u8D25");
        }
        finally
        {
            Message message = Message.obtain();
            // Code 1001063 ends a refresh and 1001064 ends a load of the next page; the message is
            // sent even after an exception.
            if(refresh)
            {
                message.arg1 = 0;
                message.what = 1001063;
                fragment.messageHandler.sendMessage(message);
            } else
            {
                message.arg1 = 0;
                message.what = 1001064;
                fragment.messageHandler.sendMessage(message);
            }
            fragment.isRefreshing = false;
        }
    }
}
