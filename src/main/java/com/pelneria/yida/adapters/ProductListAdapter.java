/*
 * Backs a product list in which every row is built in code: an image on the left, brand, price and
 * source texts beside it, and collect and buy labels in a right-hand column. Sizes are derived in
 * the constructor from the screen width. getView creates or reuses a row and always hands it to
 * bindView, which fills the texts and attaches CollectClickListener2, BuyClickListener2 and
 * ImageClickListener2. Those listeners read models and listener from this adapter when pressed,
 * and collect state is shared through BaseApplication.likedIds.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.SameSigleModel;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 *  商品列表适配器
 */
public class ProductListAdapter extends BaseAdapter {

    private Context context;
    private int screenWidth;
    /**
     * Package-visible so the click listeners can look up the current model by position when
     * pressed.
     */
    List<SameSigleModel> models;
    private BitmapUtils bitmapUtils;
    ProductListAdapter.OnProductActionListener listener;
    /**
     * This is both the image's side length and the base unit for every other offset in a row.
     */
    private int unitSize;
    private int itemTextWidth;

    public interface OnProductActionListener {

        void onCollectOrBuyClick(int position,String id,SameSigleModel model,int flag);

        void onItemClick(int position,String id,SameSigleModel model);

    }

    /**
     * Only an empty value or exactly "no" blocks buying; the match is case-sensitive, so both "No"
     * and "yes" count as buyable.
     */
    private boolean canBuy(SameSigleModel model) {
        String can_buy = model.getCan_buy();
        if (TextUtils.isEmpty(can_buy)) {
            return false;
        }
        if (can_buy.equals("no")) {
            return false;
        }else {
            return true;
        }
    }

    /**
     * Holds references to the views built in getView; container is the inner row layout, which
     * receives the image click.
     */
    public class ViewHolder{
        public RelativeLayout container;

        public ImageView image;

        public TextView priceView;

        public  TextView brandView;

        public TextView sourceView;

        public  TextView collectView;

        public  TextView buyView;
    }

    /**
     * Fills one row for the given position; it returns early when the list is null or empty or the
     * entry is null, and getView calls it for both new and recycled rows.
     */
    public void bindView(ViewHolder  holder, int position){
        if (models == null || models.size() <= 0) {
            return;
        }
        SameSigleModel model = models.get(position);
        if (model == null) {
            return;
        }

        String productId = model.getId();
        // With no id the placeholder image is set, the texts and click handlers are cleared, and
        // the method returns.
        if (TextUtils.isEmpty(productId)) {
            holder.image.setImageResource(R.drawable.ic_launcher);
            holder.brandView.setText("");
            holder.priceView.setText("");
            holder.sourceView.setText("");
            holder.collectView.setOnClickListener(null);
            holder.buyView.setOnClickListener(null);
            holder.container.setOnClickListener(null);
            return;
        }
        String url = model.getImage();
        String brand = model.getBrand();
        holder.brandView.setText(brand);

        String price = model.getPrice();
        holder.priceView.setText(price);

        String source = model.getSource();
        if (!TextUtils.isEmpty(source)) {
            holder.sourceView.setText("来自于："+source);
        }else{
            holder.sourceView.setText("来自于：");
        }

        // A non-empty count other than "0" shows 已收藏 at once, and a count of "0" shows 已收藏 only if
        // likedIds already holds the id; an empty count always shows 收藏. CollectClickListener2
        // receives this same count and applies the same tests when pressed.
        String pickup_count = model.getPickup_count();
        if (!TextUtils.isEmpty(pickup_count )) {
            if (!pickup_count.equals("0")) {
                holder.collectView.setText("已收藏");
            }else if (BaseApplication.likedIds.contains(productId)) {
                holder.collectView.setText("已收藏");
            }else{
                holder.collectView.setText("收藏");
            }
        }else{
            holder.collectView.setText("收藏");
        }
        //商品收藏点击
        holder.collectView.setOnClickListener(new CollectClickListener2(this, position, pickup_count, productId));


        holder.buyView.setText("购买");
        // When buying is not allowed, the label is made INVISIBLE, so it keeps its space in the
        // row.
        if (canBuy(model)) {
            holder.buyView.setVisibility(View.VISIBLE);
            //商品购买点击
            holder.buyView.setOnClickListener(new BuyClickListener2(this, position, productId));
        }else{
            holder.buyView.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(url)) {
            // The image is requested with a width suffix built from unitSize, for example
            // "@340w_1x.png" when unitSize is 340, and the image click is attached only when a URL
            // exists.
            String imgUrl = url+"@"+unitSize+"w_1x.png";

            bitmapUtils.display(holder.image, imgUrl);
            //商品图片点击
            holder.container.setOnClickListener(new ImageClickListener2(this, position));
        }else{
            holder.image.setImageResource(R.drawable.ic_launcher);
            holder.container.setOnClickListener(null);
        }

    }

    /**
     * getCount reads models.size() directly, so this must be called with a non-null list before
     * the list view first queries the adapter.
     */
    public void setData(List<SameSigleModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }


    public ProductListAdapter(Context context) {
        this.context = context;

        screenWidth = BaseApplication.screenPixelWidth;
        // With a 1080-pixel screen and spacing 20, unitSize is 360 - 20 = 340.
        unitSize = screenWidth/3 - BaseApplication.spacing;
        // The cast applies to offsetX before the multiplication, so offsetX 30.5 gives 120; with
        // the numbers above, itemTextWidth is 1080 - 40 - 340 - 120 = 580.
        itemTextWidth = screenWidth - BaseApplication.spacing*2 - unitSize - (int)BaseApplication.offsetX*4;
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is an outer container, screen-wide and unitSize + unitSize/3 tall (453 for
        // unitSize 340), holding an inner layout with the image, five text views and a divider.
        if (convertView == null) {
            holder = new ViewHolder();
            //行容器
            RelativeLayout container = new RelativeLayout(context);
            AbsListView.LayoutParams containerParams = new AbsListView.LayoutParams(screenWidth, unitSize+unitSize/3);
            container.setLayoutParams(containerParams);
            RelativeLayout item = new RelativeLayout(context);
            RelativeLayout.LayoutParams itemrParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, unitSize+unitSize/3);
            item.setLayoutParams(itemrParams);
            container.addView(item);


            //左侧图片
            ImageView imageView = new ImageView(context);
            RelativeLayout.LayoutParams imageParams = ViewHelper.createRelativeLayoutParams(unitSize, unitSize);
            // The image gets an id from its hash code, but the texts are placed with absolute left
            // and top margins rather than rules relative to it.
            imageView.setId(imageView.hashCode());
            // Margins of unitSize/6 (56 for unitSize 340) leave the image spanning 56 to 396
            // pixels down the row.
            imageParams.topMargin = unitSize / 6;
            imageParams.bottomMargin = unitSize / 6;
            imageView.setLayoutParams(imageParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            item.addView(imageView);

            //商品价格
            TextView priceView = new TextView(context);
            RelativeLayout.LayoutParams priceParams = ViewHelper.createRelativeLayoutParams(itemTextWidth, unitSize/4);
            // The texts start unitSize + unitSize/6 from the left, just past the image, and the
            // price sits one text row (unitSize/4) below the brand.
            priceParams.leftMargin = unitSize+ unitSize/6;
            priceParams.topMargin = unitSize / 6+ unitSize/4;
            priceView.setLayoutParams(priceParams);
            priceView.setLines(1);
            priceView.setGravity(Gravity.CENTER_VERTICAL);
            ViewHelper.setDefaultTextSize(priceView);
            priceView.setTextColor(context.getResources().getColor(R.color.black_ff000000));
            item.addView(priceView);


            //品牌文本
            TextView brandView = new TextView(context);
            RelativeLayout.LayoutParams brandParams = ViewHelper.createRelativeLayoutParams(screenWidth - unitSize - unitSize/6, unitSize/4);
            brandParams.leftMargin = unitSize + unitSize/6;
            brandParams.topMargin = unitSize / 6 ;
            brandView.setLayoutParams(brandParams);
            brandView.setGravity(Gravity.CENTER_VERTICAL);
            brandView.setLines(1);
            ViewHelper.setDefaultTextSize(brandView);
            brandView.setTextColor(context.getResources().getColor(R.color.luxury_gold_colour));
            item.addView(brandView);


            //来自于文本
            TextView sourceView = new TextView(context);
            RelativeLayout.LayoutParams sourceParams = ViewHelper.createRelativeLayoutParams(screenWidth - unitSize-unitSize/6 - (int)BaseApplication.offsetX*4-unitSize/4, unitSize/4);
            sourceParams.leftMargin = unitSize+unitSize/6;
            // This top makes the source text's bottom, unitSize/6 + unitSize, match the image's
            // bottom edge: 56 + 340 - 85 = 311 for unitSize 340.
            sourceParams.topMargin = unitSize / 6 + unitSize - unitSize/4;
            sourceView.setLayoutParams(sourceParams);
            sourceView.setGravity(Gravity.CENTER_VERTICAL);
            sourceView.setLines(1);
            ViewHelper.setDefaultTextSize(sourceView);
            sourceView.setTextColor(context.getResources().getColor(R.color.black_20_9a9a9a));
            item.addView(sourceView);


            //收藏文本
            TextView collectView = new TextView(context);
            RelativeLayout.LayoutParams collectParams = ViewHelper.createRelativeLayoutParams((int)BaseApplication.offsetX*4, unitSize/4);
            // Collect and buy share a column that starts after itemTextWidth; collect lines up
            // with the price and buy with the source.
            collectParams.leftMargin = unitSize + unitSize / 6+ itemTextWidth;
            collectParams.topMargin = unitSize / 6 + unitSize/4;
            collectView.setLayoutParams(collectParams);
            collectView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            collectView.setLines(1);
            ViewHelper.setDefaultTextSize(collectView);
            collectView.setTextColor(context.getResources().getColor(R.color.black_20_9a9a9a));
            item.addView(collectView);




            //购买文本
            TextView buyView = new TextView(context);
            RelativeLayout.LayoutParams buyParams = ViewHelper.createRelativeLayoutParams((int)BaseApplication.offsetX*4, unitSize/4);
            buyParams.leftMargin = unitSize + unitSize / 6+ itemTextWidth;
            buyParams.topMargin = sourceParams.topMargin;
            buyView.setLayoutParams(buyParams);
            buyView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            buyView.setLines(1);
            ViewHelper.setDefaultTextSize(buyView);
            buyView.setTextColor(context.getResources().getColor(R.color.black_20_9a9a9a));
            item.addView(buyView);



            //分隔布局
            View v = new View(context);
            RelativeLayout.LayoutParams divParams = ViewHelper.createRelativeLayoutParams(screenWidth - BaseApplication.spacing*4, 1);
            // A 1-pixel divider sits at unitSize + unitSize/4, which is 425 for unitSize 340,
            // below the image's bottom at 396 and inside the 453-pixel row.
            divParams.topMargin = unitSize + unitSize/4;
            v.setLayoutParams(divParams);
            v.setBackgroundColor(context.getResources().getColor(R.color.black_20_9b9b9b));
            item.addView(v);



            // The holder keeps the inner layout, not the outer container, so image clicks are
            // attached to the inner layout.
            holder.container = item;
            holder.image = imageView;
            holder.priceView = priceView;
            holder.brandView = brandView;
            holder.sourceView = sourceView;
            holder.collectView = collectView;
            holder.buyView = buyView;

            convertView = container;
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding runs for both new and recycled rows, so every value shown comes from bindView.
        bindView(holder, position);

        return convertView;
    }
}
