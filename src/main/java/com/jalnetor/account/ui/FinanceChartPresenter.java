/*
 * Builds the finance pie chart and its per-phase list from budget and balance data. loadChartData
 * reads the total budget, the overall balance and one balance per phase, dropping phases whose
 * balance is zero; refreshView then fills the totals, chart and list. Both work only while the
 * application's diary-synced flag is false, and refreshView sets it, so later calls do nothing
 * until it is cleared. The views and activity are package fields that must be set before
 * refreshView.
 */
package com.jalnetor.account.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnetor.beans.FinanceChartListItem;
import com.jalnetor.beans.IzxPhase;
import com.jalnetor.beans.comparator.FinanceChartListItemComparator;
import com.jalnetor.beans.comparator.FinanceChartListItemPhaseComparator;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.adapter.FinanceChartAdapter;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.common.ViewUtils;
import com.jalnetor.zxc.db.BudgetDao;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.renovation.util.RenovationData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public final class FinanceChartPresenter {

	private GraphicalView chartView;
	private Double totalIncome = 0D;
	private Double totalValue = 0D;
	/**
	 * series and renderer are created once and refilled in place, since the chart view is built on
	 * these same objects.
	 */
	private CategorySeries series = new CategorySeries("");
	DefaultRenderer renderer = new DefaultRenderer();
	
	ListView listView;
	ScrollView scrollView;
	TextView emptyText;
	TextView totalText;
	TextView percentText;
	View headerView;
	View footerView;
	BaseActivity activity;
	View rootView;
	View summaryButton, detailButton, chartButton;
	private BudgetDao summaryDao;
	private ProjectRepository chartDao;
	private List<FinanceChartListItem> chartItems;
	
	public FinanceChartPresenter(BaseActivity activity) {
			
		this.activity = activity;
	}
	
    public final void loadChartData() {
    	
    	if(!((ZXApplication)activity.getApplication()).isDiarySynced()) {

    		// DAOs are built lazily on the first load and reused by every later load.
    		if (summaryDao == null) {
    			summaryDao = new BudgetDao(activity.getHelper());
    		}
    		if (chartDao == null) {
    			chartDao = new ProjectRepository(activity.getHelper());
    		}
			
			totalIncome = summaryDao.getTotalBudget();
			totalValue = chartDao.getBalance(null);

			// one item per phase with a non-zero balance
			List<IzxPhase> phases = chartDao.getPhases();
			List<FinanceChartListItem> items = new ArrayList<>();
			if (phases != null && phases.size() > 0) {
				for (int i = 0; i < phases.size(); i++) {
					FinanceChartListItem item = new FinanceChartListItem();
					item.setId(phases.get(i).getIzxid());
					item.setName(phases.get(i).getPhaseName());
					item.setValue(chartDao.getBalance(item.getId()));
					if (item.getValue() != 0D) {
						items.add(item);
					}
				}
			}
			chartItems = items;
			// The total is set through a static call on the item class, so it is shared by every
			// item, before sorting.
			FinanceChartListItem.setTotalValue(totalValue);
			Collections.sort(chartItems, new FinanceChartListItemComparator());
		}
    }
	
	public final void refreshView() {
		
		if(!((ZXApplication)activity.getApplication()).isDiarySynced()) {
			totalText.setText(FormatUtils.formatThousands(totalValue));
			// set percent
			if (totalIncome != 0D) {
				// Balance times -100 over budget: a balance of -2500 against a budget of 10000
				// gives 25. A zero budget shows 0 instead of dividing.
				percentText.setText(FormatUtils.formatDecimal(totalValue * (-100) / totalIncome));
			}
			else {
				percentText.setText("0");
			}

			if (chartItems != null && chartItems.size() > 0) {
				emptyText.setVisibility(View.GONE);
				
				// add series
				series.clear();
				renderer.removeAllRenderers();
				int i = 0;
				while (i < chartItems.size()) {
					series.add(chartItems.get(i).getName(), chartItems.get(i).getValue());
					SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
					// The palette row is picked by item count and the column by position, so three
					// items take colors [2][0] to [2][2]; each item keeps the color it gets here.
					chartItems.get(i).setColor(RenovationData.stageColors[chartItems.size() - 1][i]);
					seriesRenderer.setColor(RenovationData.stageColors[chartItems.size() - 1][i]);
					renderer.addSeriesRenderer(seriesRenderer);
					i++;
				}
				
			} else {
				emptyText.setVisibility(View.VISIBLE);
				emptyText.bringToFront();

				series.clear();
				renderer.removeAllRenderers();
			}

			// add chart
			if (chartView == null) {

				// The chart view is created and attached to R.id.graphic only once; later
				// refreshes just repaint it.
				LinearLayout layout = (LinearLayout) activity.findViewById(R.id.graphic);
				chartView = ChartFactory.getPieChartView(activity, series, renderer);
				layout.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}

			// repaint
			chartView.repaint();

			// change to list item view
			Collections.sort(chartItems, new FinanceChartListItemPhaseComparator());
			// The list is re-sorted by phase after coloring, and each item still carries its slice
			// color into the adapter.
			FinanceChartAdapter adapter = new FinanceChartAdapter(activity, chartItems, R.layout.finance_chart_list_item);
			listView.setAdapter(adapter);
			ViewUtils.setListViewHeight(listView,adapter.itemHeight);

			// Posted rather than called directly, so the scroll runs on a later pass of the UI
			// thread's queue, after this method returns.
			scrollView.post(new ScrollToTopTask(this));
			
			((ZXApplication)activity.getApplication()).setDiarySynced(true);
		}
	}
}
