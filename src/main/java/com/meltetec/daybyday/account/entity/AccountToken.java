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
	 * Rebuilds a token from a Parcel, reading fields in the order writeToParcel writes them.
	 */
	public static final Parcelable.Creator CREATOR = new AccountTokenCreator();

	/**
	 * 授权类型
	 */
	private int type;
	/**
	 * 昵称
	 */
	private String name;
	/**
	 * 头像
	 */
	private String avatar;
	/**
	 * 性别
	 */
	private int gender;
	/**
	 * 手机号码
	 */
	private String mobile;

	/**
	 * 邮箱
	 */
	private String email;
	/**
	 * 访问令牌失效时间
	 */
	private long expiresAt;
	/**
	 * 用户创建时间
	 */
	private long createdAt;
	/**
	 * 城市
	 */
	private String city;
	/**
	 * 地区
	 */
	private String region;
	/**
	 * 详细地址
	 */
	private String address;

	/**
	 * 用户等级
	 */
	private int level;

	/**
	 * 认证状态
	 */
	private int verified = 0;

	/**
	 * 纬度
	 */
	private double latitude;
	/**
	 * 经度
	 */
	private double longitude;
	/**
	 * 位置精度
	 */
	private double accuracy;
	/**
	 * 海拔高度
	 */
	private double altitude;
	/**
	 * 个性签名
	 */
	private String signature;

	/**
	 * Returns null for a null result. Otherwise it starts from the token AccountManager returns,
	 * if any, so fields not set here keep their values.
	 */
	public static AccountToken fromMoneySummary(MoneySummaryParser result) {
		if (result == null)
			return null;
		AccountToken token = AccountManager.getInstance().getToken();
		if (token == null)
			token = new AccountToken();
		token.latitude = result.totalIn;
		token.longitude = result.effectiveOut;
		token.accuracy = result.totalOut;
		token.altitude = result.totalOuting;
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
		// Latitude, longitude, accuracy and altitude keep their values.
		AccountToken token = AccountManager.getInstance().getToken();
		if (token == null)
			token = new AccountToken();
		token.type = result.shopId;
		token.name = result.name;
		token.avatar = result.fileAddr;
		token.gender = result.fileId;
		token.mobile = result.sconUrl;
		token.expiresAt = result.validate;
		token.email = result.url;
		token.createdAt = result.regDate;
		token.address = result.addr;
		token.city = result.linkman;
		token.region = result.linkPhone;
		token.level = result.status;
		// A bindingCard of true gives 1, and false gives 0.
		token.verified = result.bindingCard ? 1 : 0;
		token.signature = result.storeInfo;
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
		// Only address and mobile are overwritten. Every other field keeps its value, or its
		// default on a new token.
		AccountToken token = AccountManager.getInstance().getToken();
		if (token == null){
			token = new AccountToken();
		}
		token.address = result.shopAddr;
		token.mobile = result.qrcodeImg;
		return token;
	}

	public final int getType() {
		return type;
	}

	public final void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public final void setType(int type) {
		this.type = type;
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

	public final void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public final void setGender(int gender) {
		this.gender = gender;
	}

	public final void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public final String getMobile() {
		return mobile;
	}

	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public final void setAccuracy(double accuracy) {
		this.accuracy = accuracy;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final String getAvatar() {
		return avatar;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final void setAltitude(double altitude) {
		this.altitude = altitude;
	}

	public final void setVerified(int verified) {
		this.verified = verified;
	}

	public final String getEmail() {
		return email;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final long getExpiresAt() {
		return expiresAt;
	}

	public final void setRegion(String region) {
		this.region = region;
	}

	public final long getCreatedAt() {
		return createdAt;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getCity() {
		return city;
	}

	public final void setSignature(String signature) {
		this.signature = signature;
	}

	public final String getRegion() {
		return region;
	}

	public final String getAddress() {
		return address;
	}

	public final int getLevel() {
		return level;
	}

	public final int getVerified() {
		return verified;
	}

	public final double getLatitude() {
		return latitude;
	}

	public final double getLongitude() {
		return longitude;
	}

	public final double getAccuracy() {
		return accuracy;
	}

	public final double getAltitude() {
		return altitude;
	}

	public final String getSignature() {
		return signature;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match AccountTokenCreator.createFromParcel exactly. A Parcel
		// carries no field names, so adding, removing or reordering a field on one side shifts
		// every later read. writeString also accepts null.
		dest.writeInt(type);
		dest.writeString(name);
		dest.writeString(avatar);
		dest.writeInt(gender);
		dest.writeString(mobile);
		dest.writeString(email);
		dest.writeLong(expiresAt);
		dest.writeLong(createdAt);
		dest.writeString(city);
		dest.writeString(region);
		dest.writeString(address);
		dest.writeInt(level);
		dest.writeInt(verified);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeDouble(accuracy);
		dest.writeDouble(altitude);
		dest.writeString(signature);
	}

}
