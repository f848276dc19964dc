/*
 * Shows TempletModel entries in the custom RecyclerView as square TempletLayout previews, each
 * with a plain view laid over it to take clicks. initSizes fixes the square side at 15 percent of
 * the screen height and the right margin at BaseApplication.spacing. bindItem passes each model's
 * item list to the preview. It also attaches a TempletClickListener that carries the position and
 * model captured at bind time to the TempletItemListener set through setListener. getModel gives
 * bounds-checked access to the current list.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;
import com.galmera.siglematchcontrolview.templetview.TempletItemModel;
import com.galmera.siglematchcontrolview.templetview.TempletLayout;
import com.galmera.siglematchcontrolview.templetview.TempletModel;

import java.util.ArrayList;
import java.util.List;

public class TempletAdapter extends RecyclerView.a {
    private Context context;
    private int margin;
    private int width;
    private int height;
    private BitmapUtils imageLoader;
    TempletItemListener listener;
    private List<TempletModel> models = new ArrayList<TempletModel>();

    public TempletAdapter(Context c, List<TempletModel> models) {
        this.context = c;
        this.models = models;
        initSizes();
    }

    private void initSizes() {
        margin = BaseApplication.spacing;
        // Width and height both come from the screen height, so each preview is square, e.g. 1920
        // px gives 288 by 288.
        width = (int) (BaseApplication.screenHeightPx * 0.15f);
        height = (int) (BaseApplication.screenHeightPx * 0.15f);
        imageLoader = BitmapHelp.getBitmapUtils(context);
    }

    public static class TempletViewHolder extends RecyclerView.u {
        public TempletLayout templetView;
        public View clickView;

        public TempletViewHolder(View itemView) {
            super(itemView);
            // If a child is missing or of another type, the exception is printed and the fields
            // stay null.
            try {
                RelativeLayout vgs = (RelativeLayout) itemView;
                templetView = (TempletLayout) vgs.getChildAt(0);
                clickView = vgs.getChildAt(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public TempletViewHolder createViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout itemView = new RelativeLayout(context);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        itemView.setGravity(Gravity.CENTER);
        itemView.setLayoutParams(lp);

        TempletLayout templet = new TempletLayout(context, 1, 0);
        RelativeLayout.LayoutParams templetParams = ViewHelper.createRelativeLayoutParams(width, height);
        templetParams.rightMargin = margin;
        templet.setLayoutParams(templetParams);
        itemView.addView(templet);

        // Added after the preview with the same size and margin and no position rules, so it lies
        // over the preview and receives its clicks.
        View clikcView = new View(context);
        RelativeLayout.LayoutParams clickParams = ViewHelper.createRelativeLayoutParams(width, height);
        clickParams.rightMargin = margin;
        clikcView.setLayoutParams(clickParams);
        itemView.addView(clikcView);

        return new TempletViewHolder(itemView);
    }

    @Override
    public void a(RecyclerView.u h, final int position) {
        bindItem((TempletViewHolder) h, position);
    }

    public void setListener(TempletItemListener listener) {
        this.listener = listener;
    }

    public void bindItem(TempletViewHolder h, final int position) {
        if (models != null && models.size() > 0 && position < models.size()) {
            TempletModel model = models.get(position);
            if (model != null) {
                List<TempletItemModel> templetModels = model.getModelList();
                // Width is passed for both dimensions, matching the square cell.
                h.templetView.setTempletData(templetModels, width, width);
            }

            // Set even when the model is null, in which case a click reports the position with a
            // null model.
            h.clickView.setOnClickListener(new TempletClickListener(this, position, model));

        }
    }

    public void setModels(List<TempletModel> models) {
        this.models = models;
        e();
    }

    @Override
    public int b() {
        return models.size();
    }

    @Override
    public RecyclerView.u b(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    public TempletModel getModel(int position) {
        // Returns null for a null list or for a position at or past the end.
        if (models != null && position < models.size()) {
            return models.get(position);
        }
        return null;
    }

    public interface TempletItemListener {
        public void onItemClick(int position, TempletModel model);
    }

}
