/*
 * Holds one local media file's path, thumbnail path, content Uri, display name, type and size, and
 * can be passed between components as a Parcelable. Writing to and reading from a parcel use the
 * same field order. The checked flag is not written, so an unparcelled copy always starts
 * unchecked.
 */
package com.selrovel.core.image;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：本地多媒体文件对象
 */
public class LocalMedia implements Parcelable {

    private String path;
    private String thumbnailPath;
    private Uri uri;
    private String displayName;
    /**
     * Selection state used by the adapter; it is kept out of the parcel.
     */
    private boolean checked;

    public static final Parcelable.Creator<LocalMedia> CREATOR = new Parcelable.Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel parcel) {
            return new LocalMedia(parcel);
        }

        @Override
        public LocalMedia[] newArray(int i) {
            return new LocalMedia[i];
        }
    };

    public LocalMedia() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other corrupts every later field.
     */
    protected LocalMedia(Parcel in) {
        this.path = in.readString();
        this.thumbnailPath = in.readString();
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.displayName = in.readString();
        this.type = in.readInt();
        this.size = in.readInt();
    }

    /**
     * @param path          图片路径
     * @param thumbnailPath 缩略图路径
     * @param uri           图片uri
     * @param name          文件名称
     * @param type          类型，1：图片
     * @param size          文件大小
     */
    public LocalMedia(String path, String thumbnailPath, Uri uri, String name, int type, int size) {
        this.path = path;
        this.thumbnailPath = thumbnailPath;
        this.uri = uri;
        this.displayName = name;
        this.type = type;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * type is 1 for images, as the constructor documents; size holds the file size given at
     * construction.
     */
    private int type;
    private int size;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.thumbnailPath);
        dest.writeParcelable(this.uri, flags);
        dest.writeString(this.displayName);
        dest.writeInt(this.type);
        dest.writeInt(this.size);
    }
}
