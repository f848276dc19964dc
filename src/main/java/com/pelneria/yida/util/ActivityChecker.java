/*
 * Reports whether an installed activity class is the base activity of any of the recent running
 * tasks, by resolving it to a component and comparing that component with each task's root.
 */
package com.pelneria.yida.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class ActivityChecker {  
   public static boolean isActivityRunning(Context pContext,Class<?> targetActivityClass) {  
      Intent mIntent = new Intent(pContext,targetActivityClass);    
      // resolveActivity returns null when no installed activity matches the intent, and that ends
      // the check with false before any task is examined.
      ComponentName cn = mIntent.resolveActivity(pContext.getPackageManager());  
      /**  
       * 找到你要找的activity  
       */  
      if (cn == null)  
      {  
    	  return false;
      }else{  
    	  ActivityManager am = (ActivityManager)pContext.getSystemService(Context.ACTIVITY_SERVICE);      
    	  // At most ten running tasks are checked, and a match needs the activity to be the task's
    	  // base activity, not just the one on top.
    	  List<RunningTaskInfo> runningTaskInfos = am.getRunningTasks(10);      
    		  for(RunningTaskInfo taskInfo : runningTaskInfos){  
    			  if(taskInfo.baseActivity.equals(cn)){  
    				  return true;  
    			  }  
    		  }  
    		  return false;
      }  
	   
   } 
   
}
