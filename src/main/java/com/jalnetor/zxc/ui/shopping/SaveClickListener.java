/*
 * Save-button handler of AddShopping. Every follow-up step depends on saveShopping returning true;
 * a false result skips all of them and leaves the screen open.
 */
package com.jalnetor.zxc.ui.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.db.ProjectRepository;

/**
 * Runs only when saveShopping succeeds. It then clears sync flags, schedules the reminder, purges removed
 * images and finishes with RESULT_OK so ShoppingList reloads.
 */
final class SaveClickListener implements OnClickListener
{

	final AddShopping shopping;

	SaveClickListener(AddShopping shopping)
	{
		this.shopping = shopping;
	}

	@Override
	public final void onClick(View arg0)
	{
		// 所有必须项目填写完毕
		if (AddShopping.saveShopping(shopping))
		{
			// 当项目发生修改后，全局变量数据更新标志置为false
			ZXApplication app = (ZXApplication) shopping.getApplication();
			app.setBillingSynced(false);

			// 当进程发生修改时，置进程更新标志位为false
			if (shopping.task != null)
			{
				// Set whenever a task object exists, even one a phase listener has marked with
				// isDeleted 1.
				app.setShoppingSynced(false);
			}
			// 当预算发生修改时，置预算更新标志位为false
			if (shopping.budget != null)
			{
				// Likewise keyed only on the budget object existing, whatever its isDeleted value.
				app.setDiarySynced(false);
			}

			if (shopping.shopping.getNotifyTime() != null)
			{
				Intent intent = new Intent();
				intent.setAction("com.jalnetor.zxc.ui.SetReminderReceiver");
				Bundle bundle = new Bundle();
				bundle.putInt("TYPE", 3);
				// Sent after saveShopping, so the serialized bean carries the saved values; the
				// TYPE value 3 is passed as given.
				bundle.putSerializable("DATA", shopping.shopping);
				intent.putExtras(bundle);
				shopping.sendBroadcast(intent);
			}

			// 删除已移除的图像
			if (shopping.tempMedia.size() > 0)
			{
				// Database rows are removed first, then the files; tempMedia holds the images
				// removed through ImageActionCallback.
				ProjectRepository repository = new ProjectRepository(
						shopping.getHelper());
				repository.deleteMedia(shopping.tempMedia);

				FileUtils.deleteMediaFiles(shopping, shopping.tempMedia);
			}

			// 保存成功时结束页面，并回传成功状态
			shopping.setResult(Activity.RESULT_OK);
			// setResult has to come before finish for the result to reach the caller.
			shopping.finish();
		}
	}
}
