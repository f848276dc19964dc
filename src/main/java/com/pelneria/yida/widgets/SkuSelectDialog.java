package com.pelneria.yida.widgets;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.models.SkuinfoModel;
import com.pelneria.yida.myactivitys.NewOrderActivity;

import java.util.List;

/**
 * Lists a product's skus as "color size"; tapping one makes it the order's selected sku
 * (NewOrderActivity.setSelectedSku) and closes the dialog.
 */
public class SkuSelectDialog extends Dialog {

    private Context context;
    private LinearLayout listLayout;

    public SkuSelectDialog(Context context) {
        super(context, R.style.RegDialog);
        this.context = context;
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(0xffffffff);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout);
        setContentView(scrollView);
    }

    public void setSkuList(List skuList) {
        listLayout.removeAllViews();
        if (skuList == null) {
            return;
        }
        for (Object item : skuList) {
            final SkuinfoModel sku = (SkuinfoModel) item;
            final String specText = sku.getColor() + " " + sku.getSize();
            TextView row = new TextView(context);
            row.setPadding(40, 30, 40, 30);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(0xff333333);
            row.setText(specText);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewOrderActivity.setSelectedSku(specText, sku.getSkuid());
                    dismiss();
                }
            });
            listLayout.addView(row);
        }
    }

    public void showDialog() {
        show();
    }
}
