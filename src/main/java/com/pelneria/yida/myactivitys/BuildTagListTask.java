/*
 * Background task that turns the registration choices into a list of tag models for the fourth
 * page. Age, body fat and height each become a labelled key such as "年龄:25", which must map to a
 * nonzero int in BaseApplication.countMap; that int becomes the tag's image id. Selected style
 * names are matched against shownNames, and each match carries that entry's image string. The list
 * goes to DeliverTagListRunnable on the UI thread, and fetching is true only while the task runs.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NameModel;
import com.pelneria.yida.models.NewMyPageModel;
import com.pelneria.yida.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

class BuildTagListTask implements Runnable {
    final RegistNewInfoActivity activity;

    BuildTagListTask(RegistNewInfoActivity registNewInfoActivity) {
        this.activity = registNewInfoActivity;
    }

    public void run() {
        try {
            this.activity.fetching = true;
            // Tags are added in this order: age, body fat, height, then styles in selection order.
            List arrayList = new ArrayList();
            String str;
            if (!TextUtils.isEmpty(this.activity.age)) {
                // The prefix labels keep the age, body shape and height keys apart in countMap, so
                // the same value chosen for two of them maps to two different entries.
                str = "年龄:" + this.activity.age;
                if (BaseApplication.countMap.containsKey(str)) {
                    NewMyPageModel newMyPageModel = new NewMyPageModel();
                    int intValue = BaseApplication.countMap.get(str).intValue();
                    // A zero count drops the tag. If "年龄:25" maps to 0, nothing is added; if it
                    // maps to a nonzero id, one model with that id is added.
                    if (intValue != 0) {
                        newMyPageModel.setImageId(intValue);
                        newMyPageModel.setName(str);
                        arrayList.add(newMyPageModel);
                    }
                }
            }
            if (!TextUtils.isEmpty(this.activity.bodyFat)) {
                str = "体型:" + this.activity.bodyFat;
                if (BaseApplication.countMap.containsKey(str)) {
                    NewMyPageModel newMyPageModel2 = new NewMyPageModel();
                    int intValue2 = BaseApplication.countMap.get(str).intValue();
                    if (intValue2 != 0) {
                        newMyPageModel2.setImageId(intValue2);
                        newMyPageModel2.setName(str);
                        arrayList.add(newMyPageModel2);
                    }
                }
            }
            if (!TextUtils.isEmpty(this.activity.bodyHeight)) {
                str = "身高:" + this.activity.bodyHeight;
                if (BaseApplication.countMap.containsKey(str)) {
                    NewMyPageModel newMyPageModel3 = new NewMyPageModel();
                    int intValue3 = BaseApplication.countMap.get(str).intValue();
                    if (intValue3 != 0) {
                        newMyPageModel3.setImageId(intValue3);
                        newMyPageModel3.setName(str);
                        arrayList.add(newMyPageModel3);
                    }
                }
            }
            // The style step runs only with a styleAdapter, a non-empty selection and a non-empty
            // shownNames; otherwise only the body tags are delivered.
            if (this.activity.styleAdapter != null) {
                List<String> selectedNames = this.activity.styleAdapter.getSelectedNames();
                if (selectedNames != null && selectedNames.size() > 0) {
                    for (int i = 0; i < selectedNames.size(); i++) {
                        str = selectedNames.get(i);
                        if (!(TextUtils.isEmpty(str) || this.activity.shownNames == null || this.activity.shownNames.size() <= 0)) {
                            // Every shownNames entry whose name matches the selected string adds a
                            // model, so a name listed twice in shownNames yields two tags.
                            for (int i2 = 0; i2 < this.activity.shownNames.size(); i2++) {
                                NameModel nameModel = (NameModel) this.activity.shownNames.get(i2);
                                if (nameModel != null) {
                                    String name = nameModel.getName();
                                    String image = nameModel.getImage();
                                    if (ViewHelper.isEqualNonEmpty(str, name)) {
                                        NewMyPageModel newMyPageModel4 = new NewMyPageModel();
                                        newMyPageModel4.setImage(image);
                                        newMyPageModel4.setName(name);
                                        arrayList.add(newMyPageModel4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // If an exception is thrown before this line, setPages is never called for this run.
            this.activity.runOnUiThread(new DeliverTagListRunnable(this, arrayList));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.fetching = false;
        }
    }
}
