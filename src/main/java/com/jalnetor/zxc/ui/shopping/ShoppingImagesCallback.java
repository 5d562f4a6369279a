/*
 * Opens the image viewer when an image shown in the shopping list is selected. The whole image
 * list and the index of the tapped image go with it. Checked and deselected events are ignored, so
 * only selection starts the viewer.
 */
package com.jalnetor.zxc.ui.shopping;

import android.content.Intent;
import android.os.Bundle;

import com.jalnetor.beans.DiaryListItem;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.ui.component.ImageViewer;

import java.util.List;

final class ShoppingImagesCallback implements SelectionListener {
    private final List images;

    ShoppingImagesCallback(ShoppingList shoppinglist, List list) {
        shoppingList = shoppinglist;

        images = list;
    }

    @Override
    public final void onItemChecked(boolean flag, Object obj) {
    }

    @Override
    public final void onItemDeselected(Object obj) {
    }

    @Override
    public final void onItemSelected(Object obj) {
        IzxMedia izxmedia;
        List list;
        int i;
        DiaryListItem diarylistitem;
        Intent intent;
        Bundle bundle;
        izxmedia = (IzxMedia) obj;
        list = images;

        // Position of the tapped media within the list, sent as the "position" extra so the viewer
        // starts on that image. What it returns for media missing from the list depends on
        // FileUtils.indexOfMedia.
        i = FileUtils.indexOfMedia(izxmedia, list);
        diarylistitem = new DiaryListItem();
        // The full list is wrapped so the viewer receives every image under the
        // "com.jalnetor.beans.diary" key, not just the tapped one.
        diarylistitem.setImageList(list);
        intent = new Intent(shoppingList, ImageViewer.class);
        bundle = new Bundle();
        bundle.putSerializable("com.jalnetor.beans.diary", diarylistitem);
        intent.putExtras(bundle);
        intent.putExtra("position", i);

        // Request code 0 sends the viewer's result back to the shopping list activity.
        shoppingList.startActivityForResult(intent, 0);
    }

    // Reference to parent activity: ShoppingList
    final ShoppingList shoppingList;
}
