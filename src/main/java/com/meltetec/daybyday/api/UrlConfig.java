/*
 * Holds the server location and every relative endpoint name as mutable statics. buildUrl joins
 * the scheme, the host path, "/app/" and an endpoint name. setServer replaces the scheme and host
 * path for all later buildUrl calls and rewrites loginPage, which is a full URL not built through
 * buildUrl.
 */
package com.meltetec.daybyday.api;

/**
 * 接口URL地址配置表
 */
public final class UrlConfig {

	private static String hostPath = "shop.example/shopping/mall";
	private static String scheme = "https://";

	/**
	 * Endpoint names are relative and only become request URLs through buildUrl.
	 */
	public static String mainPage = "main.htm";
	public static String loginPage = "https://" + "203.0.113.10/shopping"
			+ "/shopping_login.htm";
	public static String myShop = "myshop.htm";
	public static String modifyShop = "modifyShop.htm";// 通用修改信息
	public static String postpone = "postpone.htm";// 延期服务
	public static String modifyPwd = "modifyPwd.htm"; // 修改密码
	public static String goodsList = "goodsList.htm";
	public static String goodsType = "goodsType.htm";// 获取规格类型列表
	public static String goodsClass = "goodsClass.htm";// 获取商品类别
	public static String goodsTopic = "goodsTopic.htm";// 获取商品话题
	public static String addFile = "addFile.htm";
	public static String addGoods = "addGoods.htm";// 添加商品
	public static String goodsDetail = "goodsDetail.htm";// 商品详情
	public static String modifyGoods = "modifyGoods.htm";// 编辑商品
	public static String statusGoods = "statusGoods.htm";// 上下架
	public static String recommendGoods = "recommendGoods.htm";// 推荐商品
	public static String order = "order.htm";
	public static String orderList = "orderList.htm";
	public static String orderDetail = "orderDetail.htm";
	public static String logisticsList = "logisticsList.htm";// 物流列表
	public static String ship = "ship.htm";

	public static String income = "income.htm";// 获取收入
	public static String withdraw = "withdraw.htm";// 提现
	public static String withdrawList = "withdrawList.htm";// 获取提现记录
	public static String bankList = "bankList.htm";// 获取银行列表

	public static String bindBank = "bindbank.htm";// 绑定银行卡
	public static String messageList = "messageList.htm";// 获取消息列表

	public static String upgrade = "upgrade.htm";// 系统升级
	public static String goodsQrcode = "goodsQrcode.htm";// 获取商品二维码
	public static String shopQrcode = "shopQrcode.htm";// 获取店铺二维码

	/**
	 * Points every request at the given host:port (the app's "daybyday.server" setting), over plain
	 * HTTP; the addresses above use https.
	 */
	public static void setServer(String hostPort) {
		scheme = "http://";
		hostPath = hostPort + "/shopping/mall";
		loginPage = "http://" + hostPort + "/shopping/shopping_login.htm";
	}

	/**
	 * For example, buildUrl(goodsList) gives scheme + hostPath + "/app/goodsList.htm". Nothing is
	 * escaped or checked. The values used are those current at call time, so URLs built before
	 * setServer keep the old server.
	 */
	public static String buildUrl(String url) {
		StringBuffer path = new StringBuffer(scheme);
		path.append(hostPath).append("/app/").append(url);
		return path.toString();
	}
}
