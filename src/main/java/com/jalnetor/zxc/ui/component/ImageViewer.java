/*
 * Activity that pages through a diary entry's images. It is opened with the entry as a
 * serializable extra and a start position. Taps on an image go to ImageTapCallback. The share
 * popup's save and share buttons both go through handleAction, which first copies the media file
 * from app storage to external storage. handleAction reads the media field, which this class never
 * assigns, so it must be set before either popup button is pressed.
 */
package com.jalnetor.zxc.ui.component;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jalnetor.beans.DiaryListItem;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.adapter.MediaPagerAdapter;
import com.jalnetor.zxc.common.FileUtils;

import java.io.File;

public class ImageViewer extends Activity {
	/**
	 * Read from the launch intent. If the extra is missing, or the entry has no image list, the
	 * pager is left without an adapter.
	 */
	private DiaryListItem diary;
	IzxMedia media;
	
	/**
	 * Copies media from the app files directory to the external storage root under its display
	 * name. Action 0 then shows the saved path, action 1 shares the copy, and any other value only
	 * copies. A failed copy only says so. media must already be set.
	 */
	public final void handleAction(int action) {
		// The two parts are joined with no separator added, so getFilesDirPath has to end with one
		// for the path to be valid.
		String internalPath = ((ZXApplication) getApplicationContext()).getFilesDirPath()
				+ media.getLocalStoredName();
		// Named by display name, so two media items with the same display name map to the same
		// external file.
		String externalPath = Environment.getExternalStorageDirectory() + File.separator
				+ media.getDisplayName();
		if (!FileUtils.copyFile(internalPath, externalPath)) {
			Toast.makeText(ImageViewer.this, "图片保存失败", Toast.LENGTH_LONG).show();
			return;
		}
		if (action == 0) {
			Toast.makeText(ImageViewer.this, "图片保存至" + externalPath, Toast.LENGTH_LONG).show();
		} else if (action == 1) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			// The stream is a file Uri to the external copy, which is why sharing happens only
			// after the copy succeeds.
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(externalPath)));
			intent.putExtra(Intent.EXTRA_SUBJECT, media.getDisplayName());
			intent.putExtra(Intent.EXTRA_TEXT, "图片分享自Mr.m²装修管家");
			startActivity(Intent.createChooser(intent, media.getDisplayName()));
		}
	}
	
	public final void showSharePopup() {
		View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_account_share, null);
		// The popup spans the screen width, is as tall as its content, and is anchored at the
		// bottom below.
		PopupWindow popup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable, together with a non-null background, lets an outside touch or the back key
		// dismiss the popup.
		popup.setFocusable(true);
		BitmapDrawable cd = new BitmapDrawable();
		popup.setBackgroundDrawable(cd);
		popup.setAnimationStyle(R.style.AnimBottom);
		
		View btnWBFriend = v.findViewById(R.id.share_to_friend);
		// share_to_friend runs handleAction(1), the share-chooser branch.
		btnWBFriend.setOnClickListener(new ShareImageListener(this, popup));
		
		View btnSave = v.findViewById(R.id.save);
		// save runs handleAction(0), the save-and-toast branch.
		btnSave.setOnClickListener(new SaveImageListener(this, popup));
		
		// The container view supplies the window to attach to. The popup sits at bottom centre
		// with no offset.
		popup.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_image_viewer);
		
		Intent data = getIntent();
		// The key must match exactly the extra name the sender used.
		diary = (DiaryListItem) data.getSerializableExtra("com.jalnetor.beans.diary");
		// Opens on the first image when no position is passed.
		int selectedIndex = data.getIntExtra("position", 0);
		
		ViewPager vpMedia = (ViewPager) findViewById(R.id.mediaPager);
		if (diary != null && diary.getImageList() != null) {
			MediaPagerAdapter mpa = new MediaPagerAdapter(this, FileUtils.copyMediaList(diary.getImageList()));
			mpa.setListener(new ImageTapCallback(this));
			vpMedia.setAdapter(mpa);
			// true animates the move to the requested page, and ViewPager clamps an index past
			// either end.
			vpMedia.setCurrentItem(selectedIndex, true);
		}
	}
}
