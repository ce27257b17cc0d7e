/*
 * Builds the account page: login and register buttons plus six text entries, all handled by one
 * onClick. getVisible switches the header to a logged-in state that shows the stored user name,
 * and getVisible2 switches it back to the login prompt and buttons. Both need the views found in
 * onCreateView. The entries for My_DingDan, My_ZhangHu_wodefanli, My_ZhangHu_wodehongbao,
 * My_ZhangHu_yameiyue and HuiYuanKaJiHuo open only when ReadIfon's stored root code is "700".
 * Otherwise they show a login prompt and clear the stored data.
 */
package com.qs.yameidemo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.qs.yameidemo.R;
import com.qs.yameidemo.ReadIfon;
import com.qs.yameidemo.activitys.HuiYuanKaJiHuo;
import com.qs.yameidemo.activitys.Login;
import com.qs.yameidemo.activitys.My_DingDan;
import com.qs.yameidemo.activitys.My_ZhangHu_wodefanli;
import com.qs.yameidemo.activitys.My_ZhangHu_wodehongbao;
import com.qs.yameidemo.activitys.My_ZhangHu_yameiyue;
import com.qs.yameidemo.activitys.Register;
import com.qs.yameidemo.activitys.SheZhiActivity;

public class Fragment_my extends Fragment implements View.OnClickListener{
	private TextView textView_wodedingdan;//我的订单
	private TextView textView_huiyuankajihuo;//会员卡激活
	private TextView textView_wodeshezhi;//我的设置
	private TextView textView_wodefanli;//我的返利
	private TextView textView_wodehongbao;//我的红包
	private TextView textView_yameiyue;//亚美约
	private TextView textView_denglutishi;//登录提示
	private ImageButton imageButton_login;
	private ImageButton imageButton_register;
	private TextView tv_login;
	private TextView tv_registerjm;
	private TextView textView_huanying;
	private TextView textView_userName;
	private TextView textView_huiyuanjibie;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my, null);

		textView_wodedingdan = (TextView) view.findViewById(R.id.textView_wodedingdan);//我的订单
		textView_huiyuankajihuo = (TextView) view.findViewById(R.id.textView_huiyuankajihuo);//会员卡激活
		textView_wodeshezhi = (TextView) view.findViewById(R.id.textView_wodeshezhi);//我的设置
		textView_wodefanli = (TextView) view.findViewById(R.id.textView_wodefanli);// 我的返利
		textView_wodehongbao = (TextView) view.findViewById(R.id.textView_wodehongbao);// 我的红包
		textView_yameiyue = (TextView) view.findViewById(R.id.textView_yameiyue);// 亚美约
		textView_denglutishi = (TextView) view.findViewById(R.id.textView_denglutishi);// 登录提示
		imageButton_login = (ImageButton) view.findViewById(R.id.imageButton_login);
		imageButton_register = (ImageButton) view.findViewById(R.id.imageButton_register);
		tv_login = (TextView) view.findViewById(R.id.tv_login);
		tv_registerjm = (TextView) view.findViewById(R.id.tv_registerjm);
		textView_huanying = (TextView) view.findViewById(R.id.textView_huanying);
		textView_userName = (TextView) view.findViewById(R.id.textView_userName);
		textView_huiyuanjibie = (TextView) view.findViewById(R.id.textView_huiyuanjibie);
		
		
		// Only these two buttons and the six entries below get the listener. The tv_ text views
		// and the header texts react to no clicks.
		imageButton_login.setOnClickListener(this);
		imageButton_register.setOnClickListener(this);
		
		textView_huiyuankajihuo.setOnClickListener(this);//会员卡激活
		textView_wodeshezhi.setOnClickListener(this);//我的设置
		textView_wodedingdan.setOnClickListener(this);//我的订单
		textView_wodefanli.setOnClickListener(this);//我的返利
		textView_wodehongbao.setOnClickListener(this);// 我的红包
		textView_yameiyue.setOnClickListener(this);//亚美约
		
		return view;
	}
	
	public void getVisible(){
		// INVISIBLE rather than GONE keeps each view's space, so switching between the two header
		// states does not move the layout.
		textView_denglutishi.setVisibility(View.INVISIBLE);
		imageButton_login.setVisibility(View.INVISIBLE);
		imageButton_register.setVisibility(View.INVISIBLE);
		tv_login.setVisibility(View.INVISIBLE);
		tv_registerjm.setVisibility(View.INVISIBLE);
		textView_huanying.setVisibility(View.VISIBLE);
		textView_huiyuanjibie.setVisibility(View.VISIBLE);
		// The name is read from stored data each time, so it reflects the latest saved login.
		ReadIfon r = new ReadIfon(getActivity());
		textView_userName.setText(r.getUsername());
		textView_userName.setVisibility(View.VISIBLE);
	}
	public void getVisible2(){
		textView_denglutishi.setVisibility(View.VISIBLE);
		imageButton_login.setVisibility(View.VISIBLE);
		imageButton_register.setVisibility(View.VISIBLE);
		tv_login.setVisibility(View.VISIBLE);
		tv_registerjm.setVisibility(View.VISIBLE);
		textView_huanying.setVisibility(View.INVISIBLE);
		textView_huiyuanjibie.setVisibility(View.INVISIBLE);
		textView_userName.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imageButton_register:
				Intent intent_register = new Intent(getActivity(), Register.class);
				startActivity(intent_register);
				break;
			case R.id.imageButton_login:
				Intent intent1 = new Intent(getActivity(), Login.class);
				// Started for a result with request code 0, so the result comes back to this
				// fragment's onActivityResult.
				startActivityForResult(intent1, 0);
				break;
			case R.id.textView_wodedingdan:
				ReadIfon rr = new ReadIfon(getActivity());
				String rootCode2 = rr.getRootcode();
				// "700".equals also handles a null code, which counts as not logged in; the same
				// test guards the next four entries.
				if ("700".equals(rootCode2)) {
					Intent intent_dingdan= new Intent(getActivity(), My_DingDan.class);// 我的订单
					startActivity(intent_dingdan);
				}else{
					Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
					// Stored data is cleared whenever the code is not "700", including when
					// nothing was stored.
					rr.clearData();
				}
				break;
			case R.id.textView_wodefanli:
				ReadIfon r_fanli = new ReadIfon(getActivity());
				String r_code1 = r_fanli.getRootcode();
				if ("700".equals(r_code1)) {
					Intent intent_fanli= new Intent(getActivity(), My_ZhangHu_wodefanli.class);// 我的返利
					startActivity(intent_fanli);
				}else{
					Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
					r_fanli.clearData();
				}
				break;
			case R.id.textView_wodehongbao:
				ReadIfon r_hongbao = new ReadIfon(getActivity());
				String r_code2 = r_hongbao.getRootcode();
				if ("700".equals(r_code2)) {
					Intent intent_hongbao= new Intent(getActivity(), My_ZhangHu_wodehongbao.class);// 我的红包
					startActivity(intent_hongbao);
				}else{
					Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
					r_hongbao.clearData();
				}
				break;
			case R.id.textView_yameiyue:
				ReadIfon r_yue = new ReadIfon(getActivity());
				String r_code3 = r_yue.getRootcode();
				if ("700".equals(r_code3)) {
					Intent intent_yameiyue= new Intent(getActivity(), My_ZhangHu_yameiyue.class);// 亚美约
					startActivity(intent_yameiyue);
				}else{
					Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
					r_yue.clearData();
				}
				break;
			case R.id.textView_huiyuankajihuo:
				ReadIfon r = new ReadIfon(getActivity());
				String rootCode = r.getRootcode();
				if ("700".equals(rootCode)) {
					Intent intent2 = new Intent(getActivity(), HuiYuanKaJiHuo.class);// 激活
					startActivity(intent2);
				}else{
					Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
					r.clearData();
				}
				break;
			case R.id.textView_wodeshezhi:
				Intent intent_shezhi = new Intent(getActivity(),SheZhiActivity.class);
				// Settings also returns a result, under request code 2, which keeps it apart from
				// the login result under 0.
				startActivityForResult(intent_shezhi, 2);
				break;

			default:
				// Views without a case here are ignored.
				break;
		}
	}
}
