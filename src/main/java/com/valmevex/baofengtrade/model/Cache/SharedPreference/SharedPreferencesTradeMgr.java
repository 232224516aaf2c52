/*
 * Gives static access to one SharedPreferences file. Constructing an instance opens the named file
 * and stores it in a static field, which every static getter and putter then uses. Values under
 * the key "Password" go through EncryptUtil.encode before they are written and through decode
 * after they are read. Every put commits synchronously before it returns.
 */
package com.valmevex.baofengtrade.model.Cache.SharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.valmevex.baofengtrade.model.Utils.EncryptUtil;

public class SharedPreferencesTradeMgr {

	/**
	 * Shared by all instances, so the most recently constructed manager decides which file every
	 * call uses.
	 */
	private static SharedPreferences preferences;

	/**
	 * 构造函数
	 */
	public SharedPreferencesTradeMgr(Context context, String name) {
		super();
		this.init(context, name);
	}

	/**
	 * Unlike getLong and getString, this has no null check, so calling it before any instance
	 * exists throws NullPointerException. getInt, putBoolean and putInt2 behave the same way.
	 */
	public static boolean getBoolean(String key, boolean defValue) {
		boolean value = preferences.getBoolean(key, defValue);
		return value;
	}

	public static int getInt(String key, int defValue) {
		int value = preferences.getInt(key, defValue);
		return value;
	}

	public static Long getLong(String key, long defValue) {
		if (preferences == null) {
			return defValue;
		}
		Long value = preferences.getLong(key, defValue);
		return value;
	}

	public static String getString(String key, String defValue) {
		if (preferences == null) {
			return defValue;
		}
		String content = preferences.getString(key, defValue);
			// Decoding runs on whatever getString returned, so for a missing key the defValue
			// passed in is decoded too.
			if(key.equals("Password"))
		{
				
			return EncryptUtil.decode(content);
		}
		return content;
	}

	/**
	 * 初始化
	 */
	private void init(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_APPEND);
	}

	public static void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public static void putInt2(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	/**
	 * Calls made before any instance exists return without writing anything. A null value throws
	 * NullPointerException when it is unboxed for putLong.
	 */
	public static void putLong2(String key, Long value) {
		if (preferences == null) {
			return;
		}
		preferences.edit().putLong(key, value).commit();
	}

	public static void putString(String key, String value) {
		if (preferences == null) {
			return;
		}
				// The password is encoded before the write, so the file only ever holds the
				// encoded form.
				if(key.equals("Password"))
		{
			value= EncryptUtil.encode(value);
		}
		preferences.edit().putString(key, value).commit();  
	}
}
