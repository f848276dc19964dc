/*
 * Shows the user's order pages in a WebView and routes back navigation and the service button to
 * the fragment's listener. onCreate measures the screen and opens the preferences store, and
 * onViewCreated builds the WebView, finds the title bar views and loads the orders URL, built from
 * the user id and a locally detected IP address. OrderWebViewClient records each intercepted URL
 * in currentUrl, which onClick compares with the orders URL to choose between notifying the
 * listener and going back. Hiding the fragment purges cache files and WebView databases, while
 * showing or resuming it reloads the page.
 */
package com.pelneria.yida.fashionclub;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.HotUserModel;
import com.pelneria.yida.models.TopicModel;
import com.pelneria.yida.myactivitys.WebPayViewActivity;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.ViewHelper;

import java.io.File;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

public class OrderWebFragment extends BaseFragment
    implements android.view.View.OnClickListener
{
    private int titleHeight;
    private TextView serviceView;
    private int screenWidth;
    private int screenHeight;
    private TextView titleView;
    private int iconSize;
    private RelativeLayout titleLayout;
    public ImageView backButton;
    private List<HotUserModel> hotUsers;
    private List<TopicModel> topics;
    private SparseArray<List<TopicModel>> topicGroups;
    private int sidePadding;
    private int contentWidth;
    private android.view.ViewGroup.LayoutParams layoutParams;
    private LinearLayout webContainer;
    /**
     * The last prepay_id that OrderWebViewClient extracted from a payment URL.
     */
    String prepayId;
    /**
     * Looked up in onViewCreated before setupWebView installs OrderChromeClient, which updates it.
     */
    ProgressBar progressBar;
    public WebView webView;
    /**
     * Set once in setupWebView; onResume and onClick rebuild the orders URL from it, so they rely
     * on setupWebView having run.
     */
    public String ipAddress;
    private ImageView titleIcon;
    private int contentHeight;
    /**
     * Written by OrderWebViewClient on each intercepted navigation, and by onResume when pageIndex
     * is 1; otherwise it keeps its previous value.
     */
    public String currentUrl;
    /**
     * Created in initSizes; supplies the user id for every orders URL and for the pay-status
     * preference key.
     */
    private ChatPreferences dataStore;

    public OrderWebFragment()
    {
        hotUsers = new ArrayList<>();
        topics = new ArrayList<>();
        topicGroups = new SparseArray<>();
    }

    /**
     * Recursively deletes files and directories under file whose lastModified is earlier than
     * time, and returns how many were deleted. Subdirectories are emptied first, so an old
     * directory can be removed in the same pass. If listing or deleting throws, the count reached
     * so far is returned, and a null or non-directory argument returns 0.
     */
    private int clearOldFiles(File file, long time)
    {
        int deleted = 0;
        if(file != null && file.isDirectory())
        {
            try
            {
                for(File child : file.listFiles())
                {
                    if(child.isDirectory())
                        deleted += clearOldFiles(child, time);
                    if(child.lastModified() < time && child.delete())
                        deleted++;
                }
                return deleted;
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
        return deleted;
    }

    private String ipToString(int i)
    {
        return (new StringBuilder(String.valueOf(i & 0xff))).append(".").append(i >> 8 & 0xff).append(".").append(i >> 16 & 0xff).append(".").append(i >> 24 & 0xff).toString();
    }

    String toTrimmed(String s)
    {
        // Concatenating with "" turns a null argument into the text "null" instead of throwing.
        return ("" + s).trim();
    }

    private void initSizes()
    {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        titleHeight = BaseApplication.gridGap;
        sidePadding = BaseApplication.spacing;
        // Example: a width of 1080 with spacing 20 gives 1080 - 40 = 1040.
        contentWidth = screenWidth - sidePadding * 2;
        contentHeight = screenHeight - titleHeight;
        // Example: a 1080-pixel-wide screen gives 1080 / 13.5 = 80.
        iconSize = (int)((double)screenWidth / 13.5D);
        // getActivity() is non-null here because onCreate calls this method after the fragment is
        // attached.
        dataStore = new ChatPreferences(getActivity().getApplicationContext());
    }

    private String getLocalIp()
    {
        WifiManager wifimanager = (WifiManager)getActivity().getSystemService("wifi");
        WifiInfo wifiinfo = wifimanager.getConnectionInfo();
        int address = wifimanager.isWifiEnabled() ? wifiinfo.getIpAddress() : 0;
        String ip = ipToString(address);
        if(address == 0)
            try
            {
                ip = WebPayViewActivity.getNetworkIp();
            }
            catch(SocketException e)
            {
                e.printStackTrace();
            }
        Log.i("msghcf", (new StringBuilder("ip")).append(ip).toString());
        return ip;
    }

    private void setupWebView()
    {
        ipAddress = getLocalIp();
        webView.getSettings().setAllowFileAccess(false);
        // Mode 2 is WebSettings.LOAD_NO_CACHE, so pages are loaded from the network rather than
        // the cache.
        webView.getSettings().setCacheMode(2);
        webView.getSettings().setJavaScriptEnabled(true);
        // The same URL is rebuilt in onClick and onResume, and the copies must stay identical for
        // the back-button comparison to match.
        String url = toTrimmed((new StringBuilder("http://h5.shop.example/mall/order/userorders?userid=")).append(dataStore.getUsrid()).append("&spbill_create_ip=").append(ipAddress).toString());
        webView.loadUrl(url);
        webView.setWebViewClient(new OrderWebViewClient(this));
        webView.setWebChromeClient(new OrderChromeClient(this));
    }

    private void showContent()
    {
    }

    private void showEmpty()
    {
    }

    private void layoutViews()
    {
        // 10000 leaves the corresponding value unchanged
        ViewHelper.setSize(titleLayout, screenWidth, titleHeight);
        ViewHelper.setSizeAndMargins(backButton, titleHeight, titleHeight, BaseApplication.spacing, 10000);
        backButton.setPadding(titleHeight / 4, titleHeight / 4, titleHeight / 4, titleHeight / 4);
        ViewHelper.setSize(serviceView, 10000, titleHeight);
        ViewHelper.setMargins(serviceView, 10000, 10000, sidePadding, 10000);
        ViewHelper.setDefaultTextSize(serviceView);
        ViewHelper.setLargeTextSize(titleView);
    }

    public void checkPayStatus()
    {
        // Reads the preference stored under "l" followed by the user id. A missing value, an empty
        // value or "0" selects showEmpty, and anything else selects showContent; nothing runs
        // while dataStore is null.
        if(dataStore != null)
        {
            String userId = dataStore.getUsrid();
            String key = (new StringBuilder("l")).append(userId).toString();
            String value = dataStore.getPrefValue(key);
            if(!TextUtils.isEmpty(value))
            {
                if(value.equals("0"))
                    showEmpty();
                else
                    showContent();
            } else
            {
                showEmpty();
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        // Only the back button is handled; clicks from any other view return with no effect.
        switch(view.getId())
        {
        case R.id.iv_menu_title_sf_id:
            break;

        default:
            return;
        }
        // At the first entry of the WebView history, the fragment asks its listener to act with
        // code 1 instead of navigating.
        if(!webView.canGoBack())
        {
            if(super.listener != null)
                super.listener.onActionResult(1, "OrderFragment", null);
            return;
        }
        // When the current URL is the orders page itself, the listener is told through
        // onStatusChanged; if no listener is set, nothing happens.
        if(ViewHelper.isEqualNonEmpty(currentUrl, (new StringBuilder("http://h5.shop.example/mall/order/userorders?userid=")).append(dataStore.getUsrid()).append("&spbill_create_ip=").append(ipAddress).toString()))
        {
            if(super.listener != null)
            {
                super.listener.onStatusChanged("OrderFragment", false, 0);
                return;
            }
        } else
        {
            // Any other page steps back one entry in the WebView history.
            webView.goBack();
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Sizes and the preferences store must exist before onViewCreated builds the WebView and
        // sizes the views.
        initSizes();
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        RelativeLayout relativelayout = (RelativeLayout)layoutinflater.inflate(R.layout.square_layout, null);
        // In debugMode the root view gets top padding of dpiValue; both branches use the same
        // MATCH_PARENT layout parameters.
        if(BaseApplication.debugMode)
        {
            layoutParams = new android.widget.RelativeLayout.LayoutParams(-1, -1);
            relativelayout.setPadding(0, BaseApplication.dpiValue, 0, 0);
        } else
        {
            layoutParams = new android.widget.RelativeLayout.LayoutParams(-1, -1);
        }
        relativelayout.setLayoutParams(layoutParams);
        return relativelayout;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean flag)
    {
        // Becoming visible reloads the page. Becoming hidden deletes every cache file modified
        // before now, plus both WebView database files.
        if(!flag)
        {
            webView.reload();
        } else
        {
            File file = getActivity().getCacheDir();
            if(file != null && file.exists())
            {
                long now = System.currentTimeMillis();
                clearOldFiles(file, now);
            }
            getActivity().deleteDatabase("webview.db");
            getActivity().deleteDatabase("webviewCache.db");
        }
        super.onHiddenChanged(flag);
    }

    @Override
    public void onResume()
    {
        // pageIndex 1 forces a fresh start: history is cleared, the orders URL is loaded and
        // stored in currentUrl, and the flag is reset to 0 so later resumes only reload.
        if(BaseApplication.pageIndex == 1)
        {
            webView.clearHistory();
            String url = toTrimmed((new StringBuilder("http://h5.shop.example/mall/order/userorders?userid=")).append(dataStore.getUsrid()).append("&spbill_create_ip=").append(ipAddress).toString());
            webView.loadUrl(url);
            currentUrl = (new StringBuilder("http://h5.shop.example/mall/order/userorders?userid=")).append(dataStore.getUsrid()).append("&spbill_create_ip=").append(ipAddress).toString();
            BaseApplication.pageIndex = 0;
        } else
        {
            webView.reload();
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        // The WebView is created in code rather than from the layout, and it fills its container
        // at MATCH_PARENT size.
        webView = new WebView(getActivity());
        webContainer = (LinearLayout)view.findViewById(R.id.magazine_webView_LL_square);
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -1);
        webView.setLayoutParams(layoutparams);
        webContainer.addView(webView);
        progressBar = (ProgressBar)view.findViewById(R.id.progressBar_webView_square);
        titleLayout = (RelativeLayout)view.findViewById(R.id.rl_title_sf_id);
        backButton = (ImageView)view.findViewById(R.id.iv_menu_title_sf_id);
        titleView = (TextView)view.findViewById(R.id.tv_title_title_sf_id);
        titleView.setText("\u8BA2\u5355");
        titleIcon = (ImageView)view.findViewById(R.id.iv_title_title_hf_id);
        // Example: a title height of 100 pixels gives an icon of 205 by 27 pixels, since 100 / 3.6
        // = 27.7 truncates to 27.
        int iconWidth = (int)(titleHeight * 2.05);
        int iconHeight = (int)(titleHeight / 3.6);
        ViewHelper.setSize(titleIcon, iconWidth, iconHeight);
        serviceView = (TextView)view.findViewById(R.id.tv_fb_title_sf_id);
        serviceView.setText("\u8054\u7CFB\u5BA2\u670D");
        // Runs before the click listeners are attached, so ipAddress and the first load are in
        // place before a back click rebuilds the orders URL.
        setupWebView();
        layoutViews();
        serviceView.setOnClickListener(new ServiceClickListener(this));
        backButton.setOnClickListener(this);
        super.onViewCreated(view, bundle);
    }
}
