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
		AccountToken p = new AccountToken();
		p.setType(source.readInt());
		p.setName(source.readString());
		p.setAvatar(source.readString());
		p.setGender(source.readInt());
		p.setMobile(source.readString());
		p.setEmail(source.readString());
		p.setExpiresAt(source.readLong());
		p.setCreatedAt(source.readLong());
		p.setCity(source.readString());
		p.setRegion(source.readString());
		p.setAddress(source.readString());
		p.setLevel(source.readInt());
		p.setVerified(source.readInt());
		p.setLatitude(source.readDouble());
		p.setLongitude(source.readDouble());
		p.setAccuracy(source.readDouble());
		p.setAltitude(source.readDouble());
		p.setSignature(source.readString());
		return p;
	}

	@Override
	public final Object[] newArray(int size) {
		// Typed as AccountToken[] so callers can cast the result.
		return new AccountToken[size];
	}
}
