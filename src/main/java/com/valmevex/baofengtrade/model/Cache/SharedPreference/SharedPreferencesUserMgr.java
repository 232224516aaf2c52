/*
 * Gives static access to a SharedPreferences file of user data. The file is chosen by whichever
 * instance was constructed last. Strings under the key "Password" are stored through
 * EncryptUtil.encrypt and read back through decrypt. If either call throws, the stack trace is
 * printed and an empty string is used instead. saveUsernameKey and savePswKey expose key names to
 * other code. Every write commits synchronously.
 */
package com.valmevex.baofengtrade.model.Cache.SharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.valmevex.baofengtrade.model.Utils.EncryptUtil;

public class SharedPreferencesUserMgr {

	/**
	 * These fields are public and not final, so any code can reassign these key names at runtime.
	 */
	public static String saveUsernameKey = "saveUsername";
	public static String savePswKey = "savePsw";
	
	/**
	 * Static: the latest constructed manager picks the file for all static calls, including
	 * clear.
	 */
	private static SharedPreferences preferences;

	/**
	 * 构造函数
	 */
	public SharedPreferencesUserMgr(Context context, String name) {
		super();
		this.init(context, name);
	}

	public static void clear() {
		if (preferences == null) {
			return;
		}
		preferences.edit().clear().commit();
	}

	/**
	 * No null check here, in getInt, in putBoolean3 or in putInt3, so calling any of them before
	 * the constructor runs throws NullPointerException.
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
			if(key.equals("Password"))
		{
			try {
				// A failed decryption returns an empty string rather than the stored text, so
				// callers cannot tell it apart from an empty password.
				content= EncryptUtil.decrypt(content);
			} catch (Exception e) {
				e.printStackTrace();
				content= "";
			}
		}
		return content;
	}

	/**
	 * 初始化
	 */
	private void init(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_APPEND);
	}

	public static void putBoolean3(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public static void putInt3(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public static void putLong3(String key, long value) {
		if (preferences == null) {
			return;
		}
		preferences.edit().putLong(key, value).commit();
	}

	public static void putString3(String key, String value) {
		if (preferences == null) {
			return;
		}
				if(key.equals("Password"))
		{
			try {
				// If encryption fails, an empty string is committed, which overwrites any password
				// stored earlier.
				value= EncryptUtil.encrypt(value);
			} catch (Exception e) {
				e.printStackTrace();
				value= "";
			}
		}
		preferences.edit().putString(key, value).commit();  
	}

}
