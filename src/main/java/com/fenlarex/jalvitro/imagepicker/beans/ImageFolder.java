package com.fenlarex.jalvitro.imagepicker.beans;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A folder of the media store's images: its name and directory, the newest image as cover, and its
 * images. Two folders are the same when their paths are equal.
 */
public class ImageFolder {
    public String name;
    public String path;
    public String cover;
    public int count;
    public ArrayList<ImageItem> images = new ArrayList<>();

    public ImageFolder() {
    }

    public ImageFolder(String name, String path) {
        this.name = name;
        this.path = path;
    }

    /** Adds an image; the first one added becomes the cover. */
    public void addImage(ImageItem item) {
        if (cover == null) {
            cover = item.path;
        }
        images.add(item);
        count = images.size();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageFolder)) {
            return false;
        }
        return Objects.equals(path, ((ImageFolder) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
