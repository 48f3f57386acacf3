/*
 * Declares requests that load a bookmarked program or movie by id.
 */
package com.melveren.tivibucep.activity.subcategory.presenter;

public interface SubCategoryPresenter {

    public void getBookmarkedProgram(String bookmarkId);

    public void getBookmarkedMovie(String bookmarkId);

}
