/*
 * Carries one share request between Android components as a Parcelable, holding a title, text,
 * link, picture Uri, Location and target medium. All six fields are set once in the constructor
 * and read back through getters. writeToParcel and CREATOR must handle the fields in the same
 * order, because a Parcel stores values by position and not by name.
 */
package com.baidu.tieba.social_share_sdk;

import android.location.Location;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What ShareHelperActivity shares (its "shareInfo" extra): title, text, link, picture, place and
 * the medium to share to.
 */
public class ShareInfoData implements Parcelable {
    private final String title;
    private final String content;
    private final String linkUrl;
    private final Uri imageUri;
    private final Location location;
    private final String shareTo;

    public ShareInfoData(String title, String content, String linkUrl, Uri imageUri, Location location, String shareTo) {
        this.title = title;
        this.content = content;
        this.linkUrl = linkUrl;
        this.imageUri = imageUri;
        this.location = location;
        this.shareTo = shareTo;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public Uri getImageUri() {
        return this.imageUri;
    }

    public Location getLocation() {
        return this.location;
    }

    public String getShareTo() {
        return this.shareTo;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened object contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three strings, the Uri, the Location and then the last string are written in this order,
        // and createFromParcel reads them back in exactly this order.
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.linkUrl);
        // writeParcelable writes a null marker for a null Uri or Location, and readParcelable then
        // returns null, so both may be absent.
        dest.writeParcelable(this.imageUri, flags);
        dest.writeParcelable(this.location, flags);
        dest.writeString(this.shareTo);
    }

    public static final Creator<ShareInfoData> CREATOR = new Creator<ShareInfoData>() {
        @Override
        public ShareInfoData createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three readString calls fill title,
            // content and linkUrl in the order they were written.
            return new ShareInfoData(in.readString(), in.readString(), in.readString(),
                    (Uri) in.readParcelable(Uri.class.getClassLoader()),
                    (Location) in.readParcelable(Location.class.getClassLoader()), in.readString());
        }

        @Override
        public ShareInfoData[] newArray(int size) {
            return new ShareInfoData[size];
        }
    };
}
