/*
 * Shows an evaluated budget for the project passed in the intent. onCreate styles the pie renderer
 * and calls runTask with no arguments. runInBackground asks WebServiceHelper.generateBudget for
 * the evaluation and stores it in evaluatedBudget, returning "success" or "error". On success,
 * handleMessage writes the duration and total, rebuilds a four-slice pie and a matching list using
 * colours from row 3 of RenovationData.stageColors, and creates the chart view only once.
 */
package com.jalnetor.zxc.ui.project;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnetor.beans.FinanceChartListItem;
import com.jalnetor.beans.IzxProject;
import com.jalnetor.message.IZXEvaluatedBudget;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.adapter.FinanceChartAdapter;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.services.WebServiceHelper;
import com.jalnetor.account.ui.BaseActivity;
import com.jalnetor.renovation.util.RenovationData;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class ProjectSuggestion extends BaseActivity {
	private ListView itemList;
	private TextView durationText;
	private TextView totalText;
	private TextView doneButton;
	
	/**
	 * The series and renderer live as long as the page; handleMessage clears both before
	 * refilling, so a repeated success does not duplicate slices.
	 */
	private CategorySeries dataSeries = new CategorySeries("");
	private DefaultRenderer chartRenderer = new DefaultRenderer();
	
	private GraphicalView chartView;
	
	/**
	 * Set to false in onCreate when the project came through either wizard entry, 100 or 101.
	 */
	boolean canEdit = true;
	IzxProject project;
	/**
	 * Written in runInBackground and read in handleMessage; it stays null if the first request
	 * throws.
	 */
	IZXEvaluatedBudget evaluatedBudget;
	
	@Override
	public void handleMessage(Object msg) {
		if(msg.toString().equals("success")){
			durationText.setText(FormatUtils.formatThousandsOneDecimal(evaluatedBudget.getGongQi()));
			totalText.setText(FormatUtils.formatThousands(evaluatedBudget.getTotalMoney()));
			
			dataSeries.clear();
			// Series values and renderers are cleared together because slice i takes its colour
			// from renderer i.
			chartRenderer.removeAllRenderers();
			
			// The order of adds matters: each value must be followed by its renderer so that
			// indices stay paired.
			dataSeries.add("人工", evaluatedBudget.getRenGong());
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(RenovationData.stageColors[3][0]);
			chartRenderer.addSeriesRenderer(r);
			
			
			dataSeries.add("材料", evaluatedBudget.getCaiLiao());
			SimpleSeriesRenderer r1 = new SimpleSeriesRenderer();
			r1.setColor(RenovationData.stageColors[3][1]);
			chartRenderer.addSeriesRenderer(r1);
			
			dataSeries.add("家具", evaluatedBudget.getJiaJu());
			SimpleSeriesRenderer r2 = new SimpleSeriesRenderer();
			r2.setColor(RenovationData.stageColors[3][2]);
			chartRenderer.addSeriesRenderer(r2);
			
			dataSeries.add("家电", evaluatedBudget.getJiaDian());
			SimpleSeriesRenderer r3 = new SimpleSeriesRenderer();
			r3.setColor(RenovationData.stageColors[3][3]);
			chartRenderer.addSeriesRenderer(r3);
			
			// The view is created on the first success only; later successes reuse it and just
			// repaint.
			if(chartView==null){
				LinearLayout chartLayout = (LinearLayout) this.findViewById(R.id.chart);
				chartView = ChartFactory.getPieChartView(this, dataSeries, chartRenderer);
				chartLayout.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			}
			chartView.repaint();
			
			List<FinanceChartListItem> data = new ArrayList<FinanceChartListItem>();
			
			// List values are negated; for example, a labour cost of 30000 becomes -30000.
			FinanceChartListItem renGong = new FinanceChartListItem(RenovationData.stageColors[3][0], "人工", -1*evaluatedBudget.getRenGong());
			FinanceChartListItem caiLiao = new FinanceChartListItem(RenovationData.stageColors[3][1], "材料", -1*evaluatedBudget.getCaiLiao());
			FinanceChartListItem jiaJu = new FinanceChartListItem(RenovationData.stageColors[3][2], "家具", -1*evaluatedBudget.getJiaJu());
			FinanceChartListItem jiaDian = new FinanceChartListItem(RenovationData.stageColors[3][3], "家电", -1*evaluatedBudget.getJiaDian());
			data.add(renGong);
			data.add(caiLiao);
			data.add(jiaJu);
			data.add(jiaDian);

            // The static total is the sum of the negated values negated back. For example, 30000,
            // 50000, 10000 and 10000 give 100000.
            FinanceChartListItem.setTotalValue((renGong.getValue()+ caiLiao.getValue()+jiaJu.getValue()+jiaDian.getValue())*-1);
            FinanceChartAdapter adapter = new FinanceChartAdapter(this, data, R.layout.list_item_budget);
			itemList.setAdapter(adapter);
		}else{
			Toast.makeText(this, "获取参考数据失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public Object runInBackground(Object... values) {
		String message = "error";
		try{
			// If generateBudget throws, message stays "error" and evaluatedBudget keeps its
			// earlier value.
			evaluatedBudget = WebServiceHelper.generateBudget(project);
			message = "success"; 
		}catch(Exception e){
			
		}
		return message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_suggestion);
		
		project = (IzxProject) getIntent().getSerializableExtra(IzxProject.class.getName());
		durationText = (TextView) this.findViewById(R.id.suggest_duration);
		totalText = (TextView) this.findViewById(R.id.suggest_total);
		
		doneButton = (TextView) this.findViewById(R.id.project_suggestion_time);
		
		// Both wizard entry codes turn the button into a finish button and set canEdit to false.
		if(project!=null&&(project.getFrom()==101||project.getFrom()==100)){
			this.findViewById(R.id.decorate_budgetTitle);
			
			doneButton.setText("完成");
			canEdit = false;
		}
		doneButton.setOnClickListener(new ApplySuggestionListener(this));
		
		chartRenderer.setApplyBackgroundColor(true);
		chartRenderer.setBackgroundColor(Color.WHITE);
		chartRenderer.setChartTitleTextSize(24);
		chartRenderer.setLabelsTextSize(24);
		chartRenderer.setLegendTextSize(24);
		// Margins follow the renderer's top, left, bottom, right order.
		chartRenderer.setMargins(new int[] {20, 30, 15, 0});
		chartRenderer.setZoomButtonsVisible(false);
		chartRenderer.setPanEnabled(false);
		chartRenderer.setClickEnabled(false);
		chartRenderer.setStartAngle(270);
		// The in-scroll flag lets the chart sit inside a scrolling parent.
		chartRenderer.setInScroll(true);
		
		itemList = (ListView)this.findViewById(R.id.project_suggestion_list);
		
		// The cast passes a null array; runInBackground ignores its arguments and reads the
		// project field, which must already be set above.
		runTask((Object[]) null);
	}
}
