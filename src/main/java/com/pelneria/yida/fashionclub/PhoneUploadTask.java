package com.pelneria.yida.fashionclub;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.ContactModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Uploads the device contacts' phone numbers as one comma-separated string and stores the reply
 * status in owner.errorMessage.
 */
class PhoneUploadTask
    implements Runnable
{
    final FindFriendSecondFragment owner;

    PhoneUploadTask(FindFriendSecondFragment fragment1)
    {
        super();
        owner = fragment1;
    }

    @Override
    public void run()
    {
        try{
            // The page is always "0"; the key passed is empty.
            String request = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap params = new HashMap();
            JSONObject json =new JSONObject();
            StringBuffer phones=new StringBuffer();
            for(int i=0;i<owner.contacts.size();i++){
                ContactModel contact=owner.contacts.get(i);
                String phone=contact.getPhone();
                // Numbers are stripped of separators, so "(010) 1234-5678" becomes "01012345678".
                if(!TextUtils.isEmpty(phone)){
                    if(phone.contains("-")){
                        phone=phone.replace("-","");
                    }
                    if(phone.contains("(")){
                        phone=phone.replace("(","");
                    }
                    if(phone.contains(")")){
                        phone=phone.replace(")","");
                    }
                    if(phone.contains(" ")){
                        phone=phone.replace(" ","");
                    }
                    if(phone.contains("+")){
                        phone=phone.replace("+","");
                    }
                    if(phone.contains("#")){
                        phone=phone.replace("#","");
                    }
                    // Only numbers shorter than 14 characters are sent; each is followed by a
                    // comma, so the string ends with one.
                    if(phone.length()<14){
                        phones.append(phone+",");
                    }
                }
            }
            json.put("phone",phones.toString());
            String value= json.toString();
            String info=ApiClient.uploadPhoneNumber(owner.getActivity(),params, value, request);
            if (!TextUtils.isEmpty(info))
            {
                com.alibaba.fastjson.JSONObject phoneJson = JSON.parseObject(info);
                // A missing "status" key leaves errorMessage null rather than unchanged.
                owner.errorMessage = phoneJson.getString("status");
            }
         }catch(Exception e){
            e.printStackTrace();
         }finally{
            // Cleared in finally so a failed upload still allows another to start.
            owner.contactsLoadStarted=false;
          }
        return;
    }
}
