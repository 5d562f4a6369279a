/*
 * Shows project phases as expandable groups with their tasks as children. phases and childLists
 * are parallel lists, so the index groupPos picks both a phase and its task list. Group rows show
 * the name, the finish percent and a progress bar; child rows show a checkbox, the task's first
 * line and an accessory icon. Checks, taps and long presses on a task go through small listener
 * classes to the one SelectionListener held here.
 */
package com.jalnetor.zxc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnetor.beans.IzxPhase;
import com.jalnetor.beans.IzxTask;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.common.ViewUtils;

import java.util.List;

public final class TaskExpandableListAdapter
	extends BaseExpandableListAdapter
{
	private Context context;
	private LayoutInflater inflater;
	private int groupLayoutRes;
	private int childLayoutRes;
	SelectionListener listener;
	private boolean expanded=false;

	private List<List<IzxTask>> childLists;
	private List<IzxPhase> phases;

	public TaskExpandableListAdapter( Context context, 
			List<IzxPhase> phases,
			List<List<IzxTask>> childLists )
	{
		this.context = context;
		this.inflater = LayoutInflater.from( context );
		
		this.childLists = childLists;
		this.phases=phases;
		
		groupLayoutRes=R.layout.phase_to_do_item;
		childLayoutRes=R.layout.task_to_do_item;
		
	}
	
	public void setListener(SelectionListener listener){
		this.listener=listener;
	}

	public Object getChild( int groupPos, int childPos )
	{
		// Returns null when either the outer list or the group's list is null.
		return childLists != null && childLists.get( groupPos ) != null ?
				childLists.get( groupPos ).get( childPos ) : null;
	}

	public long getChildId( int groupPos, int childPos )
	{
		// Uses the task's izxid as the stable id promised by hasStableIds, or 0 when the task or
		// its list is missing.
		return childLists != null && childLists.get( groupPos ) != null &&
				childLists.get( groupPos ).get(childPos) != null ?
						childLists.get( groupPos ).get( childPos ).
						getIzxid().longValue()			: 0;
	}

	@SuppressWarnings("deprecation")
	public View getChildView( int groupPos, int childPos, boolean isLastChild, View convertView,
			ViewGroup parent )
	{
		try{
			IzxTask task=(IzxTask) getChild( groupPos, childPos );
			convertView = inflater.inflate( childLayoutRes, null );
			
			CheckBox checkBox=(CheckBox) convertView.findViewById( R.id.task_check );  
			TextView taskView=(TextView) convertView.findViewById( R.id.task );
			ImageView accessoryView_default=(ImageView) convertView.findViewById( R.id.accessorary_default );
			ImageView accessoryView_new=(ImageView) convertView.findViewById( R.id.accessorary_new );
			
			if(task!=null){
				// Only an isCompleted value of 1 marks the task done: checked, struck through and
				// grey.
				if(task.getIsCompleted()!=null && task.getIsCompleted().intValue()==1){
					checkBox.setChecked( true );
					ViewUtils.setStrikeThrough(taskView);
					taskView.setTextColor( context.getResources().getColor( R.color.light_gray ) );
				}
				// Only the text before the first newline is shown, so "Buy paint\nwhite" shows
				// "Buy paint".
				if(task.getTaskContent()!=null && task.getTaskContent().contains( "\n" )){				
					taskView.setText( task.getTaskContent().substring( 0, 
							task.getTaskContent().indexOf( "\n" )) );
				}else{
					taskView.setText( task.getTaskContent() );
				}
				
				// A null from hides both accessories, 1 shows only the default one, 2 shows only
				// the new one, and any other value shows both.
				if(task.getFrom()==null || task.getFrom()==1){
					accessoryView_new.setVisibility( View.GONE );
				}
				if(task.getFrom()==null  || task.getFrom()==2){
					accessoryView_default.setVisibility( View.GONE );
				}
			}
			//call this after init ui components
			checkBox.setOnCheckedChangeListener( new TaskCheckChangeListener(this, task) );

			// A null task still gets these listeners, and they pass null on.
			convertView.setOnClickListener( new TaskClickListener(this, task) );
			convertView.setOnLongClickListener( new TaskLongClickListener(this, task) );
	
			
		}catch(Exception e){
			// Any failure is printed, and the row is returned as far as it was built, or the
			// passed convertView if inflation was not reached.
			e.printStackTrace();
		}
		return convertView;
	}

	public int getChildrenCount( int groupPos )
	{
		// A missing group list counts as no children.
		return childLists != null && childLists.get( groupPos ) != null ?
				childLists.get( groupPos ).size() : 0;
	}

	public Object getGroup( int groupPos )
	{
		return phases!=null ? phases.get( groupPos ) : null;
	}

	public int getGroupCount()
	{
		return phases!=null ? phases.size() : 0;
	}

	public long getGroupId( int groupPos )
	{
		return phases!=null && phases.get( groupPos )!=null ?
				phases.get(groupPos).getIzxid() : 0;
	}

	public View getGroupView( int groupPos, boolean isExpanded, View convertView, ViewGroup parent )
	{
		try{
			IzxPhase phase=phases.get(groupPos);
			convertView = inflater.inflate( groupLayoutRes, null );
			TextView nameView=(TextView) convertView.findViewById( R.id.phase_name );
			TextView percentView=(TextView) convertView.findViewById( R.id.phase_percent );
			ProgressBar progressBar=(ProgressBar) convertView.findViewById( R.id.phase_progress );
			ImageView expandIcon=(ImageView) convertView.findViewById( R.id.group_expand );
			ImageView collapseIcon=(ImageView) convertView.findViewById( R.id.group_collapse );
			
			// Only one arrow stays visible: an expanded group hides the expand icon, and a
			// collapsed group hides the collapse icon.
			if(isExpanded){
				expandIcon.setVisibility( View.GONE );
			}else{
				collapseIcon.setVisibility( View.GONE );
			}
			
			if(phase!=null){
				nameView.setText( phase.getPhaseName() );
				// A finishPercent of 40 shows "40%" and sets the bar's progress to 40.
				percentView.setText( phase.getFinishPercent().toString() + "%" );
				//set progressBar percent				          
				progressBar.setProgress( phase.getFinishPercent().intValue() );
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds()
	{
		return true;
	}

	@Override
	public boolean isChildSelectable( int groupPos, int childPos )
	{
		return true;
	}

}
