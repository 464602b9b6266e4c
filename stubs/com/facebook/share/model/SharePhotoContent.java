// Stand-in for the Facebook share SDK's SharePhotoContent (not on a reachable registry).
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public final class SharePhotoContent {
    private final List<SharePhoto> photos;

    private SharePhotoContent(Builder builder) {
        photos = new ArrayList<>(builder.photos);
    }

    public List<SharePhoto> getPhotos() {
        return photos;
    }

    public static final class Builder {
        private final List<SharePhoto> photos = new ArrayList<>();

        /**
         * This stub adds a null photo as is, whereas the Facebook SDK's addPhoto skips null.
         */
        public Builder addPhoto(SharePhoto photo) {
            photos.add(photo);
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(this);
        }
    }
}
