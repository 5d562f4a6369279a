/*
 * Starts the project from the suggestion screen. When a budget was evaluated, it marks the project
 * active and persists it. It then makes the project current in the client settings, creates the
 * project's files folder and optionally seeds initial task data. It also flags the application as
 * unsynced and syncing, and stores a cropped screenshot of the screen as a diary entry with one
 * image. All of these steps share one try block, so an exception at any point ends the click at
 * the failure toast.
 */
package com.jalnetor.zxc.ui.project;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.jalnetor.beans.IzxClientSetting;
import com.jalnetor.beans.IzxDiary;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.beans.IzxProject;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.common.ViewUtils;
import com.jalnetor.zxc.db.DiaryRepository;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.account.ui.Main;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 开始装修响应事件，完成与项目首次概算相关数据操作
 *
 * @see ProjectSuggestion
 * @see ProjectRepository
 * @see DiaryRepository
 * @see FileUtils
 */
final class ApplySuggestionListener implements View.OnClickListener {
	/**
	 * Activity whose project, helper, window and application every step reads.
	 */
	final ProjectSuggestion suggestion;

	ApplySuggestionListener(ProjectSuggestion suggestion) {
		this.suggestion = suggestion;
	}
	
	/**
	 * Without an evaluated budget nothing is saved, but the toast and the redirect to Main still
	 * happen. A failed save shows a failure toast and stays on this screen.
	 */
	public final void onClick(View v) {
		if (suggestion.evaluatedBudget != null) {
			// update status,
			try {
				// Status 1 and isDeleted 0 are set before createOrUpdate so the stored row carries
				// them.
				suggestion.project.setStatus(1);
				suggestion.project.setIsDeleted(0);
				suggestion.getHelper().getDao(IzxProject.class).createOrUpdate(suggestion.project);
				// create folders and files
				ProjectRepository repository = new ProjectRepository(suggestion.getHelper());
				IzxClientSetting setting = suggestion.getHelper().getClientSetting();
				// With no current project yet, the id is stored through the repository. Otherwise
				// the helper switches to this project first. Both branches then save the setting
				// again through the helper.
				if (setting.getCurrentProjectId() == null) {
					setting.setCurrentProjectId(suggestion.project.getIzxid());
					repository.saveClientSetting(setting);
				} else {
					suggestion.getHelper().changeProject(suggestion.project);
					setting.setCurrentProjectId(suggestion.project.getIzxid());
				}
				suggestion.getHelper().saveClientSetting(setting);
				// The folder is named after the project id under the app files directory. mkdir's
				// boolean result is ignored, so an already existing folder does not stop the flow.
				String dirPath = suggestion.getApplicationContext().getFilesDir().getAbsolutePath()+File.separator+suggestion.project.getIzxid().toString();
				File folder = new File(dirPath);
				folder.mkdir();
				((ZXApplication) suggestion.getApplication()).setClientSetting(setting);
				// Initial task data is added only when the screen allows editing.
				if (suggestion.canEdit) {
					suggestion.getHelper().addInitTaskData();
				}
				((ZXApplication) suggestion.getApplication()).setUnsynced(true);
				((ZXApplication) suggestion.getApplication()).isSyncing = true;

				// 将概算界面截图保存至装修日记
				DiaryRepository dRepository = new DiaryRepository(suggestion.getHelper());
				IzxDiary diary = new IzxDiary();

				// save a screenshot into the project folder
				String screenshotName = ((ZXApplication) suggestion.getApplication()).getClientSetting().getDeviceNumber().toString() + "_";
				Date date = new Date();
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyyMMddHHmmssSSS");
				String datetime = dateFormat.format(date);
				screenshotName = screenshotName + datetime;
				// This relative path (current project id, separator, name, .jpg) becomes the
				// media's stored name, while picPath prefixes it with the files directory path.
				String fileName = ((ZXApplication) suggestion.getApplication()).getCurrentProjectId() + File.separator + screenshotName + ".jpg";
				String picPath = ((ZXApplication) suggestion.getApplication()).getFilesDirPath() + fileName;
				View decorView = suggestion.getWindow().getDecorView();
				// The decor view's drawing cache supplies a bitmap of the whole window.
				decorView.setDrawingCacheEnabled(true);
				decorView.buildDrawingCache();
				Bitmap drawingCache = decorView.getDrawingCache();
				Rect frame = new Rect();
				suggestion.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
				// cut off the status bar
				int statusBarHeight = frame.top;
				// The crop starts at the visible frame's top and spans display width by display
				// height minus that offset; a 1920-pixel-high display with a 75-pixel bar yields
				// 1845 rows.
				Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0, statusBarHeight,
						suggestion.getWindowManager().getDefaultDisplay().getWidth(),
						suggestion.getWindowManager().getDefaultDisplay().getHeight() - statusBarHeight);
				// The cache is released once the cropped bitmap has been taken.
				decorView.destroyDrawingCache();
				// The diary entry is saved only if writing the file succeeds. A failed write adds
				// no diary but still ends in the success toast and redirect.
				if (ViewUtils.saveBitmap(bitmap, picPath)) {
					IzxMedia media = new IzxMedia();
					// The single media item takes its display name from the file name of the
					// relative path.
					media.setType(0);
					media.setDisplayName(FileUtils.getFileName(fileName));
					media.setLocalStoredName(fileName);
					List<IzxMedia> dMedias = new ArrayList<IzxMedia>();
					dMedias.add(media);

					diary.setDiaryName("装修预期数据测算");
					diary.setCompletedAt(System.currentTimeMillis());
					diary.setDiaryCreator(suggestion.getHelper().getCurrentUserId());
					// The diary is saved with its one media item and null as the third argument.
					dRepository.saveDiary(diary, dMedias, null);
				}
			} catch (Exception e) {
				// A failed save stays on this screen and says so.
				suggestion.showToast("评估数据保存失败！");
				// Returning here skips the success toast, the redirect to Main and finish.
				return;
			}
		}
		// Shown whether or not the budget was present.
		suggestion.showToast("评估数据已存入装修日记！");
		// redirect to main activity page
		Intent mainIntent = new Intent(suggestion, Main.class);
		Bundle extras = new Bundle();
		// The project travels as a serializable extra under its class-name key.
		extras.putSerializable("com.jalnetor.beans.IzxProject",
				suggestion.project);
		mainIntent.putExtras(extras);
		suggestion.startActivity(mainIntent);
		suggestion.finish();
	}
}
