/*
 * Plain holder for one category of the home row: a numeric id, a display name and an image
 * address, each with a getter and setter that do no checks. CategoryAdapter reads all three.
 */
package app.model;

/**
 * One category of the home category row.
 */
public class CategoryItem {

    private int cid;
    private String categoryName;
    private String categoryImage;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }
}
