/*
 * Builds a paged emoji picker inside the ViewPager and indicator container taken from MyFaceView.
 * The constructor first loads EmojiTable entries and splits them into pages. It then creates one
 * GridView per page between two blank spacer views, adds a dot per view and binds the pager.
 * Because of the leading spacer, pager position p shows grid p - 1, and EmojiPageChangeListener
 * keeps currentPage and the dots in step. Every grid reports taps to onItemClick, which reads the
 * tapped entry from the current page's adapter and tells the registered OnEmojiActionListener
 * about a character or a delete.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.EmojiAdapter;
import com.pelneria.yida.adapters.ViewPagerAdapter2;
import com.pelneria.yida.models.MsgEmojiModle;
import com.pelneria.yida.util.EmojiTable;

import java.util.ArrayList;
import java.util.List;

public class EmojiPanel implements AdapterView.OnItemClickListener {
    private static final String TAG = EmojiPanel.class.getSimpleName();
    private Context context;
    private View rootView;
    private LayoutInflater inflater;
    private LinearLayout indexContainer;
    private ArrayList<View> pageViews;
    private List<MsgEmojiModle> emojiList = new ArrayList();
    /**
     * One list per page, each holding pageSize slots followed by a delete entry. Blank models fill
     * the unused slots of the last page.
     */
    public List<List<MsgEmojiModle>> pageEmojis = new ArrayList();

    /**
     * Emoji slots per page; with the delete entry appended, each grid shows 24 items.
     */
    private int pageSize = 23;
    private List<EmojiAdapter> gridAdapters;
    /**
     * Zero-based grid index, always the pager position minus one; it selects the adapter in
     * onItemClick.
     */
    int currentPage = 0;
    ViewPager viewPager;

    /**
     * One dot per pager view, including the two spacers, whose dots are hidden.
     */
    ArrayList<ImageView> indicators;

    private OnEmojiActionListener actionListener;

    public EmojiPanel(Context context, MyFaceView rootView) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.rootView = rootView;
        this.viewPager = rootView.getMyviewPager();
        this.indexContainer = rootView.getMIndexContainer();
        // Must run before initAll, because createPages builds one grid for each list in
        // pageEmojis.
        loadEmojis();
        initAll();
    }

    private void initAll() {
        // createIndicators sizes the dot row from pageViews, so the pages must exist first.
        createPages();
        createIndicators();
        bindPager();
    }

    /* 构建每页数据 */
    private List<MsgEmojiModle> buildPageEmojis(int page) {
        // Example: page 1 covers emojiList[23, 46), with the end clipped to the list size.
        int start = page * pageSize;
        int end = start + pageSize;
        if (end > emojiList.size()) {
            end = emojiList.size();
        }

        List<MsgEmojiModle> emojis = new ArrayList();
        emojis.addAll(emojiList.subList(start, end));
        // Padding with empty models brings the page to exactly pageSize, so the delete entry
        // always lands in the last cell.
        if (emojis.size() < pageSize) {
            for (int i = emojis.size(); i < pageSize; i++) {
                emojis.add(new MsgEmojiModle());
            }
        }
        if (emojis.size() == pageSize) {
            MsgEmojiModle finalModle = new MsgEmojiModle();
            finalModle.setId(R.drawable.face_delete_select);
            emojis.add(finalModle);
        }
        return emojis;
    }

    /* 构建表情页 */
    private void createPages() {
        pageViews = new ArrayList<View>();

        // first page
        View gview1 = new View(this.context);
        gview1.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(gview1);
        gridAdapters = new ArrayList<EmojiAdapter>();
        /* 根据每页数据,生成每页GridView及其数据 */
        for (int i = 0; i < pageEmojis.size(); i++) {
            // All grids share this panel as click listener, which is why onItemClick needs
            // currentPage to find the right adapter.
            GridView gview = (GridView) inflater.inflate(R.layout.msg_face_gridview, null);
            EmojiAdapter adapter = new EmojiAdapter(this.context, pageEmojis.get(i));
            gview.setAdapter(adapter);
            gridAdapters.add(adapter);
            gview.setOnItemClickListener(this);
            pageViews.add(gview);
        }

        // last page
        View gview2 = new View(this.context);
        gview2.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(gview2);
    }

    /* 创建每页切换索引 */
    private void createIndicators() {
        indicators = new ArrayList<ImageView>();
        // Spans the spacers too, so indicator indices match pager positions.
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView imageView = new ImageView(this.context);
            imageView.setBackgroundResource(R.drawable.icon_jw_face_index_nor);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            lp.leftMargin = 10;
            lp.rightMargin = 10;
            lp.width = 8;
            lp.height = 8;

            this.indexContainer.addView(imageView, lp);
            if (i == 0 || i == pageViews.size() - 1) {
                imageView.setVisibility(View.GONE);
            }
            // Dot 1 starts highlighted to match bindPager's setCurrentItem(1).
            if (i == 1) {
                imageView.setBackgroundResource(R.drawable.icon_jw_face_index_prs);
            }
            indicators.add(imageView);
        }
    }

    /* 默认选中表情页 */
    private void bindPager() {
        viewPager.setAdapter(new ViewPagerAdapter2(pageViews));
        // The listener is attached only after this call, so currentPage is set here by hand
        // instead of through onPageSelected.
        viewPager.setCurrentItem(1);
        currentPage = 0;
        viewPager.setOnPageChangeListener(new EmojiPageChangeListener(this));
    }

    /* 生成表情数据列表 */
    private void loadEmojis() {
        try {
            int count = 0;
            int emojiId = 0;
            count = EmojiTable.ids.length;
            for (int i = 0; i < count; i++) {
                emojiId = EmojiTable.ids[i];
                // Zero ids are skipped. The characters and zhCharacters arrays are read at the
                // same index i, so the three arrays stay aligned by position.
                if (emojiId == 0) {
                    continue;
                }
                MsgEmojiModle emoji = new MsgEmojiModle();
                emoji.setId(emojiId);
                emoji.setCharacter(EmojiTable.characters[i]);
                emoji.setZhcharacter(EmojiTable.zhCharacters[i]);
                emojiList.add(emoji);
            }

            // The integer division runs before the +0.1, and ceil then adds one. With 50 entries,
            // 50/23 = 2 and ceil(2.1) = 3 pages. With 46 entries the count is also 3, and the
            // third page holds only blanks and the delete entry.
            int pageCount = (int) Math.ceil(emojiList.size() / pageSize + 0.1);
            for (int i = 0; i < pageCount; i++) {
                pageEmojis.add(buildPageEmojis(i));
            }
        } catch (Exception e) {
            // Any exception is only logged; pages built before it stay in pageEmojis.
            Log.e(TAG, e.toString(), e);
        }
    }

    public void updateIndicator(int position) {
        // Starts at 1, so the leading spacer's dot is never touched; the trailing spacer's dot is
        // updated but stays hidden.
        for (int i = 1; i < indicators.size(); i++) {
            if (position == i) {
                indicators.get(i).setBackgroundResource(R.drawable.icon_jw_face_index_prs);
                continue;
            }
            indicators.get(i).setBackgroundResource(R.drawable.icon_jw_face_index_nor);
        }
    }

    public void setOnEmojiClickListener(OnEmojiActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the cell index inside the tapped grid. The adapter is chosen by currentPage,
        // not by parent.
        MsgEmojiModle adapter = (MsgEmojiModle) this.gridAdapters.get(this.currentPage).getItem(position);
        if (adapter != null) {
            // The delete entry is recognised only by its drawable id, set in buildPageEmojis.
            if ((adapter.getId() == R.drawable.face_delete_select) && (actionListener != null)) {
                this.actionListener.onDeleteClick();
            }

            if ((adapter.getCharacter() != null) &&
                    (this.actionListener != null)) {
                this.actionListener.onEmojiClick(adapter.getCharacter());
            }
        }

    }

    public interface OnEmojiActionListener {
        void onEmojiClick(String character);

        void onDeleteClick();
    }
}
