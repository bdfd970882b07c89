// Stand-in for BigPictureview (package pictureviewer, PictureConfig): what ImagePagerActivity
// shows: the image URLs, where to start and the "n/total" number. Nothing is saved: the download
// settings are taken and not kept.
package pictureviewer;

import java.io.Serializable;
import java.util.ArrayList;

public class PictureConfig implements Serializable {

    ArrayList<String> listData;
    int position;
    boolean isShowNumber;
    int placeHolder;

    private PictureConfig(Builder builder) {
        listData = builder.listData != null ? builder.listData : new ArrayList<String>();
        position = builder.position;
        isShowNumber = builder.isShowNumber;
        placeHolder = builder.placeHolder;
    }

    public static class Builder {
        private ArrayList<String> listData;
        private int position;
        private boolean isShowNumber = true;
        private int placeHolder;

        public Builder setListData(ArrayList<String> listData) {
            this.listData = listData;
            return this;
        }

        /** Index of the first image shown. */
        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setDownloadPath(String downloadPath) {
            return this;
        }

        /** Whether "n/total" shows. */
        public Builder setIsShowNumber(boolean isShowNumber) {
            this.isShowNumber = isShowNumber;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            return this;
        }

        /** Drawable shown while an image loads or when it fails. */
        public Builder setPlacrHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return new PictureConfig(this);
        }
    }
}
