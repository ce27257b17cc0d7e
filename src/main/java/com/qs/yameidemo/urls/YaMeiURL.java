/*
 * Holds the server endpoints the app calls as string constants, grouped by screen: account, cart
 * and payment actions mostly go over https, while listing and detail pages use http. Most values
 * end in an open query parameter such as id=, c_id=, typeid= or nextpage=, so a caller builds the
 * request by appending an id or page number to the constant. The act= endpoints end without such a
 * parameter and are used unchanged. Nothing here holds state or needs a call order; all assembly
 * is string concatenation where a constant is used.
 */
package com.qs.yameidemo.urls;

public class YaMeiURL {
	/**
	 * Both account endpoints use https and select the server action through the act parameter;
	 * they have no trailing value to append.
	 */
	public static final String REGISTER			= "https://www.mall.example/root/login.php?act=act_register";							// 注册
	public static final String LOGIN			= "https://www.mall.example/root/login.php?act=do_login";								// 登陆
	
	/**
	 * Each category constant ends in an empty parameter, so the caller appends the category id;
	 * for example FENLEI_HUFU + 3 gives a URL ending in c_id=3.
	 */
	public static final String FENLEI_HUFU		= "http://www.mall.example/root/category.php?c_id=";									// 分类 护肤品
	public static final String FENLEI_CHAOJIFAN	= "http://www.mall.example/root/taobao_fanli.php?p_id=";								// 分类 超级返
	public static final String FENLEI_GONGLVE	= "http://www.mall.example/root/dede_wenzhang.php?typeid=";							// 分类 攻略
	/**
	 * Unlike the other category entries, this one already fixes cx_l=2 and leaves only nextpage
	 * open, so only a page number is appended.
	 */
	public static final String FENLEI_JIUKUAIJIU= "http://www.mall.example/root/taobao_fanli.php?cx_l=2&nextpage=";					// 分类 九块九
											
	/**
	 * The detail page and its image page both take the goods id, but the image page is served from
	 * the mobile path rather than the root path.
	 */
	public static final String XIANGQINGYE		= "http://www.mall.example/root/goods.php?id=";										// 详情页
	public static final String XIANGQINGYETU_WEBVIEW = "http://www.mall.example/mobile/goods_app.php?id=";							// 详情页图
	public static final String SHANGPIN_PINGJIA	= "http://www.mall.example/root/comment.php?g_id=";									// 商品评价
	public static final String GONGLVE_DIANZAN	= "http://www.mall.example/root/dianzan.php?id=";										// 攻略点赞
	public static final String GONGLVE_NEIYE	= "http://www.mall.example/mobile/cms.php?id=";										// 攻略内页
	
	/**
	 * Cart, checkout and payment calls go over https with the action chosen by act; PAY_WEIXIN
	 * alone is http and ends in id=, so an id must be appended.
	 */
	public static final String GOUWUCHE_ADD		= "https://www.mall.example/root/buy.php?act=add_to_cart_app";							// 添加购物车
	public static final String GOUWUCHE_DELETE	= "https://www.mall.example/root/cart.php?act=drop_goods";								// 删除购物车
	public static final String GOUWUCHE_JIAN	= "https://www.mall.example/root/cart.php?act=jianqu_goods";							// 购物车减减
	public static final String JIESUAN_CENTER	= "https://www.mall.example/root/order.php?act=order_lise";								// 结算中心
	public static final String PAY_CENTER		= "https://www.mall.example/root/order.php?act=done";									// 支付中心
	public static final String PAY_WEIXIN		= "http://www.mall.example/Wxpay/example/zhifu.php?id=";								// 微信支付
	
	/**
	 * All account pages hit the same login.php script and differ only in the act value.
	 */
	public static final String MYZHANGHU_MYHONGBAO			= "https://www.mall.example/root/login.php?act=bonus";							// 我的账户 我的红包
	public static final String MYZHANGHU_MYFANLI			= "https://www.mall.example/root/login.php?act=fanli_apply";					// 我的账户 我的返利
	public static final String MYZHANGHU_MYYUE				= "https://www.mall.example/root/login.php?act=account_log";					// 我的账户 我的余额
	public static final String MYZHANGHU_MYYUE_TIXIAN		= "https://www.mall.example/root/login.php?act=act_account";					// 我的账户 我的余额 提现
	public static final String MYZHANGHU_MYFANLI_SHENQING	= "https://www.mall.example/root/login.php?act=in_taobao_fanli";				// 我的返利申请
	
	public static final String HUIYAUNKAJIHUO_TIJIAO	= "https://www.mall.example/root/login.php?act=ad_vip_school";		// 会员卡激活提交
	public static final String ADDRESS_SAVE		= "https://www.mall.example/root/login.php?act=act_edit_address";						// 收货地址 保存
	public static final String TUICHU			= "https://www.mall.example/root/login.php?act=logout";								// 退出
	public static final String ORDER			= "https://www.mall.example/root/login.php?act=order_list";							// 订单
	/**
	 * These two listings share one script and differ only by cx_l, 1 versus 2; page n is requested
	 * by appending n after nextpage=.
	 */
	public static final String CHAOJIFAN		= "http://www.mall.example/root/taobao_fanli.php?cx_l=1&nextpage=";					// 超级返
	public static final String JIUKUAIJIU		= "http://www.mall.example/root/taobao_fanli.php?cx_l=2&nextpage=";					// 九块九

	
	/**
	 * Home and guide listings are paged by appending the page number; GONGLVE_ZONG omits typeid,
	 * while the variants below fix typeid from 15 to 25, with 18 absent.
	 */
	public static final String SHOUYE_MEIZHUANG	= "http://www.mall.example/root/mzjx.php?nextpage=";									// 首页 美妆精选
	public static final String SHOUYE_SHOUYE	= "http://www.mall.example/root/group_list.php?nextpage=";							// 首页 综合
	public static final String GONGLVE_ZONG		= "http://www.mall.example/root/dede_wenzhang.php?nextpage=";							// 攻略 综合
	public static final String GONGLVE_MEIFU	= "http://www.mall.example/root/dede_wenzhang.php?typeid=15&nextpage=";				// 攻略 美妆
	public static final String GONGLVE_CHIHUO	= "http://www.mall.example/root/dede_wenzhang.php?typeid=16&nextpage=";				// 攻略 吃货
	public static final String GONGLVE_CHUANGDA	= "http://www.mall.example/root/dede_wenzhang.php?typeid=17&nextpage=";				// 攻略 穿搭
	public static final String GONGLVE_XIEBAO	= "http://www.mall.example/root/dede_wenzhang.php?typeid=19&nextpage=";				// 攻略 鞋包
	public static final String GONGLVE_MUYING	= "http://www.mall.example/root/dede_wenzhang.php?typeid=20&nextpage=";				// 攻略 母婴
	public static final String GONGLVE_SHUMA	= "http://www.mall.example/root/dede_wenzhang.php?typeid=21&nextpage=";				// 攻略 数码
	public static final String GONGLVE_SHIPIN	= "http://www.mall.example/root/dede_wenzhang.php?typeid=22&nextpage=";				// 攻略 食品
	public static final String GONGLVE_YUNDONG	= "http://www.mall.example/root/dede_wenzhang.php?typeid=23&nextpage=";				// 攻略 运动
	public static final String GONGLVE_JUJIA	= "http://www.mall.example/root/dede_wenzhang.php?typeid=24&nextpage=";				// 攻略 居家
	public static final String GONGLVE_ZHISHI	= "http://www.mall.example/root/dede_wenzhang.php?typeid=25&nextpage=";				// 攻略 知识
	
	/**
	 * The rebate selections fix p_id in steps of ten from 10 to 60 and leave nextpage open;
	 * FANLIJINGXUAN_ZONG omits p_id.
	 */
	public static final String FANLIJINGXUAN_NANZHUANG= "http://www.mall.example/root/taobao_fanli.php?p_id=10&nextpage=";			// 返利精选 男装
	public static final String FANLIJINGXUAN_NVZHUANG= "http://www.mall.example/root/taobao_fanli.php?p_id=20&nextpage=";				// 返利精选 女装
	public static final String FANLIJINGXUAN_TONGZHUANG= "http://www.mall.example/root/taobao_fanli.php?p_id=30&nextpage=";				// 返利精选 童装
	public static final String FANLIJINGXUAN_JUJIA= "http://www.mall.example/root/taobao_fanli.php?p_id=40&nextpage=";					// 返利精选 居家
	public static final String FANLIJINGXUAN_MUYING= "http://www.mall.example/root/taobao_fanli.php?p_id=50&nextpage=";					// 返利精选 母婴
	public static final String FANLIJINGXUAN_XIEBAO= "http://www.mall.example/root/taobao_fanli.php?p_id=60&nextpage=";					// 返利精选 鞋包
	public static final String FANLIJINGXUAN_ZONG= "http://www.mall.example/root/taobao_fanli.php?nextpage=";
	
	/**
	 * Region lookups chain: PROVINCE takes a uid, then CITY and DISTRICT take the parent id from
	 * the level above, with type 2 or 3 in the query.
	 */
	public static final String PROVINCE		= "http://www.mall.example/root/region_app.php?uid=";									// 省
	public static final String CITY			= "http://www.mall.example/root/region_app.php?type=2&parent=";						// 市
	public static final String DISTRICT		= "http://www.mall.example/root/region_app.php?type=3&parent=";						// 区县
	
}
