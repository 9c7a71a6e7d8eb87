// Stands in for the photo picker's PhotoTools (com.baijiahulian.common.cropperv2): the device's photos by folder.
package com.baijiahulian.common.cropperv2.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.baijiahulian.common.cropperv2.model.PhotoFolderInfo;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhotoTools {
    /** A folder of all photos first, then one folder per bucket. */
    public static List<PhotoFolderInfo> getAllPhotoFolder(Context context) {
        PhotoFolderInfo all = new PhotoFolderInfo("all");
        Map<String, PhotoFolderInfo> folders = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                PhotoInfo photo = new PhotoInfo(cursor.getString(0));
                all.photoList.add(photo);
                String bucket = cursor.getString(1);
                if (!folders.containsKey(bucket)) folders.put(bucket, new PhotoFolderInfo(bucket));
                folders.get(bucket).photoList.add(photo);
            }
            cursor.close();
        }
        List<PhotoFolderInfo> list = new ArrayList<>();
        list.add(all);
        list.addAll(folders.values());
        return list;
    }
}
