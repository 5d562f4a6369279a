/*
 * Static view helpers: opening an activity by class, sizing a ListView so every row shows,
 * striking through a TextView's text, and writing a Bitmap to a JPEG file.
 */
package com.jalnetor.zxc.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

public final class ViewUtils {
	
	public static void startActivity(Context context, Class<?> clazz)
	{
		Intent intent = new Intent(context, clazz);
		context.startActivity(intent);
	}

	public static void setListViewHeight(ListView listView, int setHeight)
	{
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
			return;
		
		int totalHeight = 0;
		// A nonzero setHeight is taken as a fixed row height; zero measures row 0 once and assumes
		// every row is that tall.
		if (setHeight != 0)
		{
			totalHeight = listAdapter.getCount() * setHeight;
		} else
		{
			if (listAdapter.getCount() > 0)
			{
				View listItem = listAdapter.getView(0, null, listView);
				// measure(0, 0) passes UNSPECIFIED specs, so the row reports its natural size.
				listItem.measure(0, 0);
				totalHeight = listItem.getMeasuredHeight() * listAdapter.getCount();
			}
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: 5 rows of 40 px with a 2 px divider give 200 + 8 = 208.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
	
	public static void setStrikeThrough(TextView textView) {
		TextPaint paint = textView.getPaint();
		// setFlags replaces every existing paint flag with strike-through alone, so anti-aliasing
		// is switched back on next.
		paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		paint.setAntiAlias(true);// 抗锯齿
	}

	/**将图片以JPEG格式保存到指定路径*/
	public static boolean saveBitmap(Bitmap bitmap, String savePath) {
		// Returns false for a null bitmap, a failed compress or any exception. After a successful
		// compress the bitmap is recycled and must not be used again.
		boolean isSave = false;
		if(bitmap != null) {
			File file = new File(savePath);
			try {
				FileOutputStream out = new FileOutputStream(file);
				// Quality 50 on the 0–100 JPEG scale; flush and close run whether or not compress
				// succeeded.
				isSave = bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
				out.flush();
				out.close();
				if(isSave) {
					bitmap.recycle();
				}
			} catch (Exception e) {
				isSave = false;
			}
		}
		return isSave;
	}
}
