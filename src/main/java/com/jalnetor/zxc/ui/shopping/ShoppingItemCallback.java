/*
 * Handles events on rows of the two shopping adapters. Checking a row moves it between the
 * uncompleted and completed lists, deselecting opens the bottom menu for it, and selecting shows
 * its details. A move is stored first through ShoppingList.toggleCompleted. Only when that
 * succeeds are the item's fields and both adapter lists changed, with the moved item inserted at
 * the top. A reminder still in the future then gets a broadcast to the reminder receiver: TYPE 3
 * when the item is reopened, 6 when it is completed.
 */
package com.jalnetor.zxc.ui.shopping;

import android.content.Intent;
import android.os.Bundle;

import com.jalnetor.beans.IzxShopping;
import com.jalnetor.zxc.adapter.ShoppingAdapter;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.common.ViewUtils;

final class ShoppingItemCallback implements SelectionListener {
    private final ShoppingAdapter uncompletedAdapter;
    private final ShoppingAdapter completedAdapter;

    ShoppingItemCallback(ShoppingList shoppinglist, ShoppingAdapter shoppingadapter, ShoppingAdapter shoppingadapter1) {
        shoppingList = shoppinglist;

        uncompletedAdapter = shoppingadapter;
        completedAdapter = shoppingadapter1;
    }

    @Override
    public final void onItemChecked(boolean flag, Object obj) {
        IzxShopping izxshopping;
        izxshopping = (IzxShopping) obj;
        // Unchecked items go back to uncompleted. The adapters change only if toggleCompleted
        // returns true, so a failed store leaves both lists untouched.
        if (!flag) {
            if (shoppingList.toggleCompleted(izxshopping)) {
                completedAdapter.getShoppings().remove(izxshopping);
                completedAdapter.notifyDataSetChanged();
                // toggleCompleted sees the item with its previous isCompleted value, because the
                // flag is changed here only after it returns true.
                izxshopping.setIsCompleted(0);
                uncompletedAdapter.getShoppings().add(0, izxshopping);
                uncompletedAdapter.notifyDataSetChanged();
                // Null notify times are skipped. Only times not yet passed are broadcast: a notify
                // time one minute ahead qualifies, one a second in the past does not.
                if (izxshopping.getNotifyTime() != null && izxshopping.getNotifyTime().longValue() >= System.currentTimeMillis()) {
                    Intent intent1 = new Intent();
                    intent1.setAction("com.jalnetor.zxc.ui.SetReminderReceiver");
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("TYPE", 3);
                    bundle1.putSerializable("DATA", izxshopping);
                    intent1.putExtras(bundle1);
                    shoppingList.sendBroadcast(intent1);
                }
            }
        } else if (shoppingList.toggleCompleted(izxshopping)) {
            uncompletedAdapter.getShoppings().remove(izxshopping);
            uncompletedAdapter.notifyDataSetChanged();
            izxshopping.setIsCompleted(1);
            // completedAt is set only on this path. Reopening an item leaves its old completedAt
            // in place.
            izxshopping.setCompletedAt(Long.valueOf(System.currentTimeMillis()));
            completedAdapter.getShoppings().add(0, izxshopping);
            completedAdapter.notifyDataSetChanged();

            // The item is stored on the activity before showSaveChoice runs, so the field is
            // already set when that method is called.
            shoppingList.completedShopping = izxshopping;
            shoppingList.showSaveChoice();
            if (izxshopping.getNotifyTime() != null && izxshopping.getNotifyTime().longValue() >= System.currentTimeMillis()) {
                Intent intent = new Intent();
                intent.setAction("com.jalnetor.zxc.ui.SetReminderReceiver");
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 6);
                bundle.putSerializable("DATA", izxshopping);
                intent.putExtras(bundle);
                shoppingList.sendBroadcast(intent);
            }
        }
        // Runs after either branch, even when toggleCompleted failed, so heights, headers and empty
        // text always match the adapter contents.
        ShoppingList.updateTotalAmount(shoppingList);
        ViewUtils.setListViewHeight(shoppingList.unfinishedList, uncompletedAdapter.itemHeight);
        ViewUtils.setListViewHeight(shoppingList.completedList, completedAdapter.itemHeight);
        ShoppingList.showHeaderIfNotEmpty(shoppingList.unfinishedHeader, shoppingList.unfinishedList);
        ShoppingList.showHeaderIfNotEmpty(shoppingList.completedHeader, shoppingList.completedList);
        ShoppingList.refreshEmptyText(shoppingList.emptyText, shoppingList.unfinishedHeader, shoppingList.completedHeader);
        ShoppingList.markBillingChanged(shoppingList);
    }

    @Override
    public final void onItemDeselected(Object obj) {
        // The item is stored on the activity before showBottomMenu runs, so the field is already
        // set when the menu opens.
        shoppingList.selectedShopping = (IzxShopping) obj;
        shoppingList.showBottomMenu();
    }

    @Override
    public final void onItemSelected(Object obj) {
        // Selection opens the detail view through the activity's static helper. The helper
        // receives the activity explicitly.
        ShoppingList.showShoppingDetail(shoppingList, (IzxShopping) obj);
    }

    // Reference to parent activity: ShoppingList
    final ShoppingList shoppingList;
}
