/*
 * Lets the user drill down a category tree through side-by-side list columns and hands the chosen
 * leaf category to another screen. initData requests the top level, using request code 31
 * (getMerchantCategoryList, read through getChildrenList) or 36 (getCategoryList, read through
 * getData), chosen by fromNum and the stored isJinguanjia flag. onSuccess turns each reply into a
 * column. Each click trims the columns to the right of its depth and requests that item's
 * children; a non-empty reply adds a column, while an empty one marks a leaf and starts the next
 * activity. columnViews, level, selectedCat and sortName carry state between onItemClick and
 * onSuccess.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.ResponseCallback;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.merchant.Cat;
import com.renreren.merchant.bean.merchant.Categories;

import util.PrefsHelper;
import f4.StatusBarHelper;
import util.StringUtils;

import adapter.CategoryAdapter;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;
import qa.StatusBarUtils;

/**
 * One instance serves as the item-click listener for every column and as the callback for every
 * service request, telling replies apart by reqCode.
 */
public class GoodsSortListActivity extends RenreRenBaseActivity implements
		AdapterView.OnItemClickListener, ResponseCallback, View.OnClickListener {

	public StatusBarHelper statusBar;

	public int statusBarHeight;
	public RelativeLayout toolbarLayout;
	public ImageView backImageView;
	public TextView titleTextView;
	public ListView resultListView;
	public LinearLayout categoryContainer;

	public List<Cat> categories;

	public CategoryAdapter firstAdapter;

	/**
	 * Columns in display order: entry i is the column at depth i, its tag_second tag holds i and
	 * its plain tag holds the Cat list it shows.
	 */
	public List<ListView> columnViews;
	/**
	 * Set on each click and read only when a reply comes back empty, to name the leaf that was
	 * picked.
	 */
	public Cat selectedCat = null;
	/**
	 * Dash-joined names built from the clicked item's column path; when empty, the leaf's own name
	 * is sent instead.
	 */
	public String sortName = "";
	/**
	 * Depth of the column the last click belongs to; a new column is only added when columnViews
	 * has at most level + 1 entries.
	 */
	public int level = 0;
	/**
	 * True until the first successful top-level reply, so that reply fills column 0 instead of
	 * being treated as a child list.
	 */
	public boolean firstLoad = true;
	// 标记从哪里跳转过来的，0：添加商品选分类，1：商品列表选分类，2：选择商品选分类
	public int fromNum = 0;
	public String userId;
	/**
	 * Both default to -1 when the extra is absent and are only forwarded to GoodsListActivity when
	 * fromNum is 1.
	 */
	public int  curNum = -1;
	public int curItemNum = -1;
	public PrefsHelper prefs;
	public boolean jinguanjia = false;

	@Override
	public void initData() {
		super.initData();
		prefs = PrefsHelper.getInstance(this, "wushangmerchant");
		jinguanjia = prefs.getBoolean("isJinguanjia", false);
		statusBar = new StatusBarHelper(this);
		statusBarHeight = statusBar.getStatusBarHeight();
		titleTextView.setText("选择商品分类");
		// 适配不同手机状态栏
		adjustToolbarForStatusBar();

		fromNum = getIntent().getIntExtra("fromNum", 0);
		curNum = getIntent().getIntExtra("curNum", -1);

		curItemNum = getIntent().getIntExtra("curItemNum",-1);
		userId = getIntent().getStringExtra("curUserId");
		columnViews = new ArrayList<ListView>();
		// Only fromNum 0 consults the stored flag; 1 and 2 always use request 36, and any other
		// value sends no request.
		if (fromNum == 0) {
			if (jinguanjia) {
				getApp().serviceHelper.getCategoryList(

						36, "", this);
			} else {
				getApp().serviceHelper.getMerchantCategoryList(getApp().loginUser.getMerchantId(),

						"", 31, this);
			}

		} else if (fromNum == 1 || fromNum == 2){
			getApp().serviceHelper.getCategoryList(

					36, "", this);
		}


	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_add_goods_list);

		toolbarLayout = (RelativeLayout) findViewById(R.ViewIds.toolbarRelativeLayout);

		backImageView = (ImageView) findViewById(R.ViewIds.backImageView);
		backImageView.setOnClickListener(this);

		titleTextView = (TextView) findViewById(R.ViewIds.titleTextView);

		resultListView = (ListView) findViewById(R.ViewIds.resultListView);
		resultListView.setOnItemClickListener(this);

		categoryContainer = (LinearLayout) findViewById(R.ViewIds.categoryLinearLayout);
	}

	/**
	 * The status bar is painted white, then black when getSystemType returns 0.
	 */
	public final void adjustToolbarForStatusBar() {
		StatusBarUtils.setStatusBarColor(this,

				this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);

		if (StatusBarUtils.getSystemType(this) == 0) {
			StatusBarUtils.setStatusBarColor(this,

					this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
		}

		// A top margin equal to the status bar height keeps the toolbar from sitting under it.
		android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) toolbarLayout
				.getLayoutParams();

		params.setMargins(0, statusBarHeight, 0, 0);
		toolbarLayout.setLayoutParams(params);
	}

	/**
	 * Reuses the layout's resultListView as column 0, tagging it with the top-level list and index
	 * 0 so onItemClick can resolve clicks in it like any added column.
	 */
	public final void showFirstColumn() {
		firstAdapter = new CategoryAdapter(
				this, categories);
		firstAdapter.notifyDataSetChanged();
		resultListView.setAdapter(firstAdapter);
		// 记录当前列表的第一级
		resultListView.setTag(categories);

		resultListView.setTag(R.ViewIds.tag_second,

				Integer.valueOf(0));
		columnViews.add(resultListView);
	}

	@Override
	public void onSuccess(int reqCode, retrofit2.Response rawResponse, Object obj) {
		if (reqCode == 31) {
			if (firstLoad) {
				Categories sortMenu = (Categories) obj;
				if (sortMenu != null && sortMenu.getCode() != null
						&& "0".equals(sortMenu.getCode())
						&& sortMenu.getChildrenList() != null) {
					// An empty top level ends first-load without showing any column.
					if (sortMenu.getChildrenList().size() > 0) {

						categories = sortMenu.getChildrenList();

						for (int i = 0; i < categories.size(); i++) {
							categories.get(i).setLevel(0);
						}

						showFirstColumn();

						firstLoad = false;

					} else if (sortMenu.getChildrenList().size() == 0) {
						firstLoad = false;
					}

				} else {
					// Only a bad first reply to request 31 closes the screen; later bad replies to
					// it are ignored.
					ToastUtils.showText(this, "暂无信息");
					finish();
				}

			} else {
				Categories sortMenu = (Categories) obj;
				if (sortMenu != null && sortMenu.getCode() != null
						&& "0".equals(sortMenu.getCode())
						&& sortMenu.getChildrenList() != null) {
					if (sortMenu.getChildrenList().size() > 0) {

						// After a click trims columnViews to level + 1 entries, the new column
						// lands at index level + 1. A second reply for the same depth, arriving
						// before another click, finds level + 2 entries and is dropped.
						if (columnViews.size() <= level + 1) {
							ListView listView = new ListView(

									this);
							// Each child column is 110 dp wide and fills the container's height.
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(

									dp2px(110),
									LinearLayout.LayoutParams.MATCH_PARENT);

							listView.setLayoutParams(params);
							List<Cat> childrenList;
							childrenList = sortMenu.getChildrenList();
							CategoryAdapter adapter = new CategoryAdapter(
									this, childrenList);
							adapter.notifyDataSetChanged();
							listView.setAdapter(adapter);

							listView.setTag(childrenList);

							listView.setOnItemClickListener(this);

							listView.setSelector(R.color.coupon_gray1);
							categoryContainer.addView(listView);
							listView.setTag(
									R.ViewIds.tag_second,

									Integer.valueOf(columnViews.size()));

							columnViews.add(listView);
						}
					} else if (sortMenu.getChildrenList().size() == 0) {
						// For request 31 a leaf opens AddGoodsActivity, and this screen stays
						// open.
						if (selectedCat != null) {
							Intent intent = new Intent(this,

									AddGoodsActivity.class);

							intent.putExtra("columnId", selectedCat.getId());
							if (!StringUtils.isEmpty(sortName)) {
								intent.putExtra("sortName", sortName);
							} else {
								intent.putExtra("sortName",

										selectedCat.getName());
							}

							startActivity(intent);
						}
					}

				}

			}
		} else if (reqCode == 36) {
			Categories sortMenu = (Categories) obj;
			if (sortMenu != null) {
				String code = sortMenu.getCode();
				// Any code other than "0" closes the screen, on the first load or later.
				if (!StringUtils.isEmpty(code) && "0".equals(code)) {
					if (firstLoad) {
						categories = sortMenu.getData();
						if (categories != null && categories.size() > 0) {
							for (int i = 0; i < categories.size(); i++) {
								categories.get(i).setLevel(0);
							}

							showFirstColumn();

							firstLoad = false;

						} else if (categories != null && categories.size() == 0) {
							firstLoad = false;
						}

					} else {
						// A missing getData() list is treated like an empty one, i.e. a leaf.
						if (sortMenu.getData() != null && sortMenu.getData().size() > 0) {

							if (columnViews.size() <= level + 1) {
								ListView listView = new ListView(

										this);
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(

										dp2px(110),
										LinearLayout.LayoutParams.MATCH_PARENT);

								listView.setLayoutParams(params);
								List<Cat> childrenList;
								childrenList =sortMenu.getData();


								CategoryAdapter adapter = new CategoryAdapter(
										this, childrenList);
								adapter.notifyDataSetChanged();
								listView.setAdapter(adapter);

								listView.setTag(childrenList);

								listView.setOnItemClickListener(this);

								listView.setSelector(R.color.coupon_gray1);
								categoryContainer.addView(listView);
								listView.setTag(
										R.ViewIds.tag_second,

										Integer.valueOf(columnViews.size()));

								columnViews.add(listView);
							}
						} else if (sortMenu.getData() == null || sortMenu.getData().size() == 0) {
							// A leaf is routed by fromNum: 0 goes to AddGoodsActivity, 1 to
							// GoodsListActivity and 2 to AddOrderChooseGoodsActivity; the screen
							// then closes whenever a category was selected.
							if (selectedCat != null) {
								final String catId = selectedCat.getId();
								if (fromNum == 0) {
									Intent intent = new Intent(this,

											AddGoodsActivity.class);

									intent.putExtra("columnId",

											catId);
									if (!StringUtils.isEmpty(sortName)) {
										intent.putExtra("sortName", sortName);
									} else {
										intent.putExtra("sortName",

												selectedCat.getName());
									}

									startActivity(intent);
								} else if (fromNum == 1) {
									Intent intent = new Intent(
											this,

											GoodsListActivity.class);

									intent.putExtra("selectCatId",

											catId);
									intent.putExtra("curNum",

											curNum);
									intent.putExtra("curItemNum",curItemNum);
									// With this flag a result set by the started activity goes to
									// whoever started this screen, which is why finish() follows.
									intent.addFlags(

											Intent.FLAG_ACTIVITY_FORWARD_RESULT);
									startActivity(intent);
								} else if (fromNum == 2) {
									Intent intent = new Intent(
											this,

											AddOrderChooseGoodsActivity.class);
									intent.putExtra("curUserId",userId);
									intent.putExtra("selectCatId",catId);
									intent.addFlags(
											Intent.FLAG_ACTIVITY_FORWARD_RESULT);
									startActivity(intent);
								}


								finish();
							}
						}
					}
				} else {
					ToastUtils.showText(this,"获取分类信息失败");
					finish();
				}
			}else{
				ToastUtils.showText(this,"获取分类信息失败");
                finish();
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		sortName = "";
		List<Cat> childrenMenu = (List<Cat>) parent

				.getTag();
		List<Cat> childrenList;
		if (childrenMenu != null) {

			// Without a column path the depth is simply the clicked column's own index.
			if (StringUtils.isEmpty(childrenMenu.get(position).getColumnPath())) {
				level = (Integer) parent.getTag(
						R.ViewIds.tag_second);
				// Trimmed columns are hidden and removed from columnViews but stay children of
				// categoryContainer.
				for (int i = level + 1; i < columnViews.size(); i++) {
					columnViews.get(i).setVisibility(View.GONE);
				}

				while (columnViews.size() > level + 1) {
					columnViews.remove(columnViews.get(columnViews.size() - 1));
				}
			} else {
				// 根据分类路径计算当前层级并拼接分类名称
				String strPath = childrenMenu.get(position).getColumnPath();
				// Depth is the number of lowercase "c" characters anywhere in the path minus 2;
				// for "A|c1||B|c2" two are removed, giving level 0.
				level = (strPath.length() - strPath.replaceAll("c", "")
						.length()) - 2;
				// The path is split on "||" into segments and each segment on "|"; only two-part
				// segments add their first part, so "A|c1||B|c2" yields "A-B".
				String[] strArr = strPath.split("\\|\\|");
				for (int i = 0; i < strArr.length; i++) {
					String[] str = strArr[i].split("\\|");
					if (str.length == 2) {
						sortName += str[0];
						if (i < strArr.length - 1) {
							sortName += "-";
						}

					}
				}
				for (int i = level + 1; i < columnViews.size(); i++) {
					columnViews.get(i).setVisibility(View.GONE);
				}

				while (columnViews.size() > level + 1) {
					columnViews.remove(columnViews.get(columnViews.size() - 1));
				}
			}
		} else {
			// A column whose tag holds no list still reports its depth through tag_second.
			level = (Integer) parent.getTag(
					R.ViewIds.tag_second);
		}

		// position indexes into the list of column level, which the path branch derives from the
		// path rather than from the clicked column.
		childrenList = (List<Cat>) columnViews.get(level)

				.getTag();

		selectedCat = childrenList.get(position);
		String catId = selectedCat.getId();
		// Uses the same request choice as initData, now with the clicked category id as the
		// parent.
		if (fromNum == 0) {
			if (jinguanjia) {
				getApp().serviceHelper.getCategoryList(36,

						catId, this);
			} else {
				getApp().serviceHelper.getMerchantCategoryList(getApp().loginUser.getMerchantId(),

						catId, 31, this);
			}

		} else if (fromNum == 1 || fromNum == 2){
			getApp().serviceHelper.getCategoryList(36,

					catId, this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.ViewIds.backImageView) {
			finish();
		}

	}

	@Override
	public void onError(int reqCode,

						   int error) {
		// Errors and timeouts only show a message; the columns and firstLoad stay as they were.
		ToastUtils.showResource(this, R.string.get_data_error);
	}

	@Override
	public void onTimeout(int reqCode) {
		ToastUtils.showResource(this, R.string.conn_time_out);
	}

}
