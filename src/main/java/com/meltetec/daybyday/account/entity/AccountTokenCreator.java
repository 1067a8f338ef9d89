package com.meltetec.daybyday.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

/* package */final class AccountTokenCreator implements Parcelable.Creator {

	AccountTokenCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel source) {
		// Reads in the same order AccountToken.writeToParcel writes: an int, two strings, an int,
		// two strings, two longs, three strings, two ints, four doubles and a string.
		AccountToken token = new AccountToken();
		token.setType(source.readInt());
		token.setName(source.readString());
		token.setAvatar(source.readString());
		token.setGender(source.readInt());
		token.setMobile(source.readString());
		token.setEmail(source.readString());
		token.setExpiresAt(source.readLong());
		token.setCreatedAt(source.readLong());
		token.setCity(source.readString());
		token.setRegion(source.readString());
		token.setAddress(source.readString());
		token.setLevel(source.readInt());
		token.setVerified(source.readInt());
		token.setLatitude(source.readDouble());
		token.setLongitude(source.readDouble());
		token.setAccuracy(source.readDouble());
		token.setAltitude(source.readDouble());
		token.setSignature(source.readString());
		return token;
	}

	@Override
	public final Object[] newArray(int size) {
		// Typed as AccountToken[] so callers can cast the result.
		return new AccountToken[size];
	}
}
