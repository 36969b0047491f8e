package com.brarevik.yimi.patient.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CustomParcelable2Creator;

public class CustomParcelable2 implements Parcelable {

	/**
	 * Each instance holds its own list. The list constructor sets it, and the no-arg constructor
	 * starts with an empty list.
	 */
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	public CustomParcelable2() {

	}

	/*
	 * 构造函数
	 */
	public CustomParcelable2(List<Map<String, Object>> list) {
		items = list;
	}

	/*
	 * 获取列表
	 */
	public List<Map<String, Object>> getItems() {
		return items;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Every value in the maps must be a type Parcel.writeList can write, or writing fails at
		// runtime.
		dest.writeList(items);

	}

	public static final Parcelable.Creator<CustomParcelable2> CREATOR = new CustomParcelable2Creator();
}
