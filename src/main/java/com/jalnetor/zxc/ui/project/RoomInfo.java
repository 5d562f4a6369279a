package com.jalnetor.zxc.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnetor.beans.IzxProject;
import com.jalnetor.beans.IzxProjectRoom;
import com.jalnetor.message.Constants;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.adapter.ProjectRoomAdapter;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.account.ui.BaseActivity;
import com.jalnetor.renovation.util.RenovationData;

/**
 * Room step: takes a total area and a list of typed rooms for the project.
 */
public class RoomInfo extends BaseActivity {
	private TextView addRoomButton;
	private View nextButton;
	private View cancelButton;
	private ListView roomList;
	Spinner roomTypeSpinner;
	ProjectRoomAdapter roomAdapter;

	EditText areaEditText;
	
	IzxProject project;

	// Stores the entered total area (0 when empty) in the project; without a project the style page is opened instead.
	IzxProject updateTotalArea() {
		if(project!=null){
			EditText totalAreaText = (EditText) this.findViewById(R.id.room_info_zmj);
			// A blank field stores 0.0; text that is not a number makes parseDouble throw
			// NumberFormatException.
			Double totalArea = (totalAreaText.getText()==null || FormatUtils.isBlank(totalAreaText.getText().toString()))
					? Double.valueOf(0.0) : Double.valueOf(Double.parseDouble(totalAreaText.getText().toString()));
			project.setMjAll(totalArea);
			return project;
		}else{
			// That page gets no project either, so its next button does nothing.
			this.startActivity(new Intent(this, DecorateStyle.class));
			return null;
		}
	}

	// Adds a room with the entered size and selected type to the list.
	void addRoom() {
		if(FormatUtils.isBlank(areaEditText.getText().toString())){
			Toast.makeText(this.getApplicationContext(), "请输入房间面积!", Toast.LENGTH_SHORT).show();
		}else{
			IzxProjectRoom room = new IzxProjectRoom();
			// The room id is read first and advanced only after the room is added; an area
			// that fails to parse throws before the counter moves.
			room.setIzxid(this.getHelper().getNextIzxid(Constants.BEAN_TYPE_PROJECT_ROOM));
			room.setIsDeleted(0);
			room.setProjectIzxid(project.getIzxid());
			room.setRoomSize(Double.valueOf(areaEditText.getText().toString()));
			room.setRoomType(roomTypeSpinner.getSelectedItem().toString());
			room.setStatus(1);
			roomAdapter.addRoom(room);
			areaEditText.setText("");
			this.getHelper().updateNextIzxid(Constants.BEAN_TYPE_PROJECT_ROOM);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_room_info);
		
		project = (IzxProject) getIntent().getSerializableExtra(IzxProject.class.getName());
		
		roomTypeSpinner = (Spinner)this.findViewById(R.id.project_roominfo_type);
		
		ArrayAdapter<String> roomTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text, RenovationData.roomTypes);
		// Specify the layout to use when the list of choices appears
		roomTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		roomTypeSpinner.setAdapter(roomTypeAdapter);

		roomList = (ListView) this.findViewById(R.id.project_roominfo_list);
		roomAdapter = new ProjectRoomAdapter(this);
		roomList.setAdapter(roomAdapter);
		
		cancelButton = this.findViewById(R.id.project_roominfo_ok);
		if(project!=null){
			// Header reads 2/3 for from code 101 and 3/4 for 100.
			if(project.getFrom()==101){
				((TextView)this.findViewById(R.id.room_info_title)).setText("装修预算评估2/3");
			}else if(project.getFrom()==100){
				((TextView)this.findViewById(R.id.room_info_title)).setText("装修预算评估3/4");
			}
		}
		cancelButton.setOnClickListener(new CloseRoomListener(this));
		
		nextButton = this.findViewById(R.id.project_roominfo_next);
		nextButton.setOnClickListener(new SubmitRoomListener(this));
		
		addRoomButton = (TextView) this.findViewById(R.id.project_roominfo_skip);
		addRoomButton.setOnClickListener(new AddRoomListener(this));
		
		areaEditText = (EditText)this.findViewById(R.id.project_roominfo_area);
	}
}
