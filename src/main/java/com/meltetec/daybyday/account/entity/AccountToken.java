/*
 * Holds the signed-in shop's account data: profile, contact details, status, a bank-card flag and
 * money totals. Three factories merge one server response into the token returned by
 * AccountManager.getToken(), or into a new token when there is none, each writing only its own
 * fields and returning null for a null response. writeToParcel writes all eighteen fields in a
 * fixed order that AccountTokenCreator reads back through the setters.
 */
package com.meltetec.daybyday.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.api.response.MoneySummaryParser;
import com.meltetec.daybyday.api.response.ShopInfoParser;
import com.meltetec.daybyday.api.response.ShopQrcodeParser;

/**
 * 用户令牌
 */
public class AccountToken implements Parcelable {

	/**
	 * Android looks up this static field named CREATOR to rebuild tokens from a parcel.
	 */
	public static final Parcelable.Creator CREATOR = new AccountTokenCreator();

	/**
	 * 店铺Id
	 */
	private int shopId;
	/**
	 * 昵称
	 */
	private String name;
	/**
	 * 头像
	 */
	private String avatar;
	/**
	 * 头像文件Id
	 */
	private int fileId;
	/**
	 * 店铺二维码图片地址
	 */
	private String sconUrl;

	/**
	 * 店铺链接
	 */
	private String shopUrl;
	/**
	 * 访问令牌失效时间
	 */
	private long expiresAt;
	/**
	 * 用户创建时间
	 */
	private long createdAt;
	/**
	 * 联系人
	 */
	private String linkman;
	/**
	 * 联系电话
	 */
	private String linkPhone;
	/**
	 * 详细地址
	 */
	private String address;

	/**
	 * 店铺状态
	 */
	private int status;

	/**
	 * 是否绑定银行卡(1/0)
	 */
	private int bindingCard = 0;

	/**
	 * 总收入
	 */
	private double totalIn;
	/**
	 * 可提现金额
	 */
	private double effectiveOut;
	/**
	 * 已提现金额
	 */
	private double totalOut;
	/**
	 * 提现中金额
	 */
	private double totalOuting;
	/**
	 * 店铺介绍
	 */
	private String storeInfo;

	/**
	 * Copies only the four money totals; every profile field keeps its value on the held token, or
	 * its default on a new one. Example: a response with totalIn 120.5 replaces totalIn while name
	 * stays as it was.
	 */
	public static AccountToken fromMoneySummary(MoneySummaryParser result) {
		if (result == null)
			return null;
		// With no held token, a new one starts from Java defaults: 0, 0.0 and null.
		AccountToken token = AccountManager.getInstance().getToken();
		if (token == null)
			token = new AccountToken();
		token.totalIn = result.totalIn;
		token.effectiveOut = result.effectiveOut;
		token.totalOut = result.totalOut;
		token.totalOuting = result.totalOuting;
		return token;
	}
	/**
	 * 从登录获取信息中获取用户令牌
	 * 
	 * @param result
	 * @return
	 */
	public static AccountToken fromShopInfo(ShopInfoParser result) {
		if (result == null)
			return null;
		// As in fromMoneySummary, only the fields assigned below change on an existing token.
		// totalIn, effectiveOut, totalOut and totalOuting keep their values.
		AccountToken token = AccountManager.getInstance().getToken();
		if (token == null)
			token = new AccountToken();
		token.shopId = result.shopId;
		token.name = result.name;
		// Response names differ from token names: fileAddr becomes avatar, validate becomes
		// expiresAt, url becomes shopUrl, regDate becomes createdAt and addr becomes address.
		token.avatar = result.fileAddr;
		token.fileId = result.fileId;
		token.sconUrl = result.sconUrl;
		token.expiresAt = result.validate;
		token.shopUrl = result.url;
		token.createdAt = result.regDate;
		token.address = result.addr;
		token.linkman = result.linkman;
		token.linkPhone = result.linkPhone;
		token.status = result.status;
		// true becomes 1 and false 0, the int form that goes into the parcel.
		token.bindingCard = result.bindingCard ? 1 : 0;
		token.storeInfo = result.storeInfo;
		return token;
	}

	/**
	 * 设置商家二维码
	 *
	 * @param result
	 * @return
	 */
	public static AccountToken fromShopQrcode(ShopQrcodeParser result){
		if(result == null){
			return null;
		}
		// Only address and sconUrl are overwritten. Every other field keeps its value, or its
		// default on a new token.
		AccountToken token = AccountManager.getInstance().getToken();
		if (token == null){
			token = new AccountToken();
		}
		// shopAddr replaces the address fromShopInfo wrote, and qrcodeImg replaces sconUrl.
		token.address = result.shopAddr;
		token.sconUrl = result.qrcodeImg;
		return token;
	}

	public final int getShopId() {
		return shopId;
	}

	/**
	 * AccountTokenCreator restores each field through these setters, so a setter that changed its
	 * value would change every parcelled copy.
	 */
	public final void setTotalIn(double totalIn) {
		this.totalIn = totalIn;
	}

	public final void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public final void setExpiresAt(long expiresAt) {
		this.expiresAt = expiresAt;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setEffectiveOut(double effectiveOut) {
		this.effectiveOut = effectiveOut;
	}

	public final void setFileId(int fileId) {
		this.fileId = fileId;
	}

	public final void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public final void setSconUrl(String sconUrl) {
		this.sconUrl = sconUrl;
	}

	public final String getSconUrl() {
		return sconUrl;
	}

	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public final void setTotalOut(double totalOut) {
		this.totalOut = totalOut;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final String getAvatar() {
		return avatar;
	}

	public final void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}

	public final void setTotalOuting(double totalOuting) {
		this.totalOuting = totalOuting;
	}

	/**
	 * Stored as given with no check; fromShopInfo only ever writes 1 or 0.
	 */
	public final void setBindingCard(int bindingCard) {
		this.bindingCard = bindingCard;
	}

	public final String getShopUrl() {
		return shopUrl;
	}

	public final void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public final long getExpiresAt() {
		return expiresAt;
	}

	public final void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}

	public final long getCreatedAt() {
		return createdAt;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getLinkman() {
		return linkman;
	}

	public final void setStoreInfo(String storeInfo) {
		this.storeInfo = storeInfo;
	}

	public final String getLinkPhone() {
		return linkPhone;
	}

	public final String getAddress() {
		return address;
	}

	public final int getStatus() {
		return status;
	}

	public final int getBindingCard() {
		return bindingCard;
	}

	public final double getTotalIn() {
		return totalIn;
	}

	public final double getEffectiveOut() {
		return effectiveOut;
	}

	public final double getTotalOut() {
		return totalOut;
	}

	public final double getTotalOuting() {
		return totalOuting;
	}

	public final String getStoreInfo() {
		return storeInfo;
	}

	@Override
	public int describeContents() {
		// No field holds a file descriptor, so the content flags are 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match AccountTokenCreator.createFromParcel read for read; adding or
		// moving a field in one needs the same change in the other, or every later field is read
		// from the wrong bytes.
		dest.writeInt(shopId);
		dest.writeString(name);
		dest.writeString(avatar);
		dest.writeInt(fileId);
		dest.writeString(sconUrl);
		dest.writeString(shopUrl);
		dest.writeLong(expiresAt);
		dest.writeLong(createdAt);
		dest.writeString(linkman);
		dest.writeString(linkPhone);
		dest.writeString(address);
		dest.writeInt(status);
		// bindingCard goes as an int, so its 1 or 0 form survives the round trip.
		dest.writeInt(bindingCard);
		dest.writeDouble(totalIn);
		dest.writeDouble(effectiveOut);
		dest.writeDouble(totalOut);
		dest.writeDouble(totalOuting);
		dest.writeString(storeInfo);
	}

}
