/*
 * Queries the device media store for external images, newest first, and turns each row into a
 * LocalMedia with its content Uri and, when one exists, a thumbnail path. Thumbnails are read
 * first into a map keyed by image id, which is then looked up for each image row. Both queries use
 * the ContentResolver of the app-wide context holder. Each returns an empty map or list when its
 * cursor is null or empty.
 */
package com.selrovel.core.image;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.SparseArray;

import com.selrovel.core.utils.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：获取本地图片的加载器
 */
public class MediaLoader {

    private final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private final Uri thumbnailUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;

    private final Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private final Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

    /**
     * queryImages reads columns by their position in this array, so reordering it must match those
     * index lookups.
     */
    private final String[] imageProjection = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.SIZE
    };

    /**
     * queryThumbnails reads indexes 1 and 2 (IMAGE_ID, DATA) by position, so their order matters.
     */
    private final String[] thumbnailProjection = {
            MediaStore.Images.Thumbnails._ID,
            MediaStore.Images.Thumbnails.IMAGE_ID,
            MediaStore.Images.Thumbnails.DATA
    };

    private final String[] videoProjection = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.SIZE
    };

    private final String[] audioProjection = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.SIZE
    };


    /**
     * Maps each source image id to its thumbnail file path; if several thumbnails share an image
     * id, the last one read wins because put overwrites.
     */
    private SparseArray<String> queryThumbnails() {
        SparseArray<String> thumbnailPaths = new SparseArray<>();
        ContentResolver resolver = AppContextHolder.getContext().getContentResolver();
        Cursor cursor = resolver.query(thumbnailUri, thumbnailProjection, null, null, null);
        if (cursor == null)
            return thumbnailPaths;
        // An empty result still closes the cursor before returning.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return thumbnailPaths;
        }
        final int indexId = cursor.getColumnIndex(thumbnailProjection[1]);
        final int indexPath = cursor.getColumnIndex(thumbnailProjection[2]);
        while (!cursor.isAfterLast()) {
            thumbnailPaths.put(cursor.getInt(indexId), cursor.getString(indexPath));
            cursor.moveToNext();
        }
        cursor.close();
        return thumbnailPaths;
    }


    public List<LocalMedia> queryImages() {
        SparseArray<String> thumbnailArray = queryThumbnails();
        ArrayList<LocalMedia> images = new ArrayList<>();
        ContentResolver resolver = AppContextHolder.getContext().getContentResolver();
        // Sorting by DATE_ADDED descending puts newer images first in the list.
        Cursor cursor = resolver.query(imageUri, imageProjection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null)
            return images;
        if (!cursor.moveToFirst()) {
            cursor.close();
            return images;
        }
        final int idIndex = cursor.getColumnIndex(imageProjection[0]);
        final int pathIndex = cursor.getColumnIndex(imageProjection[1]);
        final int nameIndex = cursor.getColumnIndex(imageProjection[2]);
        final int sizeIndex = cursor.getColumnIndex(imageProjection[3]);

        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(idIndex);
            String path = cursor.getString(pathIndex);
            String name = cursor.getString(nameIndex);
            int size = cursor.getInt(sizeIndex);
            // Appends the row id to the images URI, so id 42 gives a Uri ending in /42.
            Uri uri = Uri.withAppendedPath(imageUri, Integer.toString(id));
            // thumbnailArray.get returns null for images without a thumbnail, and the adapter then
            // loads the full path instead.
            images.add(new LocalMedia(path, thumbnailArray.get(id), uri, name, 1, size));
            cursor.moveToNext();
        }
        cursor.close();
        return images;
    }

}
