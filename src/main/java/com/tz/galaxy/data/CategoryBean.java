/*
 * Category record carrying its id, name, image resource id, picture and parent id, plus three
 * selection flags kept private behind plain getters and setters.
 */
package com.tz.galaxy.data;

public class CategoryBean {
    public int categoryId;
    public int imageId;
    public String categoryName;
    public String pic;
    public int parentId;
    private boolean isSelect;
    private boolean isSelectTop;
    private boolean isSelectBottom;

    /**
     * Sets only id, name and image id, so pic stays null and parentId 0; as the sole constructor
     * it also removes the implicit no-argument one.
     */
    public CategoryBean(int categoryId, String categoryName, int imageId) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.imageId = imageId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelectTop() {
        return isSelectTop;
    }

    public boolean isSelectBottom() {
        return isSelectBottom;
    }

    public void setSelectTop(boolean selectTop) {
        isSelectTop = selectTop;
    }

    public void setSelectBottom(boolean selectBottom) {
        isSelectBottom = selectBottom;
    }
}
