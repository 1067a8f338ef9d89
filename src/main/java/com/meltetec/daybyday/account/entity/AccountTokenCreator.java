/*
 * Rebuilds an AccountToken from a parcel by reading each field with its matching type, in the
 * order writeToParcel wrote them, and storing it through the setters.
 */
package com.meltetec.daybyday.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

/* package */final class AccountTokenCreator implements Parcelable.Creator {

	AccountTokenCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel source) {
		// Starts from a new token, not the one AccountManager holds, so only parcelled values
		// reach the copy.
		AccountToken token = new AccountToken();
		token.setShopId(source.readInt());
		token.setName(source.readString());
		token.setAvatar(source.readString());
		token.setFileId(source.readInt());
		token.setSconUrl(source.readString());
		token.setShopUrl(source.readString());
		token.setExpiresAt(source.readLong());
		token.setCreatedAt(source.readLong());
		token.setLinkman(source.readString());
		token.setLinkPhone(source.readString());
		token.setAddress(source.readString());
		token.setStatus(source.readInt());
		token.setBindingCard(source.readInt());
		token.setTotalIn(source.readDouble());
		token.setEffectiveOut(source.readDouble());
		token.setTotalOut(source.readDouble());
		token.setTotalOuting(source.readDouble());
		token.setStoreInfo(source.readString());
		return token;
	}

	@Override
	public final Object[] newArray(int size) {
		// Returns an AccountToken array of the requested size with every entry null.
		return new AccountToken[size];
	}
}
