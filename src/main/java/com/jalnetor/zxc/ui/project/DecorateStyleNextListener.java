/*
 * Handles the next click on the style page. When both grids have a selection, it copies them into
 * the shared project and opens the room info page with that project as a serializable extra.
 */
package com.jalnetor.zxc.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalnetor.beans.IzxProject;
import com.jalnetor.zxc.common.FormatUtils;

final class DecorateStyleNextListener implements View.OnClickListener {
	final DecorateStyle style;

	
	DecorateStyleNextListener(DecorateStyle style) {
		this.style = style;
	}

	@Override
	public void onClick(View v) {
		
		boolean checked = false;
		// Without a project the click does nothing, not even a toast.
		if(style.project!=null){
			// Type is checked before style, so one click shows at most one toast.
			if(FormatUtils.isBlank(style.typeAdapter.getSelectedText())){
				Toast.makeText(style.getApplicationContext(), "请选择项目类型!", Toast.LENGTH_LONG).show();
			}else if(FormatUtils.isBlank(style.styleAdapter.getSelectedText())){
				Toast.makeText(style.getApplicationContext(), "请选择装修风格!", Toast.LENGTH_LONG).show();
			}else{
				style.project.setType(style.typeAdapter.getSelectedText());
				style.project.setZxStyle(style.styleAdapter.getSelectedText());
				checked = true;
			}
		}
		if(checked){
			Intent intent = new Intent(style, RoomInfo.class);
			Bundle bundle = new Bundle();
			// The project goes under its class name, the key RoomInfo reads in onCreate.
			bundle.putSerializable(IzxProject.class.getName(), style.project);
			intent.putExtras(bundle);
			style.startActivity(intent);
		}
	}
}
