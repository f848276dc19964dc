/*
 * Shows a share dialog with an editable message, a preview image and a reply button, and uploads
 * form data with an optional file as a multipart POST. The constructors read screen metrics from
 * BaseApplication and derive pixel sizes. The first show triggers onCreate, which inflates the
 * layout, fills the text and listeners in initViews, then applies those sizes in layoutViews.
 * Tapping the reply button calls submit, which shows a loading dialog and starts a thread running
 * WeiboShareUploadTask with this dialog. setUserName and setPreviewBitmap must be called before
 * the first show, because initViews reads them only once.
 */
package com.pelneria.yida.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * Acts as the click listener for its own reply button, and onClick handles only that button's id.
 */
public class ShareDialog4 extends Dialog implements View.OnClickListener{

	
	private RelativeLayout rootLayout;

	EditText inputEdit;
	
	private ImageView previewImage;

	private TextView replyButton;

	private Window window = null;

	private BitmapUtils bitmapUtils;

	private int shareTypeValue;


	/**
	 * Shown only if set before onCreate runs; a later setPreviewBitmap call does not update the
	 * image view.
	 */
	Bitmap previewBitmap;
	String userName;

	String resultText;

	/**
	 * Raw pixel values copied from BaseApplication in initDimensions; the derived sizes further
	 * down are fractional multiples of sizeUnit.
	 */
	private int screenWidth;
	private int screenHeight;
	private int densityUnit;
	private int sizeUnit;
	
	private int marginWidth;
	private int paddingUnit;
	private int contentHeight;
	private int smallMargin;
	
	private int lineSpacing;

	private int imageHeight;
	private int imageWidth;
	
	private String presetText;

	String shareUrl;

	Context context;
	
	SharedPreferences prefs;
	
	Handler handler = new WeiboShareHandler(this);
	
	ChatPreferences shareStore;

	/**
	 * Must run after this.context is assigned, because ChatPreferences, BitmapUtils and the
	 * preferences are all built from it; both constructors assign the context first.
	 */
	private void initDimensions(){
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		densityUnit = BaseApplication.totalScreenHeight;
		sizeUnit = BaseApplication.gridGap;
		marginWidth = (int) BaseApplication.fontSize;
		paddingUnit = BaseApplication.spacing;
		contentHeight = BaseApplication.toolbarHeight;
		// Worked example with sizeUnit 100: smallMargin is (int)18.94, which is 18; lineSpacing is
		// 326 + 18 = 344; imageHeight is 250 + 18 = 268; imageWidth is 568.
		smallMargin = (int) (sizeUnit/5.28);

		lineSpacing = (int) (sizeUnit*3.26) + smallMargin;
		imageHeight = (int) (sizeUnit*2.5) + smallMargin;
		imageWidth = (int) (sizeUnit*5.68);
		
		shareStore = new ChatPreferences(context.getApplicationContext());
		
		bitmapUtils = new BitmapUtils(context);
		
		prefs = context.getSharedPreferences("invitedDB", Context.MODE_APPEND);
	}

	public ShareDialog4(Context context) {
		super(context, R.style.RegDialog);
		this.context = context;
		initDimensions();
	}

	public ShareDialog4(Context context, String presetText) {
		super(context, R.style.RegDialog);
		this.context = context;
		this.presetText = presetText;
		initDimensions();
	}

	/**
	 * Needs setContentView to have run first, or every findViewById here returns null.
	 */
	private void initViews(){

		rootLayout = (RelativeLayout) findViewById(R.id.rl_weibo_share_dialog_id);
		inputEdit = (EditText) findViewById(R.id.et_input_weibo_share_dialog_id);
		replyButton = (TextView) findViewById(R.id.tv_reply_weibo_share_id);
		previewImage = (ImageView) findViewById(R.id.iv_weibo_share_dialog_id);

		// With no preset, the default text gets "@" plus the user name; with a preset, the user
		// name is appended directly with no separator.
		if(TextUtils.isEmpty(presetText)){
			if(!TextUtils.isEmpty(userName))
				inputEdit.setText("我最近在玩#示例#，最火的时尚搭配APP！一起来玩吧~@" + userName);
			else
				inputEdit.setText("我最近在玩#示例#，最火的时尚搭配APP！一起来玩吧~");
		}
		else{
			if(!TextUtils.isEmpty(userName))
				inputEdit.setText(presetText + userName);
			else
				inputEdit.setText(presetText);
		}

		// A null bitmap leaves whatever image the layout declares.
		if(previewBitmap != null) previewImage.setImageBitmap(previewBitmap);
		replyButton.setOnClickListener(this);
	}
	private void layoutViews(){

		// The cast requires the root view's parent to supply FrameLayout params. The height with
		// sizeUnit 100 is 344 + 268 + 36 = 648 px.
		FrameLayout.LayoutParams rootLayoutParam = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
		rootLayoutParam.height = lineSpacing + imageHeight + smallMargin*2; // default height 
		// For example, a 1080 px screen with paddingUnit 20 gives 1080 - 80 = 1000 px.
		rootLayoutParam.width = screenWidth - paddingUnit * 4;
		rootLayout.setLayoutParams(rootLayoutParam);
		
		ViewHelper.setRelativeMargins(inputEdit, paddingUnit*2, paddingUnit*2, paddingUnit*2, paddingUnit*2);
		ViewHelper.setRelativeLayoutSize(replyButton, sizeUnit, ViewGroup.LayoutParams.MATCH_PARENT);
		ViewHelper.setRelativeSizeAndMargins(previewImage, imageWidth, imageHeight, 0, smallMargin*2);

		ViewHelper.setRelativeMargins(replyButton, 10000, 0, paddingUnit*2, paddingUnit);
		
		replyButton.setOnClickListener(this);

		ViewHelper.setDefaultTextSize(inputEdit);
		ViewHelper.setDefaultTextSize(replyButton);
	}

	/**
	 * The uploading flag keeps a second tap from starting another thread while it stays true; the
	 * loading dialog is kept in progressHelper.
	 */
	private void submit(){
		if(!uploading){
			uploading = true;
			progressHelper = new LoadingDialog2(context);
			progressHelper.showLoading();
			
			final Thread mThread =new Thread(new WeiboShareUploadTask(this));
			mThread.start();
		}
	}

	private static final int BUFFER_SIZE = 1024;

	LoadingDialog2 progressHelper;
	boolean uploading;
	
	/**
	 * Sends a multipart/form-data POST with a 10 s read timeout. The body holds one text part per
	 * map entry, then an optional "pic" file part, then the closing delimiter. Returns the
	 * response body, or rethrows the first IOException.
	 */
	public String uploadMultipart(String url, Map<String, String> uploadMap, File f) throws IOException {

		// A random boundary makes it unlikely that the delimiter appears inside field values or
		// file bytes.
		String BOUNDARY = UUID.randomUUID().toString();

		String PREFIX = "--", LINE_END = "\r\n";
		String CONTENT_TYPE = "multipart/form-data";
		HttpURLConnection conn = null;
		StringBuffer result = new StringBuffer();

		DataOutputStream dos = null;
		FileInputStream fis = null;
		try {
			URL serverUrl = new URL(url);
			conn = (HttpURLConnection) serverUrl.openConnection();
			conn.setReadTimeout(10 * 1000); // 读取超时
			conn.setDoInput(true);// 允许输入
			conn.setDoOutput(true);// 允许输出
			conn.setUseCaches(false);// 不允许使用缓存
			conn.setRequestMethod("POST");
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charsert", "UTF-8");
			conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);

			StringBuilder sb = new StringBuilder();
			// Each entry becomes "--B\r\n", three header lines, a blank line, then the value and
			// "\r\n". For example, {a=1} yields "--B\r\nContent-Disposition: form-data;
			// name=\"a\"\r\n...\r\n\r\n1\r\n".
			for (Map.Entry<String, String> entry : uploadMap.entrySet()) {// 构建表单字段内容
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(LINE_END);

				sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
				sb.append("Content-Type: text/plain; charset=" + "UTF-8" + LINE_END);
				sb.append("Content-Transfer-Encoding: 8bit" + LINE_END);
				sb.append(LINE_END);
				sb.append(entry.getValue());// 传递的参数
				sb.append(LINE_END);
			}

			dos = new DataOutputStream(conn.getOutputStream());
			// getBytes uses the platform default charset, which is UTF-8 on Android.
			dos.write(sb.toString().getBytes());
			// With a null file, the body holds only the text parts and the closing delimiter.
			if (f != null) {

				StringBuilder split = new StringBuilder();
				split.append(PREFIX);
				split.append(BOUNDARY);
				split.append(LINE_END);
				split.append("Content-Disposition: form-data; name=\"pic" + "\"; filename=\"" + f.getName() + "\""
						+ LINE_END);
				split.append("Content-Type: application/octet-stream; charset=" + "UTF-8" + LINE_END);
				split.append(LINE_END);// 参数头设置完以后需要两个换行，然后才是参数内容
				dos.write(split.toString().getBytes());

				fis = new FileInputStream(f);
				byte[] buffer = new byte[BUFFER_SIZE];
				int len = 0;
				// Copies the file in 1024-byte chunks until read returns -1 at end of file.
				while ((len = fis.read(buffer)) != -1) {

					dos.write(buffer, 0, len);
					Log.i("msg", "len" + len);

				}
				fis.close();

				dos.write(LINE_END.getBytes());
			}
			// 请求结束标志
			byte[] end = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
			// The closing delimiter is the boundary wrapped as "--B--\r\n"; without it the server
			// sees an unterminated body.
			dos.write(end);
			dos.flush();

			// Reading the response completes the request; an HTTP error status makes this throw an
			// IOException.
			InputStream in = conn.getInputStream();
			int c;
			while ((c = in.read()) != -1) {
				result.append((char) c);
			}
			Log.i("msg", "upload ok" + result.toString());

		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw e;

		} catch (ProtocolException e) {
			e.printStackTrace();
			throw e;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (fis != null)
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (dos != null)
				try {
					dos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (conn != null)
				conn.disconnect();

		}

		return result.toString();
	}

	
	
	/**
	 * On the first show inputEdit is still null, and initViews sets the text, including any
	 * preset. On later shows the text is reset to the default message, without the preset.
	 */
	public void showDialog() {
		if (inputEdit != null) {
			if (!TextUtils.isEmpty(userName))
				inputEdit.setText("我最近在玩#示例#，最火的时尚搭配APP！一起来玩吧~@" + userName);
			else
				inputEdit.setText("我最近在玩#示例#，最火的时尚搭配APP！一起来玩吧~");
		}

		show();
	}
	
	public void setShareType(int shareType) {
		shareTypeValue = shareType;
	}

	public void setPreviewBitmap(Bitmap previewBitmap) {
		this.previewBitmap = previewBitmap;
	}
	
	public void setUserName(String userName2) {
		this.userName = userName2;
	}

	public void closeDialog(){
		dismiss();
	}

	public void setShareUrl(String url){
		shareUrl = url;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_reply_weibo_share_id:
			submit();
			break;
		}
	}

	/**
	 * The order matters: the layout must exist before initViews looks up views, and layoutViews
	 * uses the views that initViews assigns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_share_dialog_layout);

		initViews();
		layoutViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeDialog();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
