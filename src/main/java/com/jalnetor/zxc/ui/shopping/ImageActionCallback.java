/*
 * Handles the AddShopping image grid. Selecting an image opens ImageViewer on the whole media
 * list, starting at that image's position. Removing one, after a confirmation, drops it from
 * mediaList, addedMedia and the adapter, and parks it in tempMedia. SaveClickListener purges
 * parked images from the database and from disk, and it does so only after a successful save.
 */
package com.jalnetor.zxc.ui.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnetor.beans.DiaryListItem;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.ui.component.BlockingConfirm;
import com.jalnetor.zxc.ui.component.ImageViewer;

import java.util.List;

// 选择采购相关图片后触发的操作
final class ImageActionCallback implements SelectionListener
{

	final AddShopping shopping;

	ImageActionCallback(AddShopping shopping)
	{
		this.shopping = shopping;
	}

	// 触发查看相关图片的操作
	@Override
	public final void onItemSelected(Object selected)
	{
		IzxMedia selectedImage = (IzxMedia) selected;
		List<IzxMedia> mList = shopping.mediaAdapter.getMediaList();
		// The index of the tapped image within the full list tells the viewer where to start.
		int index = FileUtils.indexOfMedia(selectedImage, mList);

		DiaryListItem item = new DiaryListItem();
		item.setImageList(mList);

		Intent intent = new Intent(shopping, ImageViewer.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("com.jalnetor.beans.diary", item);
		intent.putExtras(bundle);
		intent.putExtra("position", index);
		shopping.startActivityForResult(intent, 0);
	}

	/**
	 * Check changes are ignored.
	 */
	@Override
	public final void onItemChecked(boolean isChecked, Object checked)
	{
	}

	// 删除相关图片资料
	@Override
	public final void onItemDeselected(Object deleted)
	{
		IzxMedia toDelete = (IzxMedia) deleted;
		if (new BlockingConfirm().confirm(shopping, "是否删除图片？"))
		{
			// 从当前采购实体相关资料列表中删除目标
			shopping.mediaList.remove(toDelete);
			// 从新增的相关资料列表中删除目标
			shopping.addedMedia.remove(toDelete);
			shopping.mediaAdapter.removeMedia(toDelete);
			shopping.mediaAdapter.notifyDataSetChanged();
			if (shopping.mediaAdapter.getCount() == 0)
			{
				// The grid is hidden once its last image is gone.
				shopping.mediaGrid.setVisibility(View.GONE);
			}
			// 添加到临时图片列表
			shopping.tempMedia.add(toDelete);
		}
	}
}
