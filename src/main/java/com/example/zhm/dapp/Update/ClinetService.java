/*
 * Provides one static helper that writes a true intact flag into a given SharedPreferences.
 */
package com.example.zhm.dapp.Update;

import android.content.SharedPreferences;

public class ClinetService {
	/**
	 * 在指定的SharedPreferences中写入intact标记并提交
	 * @param shpf 要写入的SharedPreferences
	 */
	public static void repairHymen(SharedPreferences shpf){
		SharedPreferences.Editor shpfEdit = shpf.edit();
		shpfEdit.putBoolean("intact",true);
		// commit writes the change synchronously before returning.
		shpfEdit.commit();
	}
}
