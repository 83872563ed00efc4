/*
 * Stateless Android helpers: a long toast, date parsing and formatting, dp/sp/px conversion, and
 * sizing a ListView to fit its items. Each date method builds its own SimpleDateFormat on every
 * call, using the default time zone and locale. The Stamp methods take epoch milliseconds as a
 * string. For null, the text "null" or an empty string, they return a fixed placeholder in their
 * own format.
 */
package com.solderia.rebox.common.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Tools {
	/**
	 * 打开一个长时间显示的Toast
	 * @param msg 弹出内容
	 * @param context
	 */
	public static void openToast(String msg, Context context){
		Toast t = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		t.show();
	}
	
	public static Date StringToDate(String dateString){
		// Any parse failure, including null input, is caught and the Date created before parsing
		// is returned, so a bad string yields the moment of the call. Trailing text after a valid
		// date is ignored by parse.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		  Date date = new Date();
		  try
		  {
		    date = dateFormat.parse(dateString);
		  }
		  catch (Exception e)
		  {
		  }
		  return date;
	}
	
	
	public static Date StringToDateTime(String dateString){
		// Same fallback as StringToDate: unparseable input yields the time of the call.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		  Date date = new Date();
		  try
		  {
		    date = dateFormat.parse(dateString);
		  }
		  catch (Exception e)
		  {
		  }
		  return date;
	}
	
	public static String StampToDateTime(String stamp){
	    // The stamp must be decimal milliseconds. A non-numeric string makes new Long throw
	    // NumberFormatException, which is not caught here. For example, "86400000" is one day
	    // after the epoch, shown in the default time zone.
	    if(null != stamp && !stamp.equals("null") && !stamp.equals("")){
	    	// 制定日期格式
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// 时间戳转long
			long currentDate =new Long(stamp);
			// 转换,输出日期
			return sdf.format(new Date(currentDate));
	    }

	    return "2000-01-01 00:00";
	}
	
	public static String StampToDateTimeYMD(String stamp){
	    if(null != stamp && !stamp.equals("null") && !stamp.equals("")){
	      // 制定日期格式
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			// 时间戳转long
			long currentDate =new Long(stamp);
			// 转换,输出日期
			return sdf.format(new Date(currentDate));
	    }

	    return "2000-01-01";
	}
	
	public static String StampToDateTimeHMS(String stamp){
	    if(null != stamp && !stamp.equals("null") && !stamp.equals("")){
	    	// 制定日期格式
			SimpleDateFormat sdf=new SimpleDateFormat("HH:mm:ss");
			// 时间戳转long
			long currentDate =new Long(stamp);
			// 转换,输出日期
			return sdf.format(new Date(currentDate));
	    }

	    return "00:00:00";
	}
	
	public static String StampToDate(String stamp){
	    if(null != stamp && !stamp.equals("null") && !stamp.equals("")){
	      // 制定日期格式
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			// 时间戳转long
			long currentDate =new Long(stamp);
			// 转换,输出日期
			return sdf.format(new Date(currentDate));
	    }

	    return "2000-01-01";
	}
	
	public static String StampToDate2(String stamp){
	    if(null != stamp && !stamp.equals("null") && !stamp.equals("")){
	      // 制定日期格式
			SimpleDateFormat sdf=new SimpleDateFormat("MM-dd");
			// 时间戳转long
			long currentDate =new Long(stamp);
			// 转换,输出日期
			return sdf.format(new Date(currentDate));
	    }

	    return "01-01";
	}
	
	public static String StampToTime(String stamp){
	    if(null != stamp && !stamp.equals("null") && !stamp.equals("")){
	      // 制定日期格式
			SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
			// 时间戳转long
			long currentDate =new Long(stamp);
			// 转换,输出日期
			return sdf.format(new Date(currentDate));
	    }

	    return "00:00";
	}
	
	public static String StampToTime2(String stamp){
	    if(null != stamp && !stamp.equals("null") && !stamp.equals("")){
	      // 制定日期格式
			SimpleDateFormat sdf=new SimpleDateFormat("HH:mm:ss");
			// 时间戳转long
			long currentDate =new Long(stamp);
			// 转换,输出日期
			return sdf.format(new Date(currentDate));
	    }

	    return "00:00:00";
	}
	
	public static boolean isValidDate(String dateString){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		boolean valid = false;
		
		try
		  {
		    // Strict parsing makes out-of-range fields, such as month 13 or day 32, fail instead
		    // of rolling over. Only ParseException is caught, so null input throws.
		    dateFormat.setLenient(false);
		    dateFormat.parse(dateString);
		    valid = true;
		  }
		  catch (ParseException e)
		  {
			  valid = false;
		  }
	    return valid;
	}
	
	/**
	 * 根据手机的分辨率从dp 的单位转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
	      // Adding 0.5 before the int cast rounds positive results to the nearest pixel. At
	      // density 1.5, 15 dp gives 22.5 + 0.5, which truncates to 23 px.
	      final float scale = context.getResources().getDisplayMetrics().density;
	     return (int) (dpValue * scale + 0.5f);
	 }

	 /**
	  * 根据手机的分辨率从px(像素)的单位转成为dp
	  */
	 public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
	     return (int) (pxValue / scale + 0.5f);
	 }
	 
	 /**
	  * 根据手机的分辨率从px(像素)的单位转成为sp
	  */
	 public static int px2sp(Context context, float pxValue) {
		// scaledDensity also reflects the user's font size setting, so sp results differ from dp
		// results whenever that scale is not 1.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	 }
	 
	 /**
	  * 根据手机的分辨率从sp的单位转成为px
	  */
	 public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	 }
	 
	 //动态调整ListView（setAdapter()生效）高度（用于item项高度不一致）
	 public static void setListViewHeightBasedOnChildren(ListView listView) {  
	      // 获取listview的adapter  
	      ListAdapter listAdapter = listView.getAdapter();
	      // Call this after setAdapter; without an adapter nothing changes.
	      if (listAdapter == null) {  
	          return;  
	      }
	      int totalHeight = 0;
	      for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目  
	          // Each item view is created fresh, with no recycled view, and measured
	          // unconstrained, so the sum is the natural height of every row.
	          View listItem = listAdapter.getView(i, null, listView);  
	          // 计算子项View 的宽高  
	          listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));  
	          // 统计所有子项的总高度  
	          totalHeight += listItem.getMeasuredHeight();  
	      }
	      ViewGroup.LayoutParams params = listView.getLayoutParams();  
	      // listView.getDividerHeight()获取子项间分隔符占用的高度  
	      // params.height最后得到整个ListView完整显示需要的高度  
	      params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
	      listView.setLayoutParams(params);
	 }

}
