/*
 * Persists small user values in Android SharedPreferences. Most values get a save/get pair that
 * opens a file named by a Constant and writes or reads an entry under that same name, so a pair
 * only matches when both sides use the same constant for file and key. A second group works on the
 * shared USER_SHARED file, where saveString and getString can reach any key. Every write goes
 * through apply, which updates the in-memory copy at once and writes to disk in the background.
 */
package com.example.zhm.dapp.Util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class SharedPreferencesUtil {
    /**
     * Used for every lookup; the Context given at construction is held for the life of this
     * object.
     */
    private Context context;
    /**
     * Scratch fields reassigned by every method, so they refer only to the file last opened; no
     * method relies on a value left by another.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SharedPreferencesUtil(Context context) {
        this.context = context;
    }

    /**
     * Overwrites any earlier mobile; the getter returns null if this was never called.
     */
    public void savePreferencesMobile(String mobile) {
        preferences = context.getSharedPreferences(Constant.USERINFO_Mobile, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString(Constant.USERINFO_Mobile, mobile);
        // apply reports no failure; later reads in this process see the new value right away.
        editor.apply();
    }

    public String getPreferenceMobile() {
        preferences = context.getSharedPreferences(Constant.USERINFO_Mobile, Context.MODE_PRIVATE);
        return preferences.getString(Constant.USERINFO_Mobile, null);
    }

public void savePreferencesPassword(String password) {
        preferences = context.getSharedPreferences(Constant.USERINFO_Password, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString(Constant.USERINFO_Password, password);
        editor.apply();
    }

    public String getPreferencePassword() {
        preferences = context.getSharedPreferences(Constant.USERINFO_Password, Context.MODE_PRIVATE);
        return preferences.getString(Constant.USERINFO_Password, null);
    }
    /**
     * Mid and Middd are kept in two different files, so saving one never affects the other.
     */
    public void savePreferencesM_id(String mid) {
        preferences = context.getSharedPreferences(Constant.USERINFO_Mid, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString(Constant.USERINFO_Mid, mid);
        editor.apply();
    }

    public String getPreferenceM_id() {
        preferences = context.getSharedPreferences(Constant.USERINFO_Mid, Context.MODE_PRIVATE);
        return preferences.getString(Constant.USERINFO_Mid, null);
    }
    public void savePreferencesM_iddd(String middd) {
        preferences = context.getSharedPreferences(Constant.USERINFO_Middd, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString(Constant.USERINFO_Middd, middd);
        editor.apply();
    }

    public String getPreferenceM_iddd() {
        preferences = context.getSharedPreferences(Constant.USERINFO_Middd, Context.MODE_PRIVATE);
        return preferences.getString(Constant.USERINFO_Middd, null);
    }

    public void savePreferencesUserid(String userid){
        // This userid file is unrelated to the USER_ID entry in the USER_SHARED file read by
        // getUserId, even though both keys are spelled userid.
        preferences = context.getSharedPreferences(Constant.USERINFO_Userid, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString(Constant.USERINFO_Userid, userid);
        editor.apply();
    }
    /**
     * Returns null when never saved, whereas getUserId returns an empty string.
     */
    public String getPreferenceUserid(){
        preferences = context.getSharedPreferences(Constant.USERINFO_Userid, Context.MODE_PRIVATE);
        return preferences.getString(Constant.USERINFO_Userid, null);
    }
    /**
     * Stored apart from USERINFO_Password, in a file of its own.
     */
    public void savePreferencesPassword1(String password1) {
        preferences = context.getSharedPreferences(Constant.USERINFO_Password1, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString(Constant.USERINFO_Password1, password1);
        editor.apply();
    }
    public void savePreferencesSex(String sex) {
        preferences = context.getSharedPreferences(Constant.USERINFO_Sex, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString(Constant.USERINFO_Sex, sex);
        editor.apply();
    }
    public void savePreferencesToSex(String tosex) {
        preferences = context.getSharedPreferences(Constant.USERINFO_ToSex, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString(Constant.USERINFO_ToSex, tosex);
        editor.apply();
    }
    public String getPreferencePassword1() {
        preferences = context.getSharedPreferences(Constant.USERINFO_Password1, Context.MODE_PRIVATE);
        return preferences.getString(Constant.USERINFO_Password1, null);
    }
    public String getPreferenceSex() {
        preferences = context.getSharedPreferences(Constant.USERINFO_Sex, Context.MODE_PRIVATE);
        return preferences.getString(Constant.USERINFO_Sex, null);
    }
    public String getPreferenceToSex() {
        preferences = context.getSharedPreferences(Constant.USERINFO_ToSex, Context.MODE_PRIVATE);
        return preferences.getString(Constant.USERINFO_ToSex, null);
    }

    public void savePreferencesPhone_yes(String phone_yes) {
        preferences = context.getSharedPreferences(Constant.USERINFO_Phone_yes, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString(Constant.USERINFO_Phone_yes, phone_yes);
        editor.apply();
    }

    public String getPreferencePhone_yes() {
        preferences = context.getSharedPreferences(Constant.USERINFO_Phone_yes, Context.MODE_PRIVATE);
        return preferences.getString(Constant.USERINFO_Phone_yes, null);
    }
    /**
     * The file is named by USERINFO_GENGXIN, but the entry key is the literal gengxin;
     * getPreferencegengxin has to use the same literal.
     */
    public void savePreferencesgengxin(String gengxin) {
        preferences = context.getSharedPreferences(Constant.USERINFO_GENGXIN, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("gengxin", gengxin);
        editor.apply();
    }
    public String getPreferencegengxin() {
        preferences = context.getSharedPreferences(Constant.USERINFO_GENGXIN, Context.MODE_PRIVATE);
        return preferences.getString("gengxin", null);
    }

    //保存广告条
    public void savePreferencesGuangGaoTiao(String ad_img_h,String ad_img_l,String lxg,String ad_url){
        // All four strings go through one editor and one apply, so they are written together.
        preferences = context.getSharedPreferences(Constant.USERINFO_GUANGGAOTIAO, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("ad_img_h", ad_img_h);
        editor.putString("ad_img_l", ad_img_l);
        editor.putString("ad_url", ad_url);
        editor.putString("lxg", lxg);
        editor.apply();
    }


    /**
     * Always returns a map with exactly these four keys; any value never saved comes back as an
     * empty string rather than null.
     */
    public Map<String,String> getPreferencesGuangGaoTiao() {
        Map<String,String> params=new HashMap<String,String>();
        preferences = context.getSharedPreferences(Constant.USERINFO_GUANGGAOTIAO, Context.MODE_PRIVATE);
        params.put("ad_img_h", preferences.getString("ad_img_h","")) ;
        params.put("ad_img_l", preferences.getString("ad_img_l","")) ;
        params.put("ad_url", preferences.getString("ad_url","")) ;
        params.put("lxg", preferences.getString("lxg","")) ;
        return params;
    }

    //保存音乐ID
    public void saveMusicsID(int bg,int effectsimg){
        // Stored as ints under the BGMUSIC and EFFECTSMUSIC keys inside the USERINFO_MUSICS file;
        // no getter in this class reads them back.
        preferences=context.getSharedPreferences(Constant.USERINFO_MUSICS, Context.MODE_PRIVATE);
        editor=preferences.edit();
        editor.putInt(Constant.USERINFO_BGMUSIC, bg);
        editor.putInt(Constant.USERINFO_EFFECTSMUSIC,effectsimg);
        editor.apply();
    }
    //主页图片
    public void saveVViewsID(int bg,int effects){
        preferences=context.getSharedPreferences(Constant.USERINFO_VIMGS, Context.MODE_PRIVATE);
        editor=preferences.edit();
        editor.putInt(Constant.USERINFO_VBGIMG, bg);
        editor.putInt(Constant.USERINFO_VEFFECTSIMG,effects);
        editor.apply();
    }
    //排行榜图片
    public void saveLViewsID(int bg,int effects){
        preferences=context.getSharedPreferences(Constant.USERINFO_LIMGS, Context.MODE_PRIVATE);
        editor=preferences.edit();
        editor.putInt(Constant.USERINFO_LBGIMG, bg);
        editor.putInt(Constant.USERINFO_LEFFECTSIMG,effects);
        editor.apply();
    }

    //真实人群
    public void saveRealNumber(int number) {
        preferences=context.getSharedPreferences(Constant.USERINFO_REALNUM, Context.MODE_PRIVATE);
        editor=preferences.edit();
        editor.putInt(Constant.USERINFO_REALNUM,number);
        editor.apply();
    }
    /**
     * Treats 0 as never set: on a fresh install getInt yields the default 0, so 1 is saved and
     * returned. A 0 saved on purpose is therefore also replaced by 1, and the result is never 0.
     */
    public int getRealNumber(){
        preferences=context.getSharedPreferences(Constant.USERINFO_REALNUM, Context.MODE_PRIVATE);
        int num=preferences.getInt(Constant.USERINFO_REALNUM, 0);
        if(num==0){
            // saveRealNumber reassigns the preferences and editor fields before this method
            // returns num.
            saveRealNumber(1);
            num=1;
        }
        return num;
    }

    //保存视图类型
    public void saveViewType(int number) {
        preferences=context.getSharedPreferences(Constant.USERINFO_VIEWTYPE, Context.MODE_PRIVATE);
        editor=preferences.edit();
        editor.putInt(Constant.USERINFO_VIEWTYPE,number);
        editor.apply();
    }
    /**
     * Same 0-to-1 defaulting as getRealNumber, against its own file.
     */
    public int getViewType(){
        preferences=context.getSharedPreferences(Constant.USERINFO_VIEWTYPE, Context.MODE_PRIVATE);
        int num=preferences.getInt(Constant.USERINFO_VIEWTYPE, 0);
        if(num==0){
            saveViewType(1);
            num=1;
        }
        return num;
    }
    //保存音乐类型
    public void saveMusicType(int number) {
        preferences=context.getSharedPreferences(Constant.USERINFO_MUSICTYPE, Context.MODE_PRIVATE);
        editor=preferences.edit();
        editor.putInt(Constant.USERINFO_MUSICTYPE,number);
        editor.apply();
    }
    /**
     * Same 0-to-1 defaulting, so a first call writes 1 to the MUSICTYPE file.
     */
    public int getMusicType(){
        preferences=context.getSharedPreferences(Constant.USERINFO_MUSICTYPE, Context.MODE_PRIVATE);
        int num=preferences.getInt(Constant.USERINFO_MUSICTYPE, 0);
        if(num==0){
            saveMusicType(1);
            num=1;
        }
        return num;
    }


    /**
     * This group reads the USER_SHARED file and returns an empty string when a key is missing,
     * unlike the null defaults above; the only setter for these keys in this class is saveString.
     */
    public String getUserId(){
        preferences=context.getSharedPreferences(Constant.USER_SHARED,Context.MODE_PRIVATE);
        return preferences.getString(Constant.USER_ID,"");
    }
    public String getUserMobile(){
        preferences=context.getSharedPreferences(Constant.USER_SHARED,Context.MODE_PRIVATE);
        return preferences.getString(Constant.USER_MOBILE,"");
    }
    public String getUserPwd(){
        preferences=context.getSharedPreferences(Constant.USER_SHARED,Context.MODE_PRIVATE);
        return preferences.getString(Constant.USER_PWD,"");
    }
    public boolean getUserIsLogin(){
        preferences=context.getSharedPreferences(Constant.USER_SHARED,Context.MODE_PRIVATE);
        // False when the key is absent; no method in this class writes a boolean.
        return preferences.getBoolean(Constant.USER_ISLOGIN,false);
    }
    public void saveUserInset(int inset){
        preferences=context.getSharedPreferences(Constant.USER_SHARED,Context.MODE_PRIVATE);
        editor=preferences.edit();
        editor.putInt(Constant.USER_INSET,inset);
        editor.apply();
    }

    public int getUserInset(){
        preferences=context.getSharedPreferences(Constant.USER_SHARED,Context.MODE_PRIVATE);
        // -1 marks a value never saved, so a real inset of -1 cannot be told apart from an absent
        // one.
        return preferences.getInt(Constant.USER_INSET,-1);
    }

    public void saveString(String key,String value){
        // Putting the constant first in equals means a null key takes the else branch rather than
        // throwing.
        if(Constant.USER_APPLIANCE_BMAC.equals(key)){
            // Only the BMAC key opens the file with MODE_APPEND; both branches open the same
            // USER_SHARED file and write through the same editor steps.
            preferences=context.getSharedPreferences(Constant.USER_SHARED,Context.MODE_APPEND);
        }else{
            preferences=context.getSharedPreferences(Constant.USER_SHARED,Context.MODE_PRIVATE);
        }
        editor=preferences.edit();
        editor.putString(key,value);
        editor.apply();
    }

    /**
     * Reads any key of USER_SHARED, so getString(Constant.USER_ID) returns the same value as
     * getUserId; an absent key gives an empty string.
     */
    public String getString(String key){
        preferences=context.getSharedPreferences(Constant.USER_SHARED,Context.MODE_PRIVATE);
        return preferences.getString(key,"");
    }
}
