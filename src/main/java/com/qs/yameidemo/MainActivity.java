/*
 * Hosts the shop's main screen: five fragments share one container, and a bottom RadioGroup,
 * launch intents, child-activity results and getShow decide which one is visible by hiding the
 * other four. Fragments are added once in initData and afterwards only hidden or shown, so each
 * keeps its state while out of sight. Touch events are passed to registered listeners before
 * normal dispatch. The back key must be pressed twice within two seconds to leave.
 */
package com.qs.yameidemo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.qs.yameidemo.fragments.Fragment_gouwuche;
import com.qs.yameidemo.fragments.Fragment_my;
import com.qs.yameidemo.fragments.Fragment_shouye;
import com.qs.yameidemo.fragments.Fragment_shouye_fanlijingxuan;
import com.qs.yameidemo.fragments.Fragment_shouye_zhuantigonglue;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity {
	/**
	 * Created with the activity and reused for its whole life; every switch below refers to these
	 * exact instances.
	 */
	final Fragment_shouye fragment_shouye = new Fragment_shouye();
	final Fragment_gouwuche fragment_gouwuche = new Fragment_gouwuche();
	final Fragment_my fragment_my = new Fragment_my();
	final Fragment_shouye_fanlijingxuan fragment_shouye_fanlijingxuan=new Fragment_shouye_fanlijingxuan();
	final Fragment_shouye_zhuantigonglue fragment_shouye_zhuantigonglue=new Fragment_shouye_zhuantigonglue();
	private FragmentTransaction transaction;
	private RadioGroup rg;
	private RadioButton bt1, bt2, bt3, bt4;
	// 退出计时
	private long preTime = 0;
	private FragmentManager fragmentManager;
	private int type;

	/**
	 * Every listener here sees each touch in dispatchTouchEvent; the list may hold duplicates, and
	 * remove drops one match per call.
	 */
	private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<MainActivity.MyTouchListener>();

	public interface MyTouchListener {
		public void onTouchEvent(MotionEvent event);
	}

	// 注册触摸事件监听
	public void registerMyTouchListener(MyTouchListener listener) {
		myTouchListeners.add(listener);
	}

	// 取消注册触摸事件监听
	public void unRegisterMyTouchListener(MyTouchListener listener) {
		myTouchListeners.remove(listener);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		for (MyTouchListener listener : myTouchListeners) {
			listener.onTouchEvent(ev);
		}
		// The result comes only from the normal dispatch, so listeners observe touches but cannot
		// consume them.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// initView runs first because it reads the launch type that initData checks before
		// choosing the home fragment.
		initView();
		initData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 立即购买回到这个主页面时显示购物车
		if (intent.getIntExtra("type", 0) == 1) {
			// Checking bt2 lets the RadioGroup listener swap in the cart fragment.
			bt2.setChecked(true);
		}
	}

	private void initView() {
		rg = (RadioGroup) findViewById(R.id.rg);
		bt1 = (RadioButton) findViewById(R.id.bt1);
		bt2 = (RadioButton) findViewById(R.id.bt2);
		bt3 = (RadioButton) findViewById(R.id.bt3);
		bt4 = (RadioButton) findViewById(R.id.bt4);
		
		// A launch extra type of 1 opens straight on the cart; any other value, or none, leaves
		// the choice of the home fragment to initData.
		type=getIntent().getIntExtra("type", 0);
		if (type==1) {
			getShow(1);
		}
	}

	private void initData() {
		fragmentManager = getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		// All five fragments go into the same container in one commit; the switches below only
		// toggle visibility.
		transaction.add(R.id.all_layout, fragment_shouye);
		transaction.add(R.id.all_layout, fragment_gouwuche);
		transaction.add(R.id.all_layout, fragment_my);
		transaction.add(R.id.all_layout, fragment_shouye_fanlijingxuan);
		transaction.add(R.id.all_layout, fragment_shouye_zhuantigonglue);
		
		transaction.commit();
		if (type != 1) {
			getShow(2);
		}
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each check change builds and commits its own transaction; clearing the check
				// reports an id that matches no case, so nothing changes.
				transaction = getSupportFragmentManager().beginTransaction();
				switch (checkedId) {
				case R.id.bt1:
					transaction.hide(fragment_gouwuche);
					transaction.hide(fragment_my);
					transaction.hide(fragment_shouye_zhuantigonglue);
					transaction.hide(fragment_shouye_fanlijingxuan);
					transaction.show(fragment_shouye);
					transaction.commit();
					
					break;
				case R.id.bt4:
					transaction.hide(fragment_shouye);
					transaction.hide(fragment_gouwuche);
					transaction.hide(fragment_my);
					transaction.hide(fragment_shouye_fanlijingxuan);
					transaction.show(fragment_shouye_zhuantigonglue);
					transaction.commit();
					fragment_shouye_zhuantigonglue.invisible();
					break;
				case R.id.bt2:
					transaction.hide(fragment_shouye);
					transaction.hide(fragment_my);
					transaction.hide(fragment_shouye_zhuantigonglue);
					transaction.hide(fragment_shouye_fanlijingxuan);
					transaction.show(fragment_gouwuche);
					transaction.commit();
			
					// Called on the class, not on fragment_gouwuche, each time the cart tab is
					// chosen.
					Fragment_gouwuche.btn_postTest();
					break;
				case R.id.bt3:
					transaction.hide(fragment_shouye);
					transaction.hide(fragment_gouwuche);
					transaction.hide(fragment_shouye_zhuantigonglue);
					transaction.hide(fragment_shouye_fanlijingxuan);
					transaction.show(fragment_my);
					transaction.commit();
					
					// The stored rootcode decides which of fragment_my's two views is shown; a
					// null rootcode takes the else branch.
					if ("700".equals(new ReadIfon(MainActivity.this).getRootcode())) {
						
						fragment_my.getVisible();
					} else {
						fragment_my.getVisible2();
					}
					
					break;
				}
			}
		});
	}
	/**
	 * Maps 0 to the my fragment, 1 to the cart, 2 to home, 3 to zhuantigonglue and 4 to
	 * fanlijingxuan; any other value commits an empty transaction. Once initData has installed the
	 * group listener, checking a button here also fires that listener.
	 */
	public void getShow(int i){
		// 返利精选、专题攻略不在底部标签中：不选中任何标签，点首页即回到首页
		if (i == 3 || i == 4) {
			rg.clearCheck();
		} else if (i == 2) {
			bt1.setChecked(true);
		}
		transaction = getSupportFragmentManager().beginTransaction();
		switch (i) {
		case 0:
			transaction.hide(fragment_shouye);
			transaction.hide(fragment_gouwuche);
			transaction.hide(fragment_shouye_zhuantigonglue);
			transaction.hide(fragment_shouye_fanlijingxuan);
			transaction.show(fragment_my);
			fragment_my.getVisible();
			break;
		case 1:
			transaction.hide(fragment_shouye);
			transaction.hide(fragment_my);
			transaction.hide(fragment_shouye_fanlijingxuan);
			transaction.hide(fragment_shouye_zhuantigonglue);
			transaction.show(fragment_gouwuche);
			bt2.setChecked(true);
			Fragment_gouwuche.btn_postTest();
			break;
		case 2:
			transaction.hide(fragment_gouwuche);
			transaction.hide(fragment_my);
			transaction.hide(fragment_shouye_fanlijingxuan);
			transaction.hide(fragment_shouye_zhuantigonglue);
			transaction.show(fragment_shouye);
			break;
		case 3:
			transaction.hide(fragment_shouye);
			transaction.hide(fragment_gouwuche);
			transaction.hide(fragment_my);
			transaction.hide(fragment_shouye_fanlijingxuan);
			transaction.show(fragment_shouye_zhuantigonglue);
			fragment_shouye_zhuantigonglue.visibleShow();
			break;
		case 4:
			transaction.hide(fragment_shouye);
			transaction.hide(fragment_gouwuche);
			transaction.hide(fragment_my);
			transaction.hide(fragment_shouye_zhuantigonglue);
			transaction.show(fragment_shouye_fanlijingxuan);
			break;

		default:
			break;
		}
		transaction.commit();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode; since RESULT_CANCELED is 0, a child activity
		// closed with back also lands in case 0. Case 2 additionally empties the cart.
		switch (resultCode) {
		case 0:
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.hide(fragment_shouye);
			transaction.hide(fragment_gouwuche);
			transaction.hide(fragment_shouye_zhuantigonglue);
			transaction.hide(fragment_shouye_fanlijingxuan);

			transaction.show(fragment_my);
			transaction.commit();
			fragment_my.getVisible();
			break;
		case 2:
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.hide(fragment_shouye);
			transaction.hide(fragment_gouwuche);
			transaction.hide(fragment_shouye_zhuantigonglue);
			transaction.hide(fragment_shouye_fanlijingxuan);

			transaction.show(fragment_my);
			transaction.commit();
			fragment_my.getVisible2();
			Fragment_gouwuche.clear_gouwuche();
			break;

		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// preTime starts at 0, so the first press always shows the toast. A second press 1500
			// ms later goes to normal back handling, while one 2500 ms later shows the toast again
			// and restarts the window.
			if (System.currentTimeMillis() - preTime < 2000) {

				return super.dispatchKeyEvent(event);

			}

			Toast.makeText(this, "再按一次退出[示例商城]", Toast.LENGTH_SHORT).show();

			preTime = System.currentTimeMillis();

			// Returning true consumes the press, so the activity stays open.
			return true;

		}

		return super.dispatchKeyEvent(event);
	}
}
