/*
 * Wraps one SharedPreferences file named "eatnow" that holds a login flag, an email and several
 * order-related strings. The constructor opens the file and one Editor that every write method
 * reuses. Each put writes a single key and applies it, while createLoginSession and logout commit.
 * Getters read straight from the preferences.
 */
package com.pridenor.app.lis;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
	private static final String PREF_NAME = "eatnow";
	SharedPreferences.Editor editor;
	Context context;

	int PRIVATE_MODE = Context.MODE_PRIVATE;
	SharedPreferences preferences;
	private static final String KEY_EMAIL = "email";
	private static final String KEY_USERNAME = "username_p";
	private static final String IS_LOGIN = "isLoggedIn";
	private static final String KEY_fam = "final_amount";
	private static final String KEY_DISH = "dish";
	private static final String KEY_DISH_DES = "dish_des";
	private static final String KEY_item_quantity = "item_quantity";
	private static final String KEY_ORDER = "order";
	String KEY_mid= "m_id";

	public PrefManager(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = preferences.edit();
	}

	public void putItemQuantity(String quantiy){

		editor.putString(KEY_item_quantity,quantiy);
		editor.apply();
	}
	public String getItemQuantity(){

		// String getters return an empty string when the key is missing, whereas getKeyEmailUser
		// and getKeyUsername return null.
		return preferences.getString(KEY_item_quantity,"");
	}
	public void putDishName(String dish){

		editor.putString(KEY_DISH,dish);
		editor.apply();
	}
	public String getDishName(){

		return preferences.getString(KEY_DISH,"");
	}

	public void putDishDes(String dish_des){

		editor.putString(KEY_DISH_DES,dish_des);
		editor.apply();
	}
	public String getDishDes(){

		return preferences.getString(KEY_DISH_DES,"");
	}

	public void putMerchantid(String id){

		editor.putString(KEY_mid,id);
		editor.apply();
	}
	public String getMerchantid(){

		return preferences.getString(KEY_mid,"");
	}

	public void putfinalamount(String fam){

		editor.putString(KEY_fam,fam);
		editor.apply();
	}
	public String getfinalamount(){

		return preferences.getString(KEY_fam,"");
	}

	public void createLoginSession(String email) {
		editor.putBoolean(IS_LOGIN, true);
		editor.putString(KEY_EMAIL, email);
		// commit writes synchronously and returns once the data is stored, unlike the apply used
		// by the single-value setters.
		editor.commit();
	}

	public String getKeyEmailUser() {
		return preferences.getString(KEY_EMAIL,null);
	}
	public String getKeyUsername() {
		return preferences.getString(KEY_USERNAME,null);
	}


	public void putOrder(String order){
		editor.putString(KEY_ORDER, order);
		editor.apply();
	}
	public String getOrder(){
		return preferences.getString(KEY_ORDER, "");
	}

	public boolean isLoggedIn() {
		return preferences.getBoolean(IS_LOGIN, false);
	}
	public void logout(){
		// clear removes every key in the file, not just the login flag and email, so quantity,
		// dish details, amount, merchant id and order are wiped too.
		editor.clear();
		editor.commit();

	}

}
