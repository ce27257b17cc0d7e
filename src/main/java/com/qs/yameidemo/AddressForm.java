/*
 * Drives a shipping-address form shared by two screens: the constructor wires three region buttons
 * and fetches the province list, and that reply can also carry a saved consignee that prefills the
 * form. Each button click fetches the list for its level, keyed by the parent region's id, and
 * shows it in a popup. Picking an entry records its id and resets the lower levels. regionIds is
 * the state shared by loading, picking and save(), which checks every field before posting and
 * runs the caller's onSaved callback on a successful reply.
 */
package com.qs.yameidemo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.qs.yameidemo.javabean.Address_Root;
import com.qs.yameidemo.javabean.AllJson;
import com.qs.yameidemo.javabean.City_list;
import com.qs.yameidemo.javabean.Consignee;
import com.qs.yameidemo.javabean.District_list;
import com.qs.yameidemo.javabean.Province_list;
import com.qs.yameidemo.urls.YaMeiURL;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 收货地址表单（收货地址页与地址管理页共用）：读取已保存的地址，省/市/区弹出列表选择，保存地址
 */
public class AddressForm implements View.OnClickListener {
	/**
	 * Indexed by level: 0 province, 1 city, 2 district. load() appends the parent id to the URL at
	 * that index, and NAMES gives the prompt shown when the level above is still unchosen.
	 */
	private static final String[] URLS = { YaMeiURL.PROVINCE, YaMeiURL.CITY, YaMeiURL.DISTRICT };
	private static final String[] NAMES = { "省份", "城市", "区县" };
	private Activity activity;
	private EditText edt_name, edt_tel, edt_address;// 收货人，电话，详细地址
	private Button[] buttons;// 省，市，区按钮
	/**
	 * Captured in the constructor so that a reset lower level can show its original prompt again.
	 */
	private CharSequence[] hints = new CharSequence[3];// 按钮原来的文字
	/**
	 * A null entry means that level is unchosen; save() refuses to post while any entry is empty.
	 */
	private String[] regionIds = new String[3];// 选中的省，市，区id
	private Runnable onSaved;// 保存成功后执行

	public AddressForm(Activity activity, EditText edt_name, EditText edt_tel, Button province,
			Button city, Button district, EditText edt_address, Runnable onSaved) {
		this.activity = activity;
		this.edt_name = edt_name;
		this.edt_tel = edt_tel;
		this.edt_address = edt_address;
		this.onSaved = onSaved;
		buttons = new Button[] { province, city, district };
		for (int i = 0; i < 3; i++) {
			hints[i] = buttons[i].getText();
			buttons[i].setOnClickListener(this);
		}
		// Runs without a popup, so a saved address, if any, fills the form as soon as it is built.
		load(0, false);// 读取已保存的地址
	}

	@Override
	public void onClick(View v) {
		// The level is the button's position in the array; for example, the city button gives 1.
		int level = Arrays.asList(buttons).indexOf(v);
		// A city or district list needs the id of the level above, so clicking the district before
		// a city is picked only shows a prompt.
		if (level > 0 && regionIds[level - 1] == null) {
			Toast.makeText(activity, "请先选择" + NAMES[level - 1], Toast.LENGTH_SHORT).show();
		} else {
			load(level, true);
		}
	}

	/**
	 * 获取省/市/区列表：show为true时弹出列表选择，否则按已有的id显示名称
	 */
	private void load(final int level, final boolean show) {
		// Province lists are keyed by ReadIfon's getUid() value and lower levels by the id picked
		// one level up; for example, the city list for province id p is URLS[1] + p.
		String parent = level == 0 ? new ReadIfon(activity).getUid() : regionIds[level - 1];
		new HttpUtils().send(HttpRequest.HttpMethod.GET, URLS[level] + parent, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Address_Root root = JSON.parseObject(responseInfo.result, Address_Root.class);
				List<String> ids = new ArrayList<String>();
				List<String> names = new ArrayList<String>();
				// Whichever of the three lists the reply carries is flattened into parallel ids
				// and names lists, so the same index links a name to its id.
				if (root.getProvince_list() != null) {
					for (Province_list p : root.getProvince_list()) {
						ids.add(p.getRegion_id());
						names.add(p.getRegion_name());
					}
				}
				if (root.getCity_list() != null) {
					for (City_list ct : root.getCity_list()) {
						ids.add(ct.getRegion_id());
						names.add(ct.getRegion_name());
					}
				}
				if (root.getDistrict_list() != null) {
					for (District_list d : root.getDistrict_list()) {
						ids.add(d.getRegion_id());
						names.add(d.getRegion_name());
					}
				}
				// A click-triggered load only offers the list; prefilling and name lookup happen
				// only in the silent loads.
				if (show) {
					showList(level, ids, names);
					return;
				}
				Consignee c = root.getConsignee();
				// A consignee with an address_id in the province reply replaces the text fields
				// and all three region ids. Two more silent loads then fetch the city and district
				// lists so those buttons can show names rather than staying blank.
				if (level == 0 && c != null && c.getAddress_id() != null) {// 有保存的地址，填入表单
					edt_name.setText(c.getConsignee());
					edt_tel.setText(c.getMobile());
					edt_address.setText(c.getAddress());
					regionIds = new String[] { c.getProvince(), c.getCity(), c.getDistrict() };
					load(1, false);
					load(2, false);
				}
				// Shows the name whose id matches the stored one; with no match, or a null id, the
				// button keeps its current text.
				if (ids.contains(regionIds[level])) {
					buttons[level].setText(names.get(ids.indexOf(regionIds[level])));
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(activity, "访问失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 弹出列表，选中后按钮显示地名并记下id，下级选择清空
	 */
	private void showList(final int level, final List<String> ids, final List<String> names) {
		View view = LayoutInflater.from(activity).inflate(R.layout.popwindow_listview, null);
		ListView listView = (ListView) view.findViewById(R.id.listView_select);
		listView.setAdapter(new ArrayAdapter<String>(activity, R.layout.popwindow_listview_item,
				R.id.tv_list_item, names));
		// The popup is as wide as the button it drops below, and the true flag makes it focusable.
		final PopupWindow popupWindow = new PopupWindow(view, buttons[level].getWidth(),
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A new pick invalidates every lower choice, so those ids are cleared and their
				// buttons return to their hints; for example, picking a city at level 1 resets
				// only level 2.
				regionIds[level] = ids.get(position);
				buttons[level].setText(names.get(position));
				for (int i = level + 1; i < 3; i++) {
					regionIds[i] = null;
					buttons[i].setText(hints[i]);
				}
				popupWindow.dismiss();
			}
		});
		popupWindow.showAsDropDown(buttons[level]);
	}

	/**
	 * 保存地址，有空项时提示
	 */
	public void save() {
		// keys, values and tips are parallel arrays checked in order. The first empty value stops
		// the save with its own toast, and nothing is posted; for example, an empty city shows the
		// city tip even if the address is also empty.
		String[] keys = { "consignee", "mobile", "province", "city", "district", "address" };
		String[] values = { edt_name.getText().toString().trim(), edt_tel.getText().toString().trim(),
				regionIds[0], regionIds[1], regionIds[2], edt_address.getText().toString().trim() };
		String[] tips = { "收货人不能为空!", "手机号不能为空!", "请选择省份!", "请选择城市!", "请选择区县!", "详细地址不能为空!" };
		RequestParams params = new RequestParams();
		ReadIfon r = new ReadIfon(activity);
		params.addBodyParameter("session_token", r.getSession_token());
		params.addBodyParameter("uid", r.getUid());
		for (int i = 0; i < keys.length; i++) {
			if (TextUtils.isEmpty(values[i])) {
				Toast.makeText(activity, tips[i], Toast.LENGTH_LONG).show();
				return;
			}
			params.addBodyParameter(keys[i], values[i]);
		}
		new HttpUtils().send(HttpRequest.HttpMethod.POST, YaMeiURL.ADDRESS_SAVE, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				AllJson allJson = JSON.parseObject(responseInfo.result, AllJson.class);
				// Only a rootcode of "700" runs onSaved, which leaves the next step to the owning
				// screen; any other code shows a failure toast and keeps the form open.
				if ("700".equals(allJson.getRootcode())) {
					onSaved.run();
				} else {
					Toast.makeText(activity, "保存失败！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(activity, "访问失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
