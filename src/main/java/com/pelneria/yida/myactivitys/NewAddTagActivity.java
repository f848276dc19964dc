/*
 * Lets the user place tags on a photo and attach style and scene labels before submitting.
 * onCreate reads the launching intent, which either opens the system album picker or starts a
 * background load, then sizes every view from BaseApplication values and builds the tag overlay
 * over the image area. Results from the album and from the tag pickers come back through
 * onActivityResult. A picked photo goes to an upload thread, a brand result becomes a tag on the
 * overlay, and style or scene results are merged into the shared allTags list that the bottom
 * RecyclerView shows. Worker threads are started for loading, uploading and submitting, and
 * ActivityHandler runs showBitmap on the UI thread.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.mbaas.oss.a_2;
import com.aliyun.mbaas.oss.model.AccessControlList;
import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.StringListAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.util.OssListener;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.PhotoGraphTagContentViewGroup;
import com.pelneria.yida.widgets.ZoomImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 搭配编辑界面
 */
public class NewAddTagActivity extends BaseActivity implements View.OnClickListener {

    int screenWidth;  //当前设备的宽度
    private int dpUnit;       //标准尺寸控件的大小
    private int screenHeight; //当前设备的高度
    private int tagMargin;    //控件左右或上下的间距
    int screenDensity;  //当前设备的屏幕密度
    private int cornerRadius;  //圆尺寸

    private RelativeLayout titleBar;
    private ImageView backIcon;
    private TextView titleText;
    private TextView okText;

    private RecyclerView tagRecyclerView;  //标签列表
    private RelativeLayout bottomBar;  //整个底部标签类型选择框
    private RelativeLayout brandsRow;
    private RelativeLayout styleRow;
    private RelativeLayout sceneRow;

    private ImageView brandsIcon;
    private TextView brandsText;
    private ImageView styleIcon;
    private TextView styleText;
    private ImageView sceneIcon;
    private TextView sceneText;
    private RelativeLayout contentLayout; //图片添加标签的部分
    PhotoGraphTagContentViewGroup tagContentView;  //标签容器
    ZoomImageView contentImage;
    String sourceName;  //上一个页面的名称
    private int direction;  //是否翻转图片
    /**
     * The same list instance is handed to tagAdapter in initViews, so names appended here are what
     * the bottom strip shows; onActivityResult adds a name only when it is absent.
     */
    List<String> allTags = new ArrayList<String>(); //标签集合
    /**
     * Tracked apart from allTags so a scene name already received is skipped on later scene
     * results even if allTags holds it from another category.
     */
    List<String> sceneTags = new ArrayList<String>(); //场景类型
    List<String> styleTags = new ArrayList<String>(); //样式类型

    StringListAdapter tagAdapter;
    /**
     * Recycled and cleared in onDestroy; shown by showBitmap when the handler receives 10001000.
     */
    Bitmap bitmap;
    String imageUrl;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on that
     * thread and may touch views.
     */
    ActivityHandler handler = new ActivityHandler(NewAddTagActivity.this);

    static {//静态初始化OSS信息
        a_2.a(new OssListener());
        a_2.a(BaseApplication.G);
        Log.i("msg", "aliurl" + BaseApplication.G);
        a_2.a(AccessControlList.PUBLIC_READ);
    }

    /**
     * Appends each tag followed by a comma, then cuts at the last comma: for ["red", "blue"] the
     * loop gives "red,blue," and the cut at index 8 yields "red,blue". An empty list returns "".
     */
    String joinTags(List<String> tags) { // 拼接标签
        String value = "";
        Log.i("msg", "list" + tags.size());
        for (int i = 0; i < tags.size(); i++) {
            value = value + tags.get(i) + ",";
        }
        // A list holding one empty tag gives "," whose comma sits at index 0, so the endIndex > 0
        // guard leaves the result as ",".
        if (value.endsWith(",")) {
            int endIndex = value.lastIndexOf(",");
            if (endIndex > 0) {
                value = value.substring(0, endIndex);
            }
        }
        return value;

    }

    /**
     * Must run on the UI thread; ActivityHandler calls it for message 10001000, after onCreate has
     * assigned contentImage.
     */
    private void showBitmap() {
        contentImage.setImageBitmap(bitmap);  //添加本地的图片
    }

    /**
     * Registers this activity for both clicks and touches on the view; onClick then dispatches by
     * view id.
     */
    private void setClickListeners(View btn) { //设置监听
        btn.setOnClickListener(NewAddTagActivity.this);
        btn.setOnTouchListener(NewAddTagActivity.this);
    }

    /**
     * Each call starts a new, unpooled thread that runs ProcessImageTask with the chosen file
     * path, so onActivityResult returns at once.
     */
    private void uploadImage(String filePath) { //上传图片
        Thread uploadImageThread = new Thread(new ProcessImageTask(NewAddTagActivity.this, filePath));
        uploadImageThread.start();
    }

    /**
     * Copies values held by BaseApplication into fields, truncating two of them to int; it must
     * run before initViews because layoutViews sizes every view from these fields.
     */
    private void initScreenParams() { //初始化参数
        screenWidth = BaseApplication.a;
        screenHeight = BaseApplication.d;
        screenDensity = (int) BaseApplication.b;
        dpUnit = BaseApplication.f_2;
        cornerRadius = (int) BaseApplication.h;
        tagMargin = BaseApplication.i;
    }

    /**
     * Uses request 103, the same code as openTagTypeSelect, so onActivityResult tells the answers
     * apart by the returned "reflag" extra rather than by request code.
     */
    private void openTagSelect(String tag) { //打开标签页面
        Intent intent = new Intent(NewAddTagActivity.this, TagSelectActivity.class);
        intent.putExtra("name", tag);
        startActivityForResult(intent, 103);
    }

    /**
     * Acts only when the "name" extra is SigleMatchFragment or FastMatchFragment; any other caller
     * leaves imageUrl, direction and the image unset. With "xc" equal to "xc" the album picker
     * opens, with no "xc" extra the background load starts, and any other non-empty "xc" value
     * does neither.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        sourceName = intent.getStringExtra("name");
        if (!TextUtils.isEmpty(sourceName)) { //是否快速搭配
            if (sourceName.equals("SigleMatchFragment") || sourceName.equals("FastMatchFragment")) {
                String flag = intent.getStringExtra("xc");
                imageUrl = intent.getStringExtra("url");
                direction = intent.getIntExtra("dirction", 0);
                if (!TextUtils.isEmpty(flag)) {
                    if (flag.equals("xc")) { //本地相册获取数据 进行图片标签（本地相册选择）
                        pickImage();
                    }
                } else {
                    loadLocalImage();
                }
            }
        }

    }

    /**
     * Passes the application context rather than the activity to a_2.
     */
    private void initOss() {
        a_2.a(getApplicationContext());
    }

    private void initViews() { //初始化整个视图
        titleBar = ((RelativeLayout) findViewById(R.id.rl_title_naddtag_id)); //标题栏
        backIcon = ((ImageView) findViewById(R.id.iv_back_title_naddtag_id));
        titleText = ((TextView) findViewById(R.id.tv_title_naddtag_id));
        okText = ((TextView) findViewById(R.id.tv_ok_title_naddtag_id));
        //显示次级标签的列
        tagRecyclerView = ((RecyclerView) findViewById(R.id.rv_btm_naddtag_id));
        LinearLayoutManager manager = new LinearLayoutManager(NewAddTagActivity.this);
        manager.setOrientation(0);
        tagRecyclerView.setLayoutManager(manager);
        // The adapter receives allTags itself, and onActivityResult later passes that same list
        // back through setItems after merging.
        tagAdapter = new StringListAdapter(NewAddTagActivity.this, false, allTags);
        tagRecyclerView.setAdapter(tagAdapter);
        //选择标签的行
        bottomBar = ((RelativeLayout) findViewById(R.id.rl_btm_naddtag_id));
        brandsRow = ((RelativeLayout) findViewById(R.id.rl_brands_title_naddtag_id));
        styleRow = ((RelativeLayout) findViewById(R.id.rl_style_title_naddtag_id));
        sceneRow = ((RelativeLayout) findViewById(R.id.rl_scene_title_naddtag_id));
        brandsIcon = ((ImageView) findViewById(R.id.iv_brands_title_naddtag_id));
        styleIcon = ((ImageView) findViewById(R.id.iv_style_title_naddtag_id));
        sceneIcon = ((ImageView) findViewById(R.id.iv_scene_title_naddtag_id));
        brandsText = ((TextView) findViewById(R.id.tv_brands_title_naddtag_id));
        styleText = ((TextView) findViewById(R.id.tv_style_title_naddtag_id));
        sceneText = ((TextView) findViewById(R.id.tv_scene_title_naddtag_id));
        //中间部分
        contentLayout = ((RelativeLayout) findViewById(R.id.rl_content_naddtag_id));
        contentImage = ((ZoomImageView) findViewById(R.id.iv_content_naddtag_id));

        // Must follow the findViewById calls above, because layoutViews resizes those views and
        // adds the tag overlay into contentLayout.
        layoutViews();
        setClickListeners(brandsRow);
        setClickListeners(styleRow);
        setClickListeners(sceneRow);
        setClickListeners(okText);
        // Item clicks on the tag strip go to TagRemoveListener, which is given this activity.
        tagAdapter.setOnItemClickListener(new TagRemoveListener(NewAddTagActivity.this));
    }

    private void layoutViews() { //布局
        //标题栏
        ViewHelper.setRelativeLayoutSize(titleBar, screenWidth, dpUnit); //设置大小
        ViewHelper.setRelativeLayoutSize(backIcon, dpUnit, dpUnit);
        ViewHelper.setRelativeSizeAndMargins(backIcon, dpUnit, dpUnit * 22 / 13, tagMargin, 10000);
        backIcon.setPadding(dpUnit / 4, dpUnit / 4, dpUnit / 4, dpUnit / 4);
        ViewHelper.setRelativeMargins(okText, 10000, 10000, tagMargin, 10000);
        //底部标签栏
        ViewHelper.setRelativeLayoutSize(bottomBar, screenWidth, dpUnit);
        ViewHelper.setRelativeLayoutSize(brandsRow, dpUnit, dpUnit);
        ViewHelper.setRelativeLayoutSize(styleRow, dpUnit, dpUnit);
        ViewHelper.setRelativeLayoutSize(sceneRow, dpUnit, dpUnit);
        int iconSize = (int) (dpUnit * 0.61f);
        ViewHelper.setLinearLayoutSize(styleIcon, iconSize, iconSize);
        ViewHelper.setLinearLayoutSize(brandsIcon, iconSize, iconSize);
        ViewHelper.setLinearLayoutSize(sceneIcon, iconSize, iconSize);
        ViewHelper.setLinearLayoutSize(brandsText, dpUnit, -1);
        ViewHelper.setLinearLayoutSize(styleText, dpUnit, -1);
        ViewHelper.setLinearLayoutSize(sceneText, dpUnit, -1);
        // The three rows are dpUnit squares, and the leftover width is split into four gaps; only
        // styleRow gets margins, one gap on each side. For width 1080 and dpUnit 144, (1080 - 432)
        // / 4 = 162.
        int space = (screenWidth - 3 * dpUnit) / 4;
        ViewHelper.setRelativeMargins(styleRow, space, 10000, space, 10000);
        ViewHelper.setRelativeLayoutSize(tagRecyclerView, screenWidth, dpUnit);
        //中间标签展示区
        int contentHeight = screenHeight - 3 * dpUnit;
        int contentWidth = screenWidth;
        int imageWidth = screenWidth;
        int imageHeight = (int) (screenWidth / 0.75f);
        if (imageHeight > contentHeight) {
            imageWidth = (int) (contentHeight * 0.75f);
            imageHeight = contentHeight;
        }
        ViewHelper.setRelativeLayoutSize(contentLayout, contentWidth, contentHeight);
        ViewHelper.setRelativeLayoutSize(contentImage, imageWidth, imageHeight);
        // The overlay gets exactly the computed image size and is centred in contentLayout;
        // tagContentView stays null until this runs, and brand results call addTag on it.
        tagContentView = new PhotoGraphTagContentViewGroup(NewAddTagActivity.this, 3, imageWidth, imageHeight);
        RelativeLayout.LayoutParams tagContentLayoutParams = ViewHelper.createRelativeLayoutParams(imageWidth, imageHeight);
        tagContentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        tagContentView.setLayoutParams(tagContentLayoutParams);
        contentLayout.addView(tagContentView);
        //字体尺寸
        float textHeight = BaseApplication.w * 0.66f;
        ViewHelper.setTextSizeValue(brandsText, textHeight);
        ViewHelper.setTextSizeValue(styleText, textHeight);
        ViewHelper.setTextSizeValue(sceneText, textHeight);
        ViewHelper.setTextSizeValue(titleText, BaseApplication.w);
        ViewHelper.setTextSizeValue(okText, BaseApplication.w);
    }

    private void pickImage() { //打开相册选择图片
        // The result arrives in onActivityResult under request 104.
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(openAlbumIntent, 104);
    }

    private void startSubmit() { //开始提交
        // Each call starts a new thread running BuildTagModelTask with this activity.
        Thread thread = new Thread(new BuildTagModelTask(NewAddTagActivity.this));
        thread.start();
    }

    private void loadLocalImage() { //开启线程是否成功拿到当前的图片
        // Runs LoadMatchTask on its own thread, so onCreate goes on to initViews without waiting
        // for it.
        Thread loadThread = new Thread(new LoadMatchTask(NewAddTagActivity.this));
        loadThread.start();
    }

    private void submit() {
        startSubmit();
    }

    /**
     * Brand selection opens TagTypeActivity with no "name" extra, under the same request code 103
     * as the style and scene pickers.
     */
    private void openTagTypeSelect() {
        Intent intent = new Intent(NewAddTagActivity.this, TagTypeActivity.class);
        startActivityForResult(intent, 103);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("msg", "resultCode" + resultCode);
        // Request 104 is the album pick; a cancelled pick or missing data shows an error toast and
        // closes the screen.
        if (requestCode == 104) {
            if (resultCode == RESULT_OK && data != null) {
                Uri photoUri = data.getData();
                String column = MediaStore.Images.Media.DATA;
                if (!TextUtils.isEmpty(column)) {
                    if (photoUri != null) {
                        // The URI path is used as is when it ends in .png or .jpg. Otherwise the
                        // DATA column is read through the content resolver, and if the cursor is
                        // null or empty, or the column is missing, the URI path itself is
                        // uploaded.
                        String filePath = photoUri.getPath();
                        if (!TextUtils.isEmpty(filePath)) {
                            if ((!filePath.endsWith(".png")) && (!filePath.endsWith(".jpg"))) {
                                String[] arr = {MediaStore.Images.Media.DATA};
                                Cursor imagecursor = NewAddTagActivity.this.getContentResolver().query(photoUri, arr, null, null, null);
                                if (imagecursor != null) {
                                    try {
                                        Log.i("msg", "Photo Path:" + imagecursor.toString());
                                        if (imagecursor.moveToFirst()) {
                                            int columnIndex = imagecursor.getColumnIndex(column);
                                            if (columnIndex >= 0) {
                                                filePath = imagecursor.getString(columnIndex);
                                            }
                                        }
                                    } finally {
                                        // Closed in finally so the cursor is released even if
                                        // reading the column throws.
                                        imagecursor.close();
                                    }
                                }
                            }
                            Log.i("msg", "Photo Path:" + filePath);
                            uploadImage(filePath);
                        }
                    }
                }
            } else {
                Log.i("msg", "no load pic fh");
                MsgUtils.showToast(R.string.error_nogetpic, NewAddTagActivity.this, Toast.LENGTH_LONG);
                finish();
            }
        } else if (requestCode == 103) { //获得了返回的数据 请确认是标签选择的页面
            // Only result 200 is handled; the "reflag" extra names the category that the "data"
            // list belongs to.
            if (resultCode == 200) {
                String flag = data.getStringExtra("reflag");
                ArrayList<String> temps = data.getStringArrayListExtra("data");
                if (temps != null) { // 有返回的数据
                    if (!TextUtils.isEmpty(flag)) { // 是搭配类型，还是风格类型，还是场景类型
                        if (flag.equals("brands")) { // 搭配类型呢
                            // A brand result uses only the first element. For "A,B" the split
                            // passes "B" as the first argument to addTag and "A" as the second;
                            // with no comma the second argument is "", and any text after a second
                            // comma is dropped.
                            String kns = temps.get(0); // 获得名称
                            if (!TextUtils.isEmpty(kns)) { // 进行tag添加呢
                                Log.i("msg", "name" + kns);
                                String first = "";
                                if (kns.contains(",")) { //如果有,
                                    String[] splitNames = kns.split(",", -1);
                                    first = splitNames[0];
                                    kns = splitNames[1];
                                }
                                tagContentView.addTag(kns, first); //给tag容器进行添加
                            }
                        } else {
                            // Style and scene names are merged the same way: empty names and names
                            // already in the category list are skipped, and a new name enters
                            // allTags only if it is not there yet. For example, style ["x"]
                            // followed by scene ["x"] leaves x in both category lists but only
                            // once in allTags.
                            if (flag.equals("style")) { //风格名称
                                for (int i = 0; i < temps.size(); i++) {
                                    String name = temps.get(i);
                                    if (!TextUtils.isEmpty(name)) { //名字不为空
                                        if (!styleTags.contains(name)) {//不在风格css中
                                            styleTags.add(name); // 添加进风格css
                                            if (!allTags.contains(name)) { //不在全部标签css中
                                                allTags.add(name); // 添加进全部标签css
                                            }
                                        }
                                    }
                                }
                            } else if (flag.equals("scene")) {
                                for (int i = 0; i < temps.size(); i++) {
                                    String name = temps.get(i);
                                    if (!TextUtils.isEmpty(name)) {
                                        if (!sceneTags.contains(name)) {
                                            sceneTags.add(name);
                                            if (!allTags.contains(name)) {
                                                allTags.add(name);
                                            }
                                        }
                                    }
                                }
                            }
                            //全部添加
                            tagAdapter.setItems(allTags);
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The brand, scene and style rows open pickers whose answers return through
        // onActivityResult; the OK text starts submission.
        switch (v.getId()) {
            case R.id.rl_brands_title_naddtag_id:
                openTagTypeSelect();
                break;
            case R.id.rl_scene_title_naddtag_id:
                openTagSelect("scene");
                break;
            case R.id.rl_style_title_naddtag_id:
                openTagSelect("style");
                break;
            case R.id.tv_ok_title_naddtag_id://提交
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.newaddtag_layout);
        readIntentExtras(); //获得整个intent传递的数据
        initScreenParams(); //初始化参数
        initOss();//设置OSS的上下文
        initViews();//初始化页面
    }

    @Override
    protected void onDestroy() { //销毁
        if (bitmap != null) {
            Log.i("msg", "newaddtag bitmap need recycle");
            bitmap.recycle(); //回收图片
            if (bitmap.isRecycled()) {
                bitmap = null;
            }
        }
        super.onDestroy();
    }

    /**
     * Like onResume, onStart and onStop below, this only forwards to the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep a destroyed
     * activity reachable; once it is collected, messages are dropped.
     */
    static class ActivityHandler extends Handler {
        WeakReference<NewAddTagActivity> activityRef;

        ActivityHandler(NewAddTagActivity activity) {
            this.activityRef = new WeakReference<NewAddTagActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewAddTagActivity activity = activityRef.get();
            if (activity != null) {
                // Only the what value 10001000 acts, by calling showBitmap; every other value is
                // ignored.
                switch (msg.what) {
                    case 10001000://显示bitmap图片
                        activity.showBitmap();
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
