/*
 * Marks the reminder's shopping item as completed when clicked. It reloads the item by id, then
 * sets the completion flag, the completing user and the time, and saves the item. It also flags
 * the application for refresh and unsynced billing, and adds a billing entry when a preference
 * allows it. It then shows a toast and closes the reminder.
 */
package com.jalnetor.zxc.ui.receiver;

import android.view.View;
import android.widget.Toast;

import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.db.ShoppingDao;

final class ShoppingDoneListener implements View.OnClickListener {
	final ShoppingReminder reminder;

	ShoppingDoneListener(ShoppingReminder shoppingreminder) {
		super();
		reminder = shoppingreminder;
	}

	@Override
	public final void onClick(View view) {
		if (reminder.shopping != null) {
			// 更新记录
			ShoppingDao shoppingDao = new ShoppingDao(reminder.getHelper());

			// 修改任务完成
			reminder.shopping = shoppingDao.getShoppingById(reminder.shopping
					.getIzxid());
			reminder.shopping.setIsCompleted(1);
			reminder.shopping.setWhoCompleted(reminder.getHelper()
					.getCurrentUserId());
			reminder.shopping.setCompletedAt(System.currentTimeMillis());
			shoppingDao.updateShopping(reminder.shopping);

			ZXApplication application = (ZXApplication) reminder
					.getApplication();
			application.isRefreshing = true;
			application.setBillingSynced(false);

			// The billing entry is added only when the stored preference equals 1, so any other
			// value skips it.
			if (FileUtils.getIntPreference("SHOPPING_DIALOG_SAVE_KEY",
					reminder) == 1) {
				reminder.addBilling();
			}
		}
		// The toast and finish also run when the reminder had no shopping item, so the screen
		// closes either way.
		Toast.makeText(reminder.getApplicationContext(), "已将该待购任务标记成功！",
				Toast.LENGTH_SHORT).show();
		reminder.finish();
	}
}
