/*
 * A dialog that lets the user edit share text beside an image and uploads both to Weibo.
 * Construction sizes everything from BaseApplication screen metrics, and onCreate inflates the
 * layout, fills the views and applies those sizes. The reply button only notifies the
 * ShareListener. share() is the entry that shows a LoadingDialog2 and starts ShareDialogUploadTask
 * on a new thread; that task calls postMultipart and reports to ShareDialogHandler. The uploading
 * flag, set here and cleared by the handler, keeps a second share from starting while one runs.
 */
package com.pelneria.yida.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.SigleMatchFrameLayout;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

public class ShareDialog5 extends Dialog
    implements android.view.View.OnClickListener
{
    /**
     * Callback the host registers to react to a tap on the reply button; the dialog does not start
     * the upload on that tap itself.
     */
    public static interface ShareListener
    {

        public abstract void onShareClick();
    }


    private int baseUnit;
    Bitmap bitmap;
    private BitmapUtils bitmapUtils;
    Context context;
    private int displayMetric;
    /**
     * Kept so that a successful share can release this view's drawing cache.
     */
    SigleMatchFrameLayout drawingView;
    EditText inputEdit;
    private int inputHeight;
    private int screenHeight;
    private int screenWidth;
    private String shareText;
    /**
     * Set by share() and cleared only by ShareDialogHandler, so while it is true any further
     * share() call is ignored.
     */
    boolean uploading;
    /**
     * Either an id to append to BaseApplication.shareBaseUrl or a full article address; the upload
     * task decides which by inspecting the text.
     */
    String shareUrl;
    private int iconSize;
    private int spacing;
    private int topOffset;
    private RelativeLayout rootLayout;
    private TextView replyButton;
    private Window window;
    private ImageView imageView;
    private ShareListener shareListener;
    private int shareMode;
    private int iconOffset;
    private int buttonWidth;
    private String userName;
    private int titlePadding;
    /**
     * Path of the JPEG the upload task writes before posting; it is assigned on the worker thread.
     */
    String imagePath;
    /**
     * Supplies the access token to the upload task, and is cleared by the handler after a failed
     * share.
     */
    ChatPreferences accountStore;
    /**
     * Created in the constructor, so upload results are delivered on the thread that built the
     * dialog.
     */
    Handler handler;
    /**
     * Built fresh by each share() call before the worker thread starts, so it exists by the time
     * the handler dismisses it.
     */
    LoadingDialog2 loadingDialog;

    /**
     * initDimensions runs here because it needs the Context, and its values must exist before
     * onCreate calls layoutViews.
     */
    public ShareDialog5(Context context1)
    {
        super(context1, R.style.RegDialog);
        window = null;
        handler = new ShareDialogHandler(this);
        context = context1;
        initDimensions();
    }

    /**
     * Copies screen metrics from BaseApplication and derives sizes from them; for example, a
     * screenHeight of 1920 px gives an inputHeight of 640, which later becomes the height of the
     * root layout.
     */
    private void initDimensions()
    {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        displayMetric = BaseApplication.totalScreenHeight;
        baseUnit = BaseApplication.gridGap;
        titlePadding = (int)BaseApplication.fontSize;
        spacing = BaseApplication.spacing;
        topOffset = BaseApplication.toolbarHeight;
        iconSize = ((int)(baseUnit / 5.28D));
        inputHeight = screenHeight / 3;
        iconOffset = ((int)(baseUnit * 2.5D)) + iconSize;
        buttonWidth = ((int)(baseUnit * 5.68D));
        accountStore = new ChatPreferences(context.getApplicationContext());
        bitmapUtils = new BitmapUtils(context);
    }

    /**
     * Must run after setContentView because it looks views up by id. The text is a fixed prefix
     * plus "@" and userName when userName is non-empty, otherwise shareText; setters called after
     * onCreate do not update views already filled.
     */
    private void initViews()
    {
        rootLayout = (RelativeLayout)findViewById(R.id.rl_weibo_share_pop_dialog_id);
        inputEdit = (EditText)findViewById(R.id.et_input_weibo_share_pop_dialog_id);
        replyButton = (TextView)findViewById(R.id.tv_reply_weibo_share_pop_id);
        imageView = (ImageView)findViewById(R.id.iv_weibo_share_pop_dialog_id);
        if (!TextUtils.isEmpty(userName))
        {
            inputEdit.setText((new StringBuilder("\u6211\u6700\u8FD1\u5728\u73A9#\u4E00\u642D#\uFF0C\u6700\u706B\u7684\u65F6\u5C1A\u642D\u914DAPP\uFF01\u4E00\u8D77\u6765\u73A9\u5427~")).append("@").append(userName).toString());
        } else
        if (shareText != null)
        {
            inputEdit.setText(shareText);
        }
        if (bitmap != null)
        {
            imageView.setImageBitmap(bitmap);
        }
        replyButton.setOnClickListener(this);
    }

    /**
     * The root becomes inputHeight tall and screenWidth minus four spacings wide, and the edit box
     * and the image each get half that width. With screenWidth 1080 and spacing 20, the root is
     * 1000 px wide, each half is 500 px, and each is spacing*2 shorter than the root.
     */
    private void layoutViews()
    {
        FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams)rootLayout.getLayoutParams();
        layoutparams.height = inputHeight;
        layoutparams.width = screenWidth - spacing * 4;
        rootLayout.setLayoutParams(layoutparams);
        ViewHelper.setRelativeMargins(inputEdit, 0, spacing * 2, spacing * 2, spacing * 2);
        ViewHelper.setRelativeLayoutSize(inputEdit, (screenWidth - spacing * 4) / 2, inputHeight - spacing * 2);
        ViewHelper.setRelativeLayoutSize(imageView, (screenWidth - spacing * 4) / 2, inputHeight - spacing * 2);
        ViewHelper.setRelativeMargins(imageView, 10000, topOffset, 10000, 10000);
        ViewHelper.setRelativeLayoutSize(replyButton, baseUnit, -1);
        ViewHelper.setRelativeMargins(replyButton, 10000, 0, spacing * 2, spacing);
        replyButton.setOnClickListener(this);
        ViewHelper.setDefaultTextSize(inputEdit);
        ViewHelper.setDefaultTextSize(replyButton);
    }

    /**
     * Sends params and an optional file as one multipart/form-data POST and returns the response
     * body. Each map entry becomes a text/plain part, the file becomes a part named "pic", and the
     * body ends with the closing boundary. Any IOException, including the one getInputStream
     * throws for an HTTP error status, reaches the caller.
     */
    public String postMultipart(String url, Map<String, String> params, File file)
        throws IOException
    {
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection httpurlconnection = (HttpURLConnection)(new URL(url)).openConnection();
        httpurlconnection.setReadTimeout(10000);
        httpurlconnection.setDoInput(true);
        httpurlconnection.setDoOutput(true);
        httpurlconnection.setUseCaches(false);
        httpurlconnection.setRequestMethod("POST");
        httpurlconnection.setRequestProperty("connection", "keep-alive");
        httpurlconnection.setRequestProperty("Charsert", "UTF-8");
        // The boundary is put in the Content-Type header so the server can split the body into
        // parts.
        httpurlconnection.setRequestProperty("Content-Type", (new StringBuilder(String.valueOf("multipart/form-data"))).append(";boundary=").append(boundary).toString());
        StringBuilder stringbuilder = new StringBuilder();
        // HashMap order is not fixed, so parts may come out in a different order on different
        // calls. An entry access_token=T becomes "--" plus the boundary, three header lines, a
        // blank line, then T followed by CRLF.
        for (Map.Entry<String, String> entry : params.entrySet())
        {
            stringbuilder.append("--");
            stringbuilder.append(boundary);
            stringbuilder.append("\r\n");
            stringbuilder.append((new StringBuilder("Content-Disposition: form-data; name=\"")).append(entry.getKey()).append("\"\r\n").toString());
            stringbuilder.append((new StringBuilder("Content-Type: text/plain; charset=")).append("UTF-8").append("\r\n").toString());
            stringbuilder.append((new StringBuilder("Content-Transfer-Encoding: 8bit")).append("\r\n").toString());
            stringbuilder.append("\r\n");
            stringbuilder.append(entry.getValue());
            stringbuilder.append("\r\n");
        }
        DataOutputStream output = new DataOutputStream(httpurlconnection.getOutputStream());
        output.write(stringbuilder.toString().getBytes());
        // When file is null, the body holds only the text parts and the closing boundary.
        if (file != null)
        {
            String partStart = (new StringBuilder("--")).append(boundary).append("\r\n").toString();
            String disposition = (new StringBuilder("Content-Disposition: form-data; name=\"pic\"; filename=\"")).append(file.getName()).append("\"\r\n").toString();
            StringBuilder contentType = new StringBuilder("Content-Type: application/octet-stream; charset=");
            output.write((new StringBuilder(String.valueOf(partStart))).append(disposition).append(contentType.append("UTF-8").append("\r\n").toString()).append("\r\n").toString().getBytes());
            FileInputStream fileInput = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            // Streams the file in chunks of up to 1024 bytes, writing only the i bytes each read
            // returned, so a short final chunk adds no leftover buffer bytes.
            do
            {
                int i = fileInput.read(buffer);
                if (i == -1)
                {
                    break;
                }
                output.write(buffer, 0, i);
                Log.i("msg", (new StringBuilder("len")).append(i).toString());
            } while (true);
            fileInput.close();
            // CRLF ends the file content before the closing delimiter.
            output.write("\r\n".getBytes());
        }
        // The closing delimiter is the boundary with a trailing "--".
        output.write((new StringBuilder(String.valueOf("--"))).append(boundary).append("--").append("\r\n").toString().getBytes());
        output.flush();
        InputStream input = httpurlconnection.getInputStream();
        StringBuffer response = new StringBuffer();
        // Reads the response one byte at a time, each byte value becoming one char; an empty body
        // returns an empty string, which ShareDialogUploadTask treats as failure.
        do
        {
            int j = input.read();
            if (j == -1)
            {
                break;
            }
            response.append((char)j);
        } while (true);
        Log.i("msg", (new StringBuilder("upload ok")).append(response.toString()).toString());
        output.close();
        httpurlconnection.disconnect();
        return response.toString();
    }

    /**
     * Ignores the call while uploading is true. Otherwise it shows a new LoadingDialog2 and runs
     * ShareDialogUploadTask on a fresh thread; the result reaches ShareDialogHandler, which
     * dismisses the loading dialog and this dialog.
     */
    public void share()
    {
        if (!uploading)
        {
            uploading = true;
            loadingDialog = new LoadingDialog2(context);
            loadingDialog.showLoading();
            (new Thread(new ShareDialogUploadTask(this))).start();
        }
    }

    public void setShareMode(int i)
    {
        shareMode = i;
    }

    public void setBitmap(Bitmap bitmap1)
    {
        bitmap = bitmap1;
    }

    public void setShareListener(ShareListener sharelistener)
    {
        shareListener = sharelistener;
    }

    /**
     * Stores the view before show() so that its drawing cache can be released after a successful
     * upload.
     */
    public void showWithDrawingView(SigleMatchFrameLayout sigplematchframelayout)
    {
        drawingView = sigplematchframelayout;
        show();
    }

    public void setShareText(String s)
    {
        shareText = s;
    }

    public void close()
    {
        dismiss();
    }

    public void setShareUrl(String s)
    {
        shareUrl = s;
    }

    public void dismiss()
    {
        super.dismiss();
    }

    /**
     * Only the reply button's id gets past the switch; the tap then notifies shareListener when
     * one is set and otherwise does nothing.
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            return;

        case R.id.tv_reply_weibo_share_pop_id: 
            break;
        }
        if (shareListener != null)
        {
            shareListener.onShareClick();
            return;
        }
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.weibo_share_pop_dialog_layout);
        initViews();
        layoutViews();
    }

    /**
     * Key code 4 is the platform's KEYCODE_BACK, which closes the dialog and returns false; every
     * other key goes to Dialog's own handling.
     */
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        if (i == 4)
        {
            close();
            return false;
        } else
        {
            return super.onKeyDown(i, keyevent);
        }
    }


}
