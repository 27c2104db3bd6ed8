/*
 * Persists the app's screenshot options in the SharedPreferences file "ScreenShot", which every
 * method opens in mode 0, with one key per option. Getters return a fixed default when a key is
 * absent. Setters write with commit(), which blocks until the value is on disk. Album names are
 * stored together as one "/"-joined string, and the pen is stored as one JSON object that
 * getDrawPen unpacks into an array.
 */
package com.pelnemex.screenshot.capture;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSettings {
    /**
     * These key strings are what saved values are stored under; renaming one makes existing saved
     * values unreachable, so the getters fall back to their defaults.
     */
    private static String savePathKey = "save_pic_path_key";
    private static String receiveCookieKey = "receive_cookie_key";
    private static String indexCheckTypeKey = "index_check_type_key";
    private static String  savePicKey = "save_pic_key";
    private static String  privacyModelKey = "privacy_model_key";
    private static String easyShotKey = "easy_shot_key";              //简洁截图
    private static String editSaveKey = "edit_save_key";               //编辑保存
    private static String drawPicKey = "draw_pic_key";                  //画笔设置
    private static String photoAlbumKey = "photo_album_key";           //相册名
    private static String saveTypeKey = "save_type_key";                //保存类型

    /**
     * Splits the stored string on "/", so "Work/Trips" gives [Work, Trips]. An absent or empty
     * value gives an empty list rather than one empty name.
     */
    public static List<String> getPhotoAlbums(Context mContext){
        List<String> photoAlbums = new ArrayList<>();
        SharedPreferences sharedPre = mContext.getSharedPreferences("ScreenShot", 0);
        String allAlbum = sharedPre.getString(photoAlbumKey, "");
        if (!allAlbum.equals("")){
            for (String pa : allAlbum.split("/")){
                photoAlbums.add(pa);
            }
        }
        return photoAlbums;
    }

    public static void addPhotoAlbum(Context mContext, String tag){
        SharedPreferences sharedPre = mContext.getSharedPreferences("ScreenShot", 0);
        String allAlbum = sharedPre.getString(photoAlbumKey, "");
        // Nothing is written if the name is already present, so this method never adds a
        // duplicate.
        if (getPhotoAlbums(mContext).contains(tag))return;
        // The separator goes in only when something is already stored: "" plus "Work" gives
        // "Work", then "Work" plus "Trips" gives "Work/Trips". A name containing "/" reads back as
        // two albums.
        if (allAlbum != null && !allAlbum.equals(""))allAlbum += "/";
        else allAlbum = "";
        allAlbum += tag;
        SharedPreferences.Editor editor = mContext.getSharedPreferences("ScreenShot", 0).edit();
        editor.putString(photoAlbumKey, allAlbum);
        editor.commit();
    }

    /**
     * Replaces the whole stored list, keeping the given order; an empty list stores "", so
     * getPhotoAlbums then returns no albums.
     */
    public static void setPhotoAlbums(Context mContext, List<String> albums){
        String allAlbum = "";
        for (String pa : albums){
            // The first name goes in bare and each later one gets a leading "/", so [A, B, C]
            // becomes "A/B/C".
            if (allAlbum.equals("")){
                allAlbum += pa;
            }
            else {
                allAlbum += "/" + pa;
            }
        }
        SharedPreferences.Editor editor = mContext.getSharedPreferences("ScreenShot", 0).edit();
        editor.putString(photoAlbumKey, allAlbum);
        editor.commit();
    }

    /**
     * Defaults to true when never set.
     */
    public static boolean isReceiveCookie(Context mContext){
        SharedPreferences sharedPre = mContext.getSharedPreferences("ScreenShot", 0);
        return sharedPre.getBoolean(receiveCookieKey, true);
    }

    /**
     * Returns 1 when the key is unset, and also when the stored value can't be read as an int,
     * because getInt throws on a value of another type.
     */
    public static int getIndexCheckType(Context mContext){
        try{
            SharedPreferences sharedPre = mContext.getSharedPreferences("ScreenShot", 0);
            return sharedPre.getInt(indexCheckTypeKey, 1);
        }catch (Exception e){
            return 1;
        }

    }

    public static void setIndexCheckType(Context mContext, int checkType){
        SharedPreferences.Editor editor = mContext.getSharedPreferences("ScreenShot", 0).edit();
        editor.putInt(indexCheckTypeKey, checkType);
        editor.commit();
    }

    public static void setReceiveCookie(Context mContext, boolean enabled){
        SharedPreferences.Editor editor = mContext.getSharedPreferences("ScreenShot", 0).edit();
        editor.putBoolean(receiveCookieKey, enabled);
        editor.commit();
    }

    public static boolean isSavePic(Context mContext){
        SharedPreferences sharedPre = mContext.getSharedPreferences("ScreenShot", 0);
        return sharedPre.getBoolean(savePicKey, true);
    }

    public static void setSavePic(Context mContext, boolean enabled){
        SharedPreferences.Editor editor = mContext.getSharedPreferences("ScreenShot", 0).edit();
        editor.putBoolean(savePicKey, enabled);
        editor.commit();
    }

    /**
     * With no saved path, the default is StorageUtil.cacheDir plus "/Pic/". The first read of
     * StorageUtil runs its static directory setup.
     */
    public static String getSavePath(Context mContext){
        SharedPreferences sharedPre = mContext.getSharedPreferences("ScreenShot", 0);
        return sharedPre.getString(savePathKey, StorageUtil.cacheDir + "/Pic/");
    }

    public static void setSavePath(Context mContext, String path){
        SharedPreferences.Editor editor = mContext.getSharedPreferences("ScreenShot", 0).edit();
        editor.putString(savePathKey, path);
        editor.commit();
    }

    /**
     * Defaults to 0 when unset.
     */
    public static int getSaveType(Context mContext){
        SharedPreferences sharedPre = mContext.getSharedPreferences("ScreenShot", 0);
        return sharedPre.getInt(saveTypeKey, 0);
    }

    public static void setSaveType(Context mContext, int saveType){
        SharedPreferences.Editor editor = mContext.getSharedPreferences("ScreenShot", 0).edit();
        editor.putInt(saveTypeKey, saveType);
        editor.commit();
    }

    /**
     * Defaults to off; MediaScanner checks it before it connects to the media scanner.
     */
    public static boolean isPrivacyModel(Context mContext){
        SharedPreferences sharedPre = mContext.getSharedPreferences("ScreenShot", 0);
        return sharedPre.getBoolean(privacyModelKey, false);
    }

    public static void setPrivacyModel(Context mContext, boolean enabled){
        SharedPreferences.Editor editor = mContext.getSharedPreferences("ScreenShot", 0).edit();
        editor.putBoolean(privacyModelKey, enabled);
        editor.commit();
    }

    public static boolean isEasyShot(Context mContext){
        SharedPreferences sharedPre = mContext.getSharedPreferences("ScreenShot", 0);
        return sharedPre.getBoolean(easyShotKey, false);
    }

    public static void setEasyShot(Context mContext, boolean enabled){
        SharedPreferences.Editor editor = mContext.getSharedPreferences("ScreenShot", 0).edit();
        editor.putBoolean(easyShotKey, enabled);
        editor.commit();
    }

    /**
     * Defaults to true when never set.
     */
    public static boolean isEditSave(Context mContext){
        SharedPreferences sharedPre = mContext.getSharedPreferences("ScreenShot", 0);
        return sharedPre.getBoolean(editSaveKey, true);
    }

    public static void setEditSave(Context mContext, boolean enabled){
        SharedPreferences.Editor editor = mContext.getSharedPreferences("ScreenShot", 0).edit();
        editor.putBoolean(editSaveKey, enabled);
        editor.commit();
    }

    /**
     * Writes the keys Color, Alpha, Size (the width) and Type, which getDrawPen reads back by the
     * same names, so a rename must happen in both places.
     */
    public static void saveDrawPen(Context mContext, int color, int alpha, int width, int type){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Color", color);
            jsonObject.put("Alpha", alpha);
            jsonObject.put("Size", width);
            jsonObject.put("Type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor editor = mContext.getSharedPreferences("ScreenShot", 0).edit();
        editor.putString(drawPicKey, jsonObject.toString());
        editor.commit();
    }

    /**
     * Supplies the pen used when none is saved: AppConstants.COLOR_RED, alpha 255, size 2 and type
     * 0.
     */
    private static String defaultDrawPenJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Color", AppConstants.COLOR_RED);
            jsonObject.put("Alpha", 255);
            jsonObject.put("Size", 2);
            jsonObject.put("Type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Returns {color, alpha, size, type} in that order. If the stored JSON can't be parsed or
     * lacks one of the keys, the exception is printed and the initial array of four zeros is
     * returned.
     */
    public static int[] getDrawPen(Context mContext){
        int[] penData = new int[4];
        SharedPreferences sharedPre = mContext.getSharedPreferences("ScreenShot", 0);
        String drawData = sharedPre.getString(drawPicKey, defaultDrawPenJson());
        try {
            JSONObject jsonObject = new JSONObject(drawData);
            penData = new int[]{
                    jsonObject.getInt("Color"),
                    jsonObject.getInt("Alpha"),
                    jsonObject.getInt("Size"),
                    jsonObject.getInt("Type"),
            };
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return penData;
    }
}
